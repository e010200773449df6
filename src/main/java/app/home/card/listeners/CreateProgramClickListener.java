/*
 * Click listener that emits a navigation event on the patient card view model's actionEvents
 * emitter, pointing at the action from the home holder to the program creation holder.
 */
package app.home.card.listeners;

import android.view.View;

import com.talroren.patient.R;
import com.talroren.patient.presentation.home.card.PatientCardFragment;

import app.home.HomeHolderFragmentDirections;

import androidx.navigation.ActionOnlyNavDirections;

import app.base.event.Emitter;
import app.base.feedback.NavigationEvent;

public final class CreateProgramClickListener implements View.OnClickListener {
    public final PatientCardFragment fragment;

    @Override
    public final void onClick(View view) {
        // The event wraps ActionOnlyNavDirections in NavigationEvent.XDir; these directions carry
        // only the action id and no arguments.
        Emitter<NavigationEvent> events = fragment.getViewModel().actionEvents;
        // Emits the navigation to the program creation screen
        events.emit(new NavigationEvent.XDir(new ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_createProgramHolderFragment)));
    }

    public CreateProgramClickListener(PatientCardFragment fragment) {
        this.fragment = fragment;
    }
}
