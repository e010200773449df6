package app.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.R$attr;

import b.q.w;

import app.core.base.feedback.FeedbackMessage;

import com.talroren.patient.R;
import com.raldavo.core.CoreFragment;
import com.raldavo.core.util.alert.SnackbarUtilKt$snackbarProgress$1$1;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import f.s.b.o;

public final class FragmentSnackbarObserver implements w {
    public final CoreFragment fragment;

    public FragmentSnackbarObserver(CoreFragment coreFragment) {
        this.fragment = coreFragment;
    }

    @Override
    public final void a(Object value) {
        CoreFragment coreFragment = this.fragment;
        FeedbackMessage feedback = (FeedbackMessage)value;
        o.f(coreFragment, "this$0");
        if (feedback instanceof FeedbackMessage.ErrorMessage) {
            View view = coreFragment.getBinding().a();
            o.e(view, "binding.root");
            FeedbackMessage.ErrorMessage errorMessage = (FeedbackMessage.ErrorMessage)feedback;
            Resources resources = coreFragment.getResources();
            o.e(resources, "resources");
            o.f(resources, "resources");
            int messageRes = errorMessage.messageRes;
            // A messageRes of 0 means no resource, so the plain message text is used instead.
            String string = messageRes != 0 ? resources.getString(messageRes) : null;
            if (string == null) {
                string = errorMessage.message;
            }
            // Duration 0 is Snackbar.LENGTH_SHORT.
            Snackbar snackbar = Snackbar.j(view, string, 0);
            View snackbarView = snackbar.f;
            // Error messages get the error background with white text; success messages below use
            // black text on the success colour.
            R$attr.n0(snackbarView, R.color.snackbarError);
            // High elevation keeps the snackbar drawn above other views.
            snackbarView.setElevation(250.0F);
            Context context = view.getContext();
            Object lock = b.i.c.a_2.a;
            int textColor = b.i.c.a_2.d_2.a(context, R.color.white);
            ((SnackbarContentLayout) snackbar.f.getChildAt(0)).getMessageView().setTextColor(textColor);
            // Mode 0 is the fade animation, not slide.
            snackbar.f.setAnimationMode(0);
            snackbar.k();
        } else if (feedback instanceof FeedbackMessage.SuccessMessage) {
            View view = coreFragment.getBinding().a();
            o.e(view, "binding.root");
            FeedbackMessage.SuccessMessage successMessage = (FeedbackMessage.SuccessMessage)feedback;
            Resources resources = coreFragment.getResources();
            o.e(resources, "resources");
            o.f(resources, "resources");
            int messageRes = successMessage.messageRes;
            String string = messageRes != 0 ? resources.getString(messageRes) : null;
            if (string == null) {
                string = successMessage.message;
            }
            Snackbar snackbar = Snackbar.j(view, string, 0);
            View snackbarView = snackbar.f;
            R$attr.n0(snackbarView, R.color.snackbarSuccess);
            snackbarView.setElevation(250.0F);
            Context context = view.getContext();
            Object lock = b.i.c.a_2.a;
            int textColor = b.i.c.a_2.d_2.a(context, R.color.black);
            ((SnackbarContentLayout) snackbar.f.getChildAt(0)).getMessageView().setTextColor(textColor);
            snackbar.f.setAnimationMode(0);
            snackbar.k();
        } else if (feedback instanceof FeedbackMessage.ProgressMessage) {
            View view = coreFragment.getBinding().a();
            o.e(view, "binding.root");
            FeedbackMessage.ProgressMessage progressMessage = (FeedbackMessage.ProgressMessage)feedback;
            Resources resources = coreFragment.getResources();
            o.e(resources, "resources");
            o.f(resources, "resources");
            int messageRes = progressMessage.messageRes;
            String string = messageRes != 0 ? resources.getString(messageRes) : null;
            if (string == null) {
                string = progressMessage.message;
            }
            Snackbar snackbar = Snackbar.j(view, string, 0);
            BaseTransientBottomBar.i_2 snackbarView = snackbar.f;
            // Progress messages use a grey background and keep the default elevation.
            R$attr.n0(snackbarView, android.R.color.darker_gray);
            Context context = view.getContext();
            Object lock = b.i.c.a_2.a;
            int textColor = b.i.c.a_2.d_2.a(context, R.color.white);
            ((SnackbarContentLayout) snackbar.f.getChildAt(0)).getMessageView().setTextColor(textColor);
            snackbar.f.setAnimationMode(0);
            snackbar.k();
            // feedback is always a ProgressMessage in this branch, so progressMessage stays
            // non-null.
            if (!(feedback instanceof FeedbackMessage.ProgressMessage)) {
                progressMessage = null;
            }
            if (progressMessage != null) {
                // Storing the dismiss action lets the sender close this snackbar when the work
                // finishes.
                progressMessage.dismissAction = new SnackbarUtilKt$snackbarProgress$1$1(snackbar);
            }
        } else {
            // Every FeedbackMessage subtype must have a branch here; a new one fails at display
            // time.
            throw new IllegalArgumentException("You try to show new message type, please handle it");
        }
    }

}
