/*
 * Supplies the terms URL, read from the view's string resources, to the callback each time this
 * no-argument function runs.
 */
package com.talroren.patient.presentation.sign_up.login.helper

import android.widget.TextView
import com.talroren.patient.R

/**
 * Click event on Terms in Continue text
 */
class ContinueTermsLinkTermsAction(private val onOpenTermsPrivacy: (url: String) -> Unit,
                                   private val view: TextView) : () -> Unit {
    override fun invoke() =
        onOpenTermsPrivacy(view.resources.getString(R.string.terms_url))
}
