/*
 * Navigates the fragment's nav controller to its rentBack destination; the view argument is not
 * read.
 */
package com.talroren.patient.presentation.sign_up.rent

import android.view.View

class SetupListenerSuspendLambda4(private val fragment: RentNeckFragment) {

    suspend operator fun invoke(view: View) = with(fragment) { navController.navigate(destinations.rentBack) }
}
