// Stand-in for the Merlin connectivity library (com.novoda:merlin), which no registry here serves.
// Only the members the app calls; it watches the default network through ConnectivityManager.
package com.novoda.merlin

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

fun interface Connectable {
    fun onConnect()
}

fun interface Disconnectable {
    fun onDisconnect()
}

class Merlin private constructor(private val context: Context) {

    private val connectables = mutableListOf<Connectable>()
    private val disconnectables = mutableListOf<Disconnectable>()
    private var callback: ConnectivityManager.NetworkCallback? = null

    fun registerConnectable(connectable: Connectable) {
        connectables += connectable
    }

    fun registerDisconnectable(disconnectable: Disconnectable) {
        disconnectables += disconnectable
    }

    fun bind() {
        if (callback != null) return
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return
        callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = connectables.forEach { it.onConnect() }
            override fun onLost(network: Network) = disconnectables.forEach { it.onDisconnect() }
        }.also { manager.registerDefaultNetworkCallback(it) }
    }

    fun unbind() {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        callback?.let { manager?.unregisterNetworkCallback(it) }
        callback = null
    }

    class Builder {
        /**
         * Both builder switches change nothing here, so callbacks of either kind can be
         * registered; in Merlin, registering a kind that the builder did not enable throws.
         */
        fun withConnectableCallbacks(): Builder = this
        fun withDisconnectableCallbacks(): Builder = this
        fun build(context: Context): Merlin = Merlin(context.applicationContext)
    }
}
