/*
 * Gives a profile-form screen its views in two steps. First the constructor stores twenty-four of
 * its forty-five positional arguments as final fields. Then bind fills a second set of mutable
 * public fields, some with fresh id lookups and some by copying a final field. Several views end
 * up reachable under two or three names; the btnSave view, for example, is reached through button,
 * btnSave and progressButton. The mutable fields are set only inside bind, so a binding built with
 * the constructor alone leaves them all null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.talroren.patient.R;
import com.talroren.patient.presentation.util.view.InputDateView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.presentation.sign_up.view.GenderSelectionView;
import com.talroren.patient.presentation.util.view.ProgressButton;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDEditText;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;

public final class GenderSignUpFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton button;

  @NonNull
  public final PDTextInputEditText date;

  @NonNull
  public final PDEditText sex;

  @NonNull
  public final PDTextInputEditText editText;

  @NonNull
  public final AppCompatEditText phone;

  @NonNull
  public final PDEditText calendarLayout;

  @NonNull
  public final GenderSelectionView femaleLayout;

  @NonNull
  public final GenderSelectionView findLayout;

  @NonNull
  public final GenderSelectionView otherLayout;

  @NonNull
  public final PDTextView headerText;

  @NonNull
  public final PDLinearLayout cardLayout;

  @NonNull
  public final PDImageView imageView;

  @NonNull
  public final PDSquareImageView imageView7;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final PDLinearLayout linearLayout17;

  @NonNull
  public final PDLinearLayout footerLayout;

  @NonNull
  public final AppCompatTextView myTextView;

  @NonNull
  public final PDTextView textView11;

  @NonNull
  public final PDTextView textView15;

  @NonNull
  public final PDTextView textView23;

  @NonNull
  public final PDTextView textView24;

  @NonNull
  public final PDTextView footerText;

  @NonNull
  public final PDTextView bottomText;

  /**
   * The twenty-four stored arguments are copied as given, and the other twenty-one are dropped.
   * The three GenderSelectionView slots run female, find, other, so bind's genderFemale goes to
   * femaleLayout, but genderMale goes to findLayout.
   */
  public GenderSignUpFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backLayout, @NonNull ProgressButton button,
      @NonNull PDView contentView, @NonNull PDTextInputEditText date, @NonNull PDEditText sex,
      @NonNull PDTextInputEditText editText, @NonNull AppCompatEditText phone,
      @NonNull PDEditText calendarLayout, @NonNull GenderSelectionView femaleLayout,
      @NonNull GenderSelectionView findLayout, @NonNull GenderSelectionView otherLayout,
      @NonNull Guideline guide, @NonNull PDTextView headerText,
      @NonNull PDTextInputLayout sexSelect, @NonNull PDTextInputLayout sexSelectEdit,
      @NonNull PDLinearLayout cardLayout, @NonNull PDImageView imageView,
      @NonNull PDSquareImageView imageView16, @NonNull PDSquareImageView imageView7,
      @NonNull PDImageView imageView9, @NonNull LinearLayout linearLayout,
      @NonNull PDLinearLayout linearLayout14, @NonNull PDLinearLayout linearLayout17,
      @NonNull PDLinearLayout footerLayout, @NonNull PDConstraintLayout constraintLayout,
      @NonNull ConstraintLayout scrollContent, @NonNull ScrollView scrollView,
      @NonNull PDTextView titleText,
      @NonNull AppCompatTextView myTextView, @NonNull PDTextView progressText,
      @NonNull PDTextView textView11, @NonNull PDTextView textView15,
      @NonNull PDTextView textView18, @NonNull PDTextView textView19,
      @NonNull PDTextView textView20, @NonNull PDTextView textView21,
      @NonNull PDTextView textView22, @NonNull PDTextView textView23,
      @NonNull PDTextView textView24, @NonNull PDTextView textView25,
      @NonNull PDTextView noteText, @NonNull PDTextView footerText,
      @NonNull PDTextView bottomText,
      @NonNull StatusBarSizeView topLine) {
    this.rootView = rootView;
    this.button = button;
    this.date = date;
    this.sex = sex;
    this.editText = editText;
    this.phone = phone;
    this.calendarLayout = calendarLayout;
    this.femaleLayout = femaleLayout;
    this.findLayout = findLayout;
    this.otherLayout = otherLayout;
    this.headerText = headerText;
    this.cardLayout = cardLayout;
    this.imageView = imageView;
    this.imageView7 = imageView7;
    this.linearLayout = linearLayout;
    this.linearLayout17 = linearLayout17;
    this.footerLayout = footerLayout;
    this.myTextView = myTextView;
    this.textView11 = textView11;
    this.textView15 = textView15;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.footerText = footerText;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The names the edit-profile screen and its renderer read (some views under two names: the
   * height field is also lastNameEdit, the weight field addressEdit, the phone field phoneEdit,
   * the unit label labelSix, the save button progressButton).
   */
  public PDTextInputEditText etLastName;
  public PDTextInputEditText etFirstName;
  public PDTextView tvLastNameError;
  public PDTextView tvFirstNameError;
  public InputDateView inputBirthDate;
  public GenderSelectionView genderMale;
  public GenderSelectionView genderFemale;
  public GenderSelectionView genderOther;
  public View llCountry;
  public ImageView ivFlag;
  public TextView hintText;
  public LinearLayout inputPhoneNumber;
  public AppCompatEditText etPhone;
  public AppCompatEditText phoneEdit;
  public PDTextView tvPhoneError;
  public LinearLayout llHeight;
  public PDTextInputEditText etHeight;
  public PDTextInputEditText lastNameEdit;
  public PDTextView tvHeightError;
  public LinearLayout llWeight;
  public PDTextInputEditText etWeight;
  public PDTextInputEditText addressEdit;
  public PDTextView tvWeightError;
  public PDTextView tvWeightLabel;
  public PDTextView labelSix;
  public ImageView ivClose;
  public ProgressButton btnSave;
  public ProgressButton progressButton;

  /** The layout holds the views the screen reads; the form's other views are passed as null. */
  @NonNull
  public static GenderSignUpFormBinding bind(@NonNull View rootView) {
    // Only btnSave, etPhone, inputBirthDate and the three gender views are looked up for the
    // constructor. The other thirty-seven slots get null, so date, sex, editText, headerText and
    // every stored image, layout and text field hold null after bind.
    GenderSignUpFormBinding binding = new GenderSignUpFormBinding((ConstraintLayout) rootView, null,
        rootView.findViewById(R.id.btnSave), null, null, null, null, rootView.findViewById(R.id.etPhone),
        rootView.findViewById(R.id.inputBirthDate), rootView.findViewById(R.id.genderFemale),
        rootView.findViewById(R.id.genderMale), rootView.findViewById(R.id.genderOther), null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null);
    // These fields are not final, so they can only be filled after construction. Lines with a
    // findViewById call search the tree, while lines that copy a binding field reuse a view that
    // was already found.
    binding.etLastName = rootView.findViewById(R.id.etLastName);
    binding.etFirstName = rootView.findViewById(R.id.etFirstName);
    binding.tvLastNameError = rootView.findViewById(R.id.tvLastNameError);
    binding.tvFirstNameError = rootView.findViewById(R.id.tvFirstNameError);
    // Reuses the inputBirthDate view already stored in calendarLayout. The cast throws
    // ClassCastException if that view is not an InputDateView, and a null passes through it
    // unchanged.
    binding.inputBirthDate = (InputDateView) binding.calendarLayout;
    // genderMale is taken from findLayout, which bind filled from R.id.genderMale; genderFemale
    // and genderOther map straight across.
    binding.genderMale = binding.findLayout;
    binding.genderFemale = binding.femaleLayout;
    binding.genderOther = binding.otherLayout;
    binding.llCountry = rootView.findViewById(R.id.llCountry);
    binding.ivFlag = rootView.findViewById(R.id.ivFlag);
    binding.hintText = rootView.findViewById(R.id.hintText);
    binding.inputPhoneNumber = rootView.findViewById(R.id.inputPhoneNumber);
    // A chained assignment evaluates right to left: phone's value goes to phoneEdit, then the same
    // value goes to etPhone, so all three names share one view (or one null).
    binding.etPhone = binding.phoneEdit = binding.phone;
    binding.tvPhoneError = rootView.findViewById(R.id.tvPhoneError);
    binding.llHeight = rootView.findViewById(R.id.llHeight);
    // Both names receive the result of a single lookup of R.id.etHeight. They are independent
    // mutable fields, so reassigning one later does not update the other; the same holds for the
    // etWeight and tvWeightLabel pairs below.
    binding.etHeight = binding.lastNameEdit = rootView.findViewById(R.id.etHeight);
    binding.tvHeightError = rootView.findViewById(R.id.tvHeightError);
    binding.llWeight = rootView.findViewById(R.id.llWeight);
    binding.etWeight = binding.addressEdit = rootView.findViewById(R.id.etWeight);
    binding.tvWeightError = rootView.findViewById(R.id.tvWeightError);
    binding.tvWeightLabel = binding.labelSix = rootView.findViewById(R.id.tvWeightLabel);
    binding.ivClose = rootView.findViewById(R.id.ivClose);
    // btnSave and progressButton copy the final button field, which the constructor filled from
    // R.id.btnSave.
    binding.btnSave = binding.progressButton = binding.button;
    return binding;
  }
}
