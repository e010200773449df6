/*
 * Starts a rent in the view model with the shared main view model's nested extra, and does nothing
 * if either extra is null.
 */
package com.talroren.patient.presentation.sign_up.rent

import android.view.View

class SetupListenerSuspendLambda5(private val fragment: RentNeckFragment) {

    suspend operator fun invoke(view: View) = with(fragment) { sharedMainViewModel.extra?.extra?.let { viewModel.rent(it) } }
}
