/*
 * Messaging channels matched from snake_case wire names. Each one carries a display key, which is
 * separate from its wire name.
 */
package com.talroren.networking.domain.model.constant

import com.google.gson.annotations.SerializedName

enum class Messenger(val key: String) {
  @SerializedName("viber")
  VIBER("Viber"),

  @SerializedName("telegram")
  TELEGRAM("Telegram"),

  @SerializedName("sms")
  SMS("SMS"),

  @SerializedName("whatsapp")
  WHATS_APP("WhatsApp"),

  @SerializedName("facebook_messenger")
  FACEBOOK("Facebook Messenger"),

  @SerializedName("email")
  EMAIL("Email");

  companion object {
    /**
     * Gives a fixed subset of channels in a set order. asList() gives [VIBER, TELEGRAM], and
     * asList(true) gives [VIBER, TELEGRAM, WHATS_APP, SMS]. FACEBOOK and EMAIL are never returned.
     */
    fun asList(includeSms: Boolean = false): List<Messenger> =
      if (includeSms) {
        listOf(VIBER, TELEGRAM, WHATS_APP, SMS)
      } else {
        listOf(VIBER, TELEGRAM)
      }
  }
}
