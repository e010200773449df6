/*
 * Holds the checkout view state and exposes user preferences for the messenger lookup.
 */
package com.talroren.patient.presentation.checkout

import app.checkout.CheckoutViewState
import app.repository.UserPreferences
import com.raldavo.core.CoreViewModel

class CheckoutViewModel(
    val prefs: UserPreferences
) : CoreViewModel<CheckoutViewState>()
