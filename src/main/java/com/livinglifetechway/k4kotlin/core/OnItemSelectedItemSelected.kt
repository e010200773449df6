/*
 * Singleton no-op function object taking a nullable AdapterView, View, Int and Long; Lambda
 * records arity four to match.
 */
package com.livinglifetechway.k4kotlin.core

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Lambda

object OnItemSelectedItemSelected : Lambda<Unit>(4), (AdapterView<*>?, View?, Int?, Long?) -> Unit {
    override fun invoke(p1: AdapterView<*>?, p2: View?, p3: Int?, p4: Long?) {
    }
}
