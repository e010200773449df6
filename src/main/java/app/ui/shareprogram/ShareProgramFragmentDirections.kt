/*
 * Builds the navigation action from the share-program screen to the choose-list screen, packing
 * the data type to choose, an optional filter and two field flags into the argument Bundle. The
 * companion function is the entry point and defaults to no filter, no input field and a search
 * field.
 */
package app.ui.shareprogram

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.patient.R
import java.io.Serializable

class ShareProgramFragmentDirections private constructor() {

    data class ActionShareProgramFragmentToChooseListFragment(
        val dataType: ChooseDataType,
        val globalFilter: ItemSelection?,
        val hasInputField: Boolean,
        val hasSearchField: Boolean
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_shareProgramFragment_to_chooseListFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // How dataType is stored is picked at runtime by which interface its class implements;
            // a Java enum is Serializable, so an enum that is not Parcelable takes the second
            // branch. A type that is neither makes reading arguments throw.
            if (Parcelable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
                result.putParcelable("dataType", this.dataType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
                result.putSerializable("dataType", this.dataType as Serializable)
            } else {
                throw UnsupportedOperationException(ChooseDataType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike dataType, a filter class that is neither Parcelable nor Serializable is left
            // out of the Bundle without error, while a null filter is stored as a null value under
            // its key.
            if (Parcelable::class.java.isAssignableFrom(ItemSelection::class.java)) {
                result.putParcelable("globalFilter", this.globalFilter as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ItemSelection::class.java)) {
                result.putSerializable("globalFilter", this.globalFilter as Serializable?)
            }
            result.putBoolean("hasInputField", this.hasInputField)
            result.putBoolean("hasSearchField", this.hasSearchField)
            return result
        }
    }

    companion object {
        fun actionShareProgramFragmentToChooseListFragment(
            dataType: ChooseDataType,
            globalFilter: ItemSelection? = null,
            hasInputField: Boolean = false,
            hasSearchField: Boolean = true
        ): NavDirections = ActionShareProgramFragmentToChooseListFragment(dataType, globalFilter,
                hasInputField, hasSearchField)
    }
}
