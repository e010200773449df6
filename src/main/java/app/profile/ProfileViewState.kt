package app.profile

import app.device.state.BatteryStateBase
import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.patient.presentation.home.profile.model.ProfileMenuItem

/**
 * Profile screen state; batteries default to EMPTY until real data arrives.
 */
data class ProfileViewState(
    val avatarUrl: String,
    val name: String,
    val phone: String,
    val userId: String,
    val menus: List<ProfileMenuItem>,
    val isVisibleBatteries: Boolean,
    val isVisibleDemoInfo: Boolean,
    val isVisibleVersion: Boolean,
    val isVisibleUserInfo: Boolean,
    val appVersion: String = "2.1.0.344",
    override val batteries: BatteryPackage = BatteryPackage.EMPTY,
    val isShowUserId: Boolean = false,
) : BatteryStateBase()
