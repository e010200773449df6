/*
 * Shows the screen that waits for e-mail confirmation. It builds a description that highlights the
 * user's e-mail address and turns a trailing phrase into a link that opens the mail app. View
 * state from WaitConfirmViewModel goes to a WaitConfirmObserver tied to the view lifecycle.
 * Tapping the image navigates back, tapping the subtitle asks for a resend, and automatic
 * verification checks start once the views are set up.
 */
package com.talroren.patient.presentation.sign_up.login.wait

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.signup.waitconfirm.WaitConfirmObserver
import app.ui.binding.SquareImageBinding
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.setClickable
import com.raldavo.core.setColor
import com.raldavo.core.onClick
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WaitConfirmFragment : BaseFragment<SquareImageBinding, WaitConfirmViewModel>(
    R.layout.fragment_wait_confirm,
    true
) {

    companion object {

        const val DEFAULT_VALUE = 0
    }

    override val label = "Wait email confirmation"

    override val viewModel: WaitConfirmViewModel by viewModel<WaitConfirmViewModel>()

    override val sharedViewModel: MainViewModel by sharedViewModel<MainViewModel>()

    // Opens the user's e-mail application
    private val openEmailClientAction: () -> Unit = {
        val openMailClient = Intent.makeMainSelectorActivity(
            Intent.ACTION_MAIN,
            Intent.CATEGORY_APP_EMAIL
        ).apply {
            // Launches the mail app in its own task instead of on top of this app's back stack.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(openMailClient)
    }

    override fun createBinding(view: View) = SquareImageBinding.bind(view)

    override fun bindViewModel(viewModel: WaitConfirmViewModel) {
        viewModel.viewState.observe(
            viewLifecycleOwner,
            WaitConfirmObserver(this)
        )
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Without this movement method, the clickable span set below would be drawn but would not
        // react to taps.
        binding.titleText.movementMethod = LinkMovementMethod()

        val postfix = resources.getString(R.string.description_confirm_registration_value)
        val resultDescription = resources.getString(
            R.string.description_confirm_registration_format,
            viewModel.email,
            postfix
        )

        // Find index of email in string
        val startIndex = resultDescription.indexOf(viewModel.email)
        val endIndex = startIndex + viewModel.email.length

        // Find index of string which should be clickable
        val postfixStartIndex = resultDescription.length - postfix.length
        // For example, a 40-character description with a 10-character postfix gives the range 30
        // until 40, which assumes the format puts the postfix at the very end.
        val postfixEndIndex = resultDescription.length

        val spannable = SpannableStringBuilder(resultDescription).apply {
            setClickable(postfixStartIndex, postfixEndIndex, openEmailClientAction)
            setColor(requireContext(), R.color.colorSecondary, startIndex, endIndex)
        }

        binding.titleText.text = spannable

        binding.squareImage.onClick {
            this.findNavController().navigateUp()
        }

        binding.subtitleText.onClick {
            // Runs in the view lifecycle scope, so the request is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.resend() }
        }

        viewLifecycleOwner.lifecycleScope.launch { with(viewModel) { autoCheckVerification() } }
    }
}
