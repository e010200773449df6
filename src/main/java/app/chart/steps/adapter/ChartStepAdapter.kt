/*
 * Binds StepViewItem values to ChartStepCell rows and supplies a DiffUtil callback for comparing
 * two step lists. Rows count as the same when their ids match, and a matched row is redrawn only
 * when StepViewItem.equals finds any of its five fields changed.
 */
package app.chart.steps.adapter

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import app.chart.steps.model.StepViewItem
import com.talroren.patient.presentation.util.chart.cell.ChartStepCell
import io.techery.celladapter.CellAdapter

class ChartStepAdapter(context: Context) : CellAdapter<StepViewItem>(context) {

    init {
        registerCell(StepViewItem::class.java, ChartStepCell::class.java, StepClickCallback.INSTANCE)
    }

    /**
     * The constructor takes the new list first and the old list second, so callers must pass them
     * in that order.
     */
    class StepDiffCallback(
        private val newItems: List<StepViewItem>,
        private val oldItems: List<StepViewItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
