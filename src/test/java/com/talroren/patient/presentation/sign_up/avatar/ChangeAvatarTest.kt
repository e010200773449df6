/*
 * Shows the avatar page by adding it over MainActivity's content, picks an image from the gallery
 * through the page's dialog, and checks that the server receives a photo only once the page is
 * refreshed. The view model first holds a local file path. Until refresh the account has no photo;
 * after it, the photo key names a non-empty stored avatar.
 */
package com.talroren.patient.presentation.sign_up.avatar

import android.os.Looper
import android.view.View
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The sign-up avatar page: nothing in the pager opens it, so it is shown on its own in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ChangeAvatarTest {
    @get:Rule
    val app = AppWithServer()

    @Test
    fun aPickedImageIsUploadedAsTheAvatarWhenThePageIsRefreshed() {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        val userId = runBlocking { app.signIn() }
        val page = ChangeAvatarFragment.newInstance()
        // commitNow attaches the page at once, so its view exists for the clicks that follow.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        // The clock moves a second first so the click is not dropped by the tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.requireView().findViewById<View>(R.id.tvChangeAvatar).performClick()
        app.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvPickFromGallery)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPickFromGallery).performClick()
        // The test app performs the pick and crop; the page then holds a path starting with file:.
        app.pickFromGalleryAndCrop(activity)
        app.waitFor { page.viewModel.viewState.value?.imagePath?.startsWith("file:") == true }

        val account = app.server.accounts[userId]!!
        assertNull(account.profile["photo"])
        // Only the refresh sends the picked image to the server, which is why the photo was
        // checked as absent just before.
        page.refresh()
        app.waitFor { account.profile["photo"] != null }
        assertTrue(app.server.accounts.avatars[account.profile["photo"]]!!.isNotEmpty())
    }
}
