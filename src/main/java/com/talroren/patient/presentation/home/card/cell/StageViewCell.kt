/*
 * Binds a StageViewItem into a program-stage card row. The binding is resolved once, at
 * construction, from five required child views. bindData then fills the three text views from the
 * item's status, week range and stage type. Status selects the status label, its drawable, both
 * background tints and the text colour of textOne and textTwo. The stage title comes from a format
 * resource and passes through styleStageTitle, which splits it on "_" and renders the part after
 * it in bold.
 */
package com.talroren.patient.presentation.home.card.cell

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cell.adapter.base.BaseCell
import cell.adapter.base.CellLayout
import com.raldavo.core.setDrawables
import app.steps.converter.WeightFormatter
import app.ui.binding.TextTripleBinding
import com.talroren.networking.domain.model.StageType
import com.talroren.patient.R
import com.talroren.patient.presentation.home.card.model.StageViewItem
import com.raldavo.app.view.PDTextView

@CellLayout(R.layout.cell_program_stage)
@SuppressLint("NonConstantResourceId")
class StageViewCell(
        containerView: View
) : BaseCell<StageViewItem, io.techery.celladapter.Cell.Listener<StageViewItem>>(containerView) {

    /**
     * Looks up each required child in a fixed order and moves missingId forward before every
     * lookup, so a null result leaves missingId naming the first absent view. The root itself is
     * cast to ConstraintLayout, so a layout whose root is another type fails with a
     * ClassCastException instead.
     */
    private val binding: TextTripleBinding = run {
        var missingId = R.id.cardStage
        val cardStage: ConstraintLayout? = containerView.findViewById(R.id.cardStage)
        if (cardStage != null) {
            missingId = R.id.dividerSection
            val dividerSection: View? = containerView.findViewById(R.id.dividerSection)
            if (dividerSection != null) {
                missingId = R.id.tvStageLength
                val tvStageLength: PDTextView? = containerView.findViewById(R.id.tvStageLength)
                if (tvStageLength != null) {
                    missingId = R.id.tvStageName
                    val tvStageName: PDTextView? = containerView.findViewById(R.id.tvStageName)
                    if (tvStageName != null) {
                        missingId = R.id.tvStageStatus
                        val tvStageStatus: PDTextView? = containerView.findViewById(R.id.tvStageStatus)
                        if (tvStageStatus != null) {
                            return@run TextTripleBinding(
                                    containerView as ConstraintLayout,
                                    cardStage,
                                    dividerSection,
                                    tvStageLength,
                                    tvStageName,
                                    tvStageStatus
                            )
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because the sole successful path returns
        // from run at the innermost check.
        val resourceName = containerView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Only the first and last pieces of the split are kept, joined by one space, so any middle
     * pieces are dropped. For example, "Stable_20 kg" becomes "Stable 20 kg" with "20 kg" in bold.
     */
    private fun styleStageTitle(str: String): SpannableStringBuilder {
        val split = str.split("_")

        val prefix = split.first()
        val sufix = split.last()

        // the part after the separator is shown in the bold font
        return SpannableStringBuilder().append(prefix).append(" ").append(sufix).apply {
            // The span starts at prefix.length + 1 to skip the prefix and the inserted space, and
            // it ends at the builder's full length. With prefix "Stable" it covers characters 7 to
            // the end.
            com.raldavo.core.applyFontSpan(
                    this,
                    itemView.context,
                    R.font.manrope_bold,
                    prefix.length + 1,
                    length
            )
        }

    }

    /**
     * Supplies the text colour for both textOne and textTwo. Its status-to-colour mapping matches
     * the background tint given to textThree further down.
     */
    private fun getStatusColorRes(status: StageViewItem.Status): Int {
        return when (status) {
            StageViewItem.Status.COMPLETED -> R.color.appMediumGray
            StageViewItem.Status.IN_PROGRESS -> R.color.colorAccent
            StageViewItem.Status.FUTURE -> R.color.darkGreen
        }
    }

    /**
     * The cast assumes the adapter only hands this cell StageViewItem instances. weight, measure,
     * displayMeasureType and unit are passed unchanged to every WeightFormatter call below.
     */
    override fun bindData() {
        val viewItem = item as StageViewItem
        val weight = viewItem.weight
        val measure = viewItem.measure
        val displayMeasureType = viewItem.displayMeasureType
        val unit = viewItem.unit
        binding.textThree.apply {
            setText(
                    when (viewItem.status) {
                        StageViewItem.Status.COMPLETED -> R.string.label_stage_status_completed
                        StageViewItem.Status.IN_PROGRESS -> R.string.label_stage_status_in_progress
                        StageViewItem.Status.FUTURE -> R.string.label_stage_status_future
                    }
            )
            // Only the first drawable argument depends on status, and the remaining three are
            // passed as 0.
            setDrawables(
                    when (viewItem.status) {
                        StageViewItem.Status.COMPLETED -> R.drawable.ic_checkmark_white
                        StageViewItem.Status.IN_PROGRESS -> R.drawable.ic_current_stage
                        StageViewItem.Status.FUTURE -> R.drawable.ic_stage_future
                    },
                    0, 0, 0
            )
        }
        binding.textOne.apply {
            val fromWeek = viewItem.firstWeek
            val toWeek = viewItem.secondWeek
            // The branch depends on secondWeek minus firstWeek. A difference of exactly 1 uses the
            // one-week format with both weeks, e.g. 3 to 4. A larger difference uses the range
            // format, e.g. 3 to 6. Zero or a negative difference uses the single-week format with
            // toWeek only, e.g. 5 and 5 gives week 5.
            text = when {
                toWeek - fromWeek == 1 -> {
                    itemView.resources.getString(
                            R.string.label_from_to_weeks_one_format,
                            fromWeek, toWeek
                    )
                }
                toWeek - fromWeek > 1 -> {
                    itemView.resources.getString(
                            R.string.label_from_to_weeks_format,
                            fromWeek, toWeek
                    )
                }
                else -> {
                    itemView.resources.getString(
                            R.string.label_from_to_week_format,
                            toWeek
                    )
                }
            }
        }
        binding.textTwo.apply {
            // NO_PRESSURE and STABLE_PRESSURE format only startPressure. INCREMENT_PRESSURE
            // formats both startPressure and endPressure into a two-argument string. Whatever the
            // format resources produce is then split on "_" by styleStageTitle, so those resources
            // decide which part appears bold.
            text = styleStageTitle(
                    when (viewItem.stage.type) {
                        StageType.NO_PRESSURE -> {
                            itemView.resources.getString(
                                    R.string.label_no_weight_bearing,
                                    WeightFormatter.formatWeight(
                                            viewItem.stage.startPressure,
                                            weight,
                                            measure,
                                            displayMeasureType,
                                            unit
                                    )

                            )
                        }
                        StageType.STABLE_PRESSURE -> {
                            itemView.resources.getString(
                                    R.string.label_stable_weight_bearing_format,
                                    WeightFormatter.formatWeight(
                                            viewItem.stage.startPressure,
                                            weight,
                                            measure,
                                            displayMeasureType,
                                            unit
                                    )
                            )
                        }
                        StageType.INCREMENT_PRESSURE -> {
                            itemView.resources.getString(
                                    R.string.label_increment_weight_bearing_format,
                                    WeightFormatter.formatWeight(
                                            viewItem.stage.startPressure,
                                            weight,
                                            measure,
                                            displayMeasureType,
                                            unit
                                    ),
                                    WeightFormatter.formatWeight(
                                            viewItem.stage.endPressure,
                                            weight,
                                            measure,
                                            displayMeasureType,
                                            unit
                                    )
                            )
                        }
                    }

            )
        }

        // The status badge background uses the same colours as getStatusColorRes, so it matches
        // the text colour of the other two views.
        com.raldavo.core.setBackgroundTint(
                binding.textThree,
                when (viewItem.status) {
                    StageViewItem.Status.COMPLETED -> R.color.appMediumGray
                    StageViewItem.Status.IN_PROGRESS -> R.color.colorAccent
                    StageViewItem.Status.FUTURE -> R.color.darkGreen
                }
        )

        // textOne gets a lighter tint for each status, behind the stronger text colour set just
        // below.
        com.raldavo.core.setBackgroundTint(
                binding.textOne,
                when (viewItem.status) {
                    StageViewItem.Status.COMPLETED -> R.color.lightGray
                    StageViewItem.Status.IN_PROGRESS -> R.color.mainLight
                    StageViewItem.Status.FUTURE -> R.color.lightGraySecondary
                }
        )

        binding.textOne.setTextColor(
                ContextCompat.getColor(
                        itemView.context, getStatusColorRes(viewItem.status)
                )
        )

        binding.textTwo.setTextColor(
                ContextCompat.getColor(
                        itemView.context, getStatusColorRes(viewItem.status)
                )
        )
    }
}
