/*
 * Singleton no-op function object over a CharSequence? and three Ints; Lambda records arity four.
 */
package com.livinglifetechway.k4kotlin.core

import kotlin.jvm.internal.Lambda

object AddTextWatcherBeforeTextChanged :
    Lambda<Unit>(4), (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {
    }
}
