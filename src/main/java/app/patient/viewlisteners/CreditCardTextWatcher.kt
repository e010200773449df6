/*
 * Inserts group spaces into a card number while it is typed, using the card type the view
 * currently reports. onTextChanged runs before afterTextChanged calls detectType, so each
 * keystroke is grouped by the type detected on the keystroke before it.
 */
package app.patient.viewlisteners

import android.text.Editable
import android.text.TextWatcher
import com.talroren.patient.presentation.util.view.CardType
import com.talroren.patient.presentation.util.view.CreditCardView

class CreditCardTextWatcher(
    private val creditCardView: CreditCardView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only single-character insertions count, so a paste or a deletion adds no space.
        if (count == 1) { //If a char is added
            if (creditCardView.type == CardType.UNKNOWN || creditCardView.type == CardType.VISA || creditCardView.type == CardType.DISCOVER || creditCardView.type == CardType.JCB) {
                // This gives 4-4-4-4 groups: index 3 is the fourth digit, and indexes 8 and 13 are
                // the last digits of the next groups once the earlier spaces are counted, as in
                // "1234 5678".
                if (start == 3 || start == 8 || start == 13) {
                    //if the string doesn't already end with a space
                    if (!s.toString().endsWith(" ")) {
                        creditCardView.append(" ")
                    }
                }
            } else if (creditCardView.type == CardType.AMERICAN_EXPRESS || creditCardView.type == CardType.DINERS_CLUB) {
                // This gives 4-6-5 groups: index 3 ends the first group, and index 10 ends the
                // six-digit second group after its space.
                if (start == 3 || start == 10) {
                    if (!s.toString().endsWith(" ")) {
                        creditCardView.append(" ")
                    }
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {
        creditCardView.detectType()
    }
}
