/*
 * Mutable view state for the temperature screen, made of two Int fields, mainNumber and dotNumber.
 */
package app.patient.sos.change.observer

import app.base.ViewStateBase

data class ChangeTemperatureViewState(
    var mainNumber: Int,
    var dotNumber: Int,
) : ViewStateBase() {
}
