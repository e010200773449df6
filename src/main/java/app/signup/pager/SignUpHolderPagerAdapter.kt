/*
 * Same paging scheme as the forced adapter: a ViewPager2 backed by a fixed fragment list, with
 * lookup and refresh by position.
 */
package app.signup.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.signup.state.AcquaintanceView
import app.signup.state.Refreshable

internal class SignUpHolderPagerAdapter(
    val fragment: Fragment,
    private val holderListener: AcquaintanceView
) : FragmentStateAdapter(fragment) {
    /**
     * Must be assigned before the pager first asks for its item count, or the lateinit read
     * throws.
     */
    open lateinit var fragments: List<Fragment>

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getFragmentAt(position: Int): Fragment {
        return fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}")
            ?: fragments[position]
    }

    /**
     * Pages that don't implement Refreshable are left untouched.
     */
    fun refreshFragmentAt(position: Int) {
        with(getFragmentAt(position)) {
            if (this is Refreshable) {
                refresh()
            }
        }
    }
}
