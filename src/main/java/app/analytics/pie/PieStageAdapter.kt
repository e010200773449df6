/*
 * Binds one page per PieStage: each page gets the stage's chart entries, title text and colour,
 * icon, and a "count / percent%" label whose count part is bold. The adapter keeps the list it was
 * given and never changes it, so new data needs a new adapter. onCreateViewHolder inflates a
 * PieChartBinding and wraps it in a PieStageViewHolder. onBindViewHolder then fills that holder
 * from the stage at the same index.
 */
package app.analytics.pie

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.raldavo.core.applyFontSpan
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.PieChartBinding
import com.talroren.patient.R
import com.talroren.patient.presentation.util.chart.PieChartView

class PieStageAdapter(
    private val context: Context,
    private val entities: List<PieStage>
) : RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int =
        entities.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast always holds, because onCreateViewHolder returns only PieStageViewHolder; a
        // holder of any other type would throw ClassCastException here.
        holder as PieStageViewHolder
        val item = entities[position]
        holder.binding.apply {
            pieChartSteps.setupData(item.data)
            // The page's own index, not a value from the stage, is what goes to setSelection.
            pieChartSteps.setSelection(position)
            tvMessage.setText(item.titleResId)
            // The message and the value label share the stage's title colour, resolved against the
            // item view's theme.
            tvMessage.setTextColor(
                holder.itemView.resources.getColor(item.titleColorResId, holder.itemView.context.theme)
            )
            tvStepsValue.setTextColor(
                holder.itemView.resources.getColor(item.titleColorResId, holder.itemView.context.theme)
            )
            ivTotalSteps.setImageResource(item.iconResId)
            // For stepCount 1200 and percent 45 this gives "1200 / 45%"; "%%" prints one literal
            // percent sign, and "/" sits at index 5, where the bold span ends.
            val content = String.format("%d / %d%%", item.stepCount, item.stepCountInPercent)
            val text = SpannableStringBuilder(content).apply {
                // Bold font up to the "/" separator
                applyFontSpan(this, holder.itemView.context, R.font.manrope_bold, 0, content.indexOf("/"))
            }
            tvStepsValue.setText(text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to parent itself.
        val binding = PieChartBinding.inflate(LayoutInflater.from(context), parent, false).apply {
            // Posted to the root's message queue, so MinWidthRunnable runs later on the main
            // thread rather than during inflation, once per created holder and not on each rebind.
            root.post(MinWidthRunnable(this, parent))
        }
        return PieStageViewHolder(binding)
    }

    internal class PieStageViewHolder(
        val binding: PieChartBinding
    ) : ViewHolder(binding.root)

    data class PieStage(
        @StringRes val titleResId: Int,
        @ColorRes val titleColorResId: Int,
        @DrawableRes val iconResId: Int,
        val data: List<PieChartView.DataEntry>,
        val stepCount: Int,
        val stepCountInPercent: Int
    ) {
        /**
         * The factory's parameters follow the constructor's order one to one; only the names
         * differ.
         */
        companion object {
            /** A pie page from the view model's names of its fields. */
            operator fun invoke(
                @StringRes title: Int, @ColorRes colorRes: Int, @DrawableRes iconRes: Int,
                chartDataEntries: List<PieChartView.DataEntry>, stepsCount: Int, percent: Int
            ) = PieStage(title, colorRes, iconRes, chartDataEntries, stepsCount, percent)
        }
    }
}
