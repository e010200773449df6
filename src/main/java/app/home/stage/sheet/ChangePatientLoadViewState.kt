/*
 * Holds the state of a load-change sheet: the selected load percent, a description text resource
 * id and a save-button flag that defaults to false. equals, hashCode and toString cover all three
 * fields, so states compare by value.
 */
package app.home.stage.sheet

import app.base.ViewStateBase

class ChangePatientLoadViewState(
  @JvmField var currentLoadPercent: Int,
  @JvmField var descriptionTextResId: Int,
  @JvmField var isEnabledSaveButton: Boolean = false
) : ViewStateBase() {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ChangePatientLoadViewState) {
      return false
    }
    if (currentLoadPercent != other.currentLoadPercent) {
      return false
    }
    if (descriptionTextResId != other.descriptionTextResId) {
      return false
    }
    return if (isEnabledSaveButton != other.isEnabledSaveButton) {
      false
    } else true
  }

  /**
   * Folds the fields with a multiplier of 31. For example, percent 50, resource id 7 and save
   * enabled give (50*31+7)*31+1 = 1557*31+1 = 48268.
   */
  override fun hashCode(): Int {
    var result = currentLoadPercent
    result = 31 * result + descriptionTextResId
    result = 31 * result + (if (isEnabledSaveButton) 1 else 0)
    return result
  }

  override fun toString(): String {
    val sb = StringBuilder("ChangePatientLoadViewState(")
    sb.append("currentLoadPercent=")
    sb.append(currentLoadPercent)
    sb.append(", ")
    sb.append("descriptionTextResId=")
    sb.append(descriptionTextResId)
    sb.append(", ")
    sb.append("isEnabledSaveButton=")
    sb.append(isEnabledSaveButton)
    sb.append(")")
    return sb.toString()
  }
}
