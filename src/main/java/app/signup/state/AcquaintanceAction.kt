/*
 * Two singleton actions under a sealed base, so a when over them can be exhaustive.
 */
package app.signup.state

sealed class AcquaintanceAction {
    object AcquaintanceActionPrimary : AcquaintanceAction()
    object AcquaintanceActionSecondary : AcquaintanceAction()
}
