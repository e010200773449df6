/*
 * Holds the three navigation arguments for the date picker bottom sheet and rebuilds them from a
 * Bundle. fromBundle checks each key before reading it, so a missing key gets the constructor's
 * default: 0 for both timestamps and false for the limit flag.
 */
package app.datepicker.state

import android.os.Bundle
import androidx.navigation.NavArgs

data class DatePickerBottomSheetArgs(
    val preselectedDateTime: Long = 0,
    val minDateTime: Long = 0,
    val isLimitToday: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DatePickerBottomSheetArgs {
            // The class loader is set before any value is read, so the bundle unparcels its
            // contents with this class's loader.
            bundle.classLoader = DatePickerBottomSheetArgs::class.java.classLoader
            val __preselectedDateTime : Long
            // A stored 0 and a missing key give the same result here, so callers cannot tell the
            // two apart.
            if (bundle.containsKey("preselectedDateTime")) {
                __preselectedDateTime = bundle.getLong("preselectedDateTime")
            } else {
                __preselectedDateTime = 0
            }
            val __minDateTime : Long
            if (bundle.containsKey("minDateTime")) {
                __minDateTime = bundle.getLong("minDateTime")
            } else {
                __minDateTime = 0
            }
            val __isLimitToday : Boolean
            if (bundle.containsKey("isLimitToday")) {
                __isLimitToday = bundle.getBoolean("isLimitToday")
            } else {
                __isLimitToday = false
            }
            return DatePickerBottomSheetArgs(__preselectedDateTime, __minDateTime, __isLimitToday)
        }
    }
}
