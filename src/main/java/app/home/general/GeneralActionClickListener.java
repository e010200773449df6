package app.home.general;

import android.view.View;

import com.talroren.patient.presentation.home.general.GeneralFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fires the view model action event with no payload. Observers react to the event itself and not
 * to its value.
 */
public final class GeneralActionClickListener implements View.OnClickListener {
    public final GeneralFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GeneralFragment generalFragment = this.fragment;
        GeneralFragment.CompanionObject companion = GeneralFragment.Companion;
        Intrinsics.f(generalFragment, "this$0");
        generalFragment.getViewModel().actionClickEvent.z(null);
    }

    public GeneralActionClickListener(GeneralFragment generalFragment) {
        this.fragment = generalFragment;
    }
}
