/*
 * Drives the profile tab. It builds the menu list and the profile header from stored user
 * preferences, then keeps both current from device SDK battery and connection flows and from a
 * firmware-update check. All screen state lives in one ProfileViewState held in viewState. Some
 * paths change it through update, while checkDeviceForNotificationMenu edits the current object in
 * place and posts it back. User actions such as account deletion, sign-out, avatar upload and the
 * id toggle report progress through messageEvents, results through uiEvents and navigation through
 * actionEvents.
 */
package com.talroren.patient.presentation.home.profile

import android.app.Application
import android.net.Uri
import androidx.navigation.NavDirections
import app.base.event.Emitter
import app.base.feedback.NavigationEvent
import app.platform.base.state.ResultState
import com.raldavo.core.orZero
import app.base.feedback.Feedback
import app.base.progress.ProgressState
import app.core.base.network.NetworkManager
import app.repository.UserPreferences
import app.home.HomeHolderFragmentDirections
import app.profile.ProfileViewState
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.networking.domain.api.util.Result
import com.talroren.networking.domain.api.util.asDetailMessage
import com.talroren.networking.domain.api.util.asFailure
import com.talroren.networking.domain.api.util.asSuccess
import com.talroren.networking.domain.api.util.isSuccess
import com.talroren.networking.domain.model.constant.isDemoUserType
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.FirmwareUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.R
import com.talroren.patient.presentation.home.helper.BaseHomeTabViewModel
import com.talroren.patient.presentation.home.profile.model.ProfileMenuItem
import app.platform.base.state.asError
import com.talroren.devicesdk.util.safeCollect
import com.talroren.devicesdk.util.safeCollectLatest
import com.raldavo.core.sendEntry
import com.raldavo.core.update
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.AppLogger.logError
import com.raldavo.core.toEvent

/**
 * Preferences are read again on every device and connection event rather than cached, so the view
 * flags follow whatever device is stored at that moment.
 */
class ProfileViewModel(
    app: Application,
    private val prefs: UserPreferences,
    private val accountUseCase: AccountUseCase,
    private val userUseCase: PatientUseCase,
    private val gson: Gson,
    private val firmwareUseCase: FirmwareUseCase,
    val networkManager: NetworkManager,
) : BaseHomeTabViewModel<ProfileViewState>(app) {

    var confirmCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    var retryCallback: (() -> Unit)? = null
    var completionCallback: (() -> Unit)? = null

    init {
        val user = prefs.getUserData()
        // Entries appear in the order they are added. NOTIFICATION starts disabled when no smart
        // device is stored, and DELETE_ALL is appended last only for non-demo users.
        val items = arrayListOf<ProfileMenuItem>()
            .apply {
                add(
                    ProfileMenuItem(
                        menu = ProfileMenuItem.Menu.NOTIFICATION,
                        input = R.string.title_notification_settings,
                        icon = R.drawable.ic_notifications,
                        enabled = prefs.getUserSmartDevice() != null
                    )
                )
                add(
                    ProfileMenuItem(
                        menu = ProfileMenuItem.Menu.DEVICES,
                        input = R.string.title_connected_devices,
                        icon = R.drawable.ic_connected_device,
                    )
                )
                add(
                    ProfileMenuItem(
                        menu = ProfileMenuItem.Menu.PERSONAL_DATA,
                        input = R.string.title_personal_data,
                        icon = R.drawable.ic_my_data,
                    )
                )
                add(
                    ProfileMenuItem(
                        menu = ProfileMenuItem.Menu.INSTRUCTIONS,
                        input = R.string.title_instruction_menu,
                        icon = R.drawable.ic_instriction_nozzle,
                    )
                )
                add(
                    ProfileMenuItem(
                        menu = ProfileMenuItem.Menu.SUPPORT,
                        input = R.string.title_support_menu,
                        icon = R.drawable.ic_support,
                    )
                )
                add(
                    ProfileMenuItem(
                        menu = ProfileMenuItem.Menu.ABOUT_US,
                        input = R.string.title_about_us_menu,
                        icon = R.drawable.ic_about_us,
                    )
                )
                add(
                    ProfileMenuItem(
                        menu = ProfileMenuItem.Menu.LOG_OUT,
                        input = R.string.title_sign_out,
                        icon = R.drawable.ic_log_out,
                    )
                )
                if (!prefs.getUserType().isDemoUserType()) {
                    add(
                        ProfileMenuItem(
                            menu = ProfileMenuItem.Menu.DELETE_ALL,
                            input = R.string.title_delete_all,
                            icon = R.drawable.ic_delete_forever,
                        )
                    )
                }
            }
        val isDemoUser = prefs.getUserType().isDemoUserType()
        // User fields fall back to empty strings, id 0 and a fixed phone literal when no user is
        // stored. Demo users get isVisibleManageDevice false as well as no DELETE_ALL entry.
        viewState.value = ProfileViewState(
            avatarUrl = user?.photo.orEmpty(),
            name = user?.fullName().orEmpty(),
            phone = user?.phone ?: "555 - 55 - 55",
            userId = user?.id.orZero().toString(),
            menus = items,
            isVisibleBatteries = isDeviceConnected(),
            isVisibleDemoInfo = isDemoWithoutDevice(),
            isVisibleManageDevice = !isDemoUser,
            isDemoUser = isDemoUser,
            smartDevice = prefs.getUserSmartDevice()?.battery ?: BatteryPackage.EMPTY
        )
        // Both calls start coroutines that work on this initial state; the menu check reads it
        // back from viewState.value and leaves everything unchanged if no state is set yet.
        checkDeviceForNotificationMenu()
        subscribeOnDevice()
    }

    private fun subscribeOnDevice() {
        launch {
            // A reading is applied only when a smart device is stored and the reading is non-null.
            // The preference is rewritten only when isUpdatedBattery reports a change, but the
            // view is refreshed on every accepted reading.
            CBMDeviceSDK.get().onBatteryUpdateFlow().safeCollect {
                val smartDevice = prefs.getUserSmartDevice()
                if (smartDevice != null && it != null) {
                    if (smartDevice.isUpdatedBattery(it)) {
                        smartDevice.battery = it
                        prefs.setUserSmartDevice(smartDevice)
                    }
                    viewState.update {
                        this.smartDevice = smartDevice.battery
                        isVisibleBatteries = isDeviceConnected()
                        isVisibleDemoInfo = isDemoWithoutDevice()
                    }
                }
            }
        }
        launch {
            // With safeCollectLatest, a newer connection state cancels unfinished handling of an
            // older one. Each state rereads the stored battery, falling back to
            // BatteryPackage.EMPTY when no device is stored.
            CBMDeviceSDK.get().onDeviceConnectionState().safeCollectLatest {
                checkDeviceForNotificationMenu()
                viewState.update {
                    smartDevice = prefs.getUserSmartDevice()?.battery ?: BatteryPackage.EMPTY
                    isVisibleBatteries = isDeviceConnected()
                    isVisibleDemoInfo = isDemoWithoutDevice()
                }
            }
        }
    }

    /**
     * Recomputes the menu on the IO dispatcher. When online, an UPGRADE entry is inserted at index
     * 0 if hasUpdate is true and none exists, and it is removed if hasUpdate is false; when
     * offline, any upgrade entry is left as it is. For example, [NOTIFICATION, DEVICES, …] with an
     * update pending becomes [UPGRADE, NOTIFICATION, DEVICES, …].
     */
    fun checkDeviceForNotificationMenu() {
        launch(Dispatchers.IO) {
            val state = viewState.value ?: return@launch
            val menu = state.menus.toMutableList()
            if (networkManager.isConnected()) {
                val isAvailableUpdate = firmwareUseCase.hasUpdate()
                val updateMenu = state.menus.find { it.menu == ProfileMenuItem.Menu.UPGRADE }
                if (updateMenu == null && isAvailableUpdate) {
                    menu.add(
                        0,
                        ProfileMenuItem(
                            menu = ProfileMenuItem.Menu.UPGRADE,
                            input = R.string.label_update_available,
                            icon = R.drawable.ic_available_dfu
                        )
                    )
                } else if (!isAvailableUpdate) {
                    updateMenu?.let(menu::remove)
                }
            }
            // NOTIFICATION is enabled only while a smart device is stored. The same state object
            // is then posted with postValue, because this coroutine runs on the IO dispatcher
            // rather than the main thread.
            state.menus = menu.map {
                if (it.menu == ProfileMenuItem.Menu.NOTIFICATION) {
                    it.enabled = prefs.getUserSmartDevice() != null
                }
                it
            }
            state.isVisibleBatteries = isDeviceConnected()
            state.isVisibleDemoInfo = isDemoWithoutDevice()
            viewState.postValue(state)
        }
    }

    /**
     * True only when a device is stored in preferences and the SDK's current connection state
     * reports connected. A stored but disconnected device gives false.
     */
    fun isDeviceConnected(): Boolean {
        return prefs.getUserSmartDevice() != null &&
                CBMDeviceSDK.get().onDeviceConnectionState().value.isConnected
    }

    /**
     * A demo user with no stored device, or with a stored but disconnected one, gives true. A demo
     * user with a connected device gives false, and a non-demo user always gives false.
     */
    fun isDemoWithoutDevice(): Boolean {
        return prefs.getUserType().isDemoUserType() && !isDeviceConnected()
    }

    /**
     * Any response that is not ResultState.ErrorState counts as success: a success message is set,
     * and after 500 ms navigation to onboarding is sent. On error, an empty error text, or one
     * that asDetailMessage cannot parse, shows R.string.error_something_wrong; otherwise the
     * parsed detail is shown. In every case the caller's message action, if any, runs next,
     * followed by clearMessage.
     */
    fun deleteAccount(message: Feedback.ProgressMessage = Feedback.ProgressMessage()) = launch {
        val response = accountUseCase.deleteAccount()
        if (response !is ResultState.ErrorState) {
            uiEvents.value = Feedback.SuccessMessage(R.string.label_success)
            delay(500)
            actionEvents.sendEntry(
                HomeHolderFragmentDirections.actionHomeHolderFragmentToOnBoardingFragment()
            )
        } else {
            val error = response.asError()
            if (error.text.isEmpty()) {
                uiEvents.value = Feedback.ErrorMessage(R.string.error_something_wrong)
            } else {
                val detailMessage = error.text.asDetailMessage(gson)
                if (detailMessage == null) {
                    uiEvents.value = Feedback.ErrorMessage(R.string.error_something_wrong)
                } else {
                    uiEvents.value = Feedback.ErrorMessage(text = detailMessage)
                }
            }
        }
        message.action?.invoke()
        clearMessage()
    }

    /**
     * Shows loading while accountUseCase.logOut runs, returns to idle, then sends navigation to
     * onboarding. The result of logOut is not checked.
     */
    fun signOut() = launch {
        messageEvents.value = ProgressState.Loading
        accountUseCase.logOut()
        messageEvents.value = ProgressState.Idle
        actionEvents.sendEntry(
            HomeHolderFragmentDirections.actionHomeHolderFragmentToOnBoardingFragment()
        )
    }

    /**
     * Does nothing when no user is stored. Unlike init, a missing phone becomes an empty string
     * here.
     */
    fun refreshProfile() = launch {
        val user = prefs.getUserData() ?: return@launch
        viewState.update {
            avatarUrl = user.photo.orEmpty()
            name = user.fullName().orEmpty()
            phone = user.phone.orEmpty()
        }
    }

    /**
     * Each call flips the flag, so two calls restore the original visibility.
     */
    fun toggleUserId() {
        viewState.update {
            isShowUserId = !isShowUserId
        }
    }

    /**
     * A null Uri is only logged. Because sendImageByPath suspends, clearMessage runs only after
     * any upload has finished.
     */
    fun upload(imageUri: Uri?) = launch {
        messageEvents.value = ProgressState.Loading
        if (imageUri == null) {
            logError("Data intent error")
        } else {
            sendImageByPath(imageUri)
        }
        clearMessage()
    }

    private suspend fun sendImageByPath(fileUri: Uri) {
        val path = fileUri.toString()
        // Remote or empty paths need no upload
        if (path.startsWith("http") || path.isEmpty()) {
            completeUpdate(path)
            return
        }
        // Loading is set again here because this method sets Idle itself before reporting the
        // outcome.
        messageEvents.value = ProgressState.Loading
        val result = userUseCase.uploadAvatar(path)
        messageEvents.value = ProgressState.Idle
        if (!result.isSuccess()) {
            val failure = result.asFailure()
            // HTTP failures report their status message and other failures the error's message,
            // each falling back to an empty string. No avatar change is made on failure.
            uiEvents.value = if (failure is Result.Failure.HttpError) {
                Feedback.ErrorMessage(text = failure.statusMessage ?: "")
            } else {
                Feedback.ErrorMessage(text = failure.error?.message ?: "")
            }
            return
        }
        // After a successful upload, the user is refetched by stored id (0 when no user is
        // stored). avatarUrl then takes the uploaded filename from the response, or an empty
        // string if that is absent.
        userUseCase.fetchUserWithPatientInfo(prefs.getUserData()?.id.orZero())
        val filePath = result.asSuccess().value?.data?.filename ?: ""
        completeUpdate(filePath)
    }

    /**
     * Shared final step of both upload paths: it sets the avatar and clears the progress state.
     */
    private fun completeUpdate(filePath: String) {
        viewState.update {
            avatarUrl = filePath
        }
        messageEvents.value = ProgressState.Idle
    }

    /** The stored user's settings, as the menu handler reads them. */
    val preferences: UserPreferences get() = prefs

    /** Opens the screen the directions lead to. */
    fun emitWrapped(directions: NavDirections) = actionEvents.emit(directions.toEvent())

    /**
     * Wraps the directions with toEvent and emits them on the receiving navigation emitter.
     */
    private fun Emitter<NavigationEvent>.sendEntry(directions: NavDirections) = emit(directions.toEvent())
}
