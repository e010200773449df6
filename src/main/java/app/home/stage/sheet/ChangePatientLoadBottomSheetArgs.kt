/*
 * Carries the two required navigation arguments for a bottom sheet, a load percent and a stage
 * type, and rebuilds them from a Bundle through fromBundle. equals, hashCode and toString use both
 * values, so two argument sets compare by content.
 */
package app.home.stage.sheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talroren.networking.domain.model.StageType
import java.io.Serializable

class ChangePatientLoadBottomSheetArgs(
  @JvmField val currentLoadPercent: Int,
  @JvmField val currentStageType: StageType
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ChangePatientLoadBottomSheetArgs) {
      return false
    }
    if (currentLoadPercent != other.currentLoadPercent) {
      return false
    }
    return if (currentStageType != other.currentStageType) {
      false
    } else true
  }

  override fun hashCode(): Int {
    var result = currentLoadPercent
    result = 31 * result + currentStageType.hashCode()
    return result
  }

  override fun toString(): String {
    val sb = StringBuilder("ChangePatientLoadBottomSheetArgs(")
    sb.append("currentLoadPercent=")
    sb.append(currentLoadPercent)
    sb.append(", ")
    sb.append("currentStageType=")
    sb.append(currentStageType)
    sb.append(")")
    return sb.toString()
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChangePatientLoadBottomSheetArgs {
      var _arg_currentLoadPercent: Int
      // Sets the bundle's class loader to this class's loader, so Parcelable or Serializable
      // values inside it can be resolved when they are read.
      bundle.classLoader = ChangePatientLoadBottomSheetArgs::class.java.classLoader
      if (bundle.containsKey("currentLoadPercent")) {
        _arg_currentLoadPercent = bundle.getInt("currentLoadPercent")
      } else {
        throw IllegalArgumentException("Required argument \"currentLoadPercent\" is missing and does not have an android:defaultValue")
      }
      val _arg_currentStageType: StageType? = if (bundle.containsKey("currentStageType")) {
        // This checks StageType's class, not the stored value. Enum types are Serializable, so an
        // enum StageType always passes and is read by an unchecked cast.
        if (Parcelable::class.java.isAssignableFrom(StageType::class.java) || Serializable::class.java.isAssignableFrom(StageType::class.java)) {
          bundle["currentStageType"] as StageType?
        } else {
          throw UnsupportedOperationException(StageType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"currentStageType\" is missing and does not have an android:defaultValue")
      }
      // Guards against a key that is present but holds null, which the cast above lets through.
      if (_arg_currentStageType == null) {
        throw IllegalArgumentException("Argument \"currentStageType\" is marked as non-null but was passed a null value.")
      }
      return ChangePatientLoadBottomSheetArgs(_arg_currentLoadPercent, _arg_currentStageType)
    }
  }
}
