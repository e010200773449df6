/*
 * Resizes two views in the fragment's layout from the scroll view's current height. The separator
 * gets that height minus a margin scaled from the screen height, using 98/640 on regular screens
 * and 98/740 on long ones. The stats panel gets the full scroll height. It reads
 * scrollView.height, which stays 0 until the view has been measured and laid out, so it only gives
 * useful sizes when run after layout.
 */
package app.home.general

import app.screen.params.percentOf
import app.screen.ScreenParamsHolder
import app.ui.binding.ChartDashboardBinding
import com.talroren.patient.presentation.home.general.GeneralFragment

class ViewOffsetUpdater(val generalFragment: GeneralFragment) : Runnable {
  override fun run() {
    // The fragment's binding is cast to ChartDashboardBinding, and any other binding type throws
    // ClassCastException.
    val mBinding: ChartDashboardBinding = generalFragment.binding as ChartDashboardBinding
    val layoutOffsetStats = mBinding.separator.layoutParams
    val scrollViewHeight = (generalFragment.binding as ChartDashboardBinding).scrollView.height
    val screenParams = ScreenParamsHolder.instance.screenParams
    // Offset view takes the scroll height minus a screen-relative margin that depends on the aspect ratio
    layoutOffsetStats.height = scrollViewHeight - (if (!screenParams.isLong) screenParams.screenHeight percentOf 100 * 98.0f / 640.0f else
      screenParams.screenHeight percentOf 100 * 98.0f / 740.0f)
    // Assigning layoutParams back, rather than only mutating the object, is what requests a new
    // layout so the height change takes effect.
    mBinding.separator.layoutParams = layoutOffsetStats
    val layoutDayStats = mBinding.statsPanel.root.layoutParams
    // The stats panel matches the scroll view exactly, with no margin subtracted.
    layoutDayStats.height = (generalFragment.binding as ChartDashboardBinding).scrollView.height
    mBinding.statsPanel.root.layoutParams = layoutDayStats
  }
}
