/*
 * Reports whether a card number begins with one of four fixed two-digit prefixes.
 */
package payments.checkout;

public class CardPrefixes {

    public final static String[] prefixes = {"32", "33", "34", "37"};

    public static boolean matchesCardPrefix(String cardNumber) {
        for (String element : prefixes) {
            // Returns on the first match, so "3712…" is true through "37"; a null cardNumber
            // throws NullPointerException.
            if (cardNumber.startsWith(element)) {
                return true;
            }
        }
        return false;
    }
}
