/*
 * Binds one step item to a progress-bar cell. The item's max and progress values drive the bar and
 * its color tints the bar. A zero progress swaps the bar for the divider.
 */
package com.talroren.patient.presentation.util.chart.cell

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import app.ui.binding.ProgressBarBinding
import app.chart.steps.model.StepViewItem
import com.talroren.patient.R
import io.techery.celladapter.Cell
import io.techery.celladapter.Layout

@Layout(R.layout.cell_step_item_chart)
@SuppressLint("NonConstantResourceId")
class ChartStepCell(view: View) : Cell<StepViewItem, Cell.Listener<StepViewItem>>(view) {

    private val binding: ProgressBarBinding = ProgressBarBinding.bind(view)

    override fun syncUiWithItem() {
        binding.progressBar.max = item.maxValue
        binding.progressBar.progress = item.progressValue
        binding.progressBar.progressTintList = ColorStateList.valueOf(item.color)
        // with no progress the bar is hidden and the zero marker is shown instead
        binding.progressBar.visibility = if (item.progressValue == 0) {
            // INVISIBLE keeps the bar's space in the layout, so the row keeps its size. The
            // divider, by contrast, is removed entirely with GONE when progress is nonzero.
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        binding.divider.visibility = if (item.progressValue != 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
