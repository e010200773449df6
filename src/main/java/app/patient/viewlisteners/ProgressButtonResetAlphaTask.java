/*
 * Runnable that sets a ProgressButton's progress bar back to full opacity (alpha 1.0), replacing
 * any lower alpha set before it runs.
 */
package app.patient.viewlisteners;

import com.talroren.patient.presentation.util.view.ProgressButton;

public final class ProgressButtonResetAlphaTask implements Runnable {
  public final ProgressButton button;

  public ProgressButtonResetAlphaTask(ProgressButton progressButton) {
    this.button = progressButton;
  }

  @Override // java.lang.Runnable
  public final void run() {
    ProgressButton progressButton = this.button;
    progressButton.progressBar.setAlpha(1.0f);
  }
}
