package com.talroren.patient.presentation.sign_up.login.forgot.pass

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.navArgs
import app.signup.login.forgot.pass.RecoveryPasswordArgs
import app.ui.binding.ProgressFormBinding
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.CoreSharedViewModel
import com.raldavo.core.CoreViewModel
import com.raldavo.core.setSuspendClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecoveryPasswordFragment : BaseFragment<ProgressFormBinding>(R.layout.fragment_recovery_password) {

    private val recoveryViewModel: RecoveryPasswordViewModel by viewModel()
    private val sharedViewModel: MainViewModel by sharedViewModel()

    override val label: String get() = "Recovery Password"

    override fun getSharedViewModel(): CoreSharedViewModel = sharedViewModel
    override fun getViewModel(): RecoveryPasswordViewModel = recoveryViewModel

    private val navArgs: RecoveryPasswordArgs by navArgs()

    override fun createBinding(view: View): ProgressFormBinding = ProgressFormBinding.bind(view)

    /**
     * The cast holds because getViewModel is overridden to return RecoveryPasswordViewModel.
     */
    override fun observeViewModel(viewModel: CoreViewModel) {
        with(viewModel as RecoveryPasswordViewModel) {
            viewState.observe(viewLifecycleOwner, ::handleViewState)
            messageEvents.observe(viewLifecycleOwner, ::handleMessageEvent)
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // The suspend click listener lets setNewPassword do its suspending work from the
            // click.
            btnNext.setSuspendClickListener {
                // The token comes from the navigation arguments. Empty input may arrive as null,
                // because the text itself is nullable.
                getViewModel().setNewPassword(navArgs.token, etPassword.text?.toString())
            }

            // Any edit clears the password error, so it stays visible only until the user changes
            // the field.
            etPassword.doAfterTextChanged { getViewModel().setIsShowPasswordError(false) }
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

}
