/*
 * When invoked without arguments, it reads the privacy URL string from the view's resources and
 * hands it to the callback.
 */
package com.talroren.patient.presentation.sign_up.login.helper

import android.widget.TextView
import com.talroren.patient.R

/**
 * Click event on Privacy policy link
 */
class TermsLinkPrivacyAction(private val onOpenTermsPrivacy: (url: String) -> Unit,
                             private val view: TextView) : () -> Unit {
    override fun invoke() =
        onOpenTermsPrivacy(view.resources.getString(R.string.privacy_url))
}
