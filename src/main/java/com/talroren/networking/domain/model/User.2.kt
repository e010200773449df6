package com.talroren.networking.domain.model

import common.utils.extensions.nullable.orZero
import kotlin.math.roundToInt

fun calculateToKg(weight: Int, measure: User.Measure): Int = when (measure) {
  // Scales by 2.2046225 and rounds to nearest: 100 with LB gives 220. Every other measure returns
  // the weight unchanged.
  User.Measure.LB -> (weight * 2.2046225f).roundToInt()
  else -> weight
}

/**
 * Any measure other than KG scales by 0.45359236 and rounds: 100 gives 45.
 */
fun convertToKg(weight: Int, measure: User.Measure): Int = when (measure) {
  User.Measure.KG -> weight
  else -> (weight * 0.45359236f).roundToInt()
}

// Only the phone and a positive weight decide completeness; the names do not.
fun User?.isCompletedPatient(): Boolean =
  this?.let {
    // A null user, null or empty phone, or null or non-positive weight all give false.
    !phone.isNullOrEmpty() &&
        weight.orZero() > 0.0f
  } == true

/**
 * A null user or a null id both give 0.
 */
fun User?.idOrZero(): Long = this?.id.orZero()

/**
 * A null country falls back to NON_US.
 */
fun User.CountryType?.orDefault(): User.CountryType = this ?: User.CountryType.NON_US

/**
 * A null display measure falls back to PERCENT.
 */
fun User.DisplayMeasureType?.orDefault(): User.DisplayMeasureType = this ?: User.DisplayMeasureType.PERCENT
