package app.patient.sos.observer;

import android.text.InputFilter;
import android.text.Spanned;

import com.talroren.patient.presentation.sos.PatientSosFragment;
import com.tbuonomo.viewpagerdotsindicator.R$id;

import app.ui.binding.AccentSettingsBinding;

import f.s.b.Intrinsics;

import kotlin.text.StringsKt__IndentKt;

/**
 * Input filter for the SOS text that reacts at 150 characters and on a typed line break.
 */
public final class SosInputFilter implements InputFilter {
    public final PatientSosFragment fragment;

    public SosInputFilter(PatientSosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        PatientSosFragment fragment = this.fragment;
        Intrinsics.f(fragment, "this$0");
        // The check uses the length before this edit is applied, so it runs only once the text
        // already holds exactly 150 characters.
        if (((AccentSettingsBinding) fragment.getBinding()).inputText.length() == 150) {
            d.g.a.e.a_2.p0(fragment);
        }

        Intrinsics.e(source, "source");
        Character lastChar = R$id.S0(source);
        // A typed line break is not inserted into the text
        if (lastChar != null && lastChar.charValue() == '\n') {
            d.g.a.e.a_2.p0(fragment);
            // A line break coming with a space is dropped entirely; otherwise the trimmed source
            // is inserted.
            if (StringsKt__IndentKt.d(source, " ", false, 2)) {
                return "";
            }

            return StringsKt__IndentKt.R(source);
        } else {
            return source;
        }
    }
}
