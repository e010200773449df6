/*
 * Reads the stage configuration sheet's navigation arguments out of a Bundle. beginLoad and
 * stageType are required and throw when absent, while the other four fall back to defaults.
 */
package app.signup.program.stage

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talroren.networking.domain.model.StageType
import java.io.Serializable

data class StageConfigBottomSheetArgs(
    val beginLoad: Int,
    val stageType: StageType,
    val currentMinLoad: Int,
    val currentLoad: Int,
    val valueMax: Int,
    val isStayIncreaseStageOnly: Boolean,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StageConfigBottomSheetArgs {
            // Sets the bundle's class loader before any read so that the stored StageType can be
            // restored from its serialized or parcelled form.
            bundle.classLoader = StageConfigBottomSheetArgs::class.java.classLoader

            return StageConfigBottomSheetArgs(
                beginLoad = if (bundle.containsKey("beginLoad")) {
                    bundle.getInt("beginLoad")
                } else {
                    throw IllegalArgumentException("Required argument \"beginLoad\" is missing and does not have an android:defaultValue")
                },
                stageType = if (bundle.containsKey("stageType")) {
                    val javaClass = StageType::class.java

                    // Checks that StageType can be stored in a Bundle at all. An enum passes
                    // because enums are Serializable, so this only throws for other types.
                    if (!Parcelable::class.java.isAssignableFrom(javaClass) && !Serializable::class.java.isAssignableFrom(javaClass)) {
                        throw UnsupportedOperationException("${javaClass.name} must implement Parcelable or Serializable or must be an Enum.")
                    }

                    // A key that is present but holds null is rejected separately from a missing
                    // key, and both error paths throw IllegalArgumentException.
                    @Suppress("UNCHECKED_CAST")
                    bundle.get("stageType") as StageType?
                        ?: throw IllegalArgumentException("Argument \"stageType\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"stageType\" is missing and does not have an android:defaultValue")
                },
                currentMinLoad = if (bundle.containsKey("currentMinLoad")) {
                    bundle.getInt("currentMinLoad")
                } else {
                    0
                },
                currentLoad = if (bundle.containsKey("currentLoad")) {
                    bundle.getInt("currentLoad")
                } else {
                    0
                },
                valueMax = if (bundle.containsKey("valueMax")) {
                    bundle.getInt("valueMax")
                } else {
                    80
                },
                isStayIncreaseStageOnly = if (bundle.containsKey("isStayIncreaseStageOnly")) {
                    bundle.getBoolean("isStayIncreaseStageOnly")
                } else {
                    false
                }
            )
        }
    }
}
