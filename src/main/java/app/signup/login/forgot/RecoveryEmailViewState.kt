/*
 * Mutable state of the recovery email screen. It says whether to show the email error, whether the
 * done button is enabled, and which error message resource to use.
 */
package app.signup.login.forgot

import app.base.ViewStateBase
import com.talroren.patient.R

class RecoveryEmailViewState @JvmOverloads constructor(
    @JvmField var isShowEmailError: Boolean = false,
    @JvmField var isDoneButtonEnabled: Boolean = false,
    @JvmField var errorEmailMessageResId: Int = R.string.login_error_fail_email
) : ViewStateBase() {

    /**
     * Equality compares all three fields, so states differ when any flag or the message resource
     * differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecoveryEmailViewState) return false
        if (isShowEmailError != other.isShowEmailError) return false
        if (isDoneButtonEnabled != other.isDoneButtonEnabled) return false
        if (errorEmailMessageResId != other.errorEmailMessageResId) return false
        return true
    }

    /**
     * With all defaults the first two steps stay 0, so the hash equals the default error resource
     * ID. Turning on only the email error adds 31*31 = 961 to that ID.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (if (isShowEmailError) 1 else 0)
        result = 31 * result + (if (isDoneButtonEnabled) 1 else 0)
        result = 31 * result + errorEmailMessageResId
        return result
    }

    override fun toString(): String {
        return "RecoveryEmailViewState(" +
                "isShowEmailError=$isShowEmailError, isDoneButtonEnabled=$isDoneButtonEnabled, errorEmailMessageResId=$errorEmailMessageResId)"
    }


}
