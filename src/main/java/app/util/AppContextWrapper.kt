/*
 * ContextWrapper adding no behavior, only a TAG holding its simple class name.
 */
package app.util

import android.content.Context
import android.content.ContextWrapper

class AppContextWrapper(base: Context?) : ContextWrapper(base) {
    companion object {
        val TAG = AppContextWrapper::class.java.simpleName
    }
}
