/*
 * The three ways a user can enter the app, as a serializable enum.
 */
package com.talroren.patient.presentation.sign_up

import java.io.Serializable

enum class LoginType: Serializable {
    SIGN_IN,
    SIGN_IN_DEMO,
    SIGN_UP
}
