/*
 * Observer that applies a UserWeightViewState's weight error flag to the fragment's form. The
 * error label, the content box's error styling and the entry field's selected state all follow the
 * single isShowWeightError value, so they always change together.
 */
package app.presentation.weight.observers;

import android.view.View;

import com.raldavo.core.CoreExtensionsKt;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.weight.UserWeightFragment;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.core.CoreFragment;

import app.ui.binding.TextEntryBinding;

import kotlin.jvm.internal.Intrinsics;

public final class UserWeightFragmentStateObserver implements Observer {
  public final UserWeightFragment fragment;

  public UserWeightFragmentStateObserver(UserWeightFragment userWeightFragment) {
    this.fragment = userWeightFragment;
  }

  @Override
  public final void onChanged(Object t) {
    CoreFragment userWeightFragment = this.fragment;
    UserWeightViewState userWeightViewState = (UserWeightViewState) t;
    // A null state changes nothing.
    if (userWeightViewState != null) {
      View view = ((TextEntryBinding) userWeightFragment.getBinding()).hintText;
      // The error label shows only while a weight error exists, and otherwise is GONE.
      view.setVisibility(userWeightViewState.isShowWeightError ? View.VISIBLE : View.GONE);
      // The same flag also goes to showInputError on the box and then, last, to the entry field's
      // selected state, which state-list drawables can read.
      PDLinearLayout pDLinearLayout = ((TextEntryBinding) userWeightFragment.getBinding()).contentBox;
      CoreExtensionsKt.showInputError(pDLinearLayout, userWeightViewState.isShowWeightError);
      PDLinearLayout pDLinearLayout2 = ((TextEntryBinding) userWeightFragment.getBinding()).contentBox;
      CoreExtensionsKt.showInputError(pDLinearLayout2, userWeightViewState.isShowWeightError);
      ((TextEntryBinding) userWeightFragment.getBinding()).entryField.setSelected(userWeightViewState.isShowWeightError);
    }
  }
}
