package com.talroren.patient.presentation.sign_up.login.otp.input

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.navigation.fragment.navArgs
import com.talroren.patient.databinding.FragmentEnterOtpBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import app.base.feedback.NavigationEvent
import com.raldavo.core.extensions.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterOtpFragment : BaseFragment<FragmentEnterOtpBinding, EnterOtpViewModel>(
    com.talroren.patient.R.layout.fragment_enter_otp,
    true
) {

    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val viewModel: EnterOtpViewModel by viewModel()

    private val args: EnterOtpFragmentArgs by navArgs()


    override fun createBinding(b: View): FragmentEnterOtpBinding {
        return FragmentEnterOtpBinding.bind(b)
    }

    override val TAG = "Enter OTP"
    override fun setupObservers(vm: EnterOtpViewModel) {
        vm.sendState.observe(viewLifecycleOwner, OtpSendStateObserver(this))
        vm.processing.observe(viewLifecycleOwner, OtpProcessingObserver(this))
        // The view model fills the boxes through this lambda; it captures the fragment's binding,
        // so it must be set again for each new view.
        vm.setOtpDigits =
            { d1: String, d2: String, d3: String, d4: String ->
                binding.etDigit1!!.setText(d1)
                binding.etDigit2!!.setText(d2)
                binding.etDigit3!!.setText(d3)
                binding.etDigit4!!.setText(d4)
            }

    }

    override fun setupViews(v: View, bundle: Bundle?) {
        // verify and phone are copied before any listener can trigger a resend or submit that
        // reads them.
        this.viewModel!!.let { vm ->
            vm.verifyOtpToken = args.verify
            vm.phone = args.phone
            // Seeds the screen with the phone from the navigation arguments before any send result
            // arrives; postValue delivers it on a later main-thread pass.
            vm.sendState.postValue(EnterOtpViewState("", args.phone, false, true))
        }
        binding.btnSupport?.setOnClickListener(OtpSupportClickListener(this))

        binding.tvSendAgain!!.onClick {
            viewModel.resendOtp(args.country)
        }

        binding.ivBack!!.onClick {
            viewModel.navigation.value = NavigationEvent.Back
        }

        binding.etDigit1!!.setOnKeyListener(OtpFourthKeyListener(this))


        binding.etDigit2!!.setOnKeyListener(OtpSecondKeyListener(this))

        binding.etDigit3!!.setOnKeyListener(OtpKeyListener(this))

        binding.etDigit4!!.setOnKeyListener(OtpThirdKeyListener(this))

        binding.etDigit4!!.setOnEditorActionListener(OtpEditorActionListener(this))

        binding.etDigit1!!.addTextChangedListener(OtpFirstDigitWatcher(this))

        binding.etDigit2!!.addTextChangedListener(OtpSecondDigitWatcher(this))

        binding.etDigit3!!.addTextChangedListener(OtpThirdDigitWatcher(this))

        binding.etDigit4!!.addTextChangedListener(OtpFourthDigitWatcher(this))

    }

    fun clearOtp(): Unit {
        binding.etDigit1!!.setText("")
        binding.etDigit2!!.setText("")
        binding.etDigit3!!.setText("")
        binding.etDigit4!!.setText("")
    }


    /**
     * Submits only once the fourth digit has text; the first three are not checked, so an empty
     * earlier box yields a code shorter than four characters.
     */
    fun enterDigits() {
        if (binding.etDigit4!!.text.isNullOrEmpty()) {
            return
        }
        val otp = StringBuilder()
            .append(binding.etDigit1!!.text)
            .append(binding.etDigit2!!.text)
            .append(binding.etDigit3!!.text)
            .append(binding.etDigit4!!.text)
            .toString()
        this.viewModel!!.let {
            // clearOtp is handed to the view model as a callback, letting it reset the boxes
            // without holding the binding.
            it.acceptOtp(otp, ::clearOtp)
        }
    }


    // Deleting in any digit clears the whole code and moves focus back to the first digit
    fun handleKeyDown(keyCode: Int, event: KeyEvent?) {
        // Matches either the passed key code or the event's own key code, so a delete is caught
        // even if the event is null.
        if (keyCode == KeyEvent.KEYCODE_DEL || event?.keyCode == KeyEvent.KEYCODE_DEL) {
            // Clearing all four boxes fires each digit watcher with empty text before focus is
            // forced back to the first digit.
            clearOtp()
            binding.etDigit1!!.requestFocus()

        }
    }

}
