/*
 * Binds a payment layout built around a CloudipspWebView, with two CardView containers, a square
 * image and three texts. bind finds each kept view by an id equal to its field name and passes
 * null for the seven slots the constructor does not store. getRoot returns the root
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.talroren.patient.R;

import com.cloudipsp.android.CloudipspWebView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class WebPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CloudipspWebView webView;

  @NonNull
  public final PDSquareImageView squareImageView;

  @NonNull
  public final CardView footerCardView;

  @NonNull
  public final PDTextView firstText;

  @NonNull
  public final PDTextView secondText;

  @NonNull
  public final PDTextView thirdText;

  /**
   * Eight of the fifteen arguments are kept, matched here by name. backgroundView, the
   * PDSquareImageView parameter named titleText, scrollView, secondLabelText, priceText,
   * thirdLabelText and valueText are dropped.
   */
  public WebPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull View backgroundView, @NonNull CloudipspWebView webView,
      @NonNull PDSquareImageView squareImageView, @NonNull PDSquareImageView titleText,
      @NonNull CardView footerCardView, @NonNull ScrollView scrollView,
      @NonNull PDTextView firstText, @NonNull PDTextView secondText,
      @NonNull PDTextView secondLabelText, @NonNull PDTextView priceText,
      @NonNull PDTextView thirdText, @NonNull PDTextView thirdLabelText,
      @NonNull PDTextView valueText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.webView = webView;
    this.squareImageView = squareImageView;
    this.footerCardView = footerCardView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the payment page (fragment_payment_program). */
  @NonNull
  public static WebPaymentBinding bind(@NonNull View root) {
    // The squareImageView and titleText slots sit side by side with one type, as do the firstText,
    // secondText and label text slots. Shifting an argument among them still compiles but changes
    // which view a field holds.
    return new WebPaymentBinding((ConstraintLayout) root, root.findViewById(R.id.cardView), null,
        root.findViewById(R.id.webView), root.findViewById(R.id.squareImageView), null,
        root.findViewById(R.id.footerCardView), null, root.findViewById(R.id.firstText),
        root.findViewById(R.id.secondText), null, null, root.findViewById(R.id.thirdText), null, null);
  }
}
