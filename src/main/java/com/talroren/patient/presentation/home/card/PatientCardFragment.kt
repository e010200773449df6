package com.talroren.patient.presentation.home.card

import android.os.Bundle
import android.view.View
import com.talroren.patient.R
import com.talroren.patient.databinding.FragmentPatientCardBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import app.home.HomeHolderFragmentDirections
import app.device.state.ConnectionStateListener
import com.raldavo.core.setOnClick
import app.logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PatientCardFragment : BaseFragment<PatientCardViewModel, FragmentPatientCardBinding>(R.layout.fragment_patient_card) {
    override val viewModel: PatientCardViewModel by viewModel()
    var onVisibilityListener: ConnectionStateListener? = null
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun bindView(view: View): FragmentPatientCardBinding = FragmentPatientCardBinding.bind(view)

    override fun onResume() {
        super.onResume()
        // Reports false on every resume, before the data and stage refreshes start.
        onVisibilityListener?.onStateChanged(false)
        viewModel.refreshData()
        viewModel.refreshStages()
    }

    override fun observeViewModel(viewModel: PatientCardViewModel) {
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed, even though the fragment itself lives on.
        viewModel.viewState.observe(viewLifecycleOwner, PatientCardObserver(fragment = this@PatientCardFragment))
        viewModel.messageEvents.observe(
            viewLifecycleOwner, PatientCardLoadingObserver(
                fragment = this@PatientCardFragment,
                viewModel = viewModel
            )
        )
        // Shared across fragments through the activity-scoped view model; each integer event is
        // handed to this screen's view model.
        sharedViewModel.integerEvent.observe(
            viewLifecycleOwner, CurrentLoadObserver(viewModel = viewModel)
        )
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.ivWeekPrevious.setOnClick {
            // Previous is allowed only while the index is above zero, so the index never steps
            // below the first week.
            if (viewModel.currentWeekIndex > 0) {
                viewModel.previousWeek()
            } else {
                AppLogger.log(message = "Try to select not correct week, now is last week")
            }
            // Runs after both branches, so the button state is recomputed even when the step was
            // refused.
            viewModel.updateButtonState()
        }
        binding.ivWeekNext.setOnClick {
            // Next is blocked when the index is negative or already at the last week; with no
            // analytics the week list is empty, so the limit is -1 and every index is refused.
            if (viewModel.currentWeekIndex < 0 || viewModel.currentWeekIndex >= (viewModel.analytics?.weeks
                    ?: emptyList()).size - 1
            ) {
                AppLogger.log(message = "Try to select not correct week, now is last week")
            } else {
                viewModel.nextWeek()
            }
            viewModel.updateButtonState()
        }

        binding.refreshLayout.setOnRefreshListener(PatientCardRefreshListener(fragment = this))
        binding.batteryLevel.setOnClick { viewModel.showBatteryLevel() }
        binding.btnShareProgram.setOnClick {
            viewModel.navigationEvent.emitWrapped(
                actionEvent = HomeHolderFragmentDirections.actionHomeHolderFragmentToShareProgramFragment()
            )
        }
        binding.btnCreateNewProgram.setOnClickListener(CreateProgramClickListener(fragment = this))
        binding.btnChange.setOnClickListener(StageClickListener(fragment = this))
    }

    override fun getLabel(): String = "Pat: Open Screen <MyCard>"

    companion object
}
