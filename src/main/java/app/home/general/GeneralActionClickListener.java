/*
 * Turns a click on its view into a value set on the fragment view model's actionClickEvent. The
 * value is null and carries no data, so the set itself is the signal.
 */
package app.home.general;

import android.view.View;

import com.talroren.patient.presentation.home.general.GeneralFragment;

public final class GeneralActionClickListener implements View.OnClickListener {
    public final GeneralFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GeneralFragment generalFragment = this.fragment;
        generalFragment.getViewModel().actionClickEvent.setValue(null);
    }

    public GeneralActionClickListener(GeneralFragment generalFragment) {
        this.fragment = generalFragment;
    }
}
