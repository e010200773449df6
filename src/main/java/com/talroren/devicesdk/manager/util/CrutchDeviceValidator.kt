/*
 * Matches device names by substring: the crutch name always counts, and the DFU prefix counts only
 * when includeDfu is true.
 */
package com.talroren.devicesdk.manager.util

import androidx.annotation.Keep

@Keep
class CrutchDeviceValidator {
    fun isCbmDevice(name: String, includeDfu: Boolean) =
        name.contains("Smart Crutch Device") || (includeDfu && name.contains("CBM_DFU_"))
}
