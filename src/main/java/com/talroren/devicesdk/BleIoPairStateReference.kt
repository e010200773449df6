/*
 * Binds a given CBMDeviceSDK to its changePairState method, so it can be used as a (PairState) ->
 * Unit callback.
 */
package com.talroren.devicesdk

import com.talroren.devicesdk.state.PairState
import kotlin.jvm.internal.FunctionReferenceImpl

class BleIoPairStateReference(sdk: CBMDeviceSDK) :
    FunctionReferenceImpl(1, sdk, CBMDeviceSDK::class.java, "changePairState", "changePairState(Lcom/talroren/devicesdk/state/PairState;)V", 0), (PairState) -> Unit {
    override fun invoke(p1: PairState) {
        // Reflection with isAccessible lets this reach a non-public method on the bound sdk.
        CBMDeviceSDK::class.java.getDeclaredMethod("changePairState", PairState::class.java)
            .apply { isAccessible = true }
            .invoke(receiver, p1)
    }
}
