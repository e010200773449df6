/*
 * Callback that reports that the view with the given resource id was checked or unchecked.
 */
package app.patient.viewlisteners.callback

import androidx.annotation.IdRes

interface IdCheckedListener {
    fun onCheckChanged(@IdRes id: Int, checked : Boolean)
}
