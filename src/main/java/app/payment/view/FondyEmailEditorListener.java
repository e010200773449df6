/*
 * Editor-action handler that moves keyboard focus to the expiry field of the FondyInputsView it
 * was built with when the action matches, without consuming the event.
 */
package app.payment.view;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talroren.patient.presentation.sign_up.payment.view.FondyInputsView;

public final class FondyEmailEditorListener implements TextView.OnEditorActionListener {
    public final FondyInputsView inputsView;

    public FondyEmailEditorListener(FondyInputsView fondyInputsView) {
        this.inputsView = fondyInputsView;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        FondyInputsView fondyInputsView = this.inputsView;
        // The key event may be null here, so in that case only the action id can match.
        if (actionId == 5 || (keyEvent != null && keyEvent.getAction() == 125)) {
            fondyInputsView.binding.expiryInput.requestFocus();
        }
        // Returning false leaves the action unconsumed, so the framework's default handling still
        // runs after focus moves.
        return false;
    }
}
