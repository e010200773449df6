/*
 * Phone parsing helpers built on libphonenumber's single shared PhoneNumberUtil, plus a builder
 * that turns a title into an ItemSelection. Parsing returns an empty PhoneNumber instead of
 * throwing when the input is null, empty or unparseable.
 */
package app.util

import com.talroren.networking.domain.model.ItemSelection
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.util.Locale
import java.util.UUID

/**
 * Id is 0 with a fresh random UUID, so two selections with the same title still differ in
 * remoteId.
 */
fun String.newItemSelection(): ItemSelection = ItemSelection(0, remoteId = UUID.randomUUID().toString(), title = this)

val phoneVerification: PhoneNumberUtil =  PhoneNumberUtil.getInstance()

fun String?.parsePhoneNumber(countryCode:String): Phonenumber.PhoneNumber {
    try {
        return if (this.isNullOrEmpty())
            Phonenumber.PhoneNumber()
        else
            if (countryCode.isNullOrEmpty()) {
                // Without a country code, numbers lacking a leading plus are read as Ukrainian.
                phoneVerification.parse(this,"UA")
            } else {
                phoneVerification.parse(this,countryCode.uppercase(Locale.US))
            }
    } catch (e: Exception) {

    }
    // Reached only after a parse exception has been swallowed.
    return Phonenumber.PhoneNumber()
}

/** The profile screens call the parser as PhoneUtils.parsePhoneNumber(phone, countryCode). */
object PhoneUtils {
    /**
     * Delegates to the String? extension, so these callers get the same empty-on-failure result.
     */
    fun parsePhoneNumber(phone: String?, countryCode: String): Phonenumber.PhoneNumber = phone.parsePhoneNumber(countryCode)
}
