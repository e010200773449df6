/*
 * Resolves the privacy URL from the view's string resources and passes it to the callback whenever
 * it is invoked as a no-argument function.
 */
package com.talroren.patient.presentation.sign_up.login.helper

import android.widget.TextView
import com.talroren.patient.R

/**
 * Click event on Privacy policy in Continue text
 */
class ContinueTermsLinkPrivacyAction(private val onOpenTermsPrivacy: (url: String) -> Unit,
                                     private val view: TextView) : () -> Unit {
    override fun invoke() =
        onOpenTermsPrivacy(view.resources.getString(R.string.privacy_url))
}
