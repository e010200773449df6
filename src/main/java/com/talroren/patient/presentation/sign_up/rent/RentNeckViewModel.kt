/*
 * Backs the crutch-rental sign-up page: initState loads the program and price config, turns them
 * into localized duration and price labels, and creates or refreshes the page's view state.
 * chooseCrutchType and setNeedRentCrutches then write each user choice to three places: the view
 * state, the companion fields and savedState. The companion fields are shared by every instance,
 * so a newly created view model starts from the last choices. Setting rent on without a chosen
 * type routes through chooseCrutchType, so the default is stored the same way as a manual pick.
 */
package com.talroren.patient.presentation.sign_up.rent

import android.app.Application
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.R
import com.talroren.patient.presentation.sign_up.BasePageHolderViewModel
import com.raldavo.core.update
import com.raldavo.core.emitError
import androidx.annotation.StringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.logging.AppLogger
import patient.rent.neck.RentNeckViewState

class RentNeckViewModel(
    private val app: Application,
    private val programUseCase: ProgramUseCase
) : BasePageHolderViewModel<RentNeckViewState>() {

    /**
     * Stays null until initState's fetch finishes, and also stays null if the fetch returns none.
     */
    var program: Program? = null

    /**
     * Both values live for the whole process, not for one view model, and seed isNeedRentCrutches
     * and crutchType when a fresh state is built.
     */
    companion object {
        var needRentCrutches: Boolean = false
        var crutchType: CrutchType = CrutchType.NONE
    }

    fun initState() {
        doIt {
            program = programUseCase.fetchProgram()
            // With no program, or one without stages, two weeks is assumed for both the plural label
            // and the price split.
            val weekLength = program?.weekCountByStages()?.takeIf { it > 0 } ?: 2

            // weekLength both picks the plural form and fills the number in the label.
            val weeksOfRehabilitation =
                app.resources.getQuantityString(
                    R.plurals.duration_rehabilitation_format,
                    weekLength,
                    weekLength
                )

            val priceConfig = programUseCase.fetchPriceConfig()

            // The weekly price is rounded to the nearest whole unit, so 12.5 shows as 13; with no
            // price config the label shows 0 and the default currency name.
            val costRehabilitation =
                app.resources.getString(
                    R.string.label_rent_price_format,
                    priceConfig?.pricePerWeek?.roundToInt() ?: 0,
                    priceConfig?.currency?.name ?: app.resources.getString(R.string.default_currency_name)
                )

            // The full rent price is shown per week of rehabilitation
            val rentCrutchesFullPrice = program?.rentCrutchesPrice?.sum?.roundToInt() ?: 0
            // Integer division drops the remainder: a sum of 250 over 3 weeks gives 83. weekLength
            // is at least 1 here, so this never divides by zero.
            val crutchesPriceValue = rentCrutchesFullPrice / weekLength

            val costRentCrutches = app.resources.getString(
                R.string.label_rent_price_format,
                crutchesPriceValue,
                program?.rentCrutchesPrice?.currency?.name ?: app.resources.getString(R.string.default_currency_name)
            )
            // An existing state gets the new labels but keeps the user's current selections, so a
            // repeat call does not overwrite them.
            if (viewState.value == null) {
                viewState.value = RentNeckViewState(
                    weeksOfRehabilitation = weeksOfRehabilitation,
                    costRehabilitation = costRehabilitation,
                    costRentCrutches = costRentCrutches,
                    neckImages = listOf(R.drawable.image_rent_info_page_1, R.drawable.image_rent_info_page_2),
                    crutchType = crutchType,
                    isNeedRentCrutches = needRentCrutches
                )
            } else {
                AppLogger.log("State is ready for rent screen")
                viewState.value = viewState.value?.copy(
                    weeksOfRehabilitation = weeksOfRehabilitation,
                    costRehabilitation = costRehabilitation,
                    costRentCrutches = costRentCrutches
                )
            }
            // The state above is still built from fallback values, so the page shows them
            // alongside this error.
            if (program==null)
                sendEntry(R.string.message_program_null)
        }
    }

    fun chooseCrutchType(crutchType: CrutchType) {
        RentNeckViewModel.crutchType = crutchType
        viewState.update {
            this.crutchType = crutchType
        }
        savedState?.apply {
            // Stores the enum name under the same key that setNeedRentCrutches removes when rent
            // is switched off.
            putString("crutch_type_for_rent", crutchType.name)
        }
    }

    fun setNeedRentCrutches(isNeedRentCrutches: Boolean) {
        doIt {
            viewState.update {
                this.isNeedRentCrutches = isNeedRentCrutches
                needRentCrutches = isNeedRentCrutches
                // Turning rent on with no type chosen picks ARMREST and passes it through
                // chooseCrutchType, which also writes it to savedState.
                if (isNeedRentCrutches && this.crutchType == CrutchType.NONE) {
                    RentNeckViewModel.crutchType = CrutchType.ARMREST
                    chooseCrutchType(RentNeckViewModel.crutchType)
                } else if (!isNeedRentCrutches) {
                    // Only the view state and savedState are cleared here; the companion
                    // crutchType keeps its last value.
                    this.crutchType = CrutchType.NONE
                    savedState?.apply {
                        this.remove("crutch_type_for_rent")
                    }
                }
            }
        }
    }

    /** Runs the block on this page's scope (the main thread). */
    private fun doIt(block: suspend CoroutineScope.() -> Unit) = launch(block = block)

    /** Shows the message as an error on the page. */
    private fun sendEntry(@StringRes message: Int) = uiEvents.emitError(message)
}
