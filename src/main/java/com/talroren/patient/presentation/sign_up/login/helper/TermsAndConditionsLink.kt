/*
 * Turns two labelled phrases inside a TextView's current text into clickable spans, and switches
 * on link movement so taps reach those spans.
 */
package com.talroren.patient.presentation.sign_up.login.helper

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.raldavo.core.setClickable
import com.talroren.patient.R

/**
 * Makes the terms-of-use and privacy-policy words of this text links; a tap hands the page's
 * address to onOpen.
 */
fun TextView.termsAndConditionsLink(onOpen: (url: String) -> Unit) {
    val builder = SpannableStringBuilder(text)
    val terms = resources.getString(R.string.label_terms_of_use)
    val privacy = resources.getString(R.string.label_privacy_policy)
    // indexOf finds only the first occurrence of each phrase. A phrase that is absent (index -1)
    // is skipped. The span runs from the start index to start plus the phrase's length; for
    // example, index 12 with a 12-letter label covers 12..24.
    builder.indexOf(terms).takeIf { it >= 0 }?.let { builder.setClickable(it, it + terms.length, TermsLinkTermsAction(onOpen, this)) }
    builder.indexOf(privacy).takeIf { it >= 0 }?.let { builder.setClickable(it, it + privacy.length, TermsLinkPrivacyAction(onOpen, this)) }
    text = builder
    // The text is replaced before this line. Without LinkMovementMethod the TextView would not
    // send taps to the spans.
    movementMethod = LinkMovementMethod.getInstance()
}
