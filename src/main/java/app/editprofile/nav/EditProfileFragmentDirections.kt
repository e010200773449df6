/*
 * Builds the navigation directions that leave the edit-profile screen, each pairing an action id
 * from R.id with an argument Bundle. The companion functions are the entry points: the choose-data
 * one fills in list defaults and returns the choose-list direction, and the measure-type one
 * carries only an action id. Each direction class keeps its arguments as read-only properties and
 * writes them into a Bundle whenever arguments is read. It compares, hashes and prints by those
 * values, so directions with equal arguments are interchangeable.
 */
package app.editprofile.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.patient.R
import java.io.Serializable

class EditProfileFragmentDirections {
  public companion object {
    /**
     * The country chooser is the choose-list screen, so this opens the choose-list action with the
     * list screen's defaults.
     */
    public fun actionEditProfileFragmentToChooseDataFragment(
      dataType: ChooseDataType,
      globalFilter: ItemSelection? = null,
      hasInputField: Boolean = false,
      hasSearchField: Boolean = true
    ): NavDirections = ActionEditProfileFragmentToChooseListFragment(dataType, globalFilter,
        hasInputField, hasSearchField)

    /**
     * With no arguments, this direction is only the action id, and its arguments Bundle is empty.
     */
    public fun actionEditProfileFragmentToMeasureTypeBottomSheet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editProfileFragment_to_measureTypeBottomSheet)
  }

  /**
   * Every argument has a default, so a bare instance sends 0L for both times and false for
   * isLimitToday; the companion has no factory for this class, so callers construct it directly.
   */
  public class ActionEditProfileFragmentToDatePickerBottomSheet(
    public val preselectedDateTime: Long = 0L,
    public val minDateTime: Long = 0L,
    public val isLimitToday: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_editProfileFragment_to_datePickerBottomSheet

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A new Bundle is made on each read, so changing the returned Bundle never alters this
        // direction; the destination must read back these exact key strings.
        val result = Bundle()
        result.putLong("preselectedDateTime", this.preselectedDateTime)
        result.putLong("minDateTime", this.minDateTime)
        result.putBoolean("isLimitToday", this.isLimitToday)
        return result
      }

    public override fun hashCode(): Int {
      // Worked example: 0L, 0L, false hashes to 0, and setting only isLimitToday to true gives
      // 31*(31*0+0)+1 = 1.
      var result = this.preselectedDateTime.hashCode()
      result = 31 * result + (this.minDateTime.hashCode())
      result = 31 * result + (if (this.isLimitToday) 1 else 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Because the exact classes are compared, an instance of a subclass is never equal to this
      // one.
      if (other == null || this::class.java != other::class.java) return false

      other as ActionEditProfileFragmentToDatePickerBottomSheet

      if (this.preselectedDateTime != other.preselectedDateTime) return false
      if (this.minDateTime != other.minDateTime) return false
      if (this.isLimitToday != other.isLimitToday) return false

      return true
    }

    public override fun toString(): String =
        "ActionEditProfileFragmentToDatePickerBottomSheet(preselectedDateTime=${preselectedDateTime}, minDateTime=${minDateTime}, isLimitToday=${isLimitToday})"
  }

  public class ActionEditProfileFragmentToChooseListFragment(
    public val dataType: ChooseDataType,
    public val globalFilter: ItemSelection?,
    public val hasInputField: Boolean,
    public val hasSearchField: Boolean
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_editProfileFragment_to_chooseListFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The type check runs on every read of arguments, not at construction. Parcelable is tried
        // before Serializable, and Java enums pass as Serializable. Any other type throws
        // UnsupportedOperationException here.
        if (Parcelable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
          result.putParcelable("dataType", this.dataType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
          result.putSerializable("dataType", this.dataType as Serializable)
        } else {
          throw UnsupportedOperationException(ChooseDataType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike dataType, an ItemSelection that is neither Parcelable nor Serializable throws
        // nothing, and the globalFilter key is simply left out. A null filter is stored under the
        // key as null.
        if (Parcelable::class.java.isAssignableFrom(ItemSelection::class.java)) {
          result.putParcelable("globalFilter", this.globalFilter as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ItemSelection::class.java)) {
          result.putSerializable("globalFilter", this.globalFilter as Serializable?)
        }
        result.putBoolean("hasInputField", this.hasInputField)
        result.putBoolean("hasSearchField", this.hasSearchField)
        return result
      }

    public override fun hashCode(): Int {
      var result = this.dataType.hashCode()
      // A null globalFilter adds 0, so with dataType hash h, no filter, hasInputField false and
      // hasSearchField true, the result is 29791*h + 1.
      result = 31 * result + (this.globalFilter?.hashCode() ?: 0)
      result = 31 * result + (if (this.hasInputField) 1 else 0)
      result = 31 * result + (if (this.hasSearchField) 1 else 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class.java != other::class.java) return false

      other as ActionEditProfileFragmentToChooseListFragment

      if (this.dataType != other.dataType) return false
      if (this.globalFilter != other.globalFilter) return false
      if (this.hasInputField != other.hasInputField) return false
      if (this.hasSearchField != other.hasSearchField) return false

      return true
    }

    public override fun toString(): String =
        "ActionEditProfileFragmentToChooseListFragment(dataType=${dataType}, globalFilter=${globalFilter}, hasInputField=${hasInputField}, hasSearchField=${hasSearchField})"
  }
}
