/*
 * Holds the invite-program screen's doctor avatar and name, demo-user mode and program length in
 * weeks.
 */
package app.invite.listeners

import app.base.ViewStateBase

data class InviteProgramViewState(
    @JvmField
    var hasDoctorAvatar: Boolean,
    @JvmField
    var doctorAvatarUrl: String,
    @JvmField
    var doctorName: String,
    @JvmField
    var isDemoUserMode: Boolean,
    @JvmField
    var programDurationWeekCount: Int = 0
) : ViewStateBase()
