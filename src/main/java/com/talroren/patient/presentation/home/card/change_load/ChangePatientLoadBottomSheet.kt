/*
 * Hosts the change-load bottom sheet. createBinding resolves eight required views into a
 * SliderFormBinding, and bindViewModel attaches a ChangeLoadStateObserver to the view model's
 * state. setupViews wires the close, slider and confirm listeners, then seeds the initial state.
 * The starting load from the navigation arguments is clamped, rounded to a multiple of 5 and
 * stored both as loadViewModel.load and in a fresh view state. The view model's changeLoad later
 * compares slider values against that stored load to decide whether saving is enabled.
 */
package com.talroren.patient.presentation.home.card.change_load

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.home.stage.sheet.ChangeLoadConfirmListener
import app.home.stage.sheet.ChangeLoadSliderListener
import app.home.stage.sheet.ChangeLoadStateObserver
import app.home.stage.sheet.ChangePatientLoadBottomSheetArgs
import app.home.stage.sheet.ChangePatientLoadViewState
import app.ui.binding.SliderFormBinding
import com.talroren.networking.domain.model.StageType
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseBottomSheet
import com.raldavo.app.view.PDImageView
import com.raldavo.app.view.PDMaterialButton
import com.raldavo.app.view.PDSlider
import com.raldavo.app.view.PDTextView
import com.raldavo.core.CoreSharedViewModel
import com.raldavo.core.CoreViewModel
import com.raldavo.core.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePatientLoadBottomSheet : BaseBottomSheet<SliderFormBinding, ChangePatientLoadViewModel>(R.layout.dialog_change_load_patient, false) {

    /**
     * The Koin viewModel delegate scopes this instance to the sheet, while sharedViewModel returns
     * the activity-scoped MainViewModel.
     */
    private val loadViewModel: ChangePatientLoadViewModel by viewModel()
    private val mainViewModel: MainViewModel by sharedViewModel()

    private val args: ChangePatientLoadBottomSheetArgs by navArgs()

    /**
     * Both overrides return the delegated instances, so BaseBottomSheet works with the same
     * objects this class uses.
     */
    override val sharedViewModel: MainViewModel get() {
        return mainViewModel
    }

    override val viewModel: ChangePatientLoadViewModel get() {
        return loadViewModel
    }

    /**
     * Uses the same fail-fast lookup as the stage cell: missingId advances before each lookup, so
     * the exception names the first view that is absent.
     */
    override fun createBinding(view: View): SliderFormBinding {
        var missingId = R.id.btnDone
        val btnDone: PDMaterialButton? = view.findViewById(R.id.btnDone)
        if (btnDone != null) {
            missingId = R.id.ivClose
            val ivClose: PDImageView? = view.findViewById(R.id.ivClose)
            if (ivClose != null) {
                missingId = R.id.seekBarChangeLoad
                val seekBarChangeLoad: PDSlider? = view.findViewById(R.id.seekBarChangeLoad)
                if (seekBarChangeLoad != null) {
                    missingId = R.id.tvBeginPercentLoad
                    val tvBeginPercentLoad: PDTextView? = view.findViewById(R.id.tvBeginPercentLoad)
                    if (tvBeginPercentLoad != null) {
                        missingId = R.id.tvDescription
                        val tvDescription: PDTextView? = view.findViewById(R.id.tvDescription)
                        if (tvDescription != null) {
                            missingId = R.id.tvEndPercentLoad
                            val tvEndPercentLoad: PDTextView? = view.findViewById(R.id.tvEndPercentLoad)
                            if (tvEndPercentLoad != null) {
                                missingId = R.id.tvLoadPercentValue
                                val tvLoadPercentValue: PDTextView? = view.findViewById(R.id.tvLoadPercentValue)
                                if (tvLoadPercentValue != null) {
                                    missingId = R.id.tvTitle
                                    val tvTitle: PDTextView? = view.findViewById(R.id.tvTitle)
                                    if (tvTitle != null) {
                                        return SliderFormBinding(
                                                view as ConstraintLayout,
                                                btnDone,
                                                ivClose,
                                                seekBarChangeLoad,
                                                tvBeginPercentLoad,
                                                tvDescription,
                                                tvEndPercentLoad,
                                                tvLoadPercentValue,
                                                tvTitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindViewModel(viewModel: ChangePatientLoadViewModel) {
        val changeLoadViewModel = viewModel as ChangePatientLoadViewModel

        // The observer is tied to viewLifecycleOwner, so updates stop once the sheet's view is
        // destroyed.
        changeLoadViewModel.viewState.observe(viewLifecycleOwner, ChangeLoadStateObserver(this))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding
        binding.iconImage.onClick { dismiss() }
        binding.slider.addOnChangeListener(ChangeLoadSliderListener(this))
        binding.actionButton.setOnClickListener(ChangeLoadConfirmListener(this))
        var currentLoadPercent = args.currentLoadPercent
        val stageType = args.currentStageType
        // Loads below 10 fall back to DEFAULT_LOAD + 10, which is 10. Loads above 70 are
        // capped at 70. Because this clamping happens before rounding, the result stays within
        // 10..70.
        when {
            currentLoadPercent < 10 -> {
                currentLoadPercent = ChangePatientLoadBottomSheet.DEFAULT_LOAD + 10
            }
            currentLoadPercent > 70 -> {
                currentLoadPercent = 70
            }
        }
        // round to the nearest multiple of 5
        val fix5 = currentLoadPercent % 5
        // A remainder of 1 or 2 rounds down and 3 or 4 rounds up. For example, 42 becomes 40, 43
        // becomes 45 and 68 becomes 70. An input of 5 is first raised to 10, and 99 is first
        // capped at 70.
        if (fix5 != 0) {
            if (fix5 < 3) {
                currentLoadPercent -= fix5
            } else {
                currentLoadPercent += 5 - fix5
            }
        }
        // This is the baseline that SetLoadUpdate compares slider values against, so saving is
        // enabled only while the slider differs from this rounded value.
        loadViewModel.load = currentLoadPercent
        loadViewModel.viewState.value = ChangePatientLoadViewState(
                descriptionTextResId = if(stageType == StageType.NO_PRESSURE) {
                    R.string.description_edit_current_load_stage_no_load
                } else {
                    R.string.description_edit_current_load_stage_next
                },
                currentLoadPercent = currentLoadPercent
        )
    }

    /**
     * Within this file, DEFAULT_LOAD appears only as the base of the lower clamp in setupViews.
     */
    companion object {
        // constants for load
        const val DEFAULT_LOAD = 0
    }
}
