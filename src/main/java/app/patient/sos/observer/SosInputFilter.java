/*
 * Filters text typed into the SOS message field, hiding the keyboard at 150 characters or when a
 * line break is typed.
 */
package app.patient.sos.observer;

import android.text.InputFilter;
import android.text.Spanned;

import com.talroren.patient.presentation.sos.PatientSosFragment;
import com.raldavo.core.CoreExtensionsKt;

import kotlin.text.StringsKt;

public final class SosInputFilter implements InputFilter {
    public final PatientSosFragment fragment;

    public SosInputFilter(PatientSosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This is the length before the current edit is applied.
        if (fragment.getBinding().inputText.length() == 150) {
            CoreExtensionsKt.hideKeyboard(fragment);
        }

        Character lastChar = StringsKt.lastOrNull(source);
        // A typed line break is not inserted into the text
        if (lastChar != null && lastChar.charValue() == '\n') {
            CoreExtensionsKt.hideKeyboard(fragment);
            // Input holding a space is dropped whole, so "a b\n" inserts nothing; otherwise
            // trimming strips the break, so "ok\n" inserts "ok".
            if (StringsKt.contains(source, " ", false)) {
                return "";
            }

            return StringsKt.trim(source);
        } else {
            return source;
        }
    }
}
