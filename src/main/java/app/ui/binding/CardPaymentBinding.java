/*
 * Gives typed access to the card-entry views of the layout_fondy_card_inputs layout, whose root is
 * itself a CardInputLayout. inflate creates the layout without a parent, looks up each view by id
 * and passes them to the constructor by position. The constructor stores fourteen views in a first
 * group of fields and then points fifteen more fields at the same objects, so each kept view
 * except rootView can be reached under two or three names. A change made through any of those
 * names changes the one shared view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.talroren.patient.R;
import android.view.LayoutInflater;

import com.cloudipsp.android.CardCvvEdit;
import com.cloudipsp.android.CardExpMmEdit;
import com.cloudipsp.android.CardExpYyEdit;
import com.cloudipsp.android.CardInputLayout;
import com.cloudipsp.android.CardNumberEdit;
import com.raldavo.app.view.PDButton;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class CardPaymentBinding implements ViewBinding {
  @NonNull
  public final CardInputLayout rootView;

  @NonNull
  public final PDButton nextButton;

  @NonNull
  public final PDButton backButton;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final CardExpMmEdit expMonthEdit;

  @NonNull
  public final CardExpYyEdit expYearEdit;

  @NonNull
  public final ConstraintLayout numberContainer;

  @NonNull
  public final CardNumberEdit cardNumberEdit;

  @NonNull
  public final CardCvvEdit cvvEdit;

  @NonNull
  public final PDLinearLayout cvvContainer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CardInputLayout cardInputLayout;

  @NonNull
  public final PDTextView firstText;

  @NonNull
  public final PDTextView secondText;

  /**
   * Takes twenty-four views and keeps fourteen. Arguments of the same type sit side by side, for
   * example the two frame layouts and the two linear layouts, so a swap at the call site still
   * compiles.
   */
  // The names the payment page's views read.
  @NonNull
  public final CardInputLayout inputLayoutFondy;

  @NonNull
  public final ConstraintLayout cardContainerConstraint;

  @NonNull
  public final ConstraintLayout cashTypeContainer;

  @NonNull
  public final PDButton btnCardType;

  @NonNull
  public final PDButton btnCashType;

  @NonNull
  public final CardExpMmEdit cardExpMm;

  @NonNull
  public final CardExpMmEdit expiryInput;

  @NonNull
  public final CardExpYyEdit cardExpYy;

  @NonNull
  public final CardNumberEdit etCardNumber;

  @NonNull
  public final CardCvvEdit etCvvCard;

  @NonNull
  public final CardCvvEdit cvvInput;

  @NonNull
  public final FrameLayout inputCardNumber;

  @NonNull
  public final PDLinearLayout inputCardExp;

  @NonNull
  public final PDTextView tvCardNumberError;

  @NonNull
  public final PDTextView tvCardExpError;

  /**
   * Positions matter more than names here. The eleventh argument, frameLayout, is dropped, and the
   * thirteenth, frameLayout2, fills both frameLayout and inputCardNumber; valueText and
   * discountText fill firstText and secondText. The second block of assignments copies references
   * only, so cardExpMm and expiryInput are one view, and etCvvCard and cvvInput are another.
   * patientTable, arrowImageView, pdSquareImageView, constraintLayout, linearLayoutCompat,
   * pdLinearLayout, dateTableText, totalText and totalValueText are not stored.
   */
  public CardPaymentBinding(@NonNull CardInputLayout rootView, @NonNull PDButton nextButton,
      @NonNull PDButton backButton, @NonNull ConstraintLayout cardContainer,
      @NonNull CardExpMmEdit expMonthEdit, @NonNull CardExpYyEdit expYearEdit,
      @NonNull ConstraintLayout numberContainer, @NonNull PDTextView patientTable,
      @NonNull CardNumberEdit cardNumberEdit, @NonNull CardCvvEdit cardCvvEdit,
      @NonNull FrameLayout frameLayout, @NonNull PDLinearLayout cvvContainer,
      @NonNull FrameLayout frameLayout2, @NonNull CardInputLayout cardInputLayout,
      @NonNull AppCompatImageView arrowImageView, @NonNull PDSquareImageView pdSquareImageView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull PDLinearLayout pdLinearLayout, @NonNull PDTextView dateTableText,
      @NonNull PDTextView valueText, @NonNull PDTextView discountText,
      @NonNull PDTextView totalText, @NonNull PDTextView totalValueText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.backButton = backButton;
    this.cardContainer = cardContainer;
    this.expMonthEdit = expMonthEdit;
    this.expYearEdit = expYearEdit;
    this.numberContainer = numberContainer;
    this.cardNumberEdit = cardNumberEdit;
    this.cvvEdit = cardCvvEdit;
    this.cvvContainer = cvvContainer;
    this.frameLayout = frameLayout2;
    this.cardInputLayout = cardInputLayout;
    this.firstText = valueText;
    this.secondText = discountText;
    this.inputLayoutFondy = cardInputLayout;
    this.cardContainerConstraint = cardContainer;
    this.cashTypeContainer = numberContainer;
    this.btnCardType = nextButton;
    this.btnCashType = backButton;
    this.cardExpMm = expMonthEdit;
    this.expiryInput = expMonthEdit;
    this.cardExpYy = expYearEdit;
    this.etCardNumber = cardNumberEdit;
    this.etCvvCard = cardCvvEdit;
    this.cvvInput = cardCvvEdit;
    this.inputCardNumber = frameLayout2;
    this.inputCardExp = cvvContainer;
    this.tvCardNumberError = valueText;
    this.tvCardExpError = discountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the card inputs (layout_fondy_card_inputs) without a parent. */
  @NonNull
  public static CardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root unattached. No parent
    // layout parameters are generated, and the caller must add getRoot to a container itself.
    View root = inflater.inflate(R.layout.layout_fondy_card_inputs, null, false);
    // The root is cast to CardInputLayout twice, as rootView and as cardInputLayout, so those two
    // fields and inputLayoutFondy all refer to the same object. Traced by position, btnCardType
    // becomes nextButton, inputCardNumber becomes frameLayout, inputCardExp becomes cvvContainer,
    // and tvCardNumberError and tvCardExpError become firstText and secondText.
    return new CardPaymentBinding((CardInputLayout) root, root.findViewById(R.id.btnCardType),
        root.findViewById(R.id.btnCashType), root.findViewById(R.id.cardContainerConstraint),
        root.findViewById(R.id.cardExpMm), root.findViewById(R.id.cardExpYy),
        root.findViewById(R.id.cashTypeContainer), null, root.findViewById(R.id.etCardNumber),
        root.findViewById(R.id.etCvvCard), null, root.findViewById(R.id.inputCardExp),
        root.findViewById(R.id.inputCardNumber), (CardInputLayout) root, null, null, null, null, null, null,
        root.findViewById(R.id.tvCardNumberError), root.findViewById(R.id.tvCardExpError), null, null);
  }
}
