package com.raldavo.core.util.alert

import com.google.android.material.snackbar.Snackbar

/**
 * Passed where a no-argument callback is expected; each call forwards a fixed argument to the
 * snackbar.
 */
class SnackbarProgressAction(private val snackbar: Snackbar): () -> Unit {
    override fun invoke() {
        snackbar.b(3)
    }
}
