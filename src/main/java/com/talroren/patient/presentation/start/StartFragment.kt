/*
 * Shows a tinted progress bar while the view model verifies the token passed in as a navigation
 * argument. setupViews tints the bar, starts verification in a coroutine and posts
 * StartNavBarColorTask to the root view's message queue. bindViewModel observes nothing, so this
 * fragment renders no state from StartViewModel.
 */
package com.talroren.patient.presentation.start

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.presentation.start.StartNavBarColorTask
import app.ui.binding.ProgressBarItemBinding
import com.raldavo.core.tintProgress
import kotlinx.coroutines.launch

import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartFragment :
    BaseFragment<ProgressBarItemBinding, StartViewModel>(R.layout.fragment_start) {

    override val label: String
        get() = "Link Handler (start app)"

    override val viewModel by viewModel<StartViewModel>()

    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun createBinding(view: View): ProgressBarItemBinding {
        return ProgressBarItemBinding.bind(view)
    }

    override fun bindViewModel(viewModel: StartViewModel) {
        return
    }

    private val args by navArgs<StartFragmentArgs>()

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.apply {

            tintProgress(progressBar)
            val token = args.token
            // The coroutine is tied to the fragment's lifecycle and is cancelled when the fragment
            // is destroyed, and the same token is passed as both arguments.
            lifecycleScope.launch { viewModel.verifyUri(token, token) }
            root.post(StartNavBarColorTask(this@StartFragment))
        }
    }

    companion object {
        @JvmField
        val initialValue = 0
    }
}
