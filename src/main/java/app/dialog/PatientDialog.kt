/*
 * Builds and shows a Material alert dialog whose style, title, message and button labels are all
 * chosen from the DialogType given at construction. A caller sets the click callbacks first, then
 * calls show with a Context. Each button runs its callback, if one is set, and then dismisses the
 * dialog. The positive callback can only be set through the chained setter, while the negative one
 * is a plain public property. The demo-mode type gets no negative button at all.
 */
package app.dialog

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.talroren.patient.R
import com.talroren.patient.presentation.dialog.DialogType
import com.talroren.patient.presentation.dialog.DialogType.*
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PatientDialog(private val type: DialogType) {
    /**
     * Assigned only through setOnPositiveClick; while null, the positive button just dismisses.
     */
    var onPositiveClick: (() -> Unit)? = null
        private set
    /**
     * Set by the caller; without it the negative button only dismisses.
     */
    var onNegativeClick: (() -> Unit)? = null

    /**
     * Returns this so a call can chain, as in PatientDialog(type).setOnPositiveClick { ...
     * }.show(context).
     */
    fun setOnPositiveClick(onPositiveClick: () -> Unit): PatientDialog {
        this.onPositiveClick = onPositiveClick
        return this
    }

    fun show(context: Context) {
        // Each when here has no else branch, so a new DialogType value will not compile until
        // every when in this method handles it; only DIALOG_DELETE_ALL uses the base style.
        val dialogStyle = when (type) {
            DIALOG_LIKE_OUR_APP,
            DIALOG_DFU_PRE_CHECK,
            DIALOG_ENABLE_DEMO_MODE,
            -> R.style.CBMMaterialAlertDialog_Positive
            DIALOG_DELETE_ALL -> R.style.CBMMaterialAlertDialog
        }
        val title = when (type) {
            DIALOG_ENABLE_DEMO_MODE -> context.getString(R.string.label_demo_full)
            DIALOG_LIKE_OUR_APP -> context.getString(R.string.title_like_our_app)
            DIALOG_DELETE_ALL -> context.getString(R.string.title_delete_all)
            DIALOG_DFU_PRE_CHECK -> context.getString(R.string.title_dfu_precheck)
        }
        val description = when (type) {
            DIALOG_ENABLE_DEMO_MODE -> context.getString(R.string.label_demo_description)
            DIALOG_LIKE_OUR_APP -> context.getString(R.string.message_like_our_app)
            DIALOG_DELETE_ALL -> context.getString(R.string.description_delete_account)
            DIALOG_DFU_PRE_CHECK -> context.getString(R.string.description_dfu_precheck)
        }
        val positiveButtonTitle = when (type) {
            DIALOG_ENABLE_DEMO_MODE -> context.getString(R.string.label_good)
            DIALOG_LIKE_OUR_APP -> context.getString(R.string.label_action_rate_app)
            DIALOG_DELETE_ALL -> context.getString(R.string.label_delete)
            DIALOG_DFU_PRE_CHECK -> context.getString(R.string.label_update)
        }
        val negativeButtonTitle = when (type) {
            // A null title here means the negative button is skipped entirely at the let below.
            DIALOG_ENABLE_DEMO_MODE -> null
            DIALOG_LIKE_OUR_APP -> context.getString(R.string.label_no_thanks)
            DIALOG_DELETE_ALL -> context.getString(R.string.label_cancel)
            DIALOG_DFU_PRE_CHECK -> context.getString(R.string.label_go_back)
        }

        MaterialAlertDialogBuilder(context, dialogStyle).apply {
            setTitle(title)
            setMessage(description)
            setBackground(ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.background_dialog_white_card,
                null
            ))
            // The lambda reads onPositiveClick when clicked, not when built, so a callback set
            // after show still fires; the callback runs before the dismiss.
            setPositiveButton(positiveButtonTitle) { dialog, _ ->
                onPositiveClick?.invoke()
                dialog.dismiss()
            }
            negativeButtonTitle?.let {
                setNegativeButton(negativeButtonTitle) { dialog, _ ->
                    onNegativeClick?.invoke()
                    dialog.dismiss()
                }
            }
        }
            .create()
            .show()
    }

}
