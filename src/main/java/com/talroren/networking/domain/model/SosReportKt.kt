/*
 * Float extensions that convert between Fahrenheit and Celsius, so 212 becomes 100 and back.
 */
@file:JvmName("SosReportKt")

package com.talroren.networking.domain.model

fun Float.toCelsius(): Float {
    return (this - 32f) / 1.8f
}

fun Float.toFahrenheit(): Float {
    return this * 1.8f + 32
}
