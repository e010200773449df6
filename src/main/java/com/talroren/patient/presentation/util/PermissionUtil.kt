package com.talroren.patient.presentation.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Runtime permissions for screens: a launcher registered on the fragment reports each asked
 * permission as granted or denied.
 */
object PermissionUtil {

    fun registerRequestPermission(
        fragment: Fragment,
        onGranted: (String) -> Unit,
        onDenied: (String) -> Unit,
    ): ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            results.forEach { (permission, granted) -> if (granted) onGranted(permission) else onDenied(permission) }
        }

    fun hasCameraPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** Runs onGranted at once when the camera is already allowed, else asks through the launcher. */
    fun requestCamera(fragment: Fragment, launcher: ActivityResultLauncher<Array<String>>, onGranted: (String) -> Unit) {
        if (hasCameraPermission(fragment.requireContext())) onGranted(Manifest.permission.CAMERA)
        else launcher.launch(arrayOf(Manifest.permission.CAMERA))
    }
}
