/* Stand-in for the payment SDK's order (see Cloudipsp.kt): amount in minor units, currency, id, description, email. */
package com.cloudipsp.android

class Order(val amount: Int, val currency: Currency, val id: String, val description: String, val email: String) {
    var serverCallbackUrl: String? = null
        private set

    /** The flag the app sets on every order ("Y"). */
    var t: String? = null

    fun setServerCallbackUrl(url: String) {
        serverCallbackUrl = url
    }
}

enum class Currency { UAH, RUB, USD, EUR, GBP, KZT }
