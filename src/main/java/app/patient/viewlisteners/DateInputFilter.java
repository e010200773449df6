/*
 * Drops a whole insertion unless it holds only digits and slashes; null keeps the edit and ""
 * discards it.
 */
package app.patient.viewlisteners;

import android.text.InputFilter;
import android.text.Spanned;

import com.talroren.patient.presentation.util.view.InputDateView;

import java.util.regex.Pattern;

public final class DateInputFilter implements InputFilter {
  public static final DateInputFilter INSTANCE = new DateInputFilter();

  @Override
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    if (start < end) {
      int i2;
      do {
        i2 = start + 1;
        // The whole source is matched on each pass, so one letter or '-' anywhere drops every
        // inserted character.
        if (!Pattern.compile("[0-9\\/]*").matcher(source.toString()).matches()) {
          return "";
        }
        start = i2;
      } while (start < end);
    }
    // Empty insertions such as deletions have start equal to end, skip the loop and are always
    // kept.
    return null;
  }
}
