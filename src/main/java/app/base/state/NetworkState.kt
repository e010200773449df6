/*
 * Holds a single enum value plus a static, shared record of connectivity.
 */
package app.base.state

enum class NetworkState {
    Initial;

    companion object {
        /** The last connection state a screen reported, or null before the first one. */
        @JvmField
        var lastConnection: Boolean? = null
    }
}
