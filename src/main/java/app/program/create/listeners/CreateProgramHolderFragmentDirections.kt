/*
 * Navigation directions from the program creation holder screen to the stage configuration bottom
 * sheet. The companion factory builds the action data class. Its actionId names the navigation
 * action, and its arguments getter packs the six values into a fresh Bundle, each under a key
 * equal to its property name.
 */
package app.program.create.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talroren.networking.domain.model.StageType
import com.talroren.patient.R
import java.io.Serializable

class CreateProgramHolderFragmentDirections private constructor() {

    data class ActionCreateProgramHolderFragmentToStageConfigBottomSheet(
        val beginLoad: Int,
        val stageType: StageType,
        val currentMinLoad: Int,
        val currentLoad: Int,
        val valueMax: Int,
        val isStayIncreaseStageOnly: Boolean
    ) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_createProgramHolderFragment_to_stageConfigBottomSheet
        }

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("beginLoad", this.beginLoad)
            // StageType is stored as a Parcelable when its class implements that interface, and as
            // a Serializable otherwise; the check runs on the class each time arguments is read.
            if (Parcelable::class.java.isAssignableFrom(StageType::class.java)) {
                result.putParcelable("stageType", this.stageType as Parcelable)
            } else {
                // If the class implements neither interface, the value cannot go into a Bundle, so
                // reading arguments throws.
                if (!Serializable::class.java.isAssignableFrom(StageType::class.java)) {
                    throw UnsupportedOperationException(
                        StageType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("stageType", this.stageType as Serializable)
            }
            result.putInt("currentMinLoad", this.currentMinLoad)
            result.putInt("currentLoad", this.currentLoad)
            result.putInt("valueMax", this.valueMax)
            result.putBoolean("isStayIncreaseStageOnly", this.isStayIncreaseStageOnly)
            return result
        }
    }

    /**
     * Returns the action typed as NavDirections.
     */
    companion object {
        fun actionCreateProgramHolderFragmentToStageConfigBottomSheet(
            beginLoad: Int,
            stageType: StageType,
            currentMinLoad: Int,
            currentLoad: Int,
            valueMax: Int,
            isStayIncreaseStageOnly: Boolean
        ): NavDirections = ActionCreateProgramHolderFragmentToStageConfigBottomSheet(beginLoad,
            stageType, currentMinLoad, currentLoad, valueMax, isStayIncreaseStageOnly)
    }

}
