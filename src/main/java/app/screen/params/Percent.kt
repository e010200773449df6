package app.screen.params

import kotlin.math.roundToInt

/** The given percent of this value, rounded to whole pixels. */
infix fun Int.percentOf(percent: Float): Int = (this * percent / 100f).roundToInt()
