/*
 * Forwards ViewPager selection changes to an OnBoardingFragment, ignoring scroll events and
 * reacting only on the adapter's last page.
 */
package app.intro.listeners

import androidx.viewpager.widget.ViewPager
import com.talroren.patient.presentation.intro.OnBoardingFragment

class OnBoardingPageChangeListener(
  private val fragment: OnBoardingFragment
) : ViewPager.OnPageChangeListener {
  override fun onPageScrollStateChanged(state: Int) {}

  override fun onPageScrolled(
    position: Int,
    positionOffset: Float,
    positionOffsetPixels: Int
  ) {}

  override fun onPageSelected(position: Int) {
    // Tell the view model once the last page is shown
    if (position == fragment.adapter.count - 1) {
      fragment.viewModel.lastPage()
    }
  }
}
