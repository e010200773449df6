/*
 * Lists the navigation actions that leave the home holder screen, as NavDirections for the
 * Navigation component. The one action that passes data is a data class that packs a load percent
 * and a stage type into a Bundle. The other actions carry no data and come from factory functions
 * in the companion.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talroren.networking.domain.model.StageType
import com.talroren.patient.R
import java.io.Serializable

class HomeHolderFragmentDirections {

    data class ActionHomeHolderFragmentToChangePatientLoadBottomSheet(
        val currentLoadPercent: Int,
        val currentStageType: StageType
    ) : NavDirections {
      override val actionId: Int
        get() = R.id.action_homeHolderFragment_to_changePatientLoadBottomSheet

      override val arguments: Bundle
        /**
         * The casts below are checked at run time by isAssignableFrom first, so the cast warning
         * is silenced.
         */
        @Suppress("CAST_NEVER_SUCCEEDS") get() {
          // A new Bundle is built on every read of arguments.
          val result = Bundle()
          // The destination must read these exact key strings.
          result.putInt("currentLoadPercent", this.currentLoadPercent)
          // Parcelable takes priority; a Kotlin or Java enum implements Serializable, so an enum
          // StageType takes the second branch.
          if (Parcelable::class.java.isAssignableFrom(StageType::class.java)) {
            result.putParcelable("currentStageType", this.currentStageType as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(StageType::class.java)) {
            result.putSerializable("currentStageType", this.currentStageType as Serializable)
          } else {
            // Reached only when StageType implements neither interface, and then every read of
            // arguments throws.
            throw UnsupportedOperationException(StageType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
        }
    }

    /**
     * The actions below carry no arguments, so each is a plain action id.
     */
    companion object {
        fun actionHomeHolderFragmentToAboutUsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_aboutUsFragment)

        fun actionHomeHolderFragmentToDeviceNotifyFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_deviceNotifyFragment)

        fun actionHomeHolderFragmentToDevicePairStateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_devicePairStateFragment)

        fun actionHomeHolderFragmentToEditProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_editProfileFragment)

        fun actionHomeHolderFragmentToOnBoardingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_onBoardingFragment)

        fun actionHomeHolderFragmentToProgramFinishFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_programFinishFragment)

        fun actionHomeHolderFragmentToSetupDfuFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_setupDfuFragment)

        fun actionHomeHolderFragmentToShareProgramFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_shareProgramFragment)

        fun actionHomeHolderFragmentToSupportFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_supportFragment)

        fun actionHomeHolderFragmentToUserWeightBottomSheet(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_userWeightBottomSheet)
    }
}
