/*
 * Lets the user enter a new password during account recovery and submit it with the token passed
 * in through navigation arguments. The fragment binds a ProgressFormBinding, passes viewState and
 * messageEvents to dedicated observer classes that receive the fragment itself, and wires the
 * button and text field in setupViews. Submission goes through
 * RecoveryPasswordViewModel.setNewPassword, and what the screen does afterwards is driven by those
 * observed state and message updates.
 */
package com.talroren.patient.presentation.sign_up.login.forgot.pass

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.signup.login.forgot.pass.RecoveryPasswordArgs
import app.signup.login.forgot.pass.RecoveryPasswordProgressObserver
import app.signup.login.forgot.pass.RecoveryPasswordStateObserver
import app.signup.login.forgot.pass.RecoveryPasswordTextWatcher
import app.ui.binding.ProgressFormBinding
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecoveryPasswordFragment : BaseFragment<ProgressFormBinding, RecoveryPasswordViewModel>(R.layout.fragment_recovery_password) {

    override val viewModel: RecoveryPasswordViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val label: String get() = "Recovery Password"


    /**
     * The navArgs delegate resolves the arguments lazily from the fragment's arguments, so the
     * token is read only when the button is clicked.
     */
    private val navArgs: RecoveryPasswordArgs by navArgs()

    override fun createBinding(view: View): ProgressFormBinding = ProgressFormBinding.bind(view)

    override fun bindViewModel(viewModel: RecoveryPasswordViewModel) {
        with(viewModel) {
            // Both observers are bound to viewLifecycleOwner, so they stop receiving updates when
            // the fragment's view is destroyed, not only when the fragment itself goes away.
            viewState.observe(viewLifecycleOwner, RecoveryPasswordStateObserver(this@RecoveryPasswordFragment))
            messageEvents.observe(viewLifecycleOwner, RecoveryPasswordProgressObserver(this@RecoveryPasswordFragment))
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // setNewPassword launches its own coroutine, so a plain click starts it.
            progressButton.onClick {
                // The token comes from the navigation arguments; a null text is sent as empty.
                viewModel.setNewPassword(navArgs.token, editText.text?.toString().orEmpty())
            }

            // Any edit clears the password error and enables the button while there is text.
            editText.addTextChangedListener(RecoveryPasswordTextWatcher(this@RecoveryPasswordFragment))
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

}
