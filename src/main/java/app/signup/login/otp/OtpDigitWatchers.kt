/*
 * Moves focus through four OTP boxes as digits are typed; next is looked up on each edit, so it
 * reads the fragment's binding at that moment.
 */
package app.signup.login.otp

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.talroren.patient.presentation.sign_up.login.otp.input.EnterOtpFragment

/** A typed digit moves the focus to the next box; the fourth digit submits the code. */
abstract class OtpDigitWatcher(private val next: () -> EditText?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Deleting a digit leaves focus where it is.
        if (!s.isNullOrEmpty()) next()?.requestFocus()
    }
}

class OtpFirstDigitWatcher(fragment: EnterOtpFragment) : OtpDigitWatcher({ fragment.binding.secondEdit })

class OtpSecondDigitWatcher(fragment: EnterOtpFragment) : OtpDigitWatcher({ fragment.binding.thirdEdit })

class OtpThirdDigitWatcher(fragment: EnterOtpFragment) : OtpDigitWatcher({ fragment.binding.fourthEdit })

/**
 * Overrides the base so no focus move is attempted; only a non-empty fourth box calls enterDigits,
 * and clearing it does not.
 */
class OtpFourthDigitWatcher(private val fragment: EnterOtpFragment) : OtpDigitWatcher({ null }) {
    override fun afterTextChanged(s: Editable?) {
        if (!s.isNullOrEmpty()) fragment.enterDigits()
    }
}
