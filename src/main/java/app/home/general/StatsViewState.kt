/*
 * Holds the display state for a step statistics panel: connection status, today's step count
 * against a goal, the last sync and connection dates, steps split into normal, high and low
 * counts, two display flags and a connect-button flag. equals, hashCode and toString cover all
 * twelve properties in declaration order, giving value semantics. The fields are public vars, so a
 * state used as a key must not be mutated.
 */
package app.home.general

import app.base.ViewStateBase
import java.util.Date

/**
 * isConnectButtonEnabled defaults to true, so callers that omit it get an enabled button.
 */
class StatsViewState(
  @JvmField var isDeviceConnected: Boolean,
  @JvmField var todayStepCount: Int,
  @JvmField var goalTodayStepCount: Int,
  @JvmField var isShowInfoDate: Boolean,
  @JvmField var lastSyncDate: Date,
  @JvmField var lastConnectedDate: Date,
  @JvmField var normalStepCount: Int,
  @JvmField var highStepCount: Int,
  @JvmField var lowStepCount: Int,
  @JvmField var isDisplayTotalCountSteps: Boolean,
  @JvmField var isDisplayFullProgressSteps: Boolean,
  @JvmField var isConnectButtonEnabled: Boolean = true
) : ViewStateBase() {
  /**
   * Stops at the first differing field; only another StatsViewState can be equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is StatsViewState) {
      return false
    }
    if (isDeviceConnected != other.isDeviceConnected) {
      return false
    }
    if (todayStepCount != other.todayStepCount) {
      return false
    }
    if (goalTodayStepCount != other.goalTodayStepCount) {
      return false
    }
    if (isShowInfoDate != other.isShowInfoDate) {
      return false
    }
    // Date equality compares the millisecond time value, so two dates in the same second but a few
    // milliseconds apart make the states unequal.
    if (lastSyncDate != other.lastSyncDate) {
      return false
    }
    if (lastConnectedDate != other.lastConnectedDate) {
      return false
    }
    if (normalStepCount != other.normalStepCount) {
      return false
    }
    if (highStepCount != other.highStepCount) {
      return false
    }
    if (lowStepCount != other.lowStepCount) {
      return false
    }
    if (isDisplayTotalCountSteps != other.isDisplayTotalCountSteps) {
      return false
    }
    if (isDisplayFullProgressSteps != other.isDisplayFullProgressSteps) {
      return false
    }
    return if (isConnectButtonEnabled != other.isConnectButtonEnabled) {
      false
    } else true
  }

  /**
   * Starts from isDeviceConnected as 1 or 0 and folds in the rest with a multiplier of 31,
   * matching the fields used by equals.
   */
  override fun hashCode(): Int {
    var result = if (isDeviceConnected) 1 else 0
    result = 31 * result + todayStepCount
    result = 31 * result + goalTodayStepCount
    result = 31 * result + (if (isShowInfoDate) 1 else 0)
    // Date hashes derive from the time value, and Date is itself mutable, so calling setTime on a
    // stored date changes this state's hash.
    result = 31 * result + lastSyncDate.hashCode()
    result = 31 * result + lastConnectedDate.hashCode()
    result = 31 * result + normalStepCount
    result = 31 * result + highStepCount
    result = 31 * result + lowStepCount
    result = 31 * result + (if (isDisplayTotalCountSteps) 1 else 0)
    result = 31 * result + (if (isDisplayFullProgressSteps) 1 else 0)
    result = 31 * result + (if (isConnectButtonEnabled) 1 else 0)
    return result
  }

  /**
   * Dates print through Date.toString, which formats in the JVM's default time zone.
   */
  override fun toString(): String {
    val sb = StringBuilder("StatsViewState(")
    sb.append("isDeviceConnected=")
    sb.append(isDeviceConnected)
    sb.append(", ")
    sb.append("todayStepCount=")
    sb.append(todayStepCount)
    sb.append(", ")
    sb.append("goalTodayStepCount=")
    sb.append(goalTodayStepCount)
    sb.append(", ")
    sb.append("isShowInfoDate=")
    sb.append(isShowInfoDate)
    sb.append(", ")
    sb.append("lastSyncDate=")
    sb.append(lastSyncDate)
    sb.append(", ")
    sb.append("lastConnectedDate=")
    sb.append(lastConnectedDate)
    sb.append(", ")
    sb.append("normalStepCount=")
    sb.append(normalStepCount)
    sb.append(", ")
    sb.append("highStepCount=")
    sb.append(highStepCount)
    sb.append(", ")
    sb.append("lowStepCount=")
    sb.append(lowStepCount)
    sb.append(", ")
    sb.append("isDisplayTotalCountSteps=")
    sb.append(isDisplayTotalCountSteps)
    sb.append(", ")
    sb.append("isDisplayFullProgressSteps=")
    sb.append(isDisplayFullProgressSteps)
    sb.append(", ")
    sb.append("isConnectButtonEnabled=")
    sb.append(isConnectButtonEnabled)
    sb.append(")")
    return sb.toString()
  }
}
