package app.data.source

import app.base.feedback.NavigationEvent

/**
 * Suspend source of the next screen in a flow
 */
interface SuspendDataSource {
    /**
     * Returns the [NavigationEvent] to the screen that follows a confirmed email
     *
     * @see NavigationEvent
     */
    suspend fun navigateFromUserEmailConfirmed(): NavigationEvent

    /**
     * Returns the [NavigationEvent] to the screen that follows the program invite
     *
     * @see NavigationEvent
     */
    suspend fun navigateFromInviteProgram(): NavigationEvent
}
