/*
 * Holds the list chooser's navigation arguments and rebuilds them from a Bundle. "dataType" is
 * required and non-null. "globalFilter" is optional and may be null even when its key is present.
 * The two Boolean flags take defaults of false and true, matching the constructor. Object values
 * are cast from Bundle.get after a runtime Parcelable or Serializable check, as in the checkout
 * args.
 */
package app.chooser

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import java.io.Serializable

data class ChooseListFragmentArgs(
  val dataType: ChooseDataType,
  val globalFilter: ItemSelection? = null,
  val hasInputField: Boolean = false,
  val hasSearchField: Boolean = true,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChooseListFragmentArgs {
      bundle.classLoader = ChooseListFragmentArgs::class.java.classLoader
      val __dataType : ChooseDataType?
      if (bundle.containsKey("dataType")) {
        if (Parcelable::class.java.isAssignableFrom(ChooseDataType::class.java) ||
            Serializable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
          __dataType = bundle.get("dataType") as ChooseDataType?
        } else {
          throw UnsupportedOperationException(ChooseDataType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__dataType == null) {
          throw IllegalArgumentException("Argument \"dataType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dataType\" is missing and does not have an android:defaultValue")
      }
      val __globalFilter : ItemSelection?
      if (bundle.containsKey("globalFilter")) {
        if (Parcelable::class.java.isAssignableFrom(ItemSelection::class.java) ||
            Serializable::class.java.isAssignableFrom(ItemSelection::class.java)) {
          __globalFilter = bundle.get("globalFilter") as ItemSelection?
        } else {
          throw UnsupportedOperationException(ItemSelection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __globalFilter = null
      }
      val __hasInputField : Boolean
      // containsKey is checked first because getBoolean returns false for a missing key. That is
      // harmless here but not for hasSearchField.
      if (bundle.containsKey("hasInputField")) {
        __hasInputField = bundle.getBoolean("hasInputField")
      } else {
        __hasInputField = false
      }
      val __hasSearchField : Boolean
      // Without this check, a missing key would read as false and hide the search field, which
      // defaults to true.
      if (bundle.containsKey("hasSearchField")) {
        __hasSearchField = bundle.getBoolean("hasSearchField")
      } else {
        __hasSearchField = true
      }
      return ChooseListFragmentArgs(__dataType, __globalFilter, __hasInputField, __hasSearchField)
    }
  }
}
