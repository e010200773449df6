/*
 * A progress bar with a step label that follows a ViewPager2. Each selected page becomes a 1-based
 * step out of the adapter's item count and a fraction of 1, which the progress setter scales to a
 * value out of 100. setupWithPager2 draws the first step at once and then redraws on every page
 * change.
 */
package com.talroren.patient.presentation.sign_up.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.raldavo.core.orZero
import app.ui.binding.ProgressTextBinding
import com.talroren.patient.R
import app.logging.AppLogger

class ProfileFillProgressView(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

  private val binding: ProgressTextBinding

  companion object {
    private const val initialPosition = 0
  }

  init {
    val rootView = LayoutInflater.from(context).inflate(R.layout.layout_profile_fill_progress, this, false)
    addView(rootView)
    binding = ProgressTextBinding.bind(rootView)
  }

  // Completion fraction; values above 1 are rejected
  var progress: Float = 0.5f
    set(value) {
      field = value
      // The value is stored even when it is rejected, and only the bar update is skipped. For
      // example, 0.5 sets the bar to 50.
      if (field <= 1f) {
        binding.progressBar.progress = (field * 100).toInt()
      } else AppLogger.e("Try to wet more then max of progress")
    }

  fun setupWithPager2(pager: ViewPager2) {
    // This assumes page 0 rather than the pager's current item, and uses the item count as it
    // stands at this call.
    showStep(pager.adapter?.itemCount.orZero(), initialPosition)
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        showStep(pager.adapter?.itemCount.orZero(), position)
      }
    })
  }

  // Shows the 1-based step out of stepsAll; the label is hidden for a single step
  fun showStep(stepsAll: Int, position: Int) {
    val currentPage = position.inc()
    // For example, 4 steps at position 1 gives step 2, and 1/4 × 2 = 0.5, so the bar shows 50.
    // When stepsAll is 0 the result is infinite, so the setter logs an error and leaves the bar
    // unchanged.
    progress = 1f / stepsAll * currentPage
    binding.textView.text = resources.getString(R.string.title_sign_up_step_format, currentPage, stepsAll)
    binding.textView.isVisible = stepsAll > 1
  }
}
