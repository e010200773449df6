/*
 * Shows a screen for setting up a demo user, where each of three click handlers sends work to
 * SetupDemoViewModel and that view model's progress messages go to a SetupDemoStateObserver. The
 * button posts navigation to the support screen, the progress button starts the demo setup, and
 * the image view posts a back event. MainViewModel comes from Koin's sharedViewModel, so it is
 * shared with the host activity, while SetupDemoViewModel belongs to this fragment.
 */
package com.talroren.patient.presentation.demo

import android.os.Bundle
import android.view.View
import com.talroren.patient.R
import app.demo.listeners.SetupDemoStateObserver
import app.ui.binding.ProgressButtonCardBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.onClick
import com.raldavo.core.toEvent
import app.base.feedback.NavigationEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetupDemoFragment : BaseFragment<ProgressButtonCardBinding, SetupDemoViewModel>(R.layout.fragment_demo_setup, true) {

    private val setupViewModel: SetupDemoViewModel by viewModel()
    private val mainViewModel: MainViewModel by sharedViewModel()

    override val sharedViewModel: MainViewModel
        get() = mainViewModel

    override fun createBinding(view: View) = ProgressButtonCardBinding.bind(view)

    /**
     * The view model is the setupViewModel that the viewModel override below returns.
     */
    override fun bindViewModel(viewModel: SetupDemoViewModel) {
        // Using viewLifecycleOwner stops the observer when the fragment's view is destroyed, even
        // while the fragment itself lives on.
        viewModel.messageEvents.observe(
            viewLifecycleOwner,
            SetupDemoStateObserver(this@SetupDemoFragment)
        )
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.button.onClick {
            // The direction is wrapped with toEvent before posting, as the view model also does
            // for its own navigation.
            setupViewModel.actionEvents.postValue(
                SetupDemoFragmentDirections.actionSetupDemoFragmentToSupportFragment().toEvent()
            )
        }
        binding.progressButton.onClick {
            setupViewModel.setupDemo()
        }

        binding.imageView.onClick {
            setupViewModel.actionEvents.postValue(NavigationEvent.Back)
        }
    }

    override val viewModel: SetupDemoViewModel
        get() = setupViewModel

    override val label: String
        get() = "Setup Demo User"

    companion object {
        const val defaultValue = 0
    }

}
