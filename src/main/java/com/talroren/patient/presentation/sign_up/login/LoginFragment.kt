/*
 * Shows one login form that switches between sign-up, sign-in and demo sign-in layouts and sends
 * the user's choice to LoginViewModel. setupViews always starts in sign-in mode, binds the main
 * button to email login and the caption text to Google login, and attaches the input watchers and
 * editor action listener. bindViewModel hands view state and message events to observer classes,
 * tied to the view lifecycle. onActivityResult passes results to the view model's current login
 * strategy, so an external sign-in flow can report back to the strategy that started it.
 */
package com.talroren.patient.presentation.sign_up.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talroren.patient.R
import app.signup.login.LoginEditorActionListener
import app.signup.login.LoginProgressObserver
import app.signup.login.LoginStateObserver
import app.signup.login.LoginTextWatcher
import app.ui.binding.SettingsFormBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.talroren.patient.presentation.sign_up.LoginType
import com.talroren.patient.presentation.sign_up.login.helper.LoginMethod
import com.talroren.patient.presentation.sign_up.login.helper.termsAndConditionsLink
import com.raldavo.core.hideKeyboard
import com.raldavo.core.onClick
import com.raldavo.core.openDefaultBrowser
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class LoginFragment : BaseFragment<SettingsFormBinding, LoginViewModel>(R.layout.fragment_login, true) {

    companion object {
        /**
         * Shows exactly one of the header, body and footer sections, sets the button and subtitle
         * text, toggles the status, caption and price texts, and then updates the view model's
         * login type and clears its error flags. The links inside the sections call this method
         * again with the other mode, so the user switches modes in place without navigating. Each
         * call registers the click handlers again, replacing the earlier ones.
         */
        fun setupForLoginType(fragment: LoginFragment, type: LoginType) {
            when (type) {
                LoginType.SIGN_UP -> {
                    fragment.binding.sectionFooter.root.visibility = View.GONE
                    fragment.binding.sectionHeader.root.visibility = View.GONE
                    fragment.binding.sectionBody.root.visibility = View.VISIBLE
                    fragment.binding.sectionBody.textView5.termsAndConditionsLink { url ->
                        fragment.openDefaultBrowser(url, android.R.color.darker_gray)
                    }
                    fragment.binding.sectionBody.textView6.onClick {
                        setupForLoginType(fragment, LoginType.SIGN_IN)
                    }
                    fragment.binding.button.setText(fragment.resources.getString(R.string.login_label_register_now))
                    fragment.binding.subtitleText.setText(R.string.title_sign_up)
                    // INVISIBLE keeps the view's space in the layout, unlike GONE, so switching
                    // modes does not move the views below it.
                    fragment.binding.statusText.visibility = View.INVISIBLE
                    fragment.binding.captionText.visibility = View.VISIBLE
                    fragment.binding.priceText.visibility = View.VISIBLE

                    fragment.viewModel.loginType = LoginType.SIGN_UP
                    fragment.viewModel.clearErrorFlags()
                }
                LoginType.SIGN_IN -> {
                    fragment.binding.sectionFooter.root.visibility = View.GONE
                    fragment.binding.sectionHeader.root.visibility = View.VISIBLE
                    fragment.binding.sectionBody.root.visibility = View.GONE
                    fragment.binding.sectionHeader.textView5.onClick {
                        setupForLoginType(fragment, LoginType.SIGN_UP)
                    }
                    fragment.binding.button.setText(fragment.resources.getString(R.string.login_label_sign_in_to_existing))
                    fragment.binding.subtitleText.setText(R.string.title_login)
                    fragment.binding.statusText.visibility = View.VISIBLE
                    fragment.binding.captionText.visibility = View.INVISIBLE
                    fragment.binding.priceText.visibility = View.INVISIBLE

                    fragment.viewModel.loginType = LoginType.SIGN_IN
                    fragment.viewModel.clearErrorFlags()
                }
                LoginType.SIGN_IN_DEMO -> {
                    fragment.binding.sectionFooter.root.visibility = View.VISIBLE
                    fragment.binding.sectionHeader.root.visibility = View.GONE
                    fragment.binding.sectionBody.root.visibility = View.GONE
                    fragment.binding.sectionFooter.textView5.onClick {
                        // Only resolves the view model; no further action is bound here.
                        fragment.viewModel
                    }
                    fragment.binding.button.setText(fragment.resources.getString(R.string.login_label_sign_in_to_existing))
                    fragment.binding.subtitleText.setText(R.string.title_login)
                    fragment.binding.statusText.visibility = View.VISIBLE
                    fragment.binding.captionText.visibility = View.INVISIBLE
                    fragment.binding.priceText.visibility = View.INVISIBLE

                    // Demo mode stores SIGN_IN, so the view model treats it as an ordinary
                    // sign-in. Only the layout differs.
                    fragment.viewModel.loginType = LoginType.SIGN_IN
                    fragment.viewModel.clearErrorFlags()
                }
            }
        }
    }

    override val viewModel: LoginViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()
    override val label = "Sign In and Up"

    override fun createBinding(view: View) = SettingsFormBinding.bind(view)

    override fun bindViewModel(viewModel: LoginViewModel) {
        viewModel.apply {
            // Both observers get this fragment. Because they are bound to viewLifecycleOwner, they
            // stop getting updates once the view is destroyed, even if the fragment is still
            // alive.
            viewState.observe(viewLifecycleOwner, LoginStateObserver(this@LoginFragment))
            messageEvents.observe(viewLifecycleOwner, LoginProgressObserver(this@LoginFragment))
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // This runs on every view creation, so a recreated view always shows sign-in, whatever
        // mode was shown before.
        setupForLoginType(this, LoginType.SIGN_IN)
        binding.button.onClick { signInWithEmail() }

        binding.captionDescriptionText.onClick {
            // Google login passes an empty parameter map. Any result comes back through
            // onActivityResult. The WeakReference means the view model does not keep the fragment
            // from being garbage collected.
            viewModel.login(WeakReference(this), LoginMethod.GOOGLE, mutableMapOf())
            hideKeyboard()
        }

        // The email field and the password field use different watchers. Only the password field
        // reacts to the keyboard's editor action.
        binding.firstInput.addTextChangedListener(LoginEmailTextWatcher(this))
        binding.secondInput.addTextChangedListener(LoginTextWatcher(this))
        binding.secondInput.setOnEditorActionListener(LoginEditorActionListener(this))

        binding.statusText.onClick {
            // Only resolves the view model; no further action is bound here.
            viewModel
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // loginStrategy is null until a login has started, so a result that arrives before that is
        // ignored.
        viewModel.loginStrategy?.onActivityResult(requestCode, resultCode, data)
    }

    fun signInWithEmail() {
        viewModel.login(
            WeakReference(this),
            LoginMethod.EMAIL,
            binding.run {
                mutableMapOf(
                    "email" to firstInput.text.toString(),
                    "password" to secondInput.text.toString(),
                    "lang" to root.resources.getString(R.string.app_lang)
                )
            }
        )
        // The keyboard is hidden after the login call is sent, not after it finishes.
        hideKeyboard()
    }
}
