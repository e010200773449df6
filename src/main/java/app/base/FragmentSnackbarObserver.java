/*
 * Shows each observed Feedback as a Snackbar on the fragment's binding root, styled by its kind.
 * Errors get the snackbarError tint with white text, successes the snackbarSuccess tint with black
 * text, and progress the platform darker_gray tint with white text. All three branches resolve the
 * text the same way: a nonzero string resource is preferred, and otherwise the raw text is used.
 * The progress branch also attaches a SnackbarProgressAction wrapping the shown Snackbar to the
 * message. Any other Feedback subtype throws.
 */
package app.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.base.feedback.Feedback;

import com.talroren.patient.R;
import com.raldavo.core.CoreFragment;
import com.raldavo.core.CoreExtensionsKt;
import com.raldavo.core.util.alert.SnackbarProgressAction;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class FragmentSnackbarObserver implements Observer<Object> {
    public final CoreFragment fragment;

    public FragmentSnackbarObserver(CoreFragment coreFragment) {
        this.fragment = coreFragment;
    }

    @Override
    public final void onChanged(Object value) {
        CoreFragment coreFragment = this.fragment;
        Feedback feedback = (Feedback)value;
        if (feedback instanceof Feedback.ErrorMessage) {
            // The binding root is the anchor, and Snackbar.make walks up from it to find a parent
            // to attach to.
            View view = coreFragment.getBinding().getRoot();
            Feedback.ErrorMessage errorMessage = (Feedback.ErrorMessage)feedback;
            Resources resources = coreFragment.getResources();
            int messageRes = errorMessage.getMessage();
            // A resource id of 0 means none was set, so the text field is used; for example,
            // message 0 with text "Saved" shows "Saved".
            String string = messageRes != 0 ? resources.getString(messageRes) : null;
            if (string == null) {
                string = errorMessage.getText();
            }
            // Duration 0 is Snackbar.LENGTH_LONG.
            Snackbar snackbar = Snackbar.make(view, string, 0);
            View snackbarView = snackbar.getView();
            CoreExtensionsKt.setBackgroundTint(snackbarView, R.color.snackbarError);
            // Elevation 250 draws the bar above views with lower elevation in the same parent.
            snackbarView.setElevation(250.0F);
            Context context = view.getContext();
            // The message TextView is reached through the first child of the Snackbar view cast to
            // SnackbarContentLayout, which throws ClassCastException if that child is of another
            // type.
            int textColor = ContextCompat.getColor(context, R.color.white);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setTextColor(textColor);
            // Mode 0 is the slide animation, not fade.
            snackbar.setAnimationMode(0);
            snackbar.show();
        } else if (feedback instanceof Feedback.SuccessMessage) {
            View view = coreFragment.getBinding().getRoot();
            Feedback.SuccessMessage successMessage = (Feedback.SuccessMessage)feedback;
            Resources resources = coreFragment.getResources();
            int messageRes = successMessage.getMessage();
            String string = messageRes != 0 ? resources.getString(messageRes) : null;
            if (string == null) {
                string = successMessage.getText();
            }
            Snackbar snackbar = Snackbar.make(view, string, 0);
            View snackbarView = snackbar.getView();
            CoreExtensionsKt.setBackgroundTint(snackbarView, R.color.snackbarSuccess);
            snackbarView.setElevation(250.0F);
            Context context = view.getContext();
            // Black text here, against the success tint; the other two branches use white.
            int textColor = ContextCompat.getColor(context, R.color.black);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setTextColor(textColor);
            snackbar.setAnimationMode(0);
            snackbar.show();
        } else if (feedback instanceof Feedback.ProgressMessage) {
            View view = coreFragment.getBinding().getRoot();
            Feedback.ProgressMessage progressMessage = (Feedback.ProgressMessage)feedback;
            Resources resources = coreFragment.getResources();
            int messageRes = progressMessage.getMessage();
            String string = messageRes != 0 ? resources.getString(messageRes) : null;
            if (string == null) {
                string = progressMessage.getText();
            }
            Snackbar snackbar = Snackbar.make(view, string, 0);
            View snackbarView = snackbar.getView();
            // Progress bars keep the default elevation, unlike the error and success branches.
            CoreExtensionsKt.setBackgroundTint(snackbarView, android.R.color.darker_gray);
            Context context = view.getContext();
            int textColor = ContextCompat.getColor(context, R.color.white);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setTextColor(textColor);
            snackbar.setAnimationMode(0);
            snackbar.show();
            if (!(feedback instanceof Feedback.ProgressMessage)) {
                progressMessage = null;
            }
            if (progressMessage != null) {
                // Set after show(), so the action wraps the Snackbar that is already on screen.
                progressMessage.setAction(new SnackbarProgressAction(snackbar));
            }
        } else {
            // Also reached for a null value, since instanceof is false for null.
            throw new IllegalArgumentException("You try to show new message type, please handle it");
        }
    }

}
