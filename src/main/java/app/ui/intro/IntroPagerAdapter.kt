/*
 * Supplies a ViewPager with intro pages, inflating one view per entry in introPages and filling in
 * its title, message and a picture chosen by position. The pager calls instantiateItem and
 * destroyItem as pages enter and leave range, and isViewFromObject matches them because the
 * returned page object is the view itself.
 */
package app.ui.intro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.talroren.patient.R
import app.ui.binding.LayoutIntroPageBinding

class IntroPagerAdapter(context: Context) : PagerAdapter() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    @JvmField
    var introPages: List<Item> = mutableListOf()

    override fun getCount(): Int {
        return introPages.size
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }

    // Makes the pager recreate every page when the data set changes
    override fun getItemPosition(item: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // Inflated with no parent, so the view is added to the collection by hand below and
        // returned as the page key.
        val view = inflater.inflate(R.layout.layout_intro_page, null, false)
        val binding = LayoutIntroPageBinding.bind(view)
        with(binding) {
            tvTitle.text = introPages[position].title
            tvDescription.text = introPages[position].message
            // Only positions 0 to 2 have their own picture; position 3 or later falls back to the
            // first one.
            val resPersonage = when (position) {
                0 -> R.drawable.ic_personage_intro_1
                1 -> R.drawable.ic_personage_intro_2
                2 -> R.drawable.ic_personage_intro_3
                else -> R.drawable.ic_personage_intro_1
            }
            ivPersonage.setImageResource(resPersonage)
            collection.addView(root)
            return root
        }
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        (view as View?)?.let { collection.removeView(it) }
    }

    data class Item(val title: String, val message: String)
}
