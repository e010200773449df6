package com.talroren.patient.presentation.sign_up.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talroren.patient.R
import com.talroren.patient.databinding.FragmentLoginBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.talroren.patient.presentation.sign_up.LoginType
import com.talroren.patient.presentation.sign_up.login.helper.LoginMethod
import com.talroren.patient.presentation.sign_up.login.helper.termsAndConditionsLink
import com.raldavo.app.util.hideKeyboard
import com.raldavo.core.onClick
import com.raldavo.core.openDefaultBrowser
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

/**
 * Screen that switches in place between sign-up, sign-in and demo sign-in; credentials and the
 * Google flow both go through LoginViewModel.login.
 */
class LoginFragment : BaseFragment<FragmentLoginBinding, LoginViewModel>(R.layout.fragment_login, true) {

    companion object {
        /**
         * Each branch sets all three stubs' visibility, so exactly one stub is shown whatever the
         * previous mode was.
         */
        fun setupForLoginType(fragment: LoginFragment, type: LoginType) {
            when (type) {
                LoginType.SIGN_UP -> {
                    fragment.binding.signInDemoStub.root.visibility = View.GONE
                    fragment.binding.signInStub.root.visibility = View.GONE
                    fragment.binding.signUpStub.root.visibility = View.VISIBLE
                    // Links inside the terms text open in the default browser rather than inside
                    // the app.
                    fragment.binding.signUpStub.tvTermsAndCondition.termsAndConditionsLink { url ->
                        fragment.openDefaultBrowser(url, android.R.color.darker_gray)
                    }
                    fragment.binding.signUpStub.tvRegister.onClick {
                        // The register link in each stub switches to the other mode by calling
                        // this function again on the same fragment.
                        setupForLoginType(fragment, LoginType.SIGN_IN)
                    }
                    fragment.binding.btnLogin.text = fragment.resources.getString(R.string.login_label_register_now)
                    fragment.binding.tvTitle.setText(R.string.title_sign_up)
                    fragment.binding.tvForgotPassword.visibility = View.INVISIBLE
                    // Password length and symbol hints show only when registering; in sign-in
                    // modes they are INVISIBLE, not GONE, so they keep their layout space.
                    fragment.binding.tvLengthCheck.visibility = View.VISIBLE
                    fragment.binding.tvSymbolsCheck.visibility = View.VISIBLE

                    // The view model's loginType decides how the shared login button's request is
                    // handled, so it must be set alongside the views.
                    fragment.viewModel.loginType = LoginType.SIGN_UP
                    // Errors from the previous mode are cleared so they don't carry over after
                    // switching.
                    fragment.viewModel.clearErrorFlags()
                }
                LoginType.SIGN_IN -> {
                    fragment.binding.signInDemoStub.root.visibility = View.GONE
                    fragment.binding.signInStub.root.visibility = View.VISIBLE
                    fragment.binding.signUpStub.root.visibility = View.GONE
                    fragment.binding.signInStub.tvRegister.onClick {
                        setupForLoginType(fragment, LoginType.SIGN_UP)
                    }
                    fragment.binding.btnLogin.text = fragment.resources.getString(R.string.login_label_sign_in_to_existing)
                    fragment.binding.tvTitle.setText(R.string.title_login)
                    fragment.binding.tvForgotPassword.visibility = View.VISIBLE
                    fragment.binding.tvLengthCheck.visibility = View.INVISIBLE
                    fragment.binding.tvSymbolsCheck.visibility = View.INVISIBLE

                    fragment.viewModel.loginType = LoginType.SIGN_IN
                    fragment.viewModel.clearErrorFlags()
                }
                LoginType.SIGN_IN_DEMO -> {
                    fragment.binding.signInDemoStub.root.visibility = View.VISIBLE
                    fragment.binding.signInStub.root.visibility = View.GONE
                    fragment.binding.signUpStub.root.visibility = View.GONE
                    fragment.binding.signInDemoStub.tvRegister.onClick {
                        // Only resolves the view model; no further action is bound here.
                        fragment.viewModel
                    }
                    fragment.binding.btnLogin.text = fragment.resources.getString(R.string.login_label_sign_in_to_existing)
                    fragment.binding.tvTitle.setText(R.string.title_login)
                    fragment.binding.tvForgotPassword.visibility = View.VISIBLE
                    fragment.binding.tvLengthCheck.visibility = View.INVISIBLE
                    fragment.binding.tvSymbolsCheck.visibility = View.INVISIBLE

                    // Demo sign-in is stored as SIGN_IN, so the view model treats it like a normal
                    // sign-in.
                    fragment.viewModel.loginType = LoginType.SIGN_IN
                    fragment.viewModel.clearErrorFlags()
                }
            }
        }
    }

    override val viewModel: LoginViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()
    override val label = "Sign In and Up"

    override fun createBinding(view: View) = FragmentLoginBinding.bind(view)

    override fun bindViewModel(viewModel: LoginViewModel) {
        viewModel.apply {
            // Both observers take the fragment and are bound to viewLifecycleOwner, so they stop
            // when the view is destroyed.
            viewState.observe(viewLifecycleOwner, LoginStateObserver(this@LoginFragment))
            messageEvents.observe(viewLifecycleOwner, LoginProgressObserver(this@LoginFragment))
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.btnLogin.onClick { signInWithEmail() }

        binding.btnLoginWithGoogle.onClick {
            // The fragment is passed wrapped in a WeakReference; the Google method takes no
            // credential fields, so the map is empty.
            viewModel.login(WeakReference(this), LoginMethod.GOOGLE, mapOf())
            hideKeyboard()
        }

        binding.etEmail.addTextChangedListener(LoginEmailTextWatcher(this))
        binding.etPassword.addTextChangedListener(LoginTextWatcher(this))
        binding.etPassword.setOnEditorActionListener(LoginEditorActionListener(this))

        binding.tvForgotPassword.onClick {
            // Only resolves the view model; no further action is bound here.
            viewModel
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from the Google flow come back here and are passed to the current strategy; with
        // no strategy set, the result is ignored.
        viewModel.loginStrategy?.onActivityResult(requestCode, resultCode, data)
    }

    private fun signInWithEmail() {
        viewModel.login(
            WeakReference(this),
            LoginMethod.EMAIL,
            binding.run {
                // The view model receives these keys: email, password and the app's language
                // string resource.
                mapOf(
                    "email" to etEmail.text.toString(),
                    "password" to etPassword.text.toString(),
                    "lang" to root.resources.getString(R.string.app_lang)
                )
            }
        )
        // The keyboard is hidden after the request starts, so it does not cover the progress or
        // error state.
        hideKeyboard()
    }
}
