/*
 * Sign-up page that collects a last name, a first name and a weight, checks them with the view
 * model's validators and saves them. setupViews attaches text watchers to the three inputs and
 * makes the fourth input open a measure-type picker through a navigation event. onPageVisible
 * turns the current input into a Refresh or Dismiss event for the page host, and refresh either
 * saves the values or writes error flags into the view state, which AcquaintanceObserver watches.
 * A measure type chosen in the picker comes back through the shared MainViewModel's measureFlow.
 */
package com.talroren.patient.presentation.sign_up.general

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.sign_up.BasePageFragment
import com.raldavo.core.applyFontSpan
import com.raldavo.core.onClick
import com.raldavo.core.toEvent
import acquaintance.AcquaintanceObserver
import acquaintance.FirstNameTextWatcher
import acquaintance.LastNameTextWatcher
import acquaintance.UserWeightTextWatcher
import app.signup.SignUpHolderFragmentDirections
import app.signup.state.AcquaintanceEvent
import app.platform.base.state.isValid
import app.ui.binding.InputFormBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AcquaintanceFragment(
    index: Int = 0,
    private val hasNextPage: Boolean = true
): BasePageFragment<InputFormBinding, AcquaintanceViewModel>(R.layout.fragment_general_fill_profile,index) {

    override val viewModel: AcquaintanceViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val label: String get() = "Acquaintance"

    override val minimum: Int get() = R.string.title_fill_profile

    /**
     * Action label: the go-on text when another page follows this one, the done text when it is
     * the last page.
     */
    override val maximum: Int get() = if (hasNextPage) R.string.label_go_on else R.string.label_done

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(view: View): InputFormBinding = InputFormBinding.bind(view)

    override fun bindViewModel(viewModel: AcquaintanceViewModel) {
        onSetupObservers(viewModel)
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {

        val description = resources.getString(R.string.label_attention_description_value)

        // The bold span later covers characters 0 to description.length, so this relies on the
        // format putting the description argument at the very start of the text.
        val text = resources.getString(R.string.label_attention_description_format, description)
        val builder = SpannableStringBuilder(text)
        // Bold font on the leading description word
        applyFontSpan(builder, requireContext(), R.font.manrope_bold, 0, description.length)
        binding.labelOne.text = builder

        binding.secondInput.addTextChangedListener(LastNameTextWatcher(this))
        binding.firstInput.addTextChangedListener(FirstNameTextWatcher(this))
        binding.thirdInput.addTextChangedListener(UserWeightTextWatcher(this))

        // Tapping this input posts a navigation event to the measure-type bottom sheet instead of
        // editing text; the chosen type returns through measureFlow.
        binding.fourthInput.onClick {
            viewModel.actionEvents.value = SignUpHolderFragmentDirections.actionSignUpHolderFragmentToMeasureTypeBottomSheet().toEvent()
        }
    }

    override fun refresh() {
        val userLastName = binding.secondInput.text
        val userFirstName = binding.firstInput.text
        val userWeight = binding.thirdInput.text

        // Save happens only when all three values pass; the early return skips the error flagging
        // below.
        if (viewModel.lengthValidator.validate(userLastName).isValid()) {
            if (viewModel.lengthValidator.validate(userFirstName).isValid()) {
                if (viewModel.currentWeightValidator().validate(userWeight).isValid()) {

                    viewModel.save(userLastName,userFirstName,userWeight)

                    return
                }
            }
        }

        // Invalid input: flag the failing fields in the view state
        viewModel.viewState.value?.let { uiState ->
            uiState.apply {
                // Each flag is recomputed on its own, so a field that now passes loses its earlier
                // error. If viewState holds null, no errors are shown at all.
                isShowLastNameError = !viewModel.lengthValidator.validate(userLastName).isValid()
                isShowFirstNameError = !viewModel.lengthValidator.validate(userFirstName).isValid()
                isShowUserWeightError = !viewModel.currentWeightValidator().validate(userWeight).isValid()
                // The same mutated object is assigned back so that viewState observers are
                // notified of the changed flags.
                viewModel.viewState.value = uiState
            }
        }
    }

    override fun onPageVisible() {

        val firstName = binding.firstInput.text
        val lastName = binding.secondInput.text
        val userWeight = binding.thirdInput.text

        // A lighter check than refresh: only emptiness and digits. For example, a weight of "72"
        // gives Refresh, while "72.5" fails isDigitsOnly and gives Dismiss.
        val event = when {
            lastName.isNullOrEmpty() -> AcquaintanceEvent.AcquaintanceEventDismiss
            firstName.isNullOrEmpty() -> AcquaintanceEvent.AcquaintanceEventDismiss
            userWeight.isNullOrEmpty() || !TextUtils.isDigitsOnly(userWeight) -> AcquaintanceEvent.AcquaintanceEventDismiss
            else -> AcquaintanceEvent.AcquaintanceEventRefresh
        }

        dispatchState(event)
    }

    fun onSetupObservers(viewModel: AcquaintanceViewModel) {

        super.observeViewModel(viewModel)

        viewModel.viewState.observe(viewLifecycleOwner, AcquaintanceObserver(this))
        // Null measures are skipped. A new type switches the weight unit and then clears errors,
        // so an error tied to the old unit does not stay on screen.
        lifecycleScope.launch { sharedViewModel.measureFlow.collect { measure ->
            measure?.let {
                viewModel.changeWeightMeasureType(measure)
                viewModel.clearErrors()
            }
        } }
    }
}
