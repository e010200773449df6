/*
 * Binds an item with a radio toggle, a text input and a text. bind looks up four views; the
 * constructor drops the PDTextInputLayout wrapper and keeps the edit text, the radio button and
 * the text view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.talroren.patient.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;

public final class RadioInputItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDTextInputEditText inputEdit;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final PDTextView textView;

  public RadioInputItemBinding(@NonNull ConstraintLayout rootView, @NonNull PDTextInputEditText inputEdit,
      @NonNull PDTextInputLayout inputLayout, @NonNull RadioButton radioButton,
      @NonNull PDTextView textView) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.radioButton = radioButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioInputItemBinding bind(@NonNull View rootView) {
    // Position mapping: etValue goes to inputEdit, inputValue to the discarded inputLayout,
    // rbToogle to radioButton and tvValueError to textView. So textView here is the tvValueError
    // view.
    return new RadioInputItemBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.etValue),
        rootView.findViewById(R.id.inputValue), rootView.findViewById(R.id.rbToogle),
        rootView.findViewById(R.id.tvValueError));
  }
}
