/*
 * No-op function object taking one nullable AdapterView; its Lambda arity of one matches that
 * parameter.
 */
package com.livinglifetechway.k4kotlin.core

import android.widget.AdapterView
import kotlin.jvm.internal.Lambda

object OnItemSelectedNothingSelected : Lambda<Unit>(1), (AdapterView<*>?) -> Unit {
    override fun invoke(p1: AdapterView<*>?) {
    }
}
