package app.patient.sos.observer;

import com.talroren.patient.presentation.sos.PatientSosFragment;
import com.talroren.patient.presentation.sos.PatientSosViewModel$changePainLevel$1;
import com.raldavo.core.R$string;

import f.s.b.Intrinsics;

/**
 * Slider listener that forwards pain level changes into the SOS view state.
 */
public final class SosPainLevelListener implements d.g.a.e.y.a_2 {
    public final PatientSosFragment fragment;

    public SosPainLevelListener(PatientSosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object source, float value, boolean fromUser) {
        PatientSosFragment fragment = this.fragment;
        d.g.a.e.y.d_2 slider = (d.g.a.e.y.d_2) source;
        Intrinsics.f(fragment, "this$0");
        Intrinsics.f(slider, "$noName_0");
        // Only user drags update the state; programmatic slider changes are ignored so rendering
        // the state does not loop back into it.
        if (fromUser) {
            R$string.updateState(fragment.getViewModel().state, false, false, new PatientSosViewModel$changePainLevel$1(value), 3);
        }

    }
}
