/*
 * Checks connectivity from the capabilities of the device's active network.
 */
package app.platform.network

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.core.base.network.NetworkManager

/** Answers from the active network of the system's ConnectivityManager. */
class NetworkManagerImpl(private val context: Application) : NetworkManager {

    private val capabilities: NetworkCapabilities?
        get() {
            // No service or no active network gives null, which both checks read as offline.
            val manager = context.getSystemService(ConnectivityManager::class.java) ?: return null
            return manager.getNetworkCapabilities(manager.activeNetwork ?: return null)
        }

    /**
     * Checks only that internet capability is declared, not that it was validated.
     */
    override fun isConnected(): Boolean =
        capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * Any active network counts, even one without internet access.
     */
    override fun isNetworkAvailable(): Boolean = capabilities != null
}
