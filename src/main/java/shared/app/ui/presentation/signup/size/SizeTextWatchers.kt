/*
 * Three TextWatcher subclasses, one per field on the size page, share a single afterTextChanged.
 * Each edit reads the page's current view state, asks the view model to clear errors only when one
 * is shown, and then calls the fragment's onPageVisible.
 */
package shared.app.ui.presentation.signup.size

import android.text.Editable
import android.text.TextWatcher
import com.talroren.patient.presentation.sign_up.size.PatientSizeFragment

/** An edit of a field on the size page clears the shown errors and re-checks the page. */
abstract class SizeFieldWatcher(private val fragment: PatientSizeFragment) : TextWatcher {
    /**
     * Only afterTextChanged reacts; this callback and the next do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Only a shown error is cleared: clearing sets the state, whose observer fills the fields
        // again and so calls back here.
        val state = fragment.viewModel.viewState.value
        // A null state, when nothing has been posted yet, skips the clearing but still re-checks
        // the page on the next line.
        if (state != null && (state.isShowHeightError || state.isShowWeightError || state.isShowOperationDateError)) fragment.viewModel.clearError()
        fragment.onPageVisible()
    }
}

/**
 * The subclasses add nothing, so the height, weight and date fields behave identically.
 */
class HeightTextWatcher(fragment: PatientSizeFragment) : SizeFieldWatcher(fragment)

class WeightTextWatcher(fragment: PatientSizeFragment) : SizeFieldWatcher(fragment)

class OperationDateTextWatcher(fragment: PatientSizeFragment) : SizeFieldWatcher(fragment)
