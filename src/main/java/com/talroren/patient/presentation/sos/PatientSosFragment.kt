/*
 * Builds the patient SOS screen. It connects the pain and temperature toggles, the pain slider,
 * the description field and the send button to PatientSosViewModel. setupViews hands this fragment
 * to each listener and filter. bindViewModel subscribes observers to the view state, the message
 * events and the shared weightEvent. Sending first logs an analytics event on the shared
 * MainViewModel, then passes the text to trySend with a callback that goes back.
 */
package com.talroren.patient.presentation.sos

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import app.analytics.AnalyticsEvents
import app.ui.binding.AccentSettingsBinding
import app.patient.sos.observer.PainToggleListener
import app.patient.sos.observer.PatientSosFragmentDirections
import app.patient.sos.observer.SosInputFilter
import app.patient.sos.observer.SosPainLevelListener
import app.patient.sos.observer.SosProgressObserver
import app.patient.sos.observer.SosStateObserver
import app.patient.sos.observer.SosTemperatureObserver
import app.patient.sos.observer.TemperatureToggleListener
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.onClick
import com.raldavo.core.toEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PatientSosFragment : BaseFragment<AccentSettingsBinding, PatientSosViewModel>(
    R.layout.fragment_patient_sos,
    true
) {
    /**
     * Koin scopes this view model to the fragment, while sharedViewModel below is resolved at
     * activity scope and shared with other screens.
     */
    override val viewModel: PatientSosViewModel by viewModel()

    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.iconCommon.onClick {
            activity?.onBackPressed()
        }

        binding.secondAccent.onButtonCheckedListener = PainToggleListener(this)

        binding.firstAccent.onButtonCheckedListener = TemperatureToggleListener(this)

        binding.slider.addOnChangeListener(SosPainLevelListener(this))

        // Opens the temperature screen with 37.7 as the starting value
        binding.textViewZero.onClick {
            // Navigation is requested by posting a wrapped event to actionEvents, not by
            // navigating from here.
            viewModel.actionEvents.value =
                PatientSosFragmentDirections.actionToChangeTemperatureBottomSheet(37.7f).toEvent()
        }

        binding.progressButton.onClick {
            sharedViewModel.logEvent(AnalyticsEvents.sendSos)
            viewModel.trySend(binding.inputText.text, onFinish = {
                activity?.onBackPressed()
            })
        }

        // Keeps the existing filters and appends the description filter
        binding.inputText.filters =
            binding.inputText.filters.toMutableList<InputFilter>().also {
                it += SosInputFilter(this)
            }.toTypedArray()
    }

    override fun bindViewModel(model: PatientSosViewModel) {
        model.viewState.observe(viewLifecycleOwner, SosStateObserver(this))
        model.messageEvents.observe(viewLifecycleOwner, SosProgressObserver(this))

        // This observer receives both the screen model and the fragment.
        sharedViewModel.weightEvent.observe(viewLifecycleOwner, SosTemperatureObserver(model, this))
    }

    /**
     * It reads the live input text on each call, so anything holding this fragment can refresh the
     * button's enabled state after a change.
     */
    fun updateSendButton() {
        binding.progressButton.isEnabled =
            viewModel.isSendAvailable(binding.inputText.text)
    }

    override val label get() = "Sos Patient"

    override fun createBinding(view: View): AccentSettingsBinding = AccentSettingsBinding.bind(view)

    companion object {
    }
}
