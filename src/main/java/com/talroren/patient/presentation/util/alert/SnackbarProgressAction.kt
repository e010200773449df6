/*
 * Adapts a Snackbar into a no-argument function; each call passes Snackbar's manual-dismiss event
 * constant to its b method.
 */
package com.talroren.patient.presentation.util.alert

import com.google.android.material.snackbar.Snackbar

class SnackbarProgressAction(private val toast: Snackbar) : () -> Unit {

    override fun invoke() {
        toast.b(Snackbar.Callback.DISMISS_EVENT_MANUAL)
    }

}
