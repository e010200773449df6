/*
 * Runs the phone-number sign-in screen. The screen's own view model feeds message events and view
 * state to observers. The activity-scoped view model brings back the country picked on the
 * choose-list screen. Setup makes the terms and privacy parts of the title text clickable and
 * turns taps into navigation or view-model calls. The send tap requests the OTP, logs an analytics
 * event and then starts the SMS retriever.
 */
package com.talroren.patient.presentation.sign_up.login.otp

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import app.analytics.AnalyticsEvents
import app.signup.login.phone.ChooseCountryObserver
import app.signup.login.phone.PhoneCountryObserver
import app.signup.login.phone.PhoneLoginDemoClickListener
import app.signup.login.phone.PhoneLoginFragmentDirections
import app.signup.login.phone.PhoneLoginStateObserver
import app.signup.login.phone.PhoneNumberTextWatcher
import app.signup.login.phone.SmsFailureListener
import app.signup.login.phone.SmsSuccessListener
import app.ui.binding.FormEditBinding
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.talroren.patient.presentation.sign_up.login.helper.ContinueTermsLinkPrivacyAction
import com.talroren.patient.presentation.sign_up.login.helper.ContinueTermsLinkTermsAction
import com.raldavo.core.onClick
import com.raldavo.core.openUrl
import com.raldavo.core.setClickable
import com.raldavo.core.toEvent
import com.google.android.gms.auth.api.phone.SmsRetriever
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhoneLoginFragment : BaseFragment<FormEditBinding, PhoneLoginViewModel>(
    R.layout.fragment_phone_login, true) {

    /**
     * Scoped to the activity, so the country picked on the choose-list screen arrives here through
     * rootPointState.
     */
    override val sharedViewModel: MainViewModel by sharedViewModel()
    /**
     * Koin scopes this view model to the fragment, unlike the shared one above.
     */
    override val viewModel: PhoneLoginViewModel by viewModel()
    /**
     * Lazy, so requireContext runs only on first use after the fragment is attached; called before
     * attachment, it would throw.
     */
    private val client by lazy {
        SmsRetriever.getClient(requireContext())
    }
    override val label: String
        get() = "Phone Login"

    override fun createBinding(view: View): FormEditBinding = FormEditBinding.bind(view)

    override fun bindViewModel(viewModel: PhoneLoginViewModel) {
        // Bound to viewLifecycleOwner, so the observers end with the view and do not pile up when
        // the view is recreated.
        viewModel.messageEvents.observe(viewLifecycleOwner, PhoneLoginStateObserver(this))
        viewModel.viewState.observe(viewLifecycleOwner, PhoneCountryObserver(this))
        // Forwards the shared state into this screen's view model, which is how the picked country
        // reaches it.
        sharedViewModel.rootPointState.observe(viewLifecycleOwner, ChooseCountryObserver(viewModel))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        val tvTermsAndCondition = titleText
        val onOpenTermsPrivacy: (String) -> Unit = {
            this@PhoneLoginFragment.openUrl(it, android.R.color.darker_gray)
        }
        // Make the terms and privacy parts of the "continue" text clickable
        val termsText = SpannableStringBuilder(tvTermsAndCondition.text ?: "")
        // Without LinkMovementMethod, touches on clickable spans in a TextView are not dispatched.
        tvTermsAndCondition.movementMethod = LinkMovementMethod()
        // The span offsets come from integer resources and must match the wording of the title
        // string in each locale.
        termsText.setClickable(tvTermsAndCondition.resources.getInteger(R.integer.term_of_use_start_otp),
            tvTermsAndCondition.resources.getInteger(R.integer.term_of_use_end_otp),
            ContinueTermsLinkTermsAction(onOpenTermsPrivacy, tvTermsAndCondition))
        // The privacy span runs from its start offset to the end of the text, so it needs no end
        // resource.
        termsText.setClickable(tvTermsAndCondition.resources.getInteger(R.integer.privacy_start_otp), termsText.length,
            ContinueTermsLinkPrivacyAction(onOpenTermsPrivacy, tvTermsAndCondition))
        tvTermsAndCondition.text = termsText

        // Posts navigation as a one-shot event with ChooseDataType.COUNTRY, and the pick comes
        // back through rootPointState.
        contentLayout.onClick {
            viewModel.actionEvents.value = PhoneLoginFragmentDirections
                .actionPhoneLoginFragmentToChooseListFragment(ChooseDataType.COUNTRY, null, false, true)
                .toEvent()
        }

        editText.addTextChangedListener(PhoneNumberTextWatcher(this@PhoneLoginFragment))

        // If there is no Editable, sendOtp receives null. The SMS retriever starts after the
        // request and uses shared listener instances.
        progressButton.onClick {
            viewModel.sendOtp(editText.text?.toString())

            sharedViewModel.logEvent(AnalyticsEvents.signInOtpScreen)
            client.startSmsRetriever().apply {
                addOnSuccessListener(SmsSuccessListener.INSTANCE)
                addOnFailureListener(SmsFailureListener.INSTANCE)
            }
        }

        materialButton.setOnClickListener(PhoneLoginDemoClickListener(this@PhoneLoginFragment))
    }
}
