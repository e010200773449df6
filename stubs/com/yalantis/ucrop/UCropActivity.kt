// Stand-in for uCrop's crop screen (see UCrop.kt): it takes the whole picture as the crop, scales
// it down to the requested maximum size, writes it as PNG to the output uri and returns that uri.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle

class UCropActivity : Activity() {
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        val bitmap = input?.let { uri -> contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) }
        // An image that can't be read ends as RESULT_CANCELED here, where uCrop answers
        // RESULT_ERROR.
        if (bitmap == null || output == null) {
            setResult(RESULT_CANCELED)
        } else {
            val maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0).takeIf { it > 0 } ?: bitmap.width
            val maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0).takeIf { it > 0 } ?: bitmap.height
            val scale = minOf(1f, maxWidth / bitmap.width.toFloat(), maxHeight / bitmap.height.toFloat())
            val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
            // Always PNG at quality 100; uCrop writes JPEG at quality 90 unless told otherwise.
            contentResolver.openOutputStream(output)?.use { scaled.compress(Bitmap.CompressFormat.PNG, 100, it) }
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        }
        finish()
    }
}
