/*
 * Singleton function object that takes an Editable? and does nothing; Lambda records arity one.
 */
package com.livinglifetechway.k4kotlin.core

import android.text.Editable
import kotlin.jvm.internal.Lambda

object AddTextWatcherAfterTextChanged : Lambda<Unit>(1), (Editable?) -> Unit {
    override fun invoke(p1: Editable?) {
    }
}
