/*
 * A process-wide, mutable holder; null until a photo URI is set.
 */
package app.main.ui.attrs.result

import android.net.Uri

/** Where the camera was last asked to save a photo, read back when it reports success. */
object SaveResult {
    @JvmField
    var photoUri: Uri? = null
}
