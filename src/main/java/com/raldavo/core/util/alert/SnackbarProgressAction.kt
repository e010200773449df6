package com.raldavo.core.util.alert

import com.google.android.material.snackbar.Snackbar

/**
 * Passed where a no-argument callback is expected; each call dismisses the snackbar.
 */
class SnackbarProgressAction(private val snackbar: Snackbar): () -> Unit {
    override fun invoke() {
        snackbar.dismiss()
    }
}
