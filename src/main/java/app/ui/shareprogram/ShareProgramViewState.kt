/*
 * Holds the share-program screen's chosen country, or null, and flags for phone error and phone
 * input.
 */
package app.ui.shareprogram

import app.base.ViewStateBase
import com.talroren.networking.domain.model.Country

data class ShareProgramViewState(
    @JvmField
    var country: Country?,
    @JvmField
    var isShowPhoneError: Boolean = false,
    var isEnabledInputPhone: Boolean = true
) : ViewStateBase()
