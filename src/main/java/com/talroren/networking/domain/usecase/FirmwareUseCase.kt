/*
 * Downloads firmware zip archives from the API and checks whether an update is available, drawing
 * the user id and stored firmware version from preferences. The stored version also sets the
 * timeout argument sent with each request, through getTimeout. The download names its file after
 * the server's latest version, so it makes a second API call. hasUpdate asks the server only when
 * the device supports OTA and a version is stored.
 */
package com.talroren.networking.domain.usecase

import android.app.Application
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.api.util.asSuccess
import com.talroren.networking.domain.api.util.asSuccessOrNull
import com.talroren.networking.domain.api.util.isSuccess
import com.talroren.networking.domain.model.Firmware
import com.talroren.networking.domain.model.FirmwareUserInfo
import com.talroren.networking.domain.model.constant.FirmwareType
import app.repository.*
import app.core.base.network.NetworkManager
import com.raldavo.core.orZero
import com.raldavo.core.currentYear
import app.logging.AppLogger
import okhttp3.ResponseBody
import java.io.File
import java.math.BigDecimal
import java.util.Calendar

class FirmwareUseCase(
    private val app: Application,
    private val prefs: UserPreferences,
    private val api: CbmApiService,
    private val networkManager: NetworkManager,
) {
    // Falls back to 1600 when no firmware version is stored; versions below 1000 are scaled by 10.
    private fun getTimeout() = prefs.firmwareVersionLong.let { version ->
        if (version <= 0) 1600L
        else if (version < 1_000L) {
            // For example, a stored 170 becomes 1700, while 1700 is sent unchanged.
            version * 10
        } else {
            version
        }
    }

    suspend fun downloadFirmware(type: FirmwareType): Firmware? {
        val userId = prefs.userId
        val timeout = getTimeout()
        val call = api.downloadFirmware(userId, timeout, type.name.lowercase())
        // Connectivity is checked after the call has returned, and either an unsuccessful call or
        // no connection gives null.
        return if (call.isSuccess && networkManager.isConnected()) {
            val rootDir = File(app.filesDir, "firmwares")
            if (!rootDir.exists()) rootDir.mkdir()
            // The whole body is read into memory before it is written to disk.
            val bytes = (call.asSuccess().value as ResponseBody).bytes()
            // With a server version of 1700 the prefix is "firmware_1700_" plus the current year;
            // if the version call fails, 1600 is used.
            val name = "firmware_%d_%d".format(getLastFirmwareVersion(), Calendar.getInstance().currentYear)
            // createTempFile adds a unique suffix, so repeated downloads in the same year get
            // separate files.
            val fi = File.createTempFile(name, ".zip", rootDir).apply {
                writeBytes(bytes)
            }
            AppLogger.v("[$type] Obtained firmware file: ${fi.path} (${fi.length()})")
            Firmware(0L, fi)
        } else null
    }

    /**
     * Parses the response data through BigDecimal so "1700" or "1.7E3" both give 1700;
     * longValueExact throws if the value has a fractional part or exceeds Long range. Both tips
     * run the same firmware, so the right tip's type is asked.
     */
    private suspend fun getHasUpdate(): Long? = api.firmwareHasUpdate(getTimeout(), FirmwareType.RIGHT.name.lowercase())
        .asSuccessOrNull()?.value?.data?.toString()?.let { BigDecimal(it).longValueExact() }

    /**
     * A failed call, missing data or a non-positive value gives 1600.
     */
    suspend fun getLastFirmwareVersion() =
        getHasUpdate().orZero().toLong().let { version ->
            if (version <= 0) 1600L else version
        }

    suspend fun hasUpdate(): Boolean {
        val device = prefs.userSmartDevice
        return if (device?.isSupportOTA() == true) {
            val version = prefs.firmwareVersionLong
            if (version <= 0L) {
                AppLogger.v("Try to check has fwu, but firmware version wasn't obtain. NULL")
                false
            } else {
                val hasUpdate = getHasUpdate()
                AppLogger.v("Hash update: $hasUpdate")
                // Any parsed server version counts as an update, whatever its value.
                hasUpdate != null
            }
        } else {
            AppLogger.v("Try to check has fwu, but device is not ready. NULL")
            false
        }
    }

    /**
     * Gives null when the server reports failure.
     */
    suspend fun updateStatusFirmwareCompleted(userId: Long, type: FirmwareType): FirmwareUserInfo? =
        api.firmwareCompleted(userId, type.name.lowercase())
            .asSuccessOrNull()?.value
}
