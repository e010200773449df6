package com.talroren.patient.presentation.start

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.R.attr as LibAttr
import androidx.viewbinding.ViewBinding

import com.talroren.patient.R
import com.talroren.patient.databinding.FragmentStartBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.CoreViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartFragment :
    BaseFragment<StartViewModel>(R.layout.fragment_start) {

    override fun getLabel(): String {
        return "Link Handler (start app)"
    }

    /**
     * Checks the link token passed in through the nav arguments.
     */
    private val viewModel by viewModel<StartViewModel>()

    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun getViewModel(): CoreViewModel<*> {
        return viewModel
    }

    override fun createBinding(view: View): ViewBinding {
        return FragmentStartBinding.bind(view)
    }

    override fun observeViewModel(viewModel: StartViewModel) {
        return
    }

    /**
     * Generated from the navigation graph; reading `token` needs the argument to be present.
     */
    private val args by navArgs<StartFragmentArgs>()

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        (binding as FragmentStartBinding).apply {

            LibAttr.w0(pbLoad)
            val token = args.token
            viewModel.verifyUri(token)
            // Posted to the view's message queue, so the task runs after `setupViews` returns and
            // the view is attached.
            root.post(StartNavBarColorTask(this@StartFragment))
        }
    }

    companion object {
        @JvmField
        val initialValue = 0
    }
}
