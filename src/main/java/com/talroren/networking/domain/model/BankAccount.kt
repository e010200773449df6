/*
 * Gson model of a bank account. The id maps by its own name, and the other fields map to
 * snake_case keys kept in Field.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class BankAccount(
        val id: Long,
        @SerializedName(Field.ENTITY_NAME)
        val companyName: String,
        @SerializedName(Field.ACCOUNT_IBAN)
        val accountIban: String,
        @SerializedName(Field.BANK_CODE)
        val bankCode: String
) {

    /**
     * companyName is read from the company_name key, not from a key matching its name.
     */
    object Field {
        const val ENTITY_NAME = "company_name"
        const val ACCOUNT_IBAN = "account_iban"
        const val BANK_CODE = "bank_code"
    }

}
