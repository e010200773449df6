/*
 * Holds the views of a card-payment form so callers avoid repeated lookups. The constructor takes
 * fourteen views and keeps eight of them. Seven of those are stored a second time under field
 * names that match the layout ids, so both names point at one object. bind fills only the slots it
 * looks up and passes null elsewhere, and getRoot returns the card given first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.talroren.patient.R;

import com.talroren.patient.presentation.util.view.CreditCardView;
import com.talroren.patient.presentation.util.view.ExpCardView;
import com.raldavo.app.view.PDEditText;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;

public final class CreditCardFormBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ExpCardView expCardView;

    @NonNull
    public final CreditCardView creditCardView;

    @NonNull
    public final PDEditText editText;

    @NonNull
    public final PDTextInputLayout inputLayout;

    @NonNull
    public final PDTextInputLayout secondInputLayout;

    @NonNull
    public final PDTextView textView;

    @NonNull
    public final PDTextView secondTextView;

    /**
     * The first CardView argument becomes the root; the inner layout, second card, frame, square
     * image and last two text views are accepted but not stored. The input layouts and text views
     * keep their argument order.
     */
  // The names the payment page's views read.
  @NonNull
  public final CreditCardView etCardNumber;

  @NonNull
  public final PDEditText etCvvCard;

  @NonNull
  public final ExpCardView cardExp;

  @NonNull
  public final PDTextInputLayout inputCardNumber;

  @NonNull
  public final PDTextInputLayout inputCardExp;

  @NonNull
  public final PDTextView tvCardNumberError;

  @NonNull
  public final PDTextView tvCardExpError;

    public CreditCardFormBinding(@NonNull CardView cardView, @NonNull ConstraintLayout constraintLayout, @NonNull ExpCardView expCardView, @NonNull CardView cardView2, @NonNull CreditCardView creditCardView, @NonNull PDEditText pDEditText, @NonNull FrameLayout frameLayout, @NonNull PDTextInputLayout pDTextInputLayout, @NonNull PDTextInputLayout pDTextInputLayout2, @NonNull PDSquareImageView pDSquareImageView, @NonNull PDTextView pDTextView, @NonNull PDTextView pDTextView2, @NonNull PDTextView pDTextView3, @NonNull PDTextView pDTextView4) {
        this.rootView = cardView;
        this.expCardView = expCardView;
        this.creditCardView = creditCardView;
        this.editText = pDEditText;
        this.inputLayout = pDTextInputLayout;
        this.secondInputLayout = pDTextInputLayout2;
        this.textView = pDTextView;
        this.secondTextView = pDTextView2;
        // From here each field aliases one set above: etCardNumber is creditCardView, etCvvCard is
        // editText, cardExp is expCardView, inputCardNumber and inputCardExp are the two input
        // layouts, and the two error views are textView and secondTextView. Reassigning one name
        // without its twin would leave them pointing at different views.
        this.etCardNumber = creditCardView;
        this.etCvvCard = pDEditText;
        this.cardExp = expCardView;
        this.inputCardNumber = pDTextInputLayout;
        this.inputCardExp = pDTextInputLayout2;
        this.tvCardNumberError = pDTextView;
        this.tvCardExpError = pDTextView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /** Binds the card form (layout_liq_pay_payment). */
    @NonNull
    public static CreditCardFormBinding bind(@NonNull View root) {
        // The root must be a CardView or the cast throws ClassCastException. Each findViewById
        // searches the root and its children, and its result is typed to the matching parameter,
        // so a view of another class under that id also throws ClassCastException. For example,
        // R.id.etCvvCard fills the PDEditText slot and ends up as both editText and etCvvCard.
        return new CreditCardFormBinding((CardView) root, null, root.findViewById(R.id.cardExp), null,
                root.findViewById(R.id.etCardNumber), root.findViewById(R.id.etCvvCard), null,
                root.findViewById(R.id.inputCardNumber), root.findViewById(R.id.inputCardExp), null,
                root.findViewById(R.id.tvCardNumberError), root.findViewById(R.id.tvCardExpError), null, null);
    }
}
