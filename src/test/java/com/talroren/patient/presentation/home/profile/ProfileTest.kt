/*
 * Covers the Profile tab against the test server: the shown user, avatar upload, the About
 * screen's firmware version, log out, and account deletion both online and offline. profile()
 * seeds a patient and a program, keeps the id in userId for later server lookups, then launches
 * MainActivity and opens the tab. click, menu and confirmDialog drive the screen and its
 * confirmation dialogs. Assertions read the views, the server's account records and the stored
 * preferences.
 */
package com.talroren.patient.presentation.home.profile

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.devicesdk.model.SmartDevice
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import app.repository.UserPreferences
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.command.CommandQueueManager
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.model.ProgramUpload
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val app = AppWithServer()

    /**
     * Set by profile() and 0 until then, so tests read it only after calling profile().
     */
    private var userId = 0L

    @Before
    fun freshDeviceSdk() {
        // Builds a new SDK and, through reflection on its constructor, a new command queue, so no
        // device state carries over from an earlier test.
        CBMDeviceSDK.instance = CBMDeviceSDK().apply { application = app.app }
        CommandQueueManager.instanceManager = CommandQueueManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    }

    /** A signed-in patient Olena Koval with a program, on the Profile tab. */
    private fun profile(): MainActivity {
        userId = runBlocking {
            val id = app.signIn()
            app.koin<PatientUseCase>().updatePatient(id, mapOf("first_name" to "Olena", "last_name" to "Koval", "weight" to "70"))
            val stages = listOf(Stage(StageType.STABLE_PRESSURE, weekCount = 2, startPressure = 30, endPressure = 30))
            // The program starts today, so its single two-week stage is the current one at launch.
            app.koin<CbmApiService>().createProgramForPatient(ProgramUpload(id, stages, null, programStartDate = Date()))
            app.koin<PatientUseCase>().fetchUserWithPatientInfo(id)
            id
        }
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.homeHolderFragment }
        // Waits for home first, then for the menu list that the Profile page holds.
        click(activity.findViewById(R.id.tabProfile))
        app.waitFor { activity.findViewById<View>(R.id.rvMenu) != null }
        return activity
    }

    private fun MainActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Taps the view as a user would: clicks closer than half a second to the last are dropped. */
    private fun click(view: View) {
        // Idling a full second advances Robolectric's paused clock past the half-second guard, so
        // the click is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    private fun MainActivity.menu(title: Int): View {
        val menu = findViewById<RecyclerView>(R.id.rvMenu)
        // Only rows already laid out are children of the list. first throws if no shown row has
        // the title.
        return (0 until menu.childCount).map(menu::getChildAt).first { it.findViewById<TextView>(R.id.tvName).text == getString(title) }
    }

    private fun confirmDialog() {
        // Waits for the latest dialog to be showing, then presses its positive button. It works
        // only when the confirmation is the most recent dialog.
        app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theProfileShowsTheServersUser() {
        val activity = profile()
        // The name is shown last name first.
        app.waitFor { activity.text(R.id.tvName) == "Koval Olena" }
        assertEquals("+380501234567", activity.text(R.id.tvSubtitle))
        assertEquals("Version 2.1.0.344", activity.text(R.id.tvVersion))
    }

    @Test
    fun aPickedImageIsCroppedAndUploadedAsTheAvatar() {
        val activity = profile()
        click(activity.findViewById(R.id.btnAddPhoto))
        app.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvPickFromGallery)?.isShown == true }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPickFromGallery))
        // The test app's helper completes the gallery pick and crop that the dialog started.
        app.pickFromGalleryAndCrop(activity)

        val account = app.server.accounts[userId]!!
        // The upload counts as done once the server profile has a photo key, and that key must
        // point to non-empty stored bytes.
        app.waitFor { account.profile["photo"] != null }
        assertTrue(app.server.accounts.avatars[account.profile["photo"]]!!.isNotEmpty())
        // After the upload, the avatar button shows the edit icon.
        app.waitFor { shadowOf(activity.findViewById<ImageView>(R.id.btnEditAvatar).drawable).createdFromResId == R.drawable.ic_btn_edit }
    }

    @Test
    fun aboutShowsTheStoredFirmwareVersion() {
        val activity = profile()
        val prefs = app.koin<UserPreferences>()
        // The stored 107 is expected to show as 1.0.7. The device is stored with SUPPORT_OTA true,
        // and the firmware row is expected to be shown.
        prefs.setFirmwareVersionLong(107)
        prefs.setUserSmartDevice(SmartDevice("Smart Crutch Device 10", "C0:FF:EE:00:00:10", BatteryPackage.EMPTY, mapOf(SmartDevice.MetaName.SUPPORT_OTA to true)))
        click(activity.menu(R.string.title_about_us_menu))
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.aboutUsFragment && activity.findViewById<View>(R.id.tvFirmwareVersion) != null }
        app.waitFor { activity.text(R.id.tvFirmwareVersion) == "1.0.7" }
        assertEquals("2.1.0.344", activity.text(R.id.tvAppVersion))
        assertTrue(activity.findViewById<View>(R.id.flFirmware).isShown)
    }

    @Test
    fun logOutReturnsToOnboardingWithTheSessionGone() {
        val activity = profile()
        click(activity.menu(R.string.title_sign_out))
        confirmDialog()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        val prefs = app.koin<UserPreferences>()
        // Log out clears the token (null or empty both pass) and the stored user.
        assertTrue(prefs.getAccessToken().isNullOrEmpty())
        assertNull(prefs.getUserData())
    }

    @Test
    fun deleteAccountRemovesThePatientOnTheServer() {
        val activity = profile()
        click(activity.menu(R.string.title_delete_all))
        confirmDialog()
        // the success message stays half a second before onboarding opens
        app.waitFor {
            // The clock moves only when idled, so each poll advances it 100 ms. Without this, the
            // half-second delay before onboarding would never pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            app.navController(activity).currentDestination?.id == R.id.onBoardingFragment
        }
        assertNull(app.server.accounts[userId])
        assertNull(app.koin<UserPreferences>().getUserData())
    }

    @Test
    fun aDeleteThatDoesNotReachTheServerShowsAnErrorAndKeepsTheSession() {
        val activity = profile()
        // Going offline only after the screen has loaded makes the delete request the call that
        // fails.
        app.setOnline(false)
        click(activity.menu(R.string.title_delete_all))
        confirmDialog()
        // Looks the snackbar text up in the window's decor view; it is null until a snackbar is
        // shown.
        fun snackbar() = activity.window.decorView.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        app.waitFor { snackbar() != null }
        assertEquals(activity.getString(R.string.error_something_wrong), snackbar())
        // Nothing is lost: the server account, the local user and the home destination all stay.
        assertNotNull(app.server.accounts[userId])
        assertNotNull(app.koin<UserPreferences>().getUserData())
        assertEquals(R.id.homeHolderFragment, app.navController(activity).currentDestination?.id)
    }
}
