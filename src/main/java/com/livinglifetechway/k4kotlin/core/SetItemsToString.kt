/*
 * Function object turning any value into its toString text, so a null input yields "null".
 */
package com.livinglifetechway.k4kotlin.core

import kotlin.jvm.internal.Lambda

object SetItemsToString : Lambda<String>(1), (Any?) -> String {
    override fun invoke(p1: Any?): String {
        return p1.toString()
    }
}
