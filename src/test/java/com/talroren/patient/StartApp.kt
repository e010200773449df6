/*
 * Waits until navigation leaves emptyHolderFragment, prints the destination's resource entry name
 * and every non-blank text in a shown view, then draws the decor view into a bitmap and writes it
 * as a PNG. Native graphics mode makes the drawing produce real pixels instead of an empty image.
 */
package com.talroren.patient

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): launches MainActivity from PatientApp under Robolectric with
 * the server replacement running, waits for the first screen the app routes to, and writes what
 * it shows: its visible texts to the output and a picture to target/start-screen.png.
 * Not part of the test suite (its name is not a test's); run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val app = AppWithServer()

    @Test
    fun start() {
        val activity = app.launch().get()
        // Any destination other than emptyHolderFragment counts as the first screen.
        app.waitFor { app.navController(activity).currentDestination?.id != R.id.emptyHolderFragment }
        val root = activity.window.decorView
        println("First screen: ${activity.resources.getResourceEntryName(app.navController(activity).currentDestination!!.id)}")
        visibleTexts(root).forEach { println("  text: $it") }

        // Sized from the laid-out decor view; createBitmap throws IllegalArgumentException if the
        // width or height is zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, so the file lands under the working directory of the test run.
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.absolutePath}")
    }

    /**
     * Walks the hierarchy depth-first in child order; isShown is false when the view or any
     * ancestor is not visible, so a hidden group hides all its texts.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
