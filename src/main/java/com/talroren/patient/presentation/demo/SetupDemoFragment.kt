package com.talroren.patient.presentation.demo

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.talroren.patient.R
import com.talroren.patient.databinding.FragmentDemoSetupBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.CoreSharedViewModel
import com.raldavo.core.CoreViewModel
import com.raldavo.core.onClick
import app.base.feedback.NavigationEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetupDemoFragment : BaseFragment(R.layout.fragment_demo_setup, true) {

    private val setupViewModel: SetupDemoViewModel by viewModel()
    private val mainViewModel: MainViewModel by sharedViewModel()

    override val sharedViewModel: CoreSharedViewModel
        get() = mainViewModel

    override fun createBinding(view: View): ViewBinding = FragmentDemoSetupBinding.bind(view)

    /**
     * The cast holds only because the viewModel override below returns setupViewModel; handing in
     * any other CoreViewModel would throw.
     */
    override fun bindViewModel(viewModel: CoreViewModel) {
        (viewModel as SetupDemoViewModel).messageEvents.observe(
            viewLifecycleOwner,
            SetupDemoStateObserver(this@SetupDemoFragment)
        )
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        (binding as FragmentDemoSetupBinding).btnHelp.onClick {
            // postValue lets the click hand navigation to the view model the same way the view
            // model's own coroutine does.
            setupViewModel.actionEvents.postValue(
                NavigationEvent.of(SetupDemoFragmentDirections.actionSetupDemoFragmentToSupportFragment())
            )
        }
        (binding as FragmentDemoSetupBinding).btnDemo.onClick {
            setupViewModel.setupDemo()
        }

        (binding as FragmentDemoSetupBinding).ivBack.onClick {
            // Back goes through actionEvents rather than the fragment, keeping all navigation on
            // one event stream.
            setupViewModel.actionEvents.postValue(NavigationEvent.Back)
        }
    }

    override val viewModel: SetupDemoViewModel
        get() = setupViewModel

    override val title: String
        get() = "Setup Demo User"

    companion object {
        const val defaultValue = 0
    }

}
