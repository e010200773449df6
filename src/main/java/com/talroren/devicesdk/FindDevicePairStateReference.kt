/*
 * Binds a given CBMDeviceSDK to changePairState as a (PairState) -> Unit callback, for use during
 * device finding.
 */
package com.talroren.devicesdk

import com.talroren.devicesdk.state.PairState
import kotlin.jvm.internal.FunctionReferenceImpl

class FindDevicePairStateReference(sdk: CBMDeviceSDK) :
    FunctionReferenceImpl(1, sdk, CBMDeviceSDK::class.java, "changePairState", "changePairState(Lcom/talroren/devicesdk/state/PairState;)V", 0), (PairState) -> Unit {
    override fun invoke(p1: PairState) {
        // Resolves the method by name with reflection on each invocation and calls it on the bound
        // receiver.
        CBMDeviceSDK::class.java.getDeclaredMethod("changePairState", PairState::class.java)
            .apply { isAccessible = true }
            .invoke(receiver, p1)
    }
}
