/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package app.profile;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so a single shared instance serves every dialog.
     */
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
