/*
 * Observer that fills an AboutUsFragment's header from an AboutUsViewState. The app version goes
 * into the title, the firmware version into the subtitle, and the firmware row's visibility
 * follows the state's flag.
 */
package app.presentation.aboutus.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.about_us.AboutUsFragment;
import com.raldavo.core.CoreFragment;

import app.ui.binding.HomeHeaderBinding;


public final class AboutUsObserver implements Observer {
  public final AboutUsFragment fragment;

  public AboutUsObserver(AboutUsFragment aboutUsFragment) {
    this.fragment = aboutUsFragment;
  }

  @Override // b.q.Observer
  public final void onChanged(Object t) {
    CoreFragment aboutUsFragment = this.fragment;
    // Any value other than an AboutUsViewState or null throws ClassCastException here.
    AboutUsViewState aboutUsViewState = (AboutUsViewState) t;
    int i = AboutUsFragment.unusedZero;
    // A null state is ignored and leaves the header as it was.
    if (aboutUsViewState != null) {
      ((HomeHeaderBinding) aboutUsFragment.getBinding()).titleText.setText(aboutUsViewState.getVersionApp());
      ((HomeHeaderBinding) aboutUsFragment.getBinding()).subtitleText.setText(aboutUsViewState.getVersionFirmware());
      View view = ((HomeHeaderBinding) aboutUsFragment.getBinding()).frameLayout;
      // The firmware row is GONE unless showFirmwareVersion is set. Its text is still set
      // either way.
      view.setVisibility(aboutUsViewState.isVisibleFirmwareVersion() ? View.VISIBLE : View.GONE);
    }
  }
}
