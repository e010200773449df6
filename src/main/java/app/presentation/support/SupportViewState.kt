/*
 * Holds what the support screen shows: the messenger icon and name, the support phone, which
 * messenger options and texts are visible, and a title resource. Icon, name and phone are var and
 * can change in place.
 */
package app.presentation.support

import androidx.annotation.DrawableRes
import app.base.ViewStateBase

data class SupportViewState(
    @DrawableRes
    var messengerIconResId: Int,
    var messengerName: String,
    var supportTeamPhone: String,
    val isVisibleFacebook: Boolean,
    val isVisibleViber: Boolean,
    val isVisibleTelegram: Boolean,
    val isVisibleWhatsApp: Boolean,
    val titleTextResId: Int,
    val isVisibleDescriptionWork: Boolean,
    val isVisiblePhone: Boolean
) : ViewStateBase()
