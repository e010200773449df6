/*
 * Two singleton events, refresh and dismiss, under a sealed base with an empty companion.
 */
package app.signup.state

sealed class AcquaintanceEvent {
    companion object

    object AcquaintanceEventRefresh : AcquaintanceEvent()

    object AcquaintanceEventDismiss : AcquaintanceEvent()
}
