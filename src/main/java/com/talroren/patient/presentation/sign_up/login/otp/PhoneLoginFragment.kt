package com.talroren.patient.presentation.sign_up.login.otp

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.R.attr
import app.analytics.AnalyticsEvents
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.patient.R
import com.talroren.patient.databinding.FragmentPhoneLoginBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.talroren.patient.presentation.sign_up.login.helper.ContinueTermsLinkPrivacyAction
import com.talroren.patient.presentation.sign_up.login.helper.ContinueTermsLinkTermsAction
import com.raldavo.core.onClickSuspend
import com.raldavo.core.openUrl
import com.raldavo.core.toNavDirections
import com.google.android.gms.auth.api.phone.SmsRetriever
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhoneLoginFragment : BaseFragment<PhoneLoginViewModel, FragmentPhoneLoginBinding>(
    R.layout.fragment_phone_login, true) {

    /**
     * Scoped to the activity, so the country picked on the choose-list screen arrives here through
     * chosenItem.
     */
    override val mainViewModel: MainViewModel by sharedViewModel()
    override val viewModel: PhoneLoginViewModel by viewModel()
    /**
     * Created lazily because requireContext throws before the fragment is attached.
     */
    private val client by lazy {
        SmsRetriever.getClient(requireContext())
    }
    override val screenName: String
        get() = "Phone Login"

    override fun createBinding(view: View): FragmentPhoneLoginBinding = FragmentPhoneLoginBinding.bind(view)

    override fun observeViewModel(viewModel: PhoneLoginViewModel) {
        // Bound to the view lifecycle, so observers are dropped when the view is destroyed and not
        // duplicated on return.
        viewModel.viewState.observe(viewLifecycleOwner, PhoneLoginStateObserver(this))
        viewModel.country.observe(viewLifecycleOwner, PhoneCountryObserver(this))
        mainViewModel.chosenItem.observe(viewLifecycleOwner, ChooseCountryObserver(viewModel))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        val onOpenTermsPrivacy: (String) -> Unit = {
            this@PhoneLoginFragment.openUrl(it, android.R.color.darker_gray)
        }
        // Make the terms and privacy parts of the "continue" text clickable
        val termsText = SpannableStringBuilder(tvTermsAndCondition.text ?: "")
        // Without a LinkMovementMethod, a TextView does not pass taps to clickable spans.
        tvTermsAndCondition.movementMethod = LinkMovementMethod()
        // These offsets come from integer resources and must be kept in step with the text of
        // tvTermsAndCondition.
        attr.c(termsText, tvTermsAndCondition.resources.getInteger(R.integer.term_of_use_start_otp),
            tvTermsAndCondition.resources.getInteger(R.integer.term_of_use_end_otp),
            ContinueTermsLinkTermsAction(onOpenTermsPrivacy, tvTermsAndCondition))
        // The privacy range runs to the end of the text, so the privacy words must come last.
        attr.c(termsText, tvTermsAndCondition.resources.getInteger(R.integer.privacy_start_otp), termsText.length,
            ContinueTermsLinkPrivacyAction(onOpenTermsPrivacy, tvTermsAndCondition))
        tvTermsAndCondition.text = termsText

        llCountry.onClickSuspend {
            viewModel.actionEvents.value = PhoneLoginFragmentDirections
                .actionPhoneLoginFragmentToChooseListFragment(ChooseDataType.COUNTRY, null, false, true)
                .toNavDirections()
        }

        etPhone.addTextChangedListener(PhoneNumberTextWatcher(this@PhoneLoginFragment))

        btnLogin.onClickSuspend {
            viewModel.sendOtp(etPhone.text?.toString())

            mainViewModel.logEvent(AnalyticsEvents.signInOtpScreen)
            // The retriever is started again on every tap, after the OTP request.
            client.startSmsRetriever().apply {
                addOnSuccessListener(SmsSuccessListener.instance)
                addOnFailureListener(SmsFailureListener.instance)
            }
        }

        btnDemo.setOnClickListener(PhoneLoginDemoClickListener(this@PhoneLoginFragment))
    }
}
