/*
 * Null fallbacks for boxed values: null gives zero or false, and any other value passes through
 * unchanged.
 */
package com.raldavo.core

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0f

fun Boolean?.orFalse(): Boolean = this ?: false
