/*
 * Shows a chart built from a RecyclerView of steps plus six value labels for its lines, all
 * inflated from one layout and attached in init. setSteps diffs the new steps against the
 * adapter's current items, replaces them and dispatches the changes, which also reach the
 * ChartDataObserver registered in init. updateMeasure writes the labels as evenly spaced
 * percentages or weights up to maxValue, then caches its arguments so an identical later call
 * returns early. The adapter is created lazily, and static code reaches it through adapterOf.
 */
package com.talroren.patient.presentation.util.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil.calculateDiff
import androidx.recyclerview.widget.LinearLayoutManager
import app.logging.AppLogger
import app.ui.binding.RecyclerListBinding2
import app.chart.view.ChartDataObserver
import app.chart.steps.adapter.ChartStepAdapter
import app.chart.steps.model.StepViewItem
import com.talroren.networking.domain.model.User
import com.talroren.patient.R
import com.raldavo.app.view.PDFrameLayout
import com.raldavo.app.view.PDTextView
import kotlin.math.roundToInt

class GeneralChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : PDFrameLayout(context, attrs, 0) {

    /**
     * Inflated without a parent, so it joins the view hierarchy only when init adds its root.
     */
    @JvmField
    val binding = RecyclerListBinding2.bind(
        LayoutInflater.from(context).inflate(R.layout.layout_general_chart_view, null, false))
    private val adapter by lazy { ChartStepAdapter(context) }
    /**
     * A label's position in this list sets its value: position 0 gets zero and the last position
     * gets the maximum.
     */
    private val linesValueViews by lazy {
        ArrayList<PDTextView>(listOf(
            binding.tvValueLine1, binding.tvValueLine2, binding.tvValueLine3,
            binding.tvValueLine4, binding.tvValueLine5, binding.tvValueLine6))
    }

    private var value: Float = 0f
    private var measure: User.Measure? = null
    private var displayMeasureType: User.DisplayMeasureType? = null

    companion object {
        const val ZERO = 0

        @JvmStatic
        fun adapterOf(view: GeneralChartView): ChartStepAdapter {
            return view.adapter
        }
    }

    init {
        addView(binding.root)
        // Skipped in layout preview, where the adapter and observer are not set up.
        if (!isInEditMode) {
            binding.rvSteps.apply {
                adapter = this@GeneralChartView.adapter
                this.setHasFixedSize(true)
                (layoutManager as? LinearLayoutManager)?.apply {
                    isSmoothScrollbarEnabled = false
                }?.apply {
                    initialPrefetchItemCount = 100
                }
            }
            adapter.registerAdapterDataObserver(ChartDataObserver(this@GeneralChartView))
        }
    }

    fun setSteps(steps: List<StepViewItem>) {
        // The diff is computed against the current items before they are replaced and dispatched
        // afterwards, so the notifications describe the change to the new list.
        val diffCallback = ChartStepAdapter.StepDiffCallback(steps, adapter.items)
        val diffResult = calculateDiff(diffCallback)
        adapter.apply {
            items.clear()
            items.addAll(steps)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    fun updateMeasure(maxValue: Float, displayMeasureType: User.DisplayMeasureType, measure: User.Measure) {
        // Returns early only when type, measure and maxValue all match the cached call and
        // maxValue is positive, so a zero max is always redrawn.
        displayMeasureType.takeIf { displayMeasureType == this.displayMeasureType }
            ?.takeIf { measure == this.measure }
            ?.takeIf { maxValue > 0f }
            ?.takeIf { maxValue == value }
            ?.let {
                AppLogger.e("Try to update measure, but is same as previous")
                return
            }
        val weightLabel =
            when (measure) {
                User.Measure.LB -> resources.getString(R.string.label_measure_weight_lb)
                else -> resources.getString(R.string.label_measure_weight_kg)
            }
        val linesCount = linesValueViews.count()
        linesValueViews.takeIf { linesCount > 0 }
            ?.forEachIndexed { index, lineTextView ->
                when (displayMeasureType) {
                    User.DisplayMeasureType.PERCENT -> {
                        val numerator = 100f
                        // With six labels the denominator is 5, so index 3 reads 100 / 5 * 3 = 60
                        // and shows as 60%.
                        val denominator = linesValueViews.count() - 1
                        val percent = (numerator / denominator) * index
                        lineTextView.text = String.format("%d%%", percent.roundToInt())
                    }
                    User.DisplayMeasureType.ABS_VALUE -> {
                        val numerator = maxValue
                        val denominator = linesValueViews.count() - 1
                        // With maxValue 150, index 2 gives 60; for a non-KG measure that becomes
                        // 60 * 2.2046225 ≈ 132.3, which is rounded to 132.
                        val kgWeight = (numerator / denominator) * index
                        val mrWeight = when (measure) {
                            User.Measure.KG -> kgWeight
                            // kilograms to pounds
                            else -> kgWeight * 2.2046225f
                        }
                        lineTextView.text = String.format("%d %s", mrWeight.roundToInt(), weightLabel)
                    }
                }
            }

        // Stored only after the labels are written, for use by the early-return check above.
        this.value = maxValue
        this.displayMeasureType = displayMeasureType
        this.measure = measure
    }

}
