package app.data.source

import app.base.feedback.NavigationEvent

/**
 * Suspend Paging Data Source
 */
interface SuspendDataSource {
    /**
     * Returns status of [NavigationEvent] to load next page of Data
     *
     * @see NavigationEvent
     */
    suspend fun next(): NavigationEvent

    /**
     * Returns status of [NavigationEvent] to load previous page of Data
     *
     * @see NavigationEvent
     */
    suspend fun previous(): NavigationEvent
}
