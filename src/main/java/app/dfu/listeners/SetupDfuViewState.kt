/*
 * Mutable screen state for the DFU setup view, holding an image resource, a message resource, a
 * progress value toward a fixed maximum and two visibility flags. Equality, hashing and the text
 * form are written by hand over all six fields, so two states compare equal only when every field
 * matches, as with a data class.
 */
package app.dfu.listeners

import app.base.ViewStateBase
import com.talroren.patient.R

/**
 * The defaults start progress at 10 of 100, with the attention view shown and the done view
 * hidden.
 */
class SetupDfuViewState(
    var imageMainResId: Int = R.drawable.image_dfu_update_emojy,
    var messageResId: Int = R.string.label_dfu_progress_download,
    var progress: Int = 10,
    val max: Int = 100,
    var isVisibleDone: Boolean = false,
    var isVisibleAttention: Boolean = true
) : ViewStateBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetupDfuViewState) return false

        if (imageMainResId != other.imageMainResId) return false
        if (messageResId != other.messageResId) return false
        if (progress != other.progress) return false
        if (max != other.max) return false
        if (isVisibleDone != other.isVisibleDone) return false
        if (isVisibleAttention != other.isVisibleAttention) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, each Boolean counting as 1 or 0;
     * it reads the vars, so the result changes when any of them is reassigned.
     */
    override fun hashCode(): Int {
        var result = imageMainResId
        result = 31 * result + messageResId
        result = 31 * result + progress
        result = 31 * result + max
        result = 31 * result + if (isVisibleDone) 1 else 0
        result = 31 * result + if (isVisibleAttention) 1 else 0
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("SetupDfuViewState(imageMainResId=")
        builder.append(this.imageMainResId)
        builder.append(", messageResId=").append(this.messageResId)
        builder.append(", progress=").append(this.progress)
        builder.append(", max=").append(this.max)
        builder.append(", isVisibleDone=").append(this.isVisibleDone)
        builder.append(", isVisibleAttention=")
        builder.append(this.isVisibleAttention).append(')')
        return builder.toString()
    }

}
