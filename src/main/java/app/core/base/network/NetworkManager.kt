/*
 * Declares the two connectivity checks the app asks the platform for.
 */
package app.core.base.network

interface NetworkManager {
    fun isConnected(): Boolean
    fun isNetworkAvailable(): Boolean
}
