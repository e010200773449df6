/*
 * Binds a given CBMDeviceSDK to its changeDeviceConnectedState method, so it can be passed
 * wherever a (DeviceConnectionState) -> Unit callback is expected.
 */
package com.talroren.devicesdk

import com.talroren.devicesdk.state.DeviceConnectionState
import kotlin.jvm.internal.FunctionReferenceImpl

class BleIoConnectedStateReference(sdk: CBMDeviceSDK) :
    FunctionReferenceImpl(1, sdk, CBMDeviceSDK::class.java, "changeDeviceConnectedState", "changeDeviceConnectedState(Lcom/talroren/devicesdk/state/DeviceConnectionState;)V", 0), (DeviceConnectionState) -> Unit {
    override fun invoke(p1: DeviceConnectionState) {
        // The method is looked up by name on every call and made accessible, so it may be
        // non-public. The receiver is the sdk given to the constructor.
        CBMDeviceSDK::class.java.getDeclaredMethod("changeDeviceConnectedState", DeviceConnectionState::class.java)
            .apply { isAccessible = true }
            .invoke(receiver, p1)
    }
}
