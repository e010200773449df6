/*
 * Text watchers for the delivery form. After every edit, a watcher passes the new text to its
 * field's onEdit, which stores it in the view model, and then calls the fragment's onPageVisible.
 * The receiver's first name, last name and phone also clear their field's error, but only when the
 * text differs from the value already stored.
 */
package app.ui.delivery

import android.text.Editable
import android.text.TextWatcher
import com.talroren.patient.presentation.sign_up.delivery.DeliveryFragment
import com.talroren.patient.presentation.sign_up.delivery.DeliveryViewModel

/**
 * An edit of a field on the delivery page: the typed value is kept in the page's state (so a
 * redraw of the form shows it), its error is cleared, and the page is checked again.
 */
abstract class DeliveryFieldWatcher(private val fragment: DeliveryFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * This runs on every change, including text set by code. Storing comes first, so onPageVisible
     * runs with the new value already kept.
     */
    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as empty text.
        onEdit(fragment.viewModel, s?.toString().orEmpty())
        // This runs even when onEdit returns early, e.g. when a field is redrawn with its kept
        // value.
        fragment.onPageVisible()
    }

    abstract fun onEdit(viewModel: DeliveryViewModel, text: String)
}

class BuildingTextWatcher(fragment: DeliveryFragment) : DeliveryFieldWatcher(fragment) {
    /**
     * Building and apartment have no error to clear, so every change is stored, even text equal to
     * the kept value.
     */
    override fun onEdit(viewModel: DeliveryViewModel, text: String) = viewModel.keepTyped { building = text }
}

class ApartmentTextWatcher(fragment: DeliveryFragment) : DeliveryFieldWatcher(fragment) {
    override fun onEdit(viewModel: DeliveryViewModel, text: String) = viewModel.keepTyped { apart = text }
}

class LastNameTextWatcher(fragment: DeliveryFragment) : DeliveryFieldWatcher(fragment) {
    override fun onEdit(viewModel: DeliveryViewModel, text: String) {
        // The form redrawn with the kept value is no edit: its error stays.
        if (viewModel.viewState.value?.lastNameReceiver == text) return
        // With no view state yet, the comparison above is false, so the text is still stored and
        // the error cleared.
        viewModel.keepTyped { lastNameReceiver = text }
        viewModel.clearLastNameError()
    }
}

class FirstNameTextWatcher(fragment: DeliveryFragment) : DeliveryFieldWatcher(fragment) {
    override fun onEdit(viewModel: DeliveryViewModel, text: String) {
        // The form redrawn with the kept value is no edit: its error stays.
        if (viewModel.viewState.value?.firstNameReceiver == text) return
        viewModel.keepTyped { firstNameReceiver = text }
        viewModel.clearFirstNameError()
    }
}

class PhoneTextWatcher(fragment: DeliveryFragment) : DeliveryFieldWatcher(fragment) {
    override fun onEdit(viewModel: DeliveryViewModel, text: String) {
        // The form redrawn with the kept value is no edit: its error stays.
        if (viewModel.viewState.value?.phoneNumber == text) return
        viewModel.keepTyped { phoneNumber = text }
        viewModel.clearPhoneError()
    }
}
