/*
 * Each invocation looks up the terms URL resource through the view and passes the string to the
 * callback.
 */
package com.talroren.patient.presentation.sign_up.login.helper

import android.widget.TextView
import com.talroren.patient.R

/**
 * Click event on Terms link
 */
class TermsLinkTermsAction(private val onOpenTermsPrivacy: (url: String) -> Unit,
                           private val view: TextView) : () -> Unit {
    override fun invoke() =
        onOpenTermsPrivacy(view.resources.getString(R.string.terms_url))
}
