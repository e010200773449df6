/*
 * Feeds a fixed list of fragments to a ViewPager2 and lets the owner find or refresh the fragment
 * shown on a given page.
 */
package app.signup.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.signup.state.AcquaintanceView
import app.signup.state.Refreshable

class SignUpHolderForcedPagerAdapter(
    val isForceFirstTab: Boolean,
    val fragment: Fragment,
    val holderListener: AcquaintanceView
) : FragmentStateAdapter(fragment) {
    open lateinit var fragments: List<Fragment>

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getFragmentAt(position: Int): Fragment {
        // Looks up the page that FragmentStateAdapter attached under its f-plus-item-id tag,
        // falling back to the list entry when no such page is attached yet.
        return fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}")
            ?: fragments[position]
    }

    fun refreshFragmentAt(position: Int) {
        with(getFragmentAt(position)) {
            if (this is Refreshable) {
                refresh()
            }
        }
    }
}
