/*
 * Wraps runtime checks for the location and camera permissions around a RequestMultiplePermissions
 * launcher. A screen registers the launcher once, with its granted and denied callbacks.
 * requestLocation or requestCamera then either calls its own onGranted immediately or launches the
 * system request, whose result reaches only the callbacks given at registration.
 */
package com.talroren.patient.presentation.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Runtime permissions of the screens: a launcher registered before the fragment starts reports
 * each permission asked for as granted or denied; a request for one already granted reports it
 * granted without asking.
 */
object PermissionUtil {

    /**
     * Each group is an array, so the same all-granted check and launcher contract work for a group
     * of any size.
     */
    private val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    private val CAMERA = arrayOf(Manifest.permission.CAMERA)

    fun registerRequestPermission(
        fragment: Fragment,
        onGranted: (String) -> Unit,
        onDenied: (String) -> Unit
    ): ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val denied = results.entries.firstOrNull { !it.value }
            // The first denied entry wins. For example, {CAMERA=false} calls
            // onDenied("android.permission.CAMERA"). When every entry was granted, the first key
            // is reported, and an empty result map calls neither callback.
            if (denied == null) results.keys.firstOrNull()?.let(onGranted) else onDenied(denied.key)
        }

    fun hasLocationPermission(context: Context): Boolean = LOCATION.all { granted(context, it) }

    fun hasCameraPermission(context: Context): Boolean = CAMERA.all { granted(context, it) }

    fun requestLocation(fragment: Fragment, launcher: ActivityResultLauncher<Array<String>>, onGranted: (String) -> Unit) =
        request(fragment, LOCATION, launcher, onGranted)

    fun requestCamera(fragment: Fragment, launcher: ActivityResultLauncher<Array<String>>, onGranted: (String) -> Unit) =
        request(fragment, CAMERA, launcher, onGranted)

    private fun request(
        fragment: Fragment,
        permissions: Array<String>,
        launcher: ActivityResultLauncher<Array<String>>,
        onGranted: (String) -> Unit
    ) {
        // The onGranted passed here runs only when nothing needs asking, and it receives the
        // group's first permission. After a launch, the answer goes to the callbacks registered
        // with the launcher instead.
        if (permissions.all { granted(fragment.requireContext(), it) }) onGranted(permissions.first())
        else launcher.launch(permissions)
    }

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
