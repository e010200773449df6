/*
 * A list cell that renders one program stage and lets the user expand it, edit it, and shorten or
 * lengthen it week by week. Each cell reads the week sum and order position from the item's
 * "previous" flows and emits its own values into the item's "current" flows. Its coroutines run
 * under a SupervisorJob on Dispatchers.Default and switch to Main for view work. syncUiWithItem
 * binds the views, installs the click handlers and restarts the sum collector, and updateCurrent
 * recomputes the minus button, the week range and the emitted sum.
 */
package com.talroren.patient.presentation.sign_up.program.cell

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import com.raldavo.core.orZero
import app.steps.converter.WeightFormatter
import com.talroren.networking.domain.model.StageType
import com.talroren.patient.R
import app.ui.binding.IconGridBinding
import app.signup.program.model.StageViewStruct
import com.raldavo.core.onClick
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import io.techery.celladapter.Cell
import io.techery.celladapter.Layout

@Layout(R.layout.cell_stage_patient_program)
@SuppressLint("NonConstantResourceId")
class ProgramStageCell(view: View) : Cell<StageViewStruct, ProgramStageCell.EditListener>(view),
    CoroutineScope {

    interface EditListener : Cell.Listener<StageViewStruct> {

        fun onEditClick(modelArg: StageViewStruct)
    }

    companion object

    private val binding = IconGridBinding.bind(view)

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the other coroutines in
     * this cell.
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * Kept so that each rebind cancels the previous collector before starting a new one.
     */
    private var sumCollectorJob: Job? = null

    /**
     * Coroutines launched with no dispatcher run on Default under job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    /**
     * A disabled button's icon is drawn at half opacity.
     */
    fun setMinusEnabled(enabled: Boolean) {
        with(binding.secondView) {
            isEnabled = enabled
        }
        with(binding.secondImage) {
            alpha = if (enabled) 1f else 0.5f
        }
    }

    fun setPlusEnabled(enabled: Boolean) {
        with(binding.thirdView) {
            isEnabled = enabled
        }
        with(binding.thirdImage) {
            alpha = if (enabled) 1f else 0.5f
        }
    }

    /**
     * Must run on the main thread because it writes to views.
     */
    @MainThread
    fun updateCurrent() {
        // A missing flow counts as 0 weeks.
        val sum = item.currentTotalWeekCount?.value ?: 0
        val before = item.previousSumValue?.value ?: 0
        val first = before + 1
        // Example: before = 4 and weekCount = 3 give first = 5 and last = 7. Their difference is
        // 2, so the range format is used. A weekCount of 2 selects the "one" format, and 1 gives a
        // difference of 0, which shows only the last week.
        val last = before + item.stage.weekCount

        // NO_PRESSURE stages only need a total above 2 weeks. Other stages also need the
        // stable-with-increment count above 1, with null read as 0.
        if (item.stage.type == StageType.NO_PRESSURE) {
            setMinusEnabled(sum > 2)
        } else {
            setMinusEnabled(
                sum > 2 && item.currentTotalStableWithIncrement?.value.orZero() > 1
            )
        }

        binding.textFour.text = when (last - first) {
            1 -> itemView.resources.getString(R.string.label_from_to_weeks_one_format, first, last)
            in 2..Int.MAX_VALUE -> itemView.resources.getString(
                R.string.label_from_to_weeks_format, first, last
            )
            else -> itemView.resources.getString(R.string.label_from_to_week_format, last)
        }
        // Publishes the week sum up to and including this stage for the following stages
        launch(Dispatchers.Default) {
            // A collapsed stage adds no weeks, so the preceding sum is emitted unchanged.
            if (item.isExpandedStage) {
                item.currentValue.emit(item.stage.weekCount + before)
            } else {
                item.currentValue.emit(before)
            }
        }
    }

    override fun syncUiWithItem() {
        binding.textThree.setText(item.titleResId)
        binding.textThree.isSelected = !item.isExpandedStage

        // An expanded stage shows and emits the previous position + 1 (previous 2 gives 3). A
        // collapsed stage emits the previous position, so it takes no number.
        val before = item.previousOrderPosition?.value ?: 0
        val first = before + 1
        if (item.isExpandedStage) {
            binding.textOne.text = first.toString()
            launch { item.currentOrderPosition.emit(first) }
        } else {
            launch { item.currentOrderPosition.emit(before) }
        }

        if (item.isExpandedStage) {
            binding.textOne.setBackgroundResource(R.drawable.image_circle_order_stage)
            // The edit control is shown only for stages that are not NO_PRESSURE.
            binding.firstImage.visibility =
                if (item.stage.type != StageType.NO_PRESSURE) View.VISIBLE else View.GONE
            binding.firstView.visibility =
                if (item.stage.type != StageType.NO_PRESSURE) View.VISIBLE else View.GONE
            binding.firstView.onClick { listener?.onEditClick(item) }
        } else {
            // A collapsed stage shows an add icon instead of its number.
            binding.textOne.text = ""
            binding.textOne.setBackgroundResource(R.drawable.ic_add_accent)
            binding.firstImage.visibility = View.GONE
            binding.firstView.visibility = View.GONE
        }

        binding.textTwo.visibility = if (item.isExpandedStage) View.VISIBLE else View.GONE

        binding.container.visibility = if (item.isExpandedStage) View.VISIBLE else View.GONE

        binding.textTwo.setTextColor(
            if (item.stage.type == StageType.NO_PRESSURE) {
                ContextCompat.getColor(itemView.context, R.color.appBlack)
            } else {
                ContextCompat.getColor(itemView.context, R.color.colorSecondary)
            }
        )

        binding.textTwo.text =
            if (item.stage.startPressure == item.stage.endPressure) {
                String.format("%d%%", item.stage.startPressure)
            } else {
                itemView.resources.getString(
                    R.string.label_patient_program_range_percents,
                    WeightFormatter.formatWeight(item.stage.startPressure),
                    WeightFormatter.formatWeight(item.stage.endPressure)
                )
            }

        // Refreshes the week range whenever the preceding stages change their length
        sumCollectorJob?.cancel()
        // collectLatest drops an update still pending when a newer sum arrives. If
        // previousSumValue is null, the coroutine ends at once.
        sumCollectorJob = launch(Dispatchers.Default) {
            item.previousSumValue?.collectLatest {
                withContext(Dispatchers.Main) {
                    updateCurrent()
                }
            }
        }

        binding.secondView.onClick {
            // At the minimum total length the stage is collapsed instead of shortened
            if ((item.currentTotalWeekCount?.value ?: 0) <= 2) {
                launch(Dispatchers.Default) {
                    // Emits 0 into the preceding-sum flow, then on Main collapses the stage and
                    // has the adapter rebind this position.
                    item.previousSumValue?.emit(0)
                    withContext(Dispatchers.Main) {
                        item.isExpandedStage = false
                        bindingAdapter?.notifyItemChanged(adapterPosition)
                    }
                }
            } else {
                // The Boolean returned by minus() becomes the stage's expanded state. A rebind is
                // requested only when that state changes.
                val state = item.stage.minus()
                updateCurrent()
                setPlusEnabled(true)
                if (item.isExpandedStage != state) {
                    item.isExpandedStage = state
                    bindingAdapter?.notifyItemChanged(adapterPosition)
                }
            }
        }
        binding.thirdView.onClick {
            // The total is capped at 99 weeks. At or above the cap the plus button is disabled and
            // the stage is left unchanged.
            if ((item.currentTotalWeekCount?.value ?: 0) >= 99) {
                setPlusEnabled(false)
            } else {
                val state = item.stage.plus()
                updateCurrent()
                // The result of plus() decides whether the plus button stays enabled.
                setPlusEnabled(state)
            }
        }

        // Tapping the number area of a collapsed stage expands it. Minus is enabled only when the
        // total exceeds 2 weeks.
        binding.textOne.onClick {
            if (!item.isExpandedStage) {
                item.isExpandedStage = true
                setMinusEnabled((item.currentTotalWeekCount?.value ?: 0) > 2)
                bindingAdapter?.notifyItemChanged(adapterPosition)
            }
        }

        // Renders the week range and emits the sum once at bind time, before the collector
        // delivers any value.
        updateCurrent()
    }
}
