/*
 * Mutable login screen state that holds resource IDs for the title and error messages, plus flags
 * for showing errors and for password checks, compared field by field.
 */
package app.signup.login

import app.base.ViewStateBase

class LoginViewState @JvmOverloads constructor(
    var titleResId: Int = 0,
    var errorPasswordMessageResId: Int = 0,
    @JvmField var errorEmailMessageResId: Int = 0,
    @JvmField var isShowEmailError: Boolean = false,
    var isShowPasswordError: Boolean = false,
    var isFooterOfLogin: Boolean = false,
    @JvmField var isCorrectLength: Boolean = false,
    @JvmField var isCorrectSymbols: Boolean = false
) : ViewStateBase() {

    /**
     * Two states are equal only when all eight fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginViewState) return false
        if (titleResId != other.titleResId) return false
        if (errorPasswordMessageResId != other.errorPasswordMessageResId) return false
        if (errorEmailMessageResId != other.errorEmailMessageResId) return false
        if (isShowEmailError != other.isShowEmailError) return false
        if (isShowPasswordError != other.isShowPasswordError) return false
        if (isFooterOfLogin != other.isFooterOfLogin) return false
        if (isCorrectLength != other.isCorrectLength) return false
        if (isCorrectSymbols != other.isCorrectSymbols) return false
        return true
    }

    /**
     * Each field is folded in with the factor 31, with booleans counted as 1 or 0. All defaults
     * give 0, only isCorrectSymbols true gives 1, and only isCorrectLength true gives 31. Every
     * field is a var, so changing one after the state is stored in a hashed collection changes its
     * hash.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + titleResId
        result = 31 * result + errorPasswordMessageResId
        result = 31 * result + errorEmailMessageResId
        result = 31 * result + (if (isShowEmailError) 1 else 0)
        result = 31 * result + (if (isShowPasswordError) 1 else 0)
        result = 31 * result + (if (isFooterOfLogin) 1 else 0)
        result = 31 * result + (if (isCorrectLength) 1 else 0)
        result = 31 * result + (if (isCorrectSymbols) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LoginViewState(" +
                "titleResId=$titleResId, " +
                "errorPasswordMessageResId=$errorPasswordMessageResId, " +
                "errorEmailMessageResId=$errorEmailMessageResId, " +
                "isShowEmailError=$isShowEmailError, " +
                "isShowPasswordError=$isShowPasswordError, " +
                "isFooterOfLogin=$isFooterOfLogin, " +
                "isCorrectLength=$isCorrectLength, " +
                "isCorrectSymbols=$isCorrectSymbols" +
                ")"
    }


}
