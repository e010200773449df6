package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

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
    // The cvvEdit field is filled from the cardCvvEdit parameter.
    this.cvvEdit = cardCvvEdit;
    this.cvvContainer = cvvContainer;
    // The frameLayout field comes from frameLayout2, the second FrameLayout argument. The first
    // FrameLayout argument is discarded.
    this.frameLayout = frameLayout2;
    this.cardInputLayout = cardInputLayout;
    // firstText holds valueText and secondText holds discountText. dateTableText, totalText and
    // totalValueText are not kept.
    this.firstText = valueText;
    this.secondText = discountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root here is a CardInputLayout rather than a plain container, so getRoot returns that
    // same instance.
    return rootView;
  }
}
