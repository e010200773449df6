/*
 * Observer that renders a UserWeightViewState into the weight bottom sheet. The error flag drives
 * the error label, the box's error styling and the field's selected state, isSaveEnabled drives
 * the save button, and a known weight is filled into an empty field once.
 */
package app.presentation.weight.observers;

import android.view.View;

import com.raldavo.core.CoreExtensionsKt;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.weight.UserWeightBottomSheet;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.core.CoreBottomSheet;

import app.ui.binding.ProgressFormBinding2;


public final class UserWeightSheetStateObserver implements Observer {
  public final UserWeightBottomSheet sheet;

  public UserWeightSheetStateObserver(UserWeightBottomSheet userWeightBottomSheet) {
    this.sheet = userWeightBottomSheet;
  }

  @Override // b.q.Observer
  public final void onChanged(Object t) {
    CoreBottomSheet userWeightBottomSheet = this.sheet;
    UserWeightViewState userWeightViewState = (UserWeightViewState) t;
    int i = UserWeightBottomSheet.unusedZero;
    // A null state leaves the sheet unchanged.
    if (userWeightViewState != null) {
      View view = ((ProgressFormBinding2) userWeightBottomSheet.getBinding()).secondTextView;
      view.setVisibility(userWeightViewState.isShowWeightError ? View.VISIBLE : View.GONE);
      PDLinearLayout pDLinearLayout = ((ProgressFormBinding2) userWeightBottomSheet.getBinding()).linearLayout;
      CoreExtensionsKt.showInputError(pDLinearLayout, userWeightViewState.isShowWeightError);
      PDLinearLayout pDLinearLayout2 = ((ProgressFormBinding2) userWeightBottomSheet.getBinding()).linearLayout;
      CoreExtensionsKt.showInputError(pDLinearLayout2, userWeightViewState.isShowWeightError);
      CharSequence text = ((ProgressFormBinding2) userWeightBottomSheet.getBinding()).editText.getText();
      // Prefill needs an empty field, a nonzero weight and no tag on the field; 0.0f counts as no
      // weight known.
      boolean prefill = (text == null || text.length() == 0) && userWeightViewState.userWeight != 0.0f && ((ProgressFormBinding2) userWeightBottomSheet.getBinding()).editText.getTag() == null;
      // Math.round gives a whole number, so 72.6f shows as "73" and 72.4f as "72". The "edit" tag
      // then blocks any later prefill, even if the user clears the field.
      if (prefill) {
        ((ProgressFormBinding2) userWeightBottomSheet.getBinding()).editText.setText(String.valueOf(Math.round(userWeightViewState.userWeight)));
        ((ProgressFormBinding2) userWeightBottomSheet.getBinding()).editText.setTag("edit");
      }
      ((ProgressFormBinding2) userWeightBottomSheet.getBinding()).editText.setSelected(userWeightViewState.isShowWeightError);
      ((ProgressFormBinding2) userWeightBottomSheet.getBinding()).progressButton.setEnabled(userWeightViewState.isSaveEnabled);
    }
  }
}
