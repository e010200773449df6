// Stand-in for uCrop (com.yalantis:ucrop): Maven Central serves it only up to 2.2.0, built on the
// old support library, whose start() can't take an androidx Fragment. The members the profile
// calls: a crop request that starts UCropActivity for a result, and the cropped image read back.
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private var maxWidth = 0
    private var maxHeight = 0

    /** The cropped image is scaled down to fit within width by height pixels. */
    fun withMaxResultSize(width: Int, height: Int): UCrop = apply {
        maxWidth = width
        maxHeight = height
    }

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java)
        .putExtra(EXTRA_INPUT_URI, source)
        .putExtra(EXTRA_OUTPUT_URI, destination)
        .putExtra(EXTRA_MAX_SIZE_X, maxWidth)
        .putExtra(EXTRA_MAX_SIZE_Y, maxHeight)

    /** The result comes back to the fragment's onActivityResult with REQUEST_CROP. */
    @Suppress("DEPRECATION")
    fun start(context: Context, fragment: Fragment) = fragment.startActivityForResult(getIntent(context), REQUEST_CROP)

    companion object {
        const val REQUEST_CROP = 69
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX"
        const val EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY"

        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        @Suppress("DEPRECATION")
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}
