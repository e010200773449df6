/*
 * Declares the one property a screen implements to name itself in analytics.
 */
package app.analytics

/** A screen's label in the analytics events. */
interface LabelProvider {
    val label: String
}
