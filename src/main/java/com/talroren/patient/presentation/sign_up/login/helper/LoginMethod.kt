/*
 * Lists the two sign-in methods, Google and email, as plain constants.
 */
package com.talroren.patient.presentation.sign_up.login.helper

enum class LoginMethod {
    GOOGLE,
    EMAIL
}
