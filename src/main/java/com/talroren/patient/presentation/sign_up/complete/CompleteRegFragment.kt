/*
 * Shows the registration-complete screen and, 2.5 seconds after its views are set up, asks its
 * view model to finish sign-up. It observes no view state, so bindViewModel does nothing and the
 * screen only reacts to that one delayed call.
 */
package com.talroren.patient.presentation.sign_up.complete

import android.os.Bundle
import android.view.View
import com.talroren.patient.R
import app.ui.binding.RootOnlyBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CompleteRegFragment: BaseFragment<RootOnlyBinding, CompleteRegViewModel>(R.layout.fragment_complete_reg) {
    override val viewModel: CompleteRegViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()
    override val label: String
        get() = "Complete Registration"

    override fun createBinding(view: View): RootOnlyBinding = RootOnlyBinding.bind(view)

    override fun bindViewModel(viewModel: CompleteRegViewModel) = Unit

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Finish the registration flow after a short delay
        binding.root.postDelayed({
            // The runnable goes through the root view's handler, so this call runs on the main
            // thread after 2500 ms.
            viewModel.checkRegistrationLogged()
        }, 2500L)
    }
}
