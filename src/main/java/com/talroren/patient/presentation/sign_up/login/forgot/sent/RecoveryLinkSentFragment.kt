/*
 * Shows the confirmation screen after a recovery link is sent. The fragment binds its view model's
 * state to RecoverySentObserver and seeds that state with the email from the navigation arguments.
 * It goes back when the image is tapped, or ten seconds after the view starts. openEmailClient is
 * a public JVM field that opens an email app.
 */
package com.talroren.patient.presentation.sign_up.login.forgot.sent

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.signup.recovery.sent.RecoverySentObserver
import app.signup.recovery.sent.RecoveryLinkSentViewState
import com.talroren.patient.R
import app.ui.binding.ConstrainedItemBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.onClick
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecoveryLinkSentFragment : BaseFragment<ConstrainedItemBinding, RecoveryLinkSentViewModel>(R.layout.fragment_sent_recovery_link) {

    override val viewModel by viewModel<RecoveryLinkSentViewModel>()

    /**
     * Shared ViewModel
     */
    override val sharedViewModel by sharedViewModel<MainViewModel>()


    override fun createBinding(view: View) = ConstrainedItemBinding.bind(view)

    override val label = "Link Sent for recovery"

    override fun bindViewModel(viewModel: RecoveryLinkSentViewModel) {
        with(viewModel) {
            viewState.observe(viewLifecycleOwner, RecoverySentObserver(this@RecoveryLinkSentFragment))
        }
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }

    private val args: RecoveryLinkSentArgs by navArgs()

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            textView.movementMethod = LinkMovementMethod()

            imageView.onClick {
                requireActivity().onBackPressed()
            }
            //Passing the email as the argument
            viewModel.viewState.value = RecoveryLinkSentViewState(
                email = args.email
            )

            // Goes back automatically after ten seconds
            lifecycleScope.launchWhenStarted {
                delay(10000L)
                requireActivity().onBackPressed()
            }
        }
    }

    @JvmField
    val openEmailClient: () -> Unit = {
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
