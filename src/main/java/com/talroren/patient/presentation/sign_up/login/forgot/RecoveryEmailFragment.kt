/*
 * Runs the email-entry step of password recovery. Three inputs send the typed text to the view
 * model: the keyboard action, a text watcher and the progress button. Two observers tied to the
 * view lifecycle render field errors and loading progress back onto the screen.
 */
package com.talroren.patient.presentation.sign_up.login.forgot

import android.os.Bundle
import android.view.View
import com.talroren.patient.R
import app.signup.login.forgot.RecoveryEmailEditorActionListener
import app.signup.login.forgot.RecoveryEmailProgressObserver
import app.signup.login.forgot.RecoveryEmailStateObserver
import app.ui.binding.InputStepBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecoveryEmailFragment :
    BaseFragment<InputStepBinding, RecoveryEmailViewModel>(R.layout.fragment_recovery_email) {

    /**
     * Resolved by Koin at activity scope, so this instance is the one other fragments in the same
     * activity share.
     */
    override val sharedViewModel: MainViewModel by sharedViewModel()
    override val viewModel: RecoveryEmailViewModel by viewModel()

    override fun bindViewModel(viewModel: RecoveryEmailViewModel) {
        // Observers bound to viewLifecycleOwner stop receiving updates once the fragment's view is
        // destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, RecoveryEmailStateObserver(this))
        viewModel.messageEvents.observe(viewLifecycleOwner, RecoveryEmailProgressObserver(this))
    }

    override fun createBinding(view: View): InputStepBinding = InputStepBinding.bind(view)

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.editText.setOnEditorActionListener(RecoveryEmailEditorActionListener(this))
        binding.editText.addTextChangedListener(RecoveryEmailTextWatcher(this))
        binding.progressButton.onClick { recoverPassword() }
    }

    fun recoverPassword() {
        // A null text becomes a null argument, and the view model rejects it the same way it
        // rejects an empty string.
        viewModel.recoveryPassword(binding.editText.text?.toString())
    }

    override val label: String
        get() = "Recovery Email"

}
