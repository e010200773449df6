/*
 * Drops a whole insertion unless it holds only digits and slashes; null keeps the edit and ""
 * discards it.
 */
package app.patient.viewlisteners;

import android.text.InputFilter;
import android.text.Spanned;

import com.talroren.patient.presentation.util.view.ExpCardView;

import java.util.regex.Pattern;

public final class ExpiryDateFilter implements InputFilter {
  public static final ExpiryDateFilter INSTANCE = new ExpiryDateFilter();

  @Override
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    if (start < end) {
      int i2;
      do {
        i2 = start + 1;
        // All of source is tested on every pass, so a single letter or '-' discards the entire
        // insertion.
        if (!Pattern.compile("[0-9\\/]*").matcher(source.toString()).matches()) {
          return "";
        }
        start = i2;
      } while (i2 < end);
    }
    // Deletions have start equal to end, skip the loop and are always kept.
    return null;
  }
}
