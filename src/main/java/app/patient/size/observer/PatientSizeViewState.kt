/*
 * Holds the patient size screen's entered height, weight and operation date, plus flags for which
 * field errors and inputs are shown.
 */
package app.patient.size.observer

import app.base.ViewStateBase
import java.util.Date

data class PatientSizeViewState(
    var height: Float? = null,
    var weight: Float? = null,
    var isShowHeightError: Boolean = false,
    var isShowWeightError: Boolean = false,
    var isShowOperationDateError: Boolean = false,
    var operationalDate: Date? = null,
    var isShowOperationDateInput: Boolean = false,
) : ViewStateBase()
