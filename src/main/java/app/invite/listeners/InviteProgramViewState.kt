package app.invite.listeners

import app.base.ViewStateBase

/**
 * Mutable fields let the screen state be updated in place between renders.
 */
data class InviteProgramViewState(
    var hasDoctorAvatar: Boolean,
    var doctorAvatarUrl: String,
    var doctorName: String,
    var isDemoUserMode: Boolean,
    var programDurationWeekCount: Int = 0
) : ViewStateBase()
