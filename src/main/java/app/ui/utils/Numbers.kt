/*
 * Null-to-zero helpers, so optional prices and counts can be used in sums directly.
 */
package app.ui.utils

/** The value, or 0 when it is missing, e.g. a program without a price counts as free. */
fun orZero(value: Float?): Float = value ?: 0f

fun orZero(value: Int?): Int = value ?: 0
