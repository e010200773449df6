/*
 * Binds a root holding a progress bar and a text. bind finds both views, but the constructor keeps
 * only the progress bar, so the text view cannot be reached through this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.raldavo.app.view.PDTextView;

public final class ProgressBarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  public ProgressBarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull PDTextView textView2) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarItemBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout. The textView2 lookup still runs and is still cast to
    // PDTextView on the way in, even though its result is dropped.
    return new ProgressBarItemBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.progressBar),
        rootView.findViewById(R.id.textView2));
  }
}
