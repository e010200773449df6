/*
 * Holds a street address; address() joins its three parts with ", " for display.
 */
package com.talroren.networking.domain.model

import java.io.Serializable

data class OrderAddress(
    val street: String,
    val building: String,
    val appartment: String
) : Serializable {
    fun address(): String {
        return "$street, $building, $appartment"
    }
}
