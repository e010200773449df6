/*
 * Drops a whole insertion unless it holds only digits and whitespace; returning null keeps the
 * edit as typed, and returning "" discards it.
 */
package app.patient.viewlisteners;

import android.text.InputFilter;
import android.text.Spanned;

import com.talroren.patient.presentation.util.view.CreditCardView;

import java.util.regex.Pattern;

public final class CreditCardNumberFilter implements InputFilter {
  public static final CreditCardNumberFilter INSTANCE = new CreditCardNumberFilter();

  @Override
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    if (start < end) {
      int i2;
      do {
        i2 = start + 1;
        // Each pass matches all of source rather than one character, so "4111 1111" passes and
        // "12a" is dropped entirely.
        if (!Pattern.compile("[0-9\\s]*").matcher(source.toString()).matches()) {
          return "";
        }
        start = i2;
      } while (i2 < end);
    }
    return null;
  }
}
