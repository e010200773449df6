package app.chart.steps.adapter

import android.content.Context
import app.chart.steps.model.StepViewItem
import com.talroren.patient.presentation.util.chart.cell.ChartStepCell
import e.a.a.c_2

/**
 * Binds each StepViewItem to a ChartStepCell, with StepClickCallback handling clicks.
 */
internal class ChartStepAdapter(context: Context) : c_2<StepViewItem>(context) {

    init {
        x(StepViewItem::class.java, ChartStepCell::class.java, StepClickCallback)
    }

    /**
     * Diff rules: rows match by id, and contents match only when every field in equals agrees.
     */
    class StepDiffCallback(
        private val newItems: List<StepViewItem>,
        private val oldItems: List<StepViewItem>
    ) : b.u.b.o.b_2() {

        override fun d(): Int {
            return oldItems.size
        }

        override fun c(): Int {
            return newItems.size
        }

        override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
