/*
 * Builds the navigation actions that leave the sign-up holder screen, each pairing a fixed action
 * id with a Bundle of arguments. Actions that carry data are data classes whose arguments getter
 * writes each field under its own key every time it is read, while argument-free actions reuse
 * ActionOnlyNavDirections. Callers go through the companion factories, which return the
 * NavDirections interface, so the concrete classes stay hidden and the checkout one can't be built
 * any other way.
 */
package app.signup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.model.Order
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.model.constant.DeliveryType
import com.talroren.patient.R
import java.io.Serializable

class SignUpHolderFragmentDirections private constructor() {
    data class ActionSignUpHolderFragmentToStageConfigBottomSheet(
        val beginLoad: Int,
        val stageType: StageType,
        val currentMinLoad: Int = 0,
        val currentLoad: Int = 0,
        val valueMax: Int,
        val isStayIncreaseStageOnly: Boolean = false
    ) : NavDirections {
        /**
         * actionId and arguments together tell the navigation controller which graph action to
         * follow and what to hand the destination.
         */
        override val actionId: Int = R.id.action_signUpHolderFragment_to_stageConfigBottomSheet

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("beginLoad", this.beginLoad)
                // The check is on the declared class, not the value, and it runs on every read; an
                // enum takes the Serializable branch because Java enums implement Serializable,
                // while a type that is neither makes reading arguments throw.
                if (Parcelable::class.java.isAssignableFrom(StageType::class.java)) {
                    result.putParcelable("stageType", this.stageType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(StageType::class.java)) {
                    result.putSerializable("stageType", this.stageType as Serializable)
                } else {
                    throw UnsupportedOperationException("""${StageType::class.java.name} must implement Parcelable or Serializable or must be an Enum.""")
                }
                result.putInt("currentMinLoad", this.currentMinLoad)
                result.putInt("currentLoad", this.currentLoad)
                result.putInt("valueMax", this.valueMax)
                result.putBoolean("isStayIncreaseStageOnly", this.isStayIncreaseStageOnly)
                return result
            }
    }

    data class ActionSignUpHolderFragmentToChooseListFragment(
        val dataType: ChooseDataType,
        val globalFilter: ItemSelection? = null,
        val hasInputField: Boolean = false,
        val hasSearchField: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_signUpHolderFragment_to_chooseListFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
                    result.putParcelable("dataType", this.dataType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
                    result.putSerializable("dataType", this.dataType as Serializable)
                } else {
                    throw UnsupportedOperationException("""${ChooseDataType::class.java.name} must implement Parcelable or Serializable or must be an Enum.""")
                }
                // globalFilter is nullable and may be put as null; unlike dataType there is no
                // throwing else branch, so if ItemSelection were neither Parcelable nor
                // Serializable the key would simply be absent from the Bundle.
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

    /**
     * Private, so it is reachable only through actionSignUpHolderFragmentToCheckoutFragment below;
     * its fields go straight to putSerializable, so Order, DeliveryType and CrutchType must be
     * Serializable for this to compile.
     */
    private data class ActionSignUpHolderFragmentToCheckoutFragment(
        val order: Order,
        val deliveryType: DeliveryType = DeliveryType.DEPARTMENT,
        val crutchRentType: CrutchType = CrutchType.NONE
    ) : NavDirections {
        override val actionId: Int = R.id.action_signUpHolderFragment_to_checkoutFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putSerializable("order", this.order)
                result.putSerializable("deliveryType", this.deliveryType)
                result.putSerializable("crutchRentType", this.crutchRentType)
                return result
            }
    }

    companion object {
        fun actionSignUpHolderFragmentToCheckoutFragment(
            order: Order,
            deliveryType: DeliveryType = DeliveryType.DEPARTMENT,
            crutchRentType: CrutchType = CrutchType.NONE
        ): NavDirections = ActionSignUpHolderFragmentToCheckoutFragment(order, deliveryType, crutchRentType)

        /**
         * valueMax has no default while the loads default to 0, so callers must pass beginLoad,
         * stageType and valueMax, usually by name since valueMax follows the defaulted parameters.
         */
        fun actionSignUpHolderFragmentToStageConfigBottomSheet(
            beginLoad: Int,
            stageType: StageType,
            currentMinLoad: Int = 0,
            currentLoad: Int = 0,
            valueMax: Int,
            isStayIncreaseStageOnly: Boolean = false
        ): NavDirections = ActionSignUpHolderFragmentToStageConfigBottomSheet(beginLoad, stageType,
            currentMinLoad, currentLoad, valueMax, isStayIncreaseStageOnly)

        /**
         * ActionOnlyNavDirections carries just the action id and an empty arguments Bundle.
         */
        fun actionSignUpHolderFragmentToCompleteRegFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_signUpHolderFragment_to_completeRegFragment)

        fun actionSignUpHolderFragmentToMeasureTypeBottomSheet(): NavDirections =
            ActionOnlyNavDirections(R.id.action_signUpHolderFragment_to_measureTypeBottomSheet)

        @JvmStatic
        fun actionToChooseListFragment(
      dataType: ChooseDataType,
      globalFilter: ItemSelection? = null,
      hasInputField: Boolean = false,
      hasSearchField: Boolean = true
  ): NavDirections = ActionSignUpHolderFragmentToChooseListFragment(dataType, globalFilter, hasInputField,
            hasSearchField)
    }
}
