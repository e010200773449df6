/*
 * Collects the patient's height, weight and, on an operational page, an operation date, then hands
 * valid values to PatientSizeViewModel. setupViews passes the operational flag to the view model,
 * styles the description and attaches text watchers, and bindViewModel connects the view state and
 * progress state to their observers. refresh clears old errors, checks the connection, converts
 * and rounds the inputs, validates them and saves. onPageVisible reports through dispatchState
 * whether the page counts as filled.
 */
package com.talroren.patient.presentation.sign_up.size

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import com.raldavo.core.applyFontSpan
import com.raldavo.core.setColor
import com.talroren.networking.domain.manager.converter.SizeUnitType
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.sign_up.BasePageFragment
import com.raldavo.core.update
import com.raldavo.core.emitError
import java.math.BigDecimal
import kotlin.text.indexOf
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.binding.DateInputFormBinding
import shared.app.ui.presentation.signup.size.HeightTextWatcher
import shared.app.ui.presentation.signup.size.OperationDateTextWatcher
import app.patient.size.observer.SizeEnabledObserver
import app.patient.size.observer.SizeStateObserver
import shared.app.ui.presentation.signup.size.WeightTextWatcher
import app.signup.state.AcquaintanceEvent
import app.platform.base.state.isValid

/**
 * index goes to BasePageFragment; isOperational decides whether the operation date is shown and
 * required.
 */
class PatientSizeFragment(
    index: Int = 0,
    private val isOperational: Boolean = false,
) : BasePageFragment<DateInputFormBinding, PatientSizeViewModel>(R.layout.fragment_size_patient, index) {

    override val sharedViewModel: MainViewModel by sharedViewModel()
    override val viewModel by viewModel<PatientSizeViewModel>()

    override fun createBinding(view: View): DateInputFormBinding = DateInputFormBinding.bind(view)

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // This must run before refresh or onPageVisible read viewModel.isOperational, and the view
        // state flag shows or hides the date input.
        viewModel.isOperational = isOperational
        viewModel.viewState.update { isShowOperationDateInput = isOperational }

        val firstWord = resources.getString(R.string.description_fill_size_value_1)
        val weightWord = resources.getString(R.string.description_fill_size_value_2)

        val description = resources.getString(R.string.description_fill_size_format, firstWord, weightWord)

        SpannableStringBuilder(description).apply {
            // Red and bold start at index 0 over firstWord's length, so they cover the first word
            // only if the format string begins with it.
            setColor(requireContext(), R.color.appRed, 0, firstWord.length)
            applyFontSpan(this, requireContext(), R.font.manrope_bold, 0, firstWord.length)

            // indexOf finds the first occurrence of weightWord in the formatted text, and that
            // range is the one made bold.
            val start = description.indexOf(weightWord)
            applyFontSpan(this, requireContext(), R.font.manrope_bold, start, start + weightWord.length)

            binding.tvDescription.text = this
        }

        binding.etHeight.addTextChangedListener(HeightTextWatcher(this))
        binding.etWeight.addTextChangedListener(WeightTextWatcher(this))
        binding.inputDateOperational.addTextChangedListener(OperationDateTextWatcher(this))
    }

    override val minimum: Int
        get() = R.string.title_fill_patient_profile

    override val maximum: Int
        get() = R.string.next

    override fun bindViewModel(viewModel: PatientSizeViewModel) {
        super.observeViewModel(viewModel)
        viewModel.viewState.observe(viewLifecycleOwner, SizeStateObserver(this))
        viewModel.progressState.observe(viewLifecycleOwner, SizeEnabledObserver(this))
    }

    override val label: String
        get() = "Patient Height Weight"

    /**
     * Old error flags are cleared first, so only the check that fails on this pass shows an error.
     */
    override fun refresh() {
        viewModel.clearError()

        with(viewModel) {
            val height = binding.etHeight.text
            val weight = binding.etWeight.text
            val operationDate = binding.inputDateOperational.getDate()

            when {
                // Without a connection an error event is emitted, and nothing is validated or
                // saved.
                !networkManager.isConnected() -> uiEvents.emitError(R.string.no_connection)
                else -> {
                    val state = viewState.value ?: return
                    // Converted values are rounded to whole units before validation and saving
                    val heightPending = BigDecimal(converterUnit.convert(SizeUnitType.HEIGHT, (height.toString().toFloatOrNull() ?: 0f)).toString()).setScale(0, BigDecimal.ROUND_HALF_UP).toFloat()
                    // An empty or unparsable field becomes 0f before conversion. The converted
                    // float goes through toString so BigDecimal sees its decimal form, then
                    // HALF_UP rounds it, so 170.5 becomes 171 and 170.4 becomes 170.
                    val weightPending = BigDecimal(converterUnit.convert(SizeUnitType.WEIGHT, (weight.toString().toFloatOrNull() ?: 0f)).toString()).setScale(0, BigDecimal.ROUND_HALF_UP).toFloat()

                    // Checks run in order and the first failure wins, so at most one error flag is
                    // set per refresh. The flag is set on the current state object, which is then
                    // reposted for SizeStateObserver.
                    when {
                        !heightValidator.validate(heightPending.toString()).isValid() -> {
                            state.isShowHeightError = true
                            viewState.postValue(state)
                        }

                        !weightValidator.validate(weightPending.toString()).isValid() -> {
                            state.isShowWeightError = true
                            viewState.postValue(state)
                        }

                        // The date is required only when the page is operational.
                        operationDate == null && isOperational -> {
                            state.isShowOperationDateError = true
                            viewState.postValue(state)
                        }

                        else -> {
                            save(heightPending, weightPending, operationDate)
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty height or weight, or a missing numeric date on an operational page, sends a dismiss
     * event; otherwise the page asks for a refresh.
     */
    override fun onPageVisible() {
        val height = binding.etHeight.text
        val weight = binding.etWeight.text
        val operationDate = binding.inputDateOperational.isNumericDate()

        when {
            height.isNullOrEmpty() -> dispatchState(AcquaintanceEvent.AcquaintanceEventDismiss)
            weight.isNullOrEmpty() -> dispatchState(AcquaintanceEvent.AcquaintanceEventDismiss)
            !operationDate && viewModel.isOperational -> dispatchState(AcquaintanceEvent.AcquaintanceEventDismiss)
            else -> dispatchState(AcquaintanceEvent.AcquaintanceEventRefresh)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
