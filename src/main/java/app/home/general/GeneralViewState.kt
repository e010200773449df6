/*
 * Holds the mutable display state for one screen: two titles, a day count, battery data via
 * BatteryStateBase, three load percentages, four visibility/enable flags, step items, two weights
 * and the user's measure settings. equals, hashCode and toString are written out by hand over all
 * sixteen constructor properties, in declaration order, so two instances compare and print by
 * value. Every property is a public var, so changing one after the instance is stored in a
 * hash-based collection changes its hash and can make it unfindable there.
 */
package app.home.general

import app.chart.steps.model.StepViewItem
import app.device.state.BatteryStateBase
import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.networking.domain.model.User

/**
 * batteries overrides a property declared by BatteryStateBase. The other fields are plain JVM
 * fields with no accessors.
 */
class GeneralViewState(
  @JvmField var title: CharSequence,
  @JvmField var todayLoadTitle: CharSequence,
  @JvmField var totalRehabilitationDayCount: Int,
  override var batteries: BatteryPackage,
  @JvmField var currentRehabilitationLoadPercent: Int,
  @JvmField var currentMinRehabilitationLoadPercent: Int,
  @JvmField var currentMaxRehabilitationLoadPercent: Int,
  @JvmField var isVisibleBatteries: Boolean,
  @JvmField var isVisibleInfoDemo: Boolean,
  @JvmField var isEnabledSosButton: Boolean,
  @JvmField var isEnabledNotificationButton: Boolean,
  @JvmField var steps: List<StepViewItem?>,
  @JvmField var userWeight: Float,
  @JvmField var maxStepWeight: Float,
  @JvmField var displayMeasureType: User.DisplayMeasureType,
  @JvmField var measure: User.Measure
) : BatteryStateBase() {
  /**
   * Compares field by field and returns false at the first mismatch, so cheap Int and Boolean
   * checks do not save work for the earlier CharSequence comparisons.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GeneralViewState) {
      return false
    }
    // title is a CharSequence, so this relies on the concrete type's equals: a String and a
    // non-String CharSequence with the same text are not equal.
    if (title != other.title) {
      return false
    }
    if (todayLoadTitle != other.todayLoadTitle) {
      return false
    }
    if (totalRehabilitationDayCount != other.totalRehabilitationDayCount) {
      return false
    }
    if (batteries != other.batteries) {
      return false
    }
    if (currentRehabilitationLoadPercent != other.currentRehabilitationLoadPercent) {
      return false
    }
    if (currentMinRehabilitationLoadPercent != other.currentMinRehabilitationLoadPercent) {
      return false
    }
    if (currentMaxRehabilitationLoadPercent != other.currentMaxRehabilitationLoadPercent) {
      return false
    }
    if (isVisibleBatteries != other.isVisibleBatteries) {
      return false
    }
    if (isVisibleInfoDemo != other.isVisibleInfoDemo) {
      return false
    }
    if (isEnabledSosButton != other.isEnabledSosButton) {
      return false
    }
    if (isEnabledNotificationButton != other.isEnabledNotificationButton) {
      return false
    }
    // List equality checks size and then each element in order; null entries match only null
    // entries.
    if (steps != other.steps) {
      return false
    }
    // Weights must match exactly; there is no tolerance, so 70.0f and 70.00001f count as different
    // states.
    if (userWeight.compareTo(other.userWeight) != 0) {
      return false
    }
    if (maxStepWeight.compareTo(other.maxStepWeight) != 0) {
      return false
    }
    if (displayMeasureType != other.displayMeasureType) {
      return false
    }
    return if (measure != other.measure) {
      false
    } else true
  }

  /**
   * Folds each field into the running value with a multiplier of 31, in the same order and over
   * the same fields as equals, so equal states always get equal hashes. Int fields are added as
   * they are, and overflow simply wraps.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + todayLoadTitle.hashCode()
    result = 31 * result + totalRehabilitationDayCount
    result = 31 * result + batteries.hashCode()
    result = 31 * result + currentRehabilitationLoadPercent
    result = 31 * result + currentMinRehabilitationLoadPercent
    result = 31 * result + currentMaxRehabilitationLoadPercent
    // Booleans contribute 1 for true and 0 for false.
    result = 31 * result + (if (isVisibleBatteries) 1 else 0)
    result = 31 * result + (if (isVisibleInfoDemo) 1 else 0)
    result = 31 * result + (if (isEnabledSosButton) 1 else 0)
    result = 31 * result + (if (isEnabledNotificationButton) 1 else 0)
    result = 31 * result + steps.hashCode()
    result = 31 * result + userWeight.hashCode()
    result = 31 * result + maxStepWeight.hashCode()
    result = 31 * result + displayMeasureType.hashCode()
    result = 31 * result + measure.hashCode()
    return result
  }

  /**
   * Produces "GeneralViewState(title=..., todayLoadTitle=..., ...)" in declaration order. Nested
   * values such as batteries, steps and measure print through their own toString.
   */
  override fun toString(): String {
    val sb = StringBuilder("GeneralViewState(")
    sb.append("title=")
    sb.append(title)
    sb.append(", ")
    sb.append("todayLoadTitle=")
    sb.append(todayLoadTitle)
    sb.append(", ")
    sb.append("totalRehabilitationDayCount=")
    sb.append(totalRehabilitationDayCount)
    sb.append(", ")
    sb.append("batteries=")
    sb.append(batteries)
    sb.append(", ")
    sb.append("currentRehabilitationLoadPercent=")
    sb.append(currentRehabilitationLoadPercent)
    sb.append(", ")
    sb.append("currentMinRehabilitationLoadPercent=")
    sb.append(currentMinRehabilitationLoadPercent)
    sb.append(", ")
    sb.append("currentMaxRehabilitationLoadPercent=")
    sb.append(currentMaxRehabilitationLoadPercent)
    sb.append(", ")
    sb.append("isVisibleBatteries=")
    sb.append(isVisibleBatteries)
    sb.append(", ")
    sb.append("isVisibleInfoDemo=")
    sb.append(isVisibleInfoDemo)
    sb.append(", ")
    sb.append("isEnabledSosButton=")
    sb.append(isEnabledSosButton)
    sb.append(", ")
    sb.append("isEnabledNotificationButton=")
    sb.append(isEnabledNotificationButton)
    sb.append(", ")
    sb.append("steps=")
    sb.append(steps)
    sb.append(", ")
    sb.append("userWeight=")
    sb.append(userWeight)
    sb.append(", ")
    sb.append("maxStepWeight=")
    sb.append(maxStepWeight)
    sb.append(", ")
    sb.append("displayMeasureType=")
    sb.append(displayMeasureType)
    sb.append(", ")
    sb.append("measure=")
    sb.append(measure)
    sb.append(")")
    return sb.toString()
  }
}
