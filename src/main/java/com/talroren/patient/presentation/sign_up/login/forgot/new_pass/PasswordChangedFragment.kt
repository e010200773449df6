/*
 * Shows a short password-changed confirmation, then hands control to PasswordChangedViewModel to
 * pick the next screen. The fragment binds a PlaceholderBinding, observes the view model's state
 * without reacting to it, and schedules complete() once the views are set up.
 */
package com.talroren.patient.presentation.sign_up.login.forgot.new_pass

import android.os.Bundle
import android.view.View
import app.ui.binding.PlaceholderBinding
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordChangedFragment : BaseFragment<PlaceholderBinding, PasswordChangedViewModel>(R.layout.fragment_password_changed) {

    override val label: String get() = "Changed Password"
    override val viewModel: PasswordChangedViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()


    override fun createBinding(view: View): PlaceholderBinding = PlaceholderBinding.bind(view)

    override fun bindViewModel(viewModel: PasswordChangedViewModel) {
        with(viewModel) {
            // Nothing on this screen depends on the state
            viewState.observe(viewLifecycleOwner) { }
        }
    }

    /**
     * The delay is in milliseconds, so 2500 gives 2.5 seconds; the callback runs through the root
     * view's handler, and complete() moves the work to a background coroutine.
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Shows the confirmation for a moment, then moves on
        binding.root.postDelayed({ viewModel.complete() }, 2500)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

}
