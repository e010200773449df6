/*
 * Matches card number prefixes to card networks.
 */
package app.patient.viewlisteners

/** Card networks by the first digits of a card number (spaces removed), e.g. "51..." is a MasterCard. */
object CardPatterns {
    val visa = Regex("^4\\d*")
    val masterCardPrimary = Regex("^5[1-5]\\d*")
    /**
     * Covers prefixes 222 through 271, e.g. 2250 and 2710 match, while 2720 is matched by
     * masterCardTertiary.
     */
    val masterCardSecondary = Regex("^2(2[2-9]|[3-6]\\d|7[01])\\d*")
    val masterCardTertiary = Regex("^2720\\d*")
    val americanExpress = Regex("^3[47]\\d*")
    val discoverPrimary = Regex("^6011\\d*")
    val discoverSecondary = Regex("^6(4[4-9]|5)\\d*")
    val jcbPrimary = Regex("^35(2[89]|[3-8]\\d)\\d*")
    /**
     * The two prefixes are alternatives: a number starting with 2131 or with 1800 matches.
     */
    val jcbSecondary = Regex("^2131|^1800\\d*")
    val dinersClubPrimary = Regex("^3(0[0-5]|[68])\\d*")
    val dinersClubSecondary = Regex("^309\\d*")
}
