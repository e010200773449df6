/*
 * Marks a TextView as required by appending a space and an asterisk to its text, or to its hint
 * when useHint is set, and can color that asterisk. All the work happens in run, which reads the
 * view's text as it is when run is called.
 */
package app.patient.viewlisteners;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.raldavo.core.CoreExtensionsKt;

import kotlin.text.StringsKt;

public final class MandatorySymbolTask implements Runnable {
  public final int color;
  public final TextView textView;
  public final boolean useHint;
  public final boolean styleAsterisk;

  public MandatorySymbolTask(TextView textView, boolean useHint, boolean styleAsterisk, int color) {
    this.textView = textView;
    this.useHint = useHint;
    this.styleAsterisk = styleAsterisk;
    this.color = color;
  }

  @Override // java.lang.Runnable
  public final void run() {
    boolean useHint = this.useHint;
    boolean styleAsterisk = this.styleAsterisk;
    int color = this.color;
    CharSequence text = textView.getText();
    Character lastChar = StringsKt.lastOrNull(text);
    // The guard reads getText even when the hint is the target. Text that already ends in '*' is
    // left alone, and empty text (null lastChar) gets the mark.
    if (lastChar == null || lastChar.charValue() != '*') {
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(useHint ? textView.getHint() : textView.getText());
      spannableStringBuilder.append(" ");
      spannableStringBuilder.append("*");
      if (styleAsterisk) {
        Context context = textView.getContext();
        // Only the last character is colored: for "Name *" the span runs from 5 to 6.
        CoreExtensionsKt.setColor(spannableStringBuilder, context, color, spannableStringBuilder.length() - 1, spannableStringBuilder.length());
      }
      if (useHint) {
        textView.setHint(spannableStringBuilder);
      } else {
        textView.setText(spannableStringBuilder);
      }
    }
  }
}
