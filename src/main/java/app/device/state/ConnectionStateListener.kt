/*
 * Callback that reports whether a connection is now up or down.
 */
package app.device.state

interface ConnectionStateListener {
    fun onStateChanged(isConnected: Boolean)
}
