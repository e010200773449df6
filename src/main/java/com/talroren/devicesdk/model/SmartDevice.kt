/*
 * Models a Bluetooth device by name and address, with a battery pair and optional metadata flags.
 * Equality and hashing use only name and address, so battery or metadata changes never affect
 * identity. The last token of the name builds the DFU names used to match a firmware-update
 * counterpart. Nested types hold bond, type, mode and indicator constants, and each indicator's
 * byte array is built by settingBytes from its decimal value.
 */
package com.talroren.devicesdk.model

import android.bluetooth.BluetoothDevice

import com.talroren.devicesdk.model.util.BatteryDirection
import com.google.gson.annotations.Expose

import app.logging.AppLogger
import com.talroren.devicesdk.util.settingBytes

data class SmartDevice(val name: String, val address: String, var battery: BatteryPackage, var metadata: Map<MetaName, Boolean>? = emptyMap()) {


    /**
     * A null Bluetooth name becomes an empty name, and both batteries start at level 0.
     */
    constructor(device: BluetoothDevice) : this(
        device.name ?: "", device.address,
        BatteryPackage(PartBattery(BatteryDirection.LEFT, 0), PartBattery(BatteryDirection.RIGHT, 0))
    )


    //Used for FirmWare
    @Expose
    private val nameSerial: String = name.split(" ", "_").last()

    /**
     * nameSerial is the last piece after splitting on spaces and underscores, so "Smart Crutch
     * Device_A12" gives "CBM DFU L A12".
     */
    fun dfuNameL() = "CBM DFU L $nameSerial"
    fun dfuNameR() = "CBM DFU R $nameSerial"


    /**
     * Checks whether [device] has the same DFU name but a different address.
     */
    fun isLeftTips(device: SmartDevice?): Boolean {
        if (device == null) return false

        AppLogger.e("Compare names: left [${device.dfuNameL()}] ${device.address} == [${dfuNameL()}] $address")

        // True only when the serials match and the addresses differ, so a device never matches
        // itself.
        return device.dfuNameL() == dfuNameL() && device.address != address
    }

    /**
     * Null metadata, a missing key or a false value all give false.
     */
    fun isSupportOTA() = metadata?.containsKey(MetaName.SUPPORT_OTA) == true
            && metadata?.get(MetaName.SUPPORT_OTA) == true

    fun isUpdatedBattery(battery: BatteryPackage): Boolean {
        val oldBattery = this.battery
        val isLUpdate = oldBattery.left.level != battery.left.level
        val isRUpdate = oldBattery.right.level != battery.right.level

        if (isLUpdate || isRUpdate) {
            // The stored battery is replaced only when at least one side's level differs.
            this.battery = battery
        }

        AppLogger.log("Battery level is updated (old): $oldBattery | (new) ${this.battery}")

        // True whenever either level changed; for example, old 50/50 and new 50/40 return true.
        return isLUpdate && !isRUpdate || !isLUpdate && isRUpdate || isLUpdate && isRUpdate
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SmartDevice

        if (name != other.name) return false
        if (address != other.address) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }


    enum class BondState {
        NONE,
        BONDING,
        BONDED,
        UNDEFINED
    }

    enum class Type {
        DEVICE_TYPE_CLASSIC,
        DEVICE_TYPE_DUAL,
        DEVICE_TYPE_LE,
        DEVICE_TYPE_UNKNOWN
    }

    object Mode {
        const val REALTIME: Int = 0
        const val CACHED: Int = 1
        const val CLEAR: Int = 2
        const val DFU_MODE_LEFT = 0x44
        const val DFU_MODE_RIGHT = 0x43

    }

    object Indicator {
        const val DISABLED_RANGE_DEC = 4

        const val DISABLED_DEC = 0
        val DISABLED = settingBytes(DISABLED_DEC)

        const val LIGHTS_ONLY_DEC = 8
        val LIGHTS_ONLY = settingBytes(LIGHTS_ONLY_DEC)

        const val SOUND_ONLY_DEC = 16
        val SOUND_ONLY = settingBytes(SOUND_ONLY_DEC)


        const val BOTH_DEC = 24
        val LIGHTS_SOUND_BOTH = settingBytes(BOTH_DEC)

    }

    enum class MetaName {
        SUPPORT_OTA
    }
}
