package app.patient.viewlisteners;

import android.view.View;
import com.talroren.patient.presentation.util.view.ProgressButton;

/**
 * Runnable that hides the button's progress bar once it has been posted.
 */
public final class ProgressButtonHideTask implements Runnable {
  public final ProgressButton button;

  public ProgressButtonHideTask(ProgressButton progressButton) {
    this.button = progressButton;
  }

  @Override // java.lang.Runnable
  public final void run() {
    ProgressButton progressButton = this.button;
    // Hidden as GONE, so the bar also frees its layout space.
    progressButton.progressBar.setVisibility(View.GONE);
    // Stops any animation still running, so it cannot make the bar visible again.
    progressButton.progressBar.clearAnimation();
  }
}
