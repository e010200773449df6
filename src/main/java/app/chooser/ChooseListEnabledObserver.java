/*
 * Observes a Boolean and copies it onto the enabled state of the action button in the chooser
 * sheet's binding.
 */
package app.chooser;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.chooser.ChooseListFragment;
import com.raldavo.core.CoreBottomSheet;

import app.ui.binding.RefreshListBinding;

public final class ChooseListEnabledObserver implements Observer {

    public final ChooseListFragment fragment;

    public ChooseListEnabledObserver(ChooseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        CoreBottomSheet sheet = this.fragment;
        // The cast assumes the observed data holds a Boolean, and a null value fails when it is
        // unboxed for setEnabled(boolean).
        Boolean enabled = (Boolean) t;
        Button btnDone = ((RefreshListBinding) sheet.getBinding()).actionButton;
        btnDone.setEnabled(enabled);
    }
}
