/*
 * Holds the neck rental screen's display strings for weeks and costs, its image resource ids, and
 * the crutch choice with flags for renting crutches and showing the crutches section.
 */
package patient.rent.neck

import app.base.ViewStateBase
import com.talroren.networking.domain.model.constant.CrutchType

data class RentNeckViewState(
    val weeksOfRehabilitation: String,
    val costRehabilitation: String,
    val costRentCrutches: String,

    val neckImages: List<Int>,

    var crutchType: CrutchType = CrutchType.NONE,
    var isNeedRentCrutches: Boolean = false,
    var isVisibleCrutchesSection: Boolean = false,
) : ViewStateBase()
