/*
 * Enumerates the two size kinds in the converter package: height and weight.
 */
package com.talroren.networking.domain.manager.converter

enum class SizeUnitType {
    HEIGHT,
    WEIGHT
}
