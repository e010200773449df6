/*
 * Builds the stage-load editing sheet from its navigation arguments. It derives a start load, a
 * maximum and a title from those arguments, packs them into a StageConfig and posts it to the view
 * model's viewState, which StageConfigObserver renders. The single slider, range slider and
 * confirm button hand their events to listener objects that receive this sheet. The close image
 * dismisses it.
 */
package com.talroren.patient.presentation.sign_up.program.stage

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.talroren.networking.domain.model.StageType
import com.talroren.patient.R
import app.signup.program.stage.RangeSliderChangeListener
import app.signup.program.stage.RangeSliderStopListener
import app.signup.program.stage.StageConfig
import app.signup.program.stage.StageConfigBottomSheetArgs
import app.signup.program.stage.StageConfigClickListener
import app.signup.program.stage.StageConfigObserver
import app.ui.binding.SliderBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseBottomSheet
import com.raldavo.core.onClick
import kotlinx.coroutines.InternalCoroutinesApi
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@InternalCoroutinesApi
class StageConfigBottomSheet : BaseBottomSheet<SliderBinding, StageConfigViewModel>(
    R.layout.dialog_stage_config,
    false
) {

    override val viewModel: StageConfigViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    val navArgs: StageConfigBottomSheetArgs by navArgs()

    override fun createBinding(view: View) = SliderBinding.bind(view)

    override fun bindViewModel(viewModel: StageConfigViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner, StageConfigObserver(this))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.slider.isSelected = true

        // In stay-increase-only mode the range slider is shown; the single slider becomes
        // INVISIBLE rather than GONE, so it keeps its layout space.
        val isStayIncreaseStageOnly = navArgs.isStayIncreaseStageOnly
        binding.slider.visibility = if (isStayIncreaseStageOnly) View.INVISIBLE else View.VISIBLE
        binding.rangeSlider.visibility = if (isStayIncreaseStageOnly) View.VISIBLE else View.GONE

        viewModel.run {

            var initialLoadValue = navArgs.currentLoad
            // A current load equal to DEFAULT_INDEX (0) counts as unset and falls back to
            // beginLoad.
            if (initialLoadValue == DEFAULT_INDEX) {
                initialLoadValue = navArgs.beginLoad
            }

            // The max is 80 for every type except stable pressure, where it is valueMax minus 10;
            // for example, valueMax 60 gives 50.
            var maxValue = 80
            val stageType = navArgs.stageType
            if (stageType == StageType.STABLE_PRESSURE) {
                maxValue = navArgs.valueMax - 10
            }

            //edit initial load vs edit max load
            val resTitleId: Int
            // Increment stages pick min/max or max-only titles by mode; every other stage type
            // edits the initial load.
            if (stageType == StageType.INCREMENT_PRESSURE && isStayIncreaseStageOnly) {
                resTitleId = R.string.label_edit_min_max_load
            } else if (stageType == StageType.INCREMENT_PRESSURE && !isStayIncreaseStageOnly) {
                resTitleId = R.string.label_edit_max_load
            } else {
                resTitleId = R.string.label_edit_initial_load
            }
            //make default max to same as current value if current > max

            val stageConfig = StageConfig(stageType,
                    navArgs.beginLoad,
                    navArgs.currentMinLoad,
                    initialLoadValue,
                    if (maxValue < initialLoadValue) initialLoadValue else maxValue,
                    resTitleId, isStayIncreaseStageOnly)

            // The max is never below the start load; for example, a max of 50 with a start of 55
            // becomes 55.
            viewState.value = stageConfig
        }


        binding.slider.addOnChangeListener(RangeSliderStopListener(this))
        binding.rangeSlider.addOnChangeListener(RangeSliderChangeListener(this))

        binding.image.onClick { dismiss() }

        binding.button.setOnClickListener(StageConfigClickListener(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
