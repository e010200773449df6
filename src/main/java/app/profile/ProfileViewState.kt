/*
 * Profile screen state holding user details, menu items, visibility flags and a device battery
 * package that defaults to empty.
 */
package app.profile

import app.device.state.BatteryStateBase
import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.patient.presentation.home.profile.model.ProfileMenuItem

data class ProfileViewState(
    var avatarUrl: String,
    var name: String,
    var phone: String,
    val userId: String,
    var menus: List<ProfileMenuItem>,
    var isVisibleBatteries: Boolean,
    var isVisibleDemoInfo: Boolean,
    val isVisibleManageDevice: Boolean,
    val isDemoUser: Boolean,
    val appVersion: String = "2.1.0.344",
    var smartDevice: BatteryPackage = BatteryPackage.EMPTY,
    var isShowUserId: Boolean = false,
) : BatteryStateBase() {
    /**
     * Satisfies BatteryStateBase by returning smartDevice, so replacing smartDevice changes what
     * battery consumers read.
     */
    override val batteries: BatteryPackage get() = smartDevice
}
