package com.talroren.patient

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.platform.base.state.ResultState
import app.repository.UserPreferences
import com.talroren.networking.domain.api.response.SendOtpResponse
import com.talroren.networking.domain.usecase.AccountUseCase
import com.raldavo.libeventpipe.EventBus
import com.talroren.patient.presentation.MainActivity
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.server.CbmServer

/**
 * The app as PatientApp starts it, pointed at the server replacement on 127.0.0.1, with the
 * network up. Tests reach the app's own objects through its Koin graph.
 */
class AppWithServer : ExternalResource() {
    /**
     * Assigned only in before(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var server: CbmServer
    /**
     * A getter, so each read returns the current Robolectric test's application rather than one
     * captured when the rule was built.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        // Installed first, ahead of anything in the test that reaches the key store.
        AndroidKeyStoreStandIn.install()
        server = CbmServer().start()
        // The URL is only known once the server has started, so it is published here rather than
        // fixed; after() clears it again.
        System.setProperty("api.base_url", server.baseUrl)
        // Tests start online; a test can call setOnline(false) later to drop the internet
        // capability.
        setOnline(true)
        // A snackbar an earlier test left on screen stays current in the snackbar manager (a
        // singleton) once that test's looper is gone, and would hold this test's snackbars back.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredMethod("getInstance").let { getInstance ->
            getInstance.isAccessible = true
            // getInstance is static, so invoke takes null as its receiver; isAccessible is set
            // because neither the method nor the fields are public.
            val manager = getInstance.invoke(null)
            listOf("currentSnackbar", "nextSnackbar").forEach { name ->
                manager.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(manager, null)
            }
        }
    }

    /**
     * Replaces the active network's capabilities with a fresh set: online adds INTERNET, offline
     * leaves the set empty, so any check for the internet capability finds none.
     */
    fun setOnline(online: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Each step undoes one made in before() or during the test, so no server, Koin graph, bus
     * subscriber or URL leaks into the next test.
     */
    override fun after() {
        server.stop()
        stopKoin()
        // a new process starts with an empty bus: view models of earlier tests stay subscribed otherwise
        EventBus.defaultInstance = null
        System.clearProperty("api.base_url")
    }

    /**
     * Resolves T from the global Koin context; GlobalContext.get() throws IllegalStateException
     * when no Koin application has been started.
     */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** Signs in by phone through the app's use case with the code the server sent. */
    suspend fun signIn(phone: String = "+380501234567"): Long {
        // Uses the app's own use case, so the sign-in goes through the same requests and storage
        // as in the app.
        val account = koin<AccountUseCase>()
        // The cast throws ClassCastException for any answer but Success, stopping the test at the
        // step that failed.
        val sent = account.sendOtp(phone, "UA", false) as ResultState.Success
        // The code comes from what the server replacement recorded for this phone, the token from
        // the send answer; each !! turns a missing value into a failure here.
        account.login(server.accounts.lastCodeSentTo(phone)!!, (sent.data as SendOtpResponse).data!!.token!!)
        // The id is read back from preferences, so this relies on login having stored it.
        return koin<UserPreferences>().getUserId()
    }

    /**
     * setup() runs create, start, postCreate, resume and visible in that order.
     */
    fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * Throws if R.id.fragmentContainer does not hold a NavHostFragment.
     */
    fun navController(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController

    /** Runs the main looper until the condition holds; background work gets 30 s. */
    fun waitFor(condition: () -> Boolean) {
        // A wall-clock deadline, since background threads run in real time while the main looper
        // only advances when idled here.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            // Runs every task already posted to the paused main looper, so results that background
            // work posted are applied before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Checked after the condition, so a condition that holds right at the deadline still
            // passes.
            check(System.currentTimeMillis() < end) { "timed out" }
            // The short sleep gives background threads time to progress without spinning.
            Thread.sleep(10)
        }
    }

    /** Hands a picture to the gallery request the activity has just started, then runs the crop it asks for. */
    fun pickFromGalleryAndCrop(activity: MainActivity) {
        // A real 800x1200 PNG in the cache directory, so the crop screen receives an image it can
        // decode.
        val picked = java.io.File(app.cacheDir, "picked.png").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(800, 1200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Takes the request off the queue; the assertion below fails if it is not a content pick.
        val gallery = shadowOf(activity).nextStartedActivityForResult
        org.junit.Assert.assertEquals(android.content.Intent.ACTION_GET_CONTENT, gallery.intent.action)
        shadowOf(activity).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(picked)))
        // The crop request is started only after the picked image is handled, so it is waited for.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val cropRequest = shadowOf(activity).nextStartedActivityForResult
        // The crop screen is created from the request's intent, and whatever result code and data
        // it has set by then are handed back to the activity as its answer.
        val crop = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, cropRequest.intent).create().get()
        shadowOf(activity).receiveResult(cropRequest.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    }
}
