/*
 * Screen for entering a four-digit one-time code, with one edit field per digit. setupViews copies
 * the verification token and phone number from the navigation arguments into the view model and
 * wires helper listeners, each built around this fragment. enterDigits joins the four fields into
 * one code and hands it to the view model along with clearOtp. The view model can also fill the
 * fields itself through the otpReceiver lambda set in bindViewModel.
 */
package com.talroren.patient.presentation.sign_up.login.otp.input

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.navigation.fragment.navArgs
import app.signup.login.otp.EnterOtpFragmentArgs
import app.signup.login.otp.EnterOtpViewState
import app.signup.login.otp.OtpEditorActionListener
import app.signup.login.otp.OtpFirstDigitWatcher
import app.signup.login.otp.OtpFourthDigitWatcher
import app.signup.login.otp.OtpFourthKeyListener
import app.signup.login.otp.OtpKeyListener
import app.signup.login.otp.OtpProcessingObserver
import app.signup.login.otp.OtpSecondDigitWatcher
import app.signup.login.otp.OtpSecondKeyListener
import app.signup.login.otp.OtpSendStateObserver
import app.signup.login.otp.OtpSupportClickListener
import app.signup.login.otp.OtpThirdDigitWatcher
import app.signup.login.otp.OtpThirdKeyListener
import app.ui.binding.EditFormBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import app.base.feedback.NavigationEvent
import com.raldavo.core.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterOtpFragment : BaseFragment<EditFormBinding, EnterOtpViewModel>(
    com.talroren.patient.R.layout.fragment_enter_otp,
    true
) {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so it outlives this fragment.
     */
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val viewModel: EnterOtpViewModel by viewModel()

    private val args: EnterOtpFragmentArgs by navArgs()


    override fun createBinding(b: View): EditFormBinding {
        return EditFormBinding.bind(b)
    }

    override val label = "Enter OTP"
    override fun bindViewModel(vm: EnterOtpViewModel) {
        vm.viewState.observe(viewLifecycleOwner, OtpSendStateObserver(this))
        vm.messageEvents.observe(viewLifecycleOwner, OtpProcessingObserver(this))
        // The view model calls this to fill all four digits at once; each setText also fires the
        // text watchers added in setupViews.
        vm.otpReceiver =
            { d1: String, d2: String, d3: String, d4: String ->
                binding.firstEdit.setText(d1)
                binding.secondEdit.setText(d2)
                binding.thirdEdit.setText(d3)
                binding.fourthEdit.setText(d4)
            }

    }

    override fun setupViews(v: View, bundle: Bundle?) {
        // Token and phone are stored before the first view state is posted, so observers never see
        // state without them.
        this.viewModel!!.let { vm ->
            vm.otpToken = args.verifyOtpToken
            vm.phoneNumber = args.phone
            vm.viewState.postValue(EnterOtpViewState("", args.phone, false, true))
        }
        binding.button.setOnClickListener(OtpSupportClickListener(this))

        // Resending uses the country code passed in the navigation arguments.
        binding.textTwo.onClick {
            viewModel.resendOtp(args.countryCode)
        }

        binding.image.onClick {
            // Back navigation goes through the view model's action events instead of calling the
            // navigator directly.
            viewModel.actionEvents.value = NavigationEvent.Back
        }

        binding.firstEdit.setOnKeyListener(OtpFourthKeyListener(this))


        binding.secondEdit.setOnKeyListener(OtpSecondKeyListener(this))

        binding.thirdEdit.setOnKeyListener(OtpKeyListener(this))

        binding.fourthEdit.setOnKeyListener(OtpThirdKeyListener(this))

        binding.fourthEdit.setOnEditorActionListener(OtpEditorActionListener(this))

        binding.firstEdit.addTextChangedListener(OtpFirstDigitWatcher(this))

        binding.secondEdit.addTextChangedListener(OtpSecondDigitWatcher(this))

        binding.thirdEdit.addTextChangedListener(OtpThirdDigitWatcher(this))

        binding.fourthEdit.addTextChangedListener(OtpFourthDigitWatcher(this))

    }

    /**
     * Each setText("") also triggers that field's text watcher.
     */
    fun clearOtp(): Unit {
        binding.firstEdit.setText("")
        binding.secondEdit.setText("")
        binding.thirdEdit.setText("")
        binding.fourthEdit.setText("")
    }


    fun enterDigits() {
        // The fourth field acts as the completion signal; until it has text, nothing is submitted.
        if (binding.fourthEdit.text.isNullOrEmpty()) {
            return
        }
        // Fields holding "1", "2", "3" and "4" give "1234"; an empty earlier field gives a shorter
        // string.
        val otp = StringBuilder()
            .append(binding.firstEdit.text)
            .append(binding.secondEdit.text)
            .append(binding.thirdEdit.text)
            .append(binding.fourthEdit.text)
            .toString()
        this.viewModel!!.let {
            // Passing clearOtp lets the view model reset the fields, for example after a rejected
            // code.
            it.acceptOtp(otp, ::clearOtp)
        }
    }


    // Deleting in any digit clears the whole code and moves focus back to the first digit
    fun handleKeyDown(keyCode: Int, event: KeyEvent?) {
        // The event may be null, so the raw keyCode is checked as well.
        if (keyCode == KeyEvent.KEYCODE_DEL || event?.keyCode == KeyEvent.KEYCODE_DEL) {
            clearOtp()
            binding.firstEdit.requestFocus()

        }
    }

}
