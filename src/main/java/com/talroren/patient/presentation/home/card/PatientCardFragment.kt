/*
 * Drives the patient card screen: it binds the layout, observes view-model LiveData, and routes
 * taps to the view model or to listener objects. On each resume the optional visibility listener
 * receives false, and data and stages are reloaded. The week arrows move the selected week only
 * within the loaded weeks list, and the button state is recomputed after every tap. Values from
 * the activity-wide shared view model reach this screen's view model through an observer.
 */
package com.talroren.patient.presentation.home.card

import android.os.Bundle
import android.view.View
import com.talroren.patient.R
import app.ui.binding.HomeDashboardBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import app.home.HomeHolderFragmentDirections
import app.device.state.ConnectionStateListener
import com.raldavo.core.onClick
import com.raldavo.core.toEvent
import app.home.card.listeners.CreateProgramClickListener
import app.home.card.listeners.CurrentLoadObserver
import app.home.card.listeners.PatientCardLoadingObserver
import app.home.card.listeners.PatientCardObserver
import app.home.card.listeners.PatientCardRefreshListener
import app.home.card.listeners.StageClickListener
import app.logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PatientCardFragment : BaseFragment<HomeDashboardBinding, PatientCardViewModel>(R.layout.fragment_patient_card) {
    override val viewModel: PatientCardViewModel by viewModel()
    /**
     * This is set from outside the fragment, and when it is null the resume callback is skipped.
     */
    var onVisibilityListener: ConnectionStateListener? = null
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun createBinding(view: View): HomeDashboardBinding = HomeDashboardBinding.bind(view)

    override fun onResume() {
        super.onResume()
        // The listener gets false on every resume, before the view model reloads data and stages.
        onVisibilityListener?.onStateChanged(false)
        viewModel.refreshData()
        viewModel.refreshStages()
    }

    override fun bindViewModel(viewModel: PatientCardViewModel) {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, not
        // the fragment.
        viewModel.viewState.observe(viewLifecycleOwner, PatientCardObserver(fragment = this@PatientCardFragment))
        viewModel.messageEvents.observe(
            viewLifecycleOwner, PatientCardLoadingObserver(
                this@PatientCardFragment,
                viewModel
            )
        )
        sharedViewModel.integerEvent.observe(
            viewLifecycleOwner, CurrentLoadObserver(viewModel)
        )
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.ivWeekPrevious.onClick {
            // The week moves back only while the index is above zero; at index 0 the tap is just
            // logged.
            if (viewModel.currentWeekIndex > 0) {
                viewModel.previousWeek()
            } else {
                AppLogger.log(message = "Try to select not correct week, now is last week")
            }
            // This runs whether or not the week changed.
            viewModel.updateButtonState()
        }
        binding.ivWeekNext.onClick {
            // Next is allowed only for indices 0 through size minus 2. With 4 weeks, index 3 meets
            // 3 >= 3 and is only logged; with null analytics the bound is -1, so every
            // non-negative index is refused.
            if (viewModel.currentWeekIndex < 0 || viewModel.currentWeekIndex >= (viewModel.analytics?.weeks
                    ?: emptyList()).size - 1
            ) {
                AppLogger.log(message = "Try to select not correct week, now is last week")
            } else {
                viewModel.nextWeek()
            }
            viewModel.updateButtonState()
        }

        binding.refreshLayout.setOnRefreshListener(PatientCardRefreshListener(this))
        binding.batteryLevel.onClick { viewModel.showBatteryLevel() }
        binding.btnShareProgram.onClick {
            // Navigation is emitted as an event on the view model instead of being performed here.
            viewModel.actionEvents.emit(
                HomeHolderFragmentDirections.actionHomeHolderFragmentToShareProgramFragment().toEvent()
            )
        }
        binding.btnCreateNewProgram.setOnClickListener(CreateProgramClickListener(this))
        binding.btnChange.setOnClickListener(StageClickListener(this))
    }

    override val label get() = "Pat: Open Screen <MyCard>"

    companion object
}
