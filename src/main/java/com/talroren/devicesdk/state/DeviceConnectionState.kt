/*
 * Two-state connection flag; isConnected is true only for CONNECTED.
 */
package com.talroren.devicesdk.state

enum class DeviceConnectionState {
    CONNECTED,
    DISCONNECTED;

    val isConnected: Boolean get() = this == CONNECTED

}
