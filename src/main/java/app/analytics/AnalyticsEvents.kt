/*
 * Holds one shared ActionEvent per tapped action, exposed as static fields for Java callers.
 */
package app.analytics

import app.analytics.AnalyticsEvent.ActionEvent

/** The named action events the screens report. */
object AnalyticsEvents {
    /**
     * Gives Java code a field that points at this object itself, next to the INSTANCE field Kotlin
     * already generates.
     */
    @JvmField val instance = this

    /**
     * Each field is one instance made once; since ActionEvent has no data-class equality, a check
     * against these fields matches only that same instance.
     */
    @JvmField val helpMain = ActionEvent("help_main")
    @JvmField val helpReturn = ActionEvent("help_return")
    @JvmField val helpOtpScreen = ActionEvent("help_otp_screen")
    @JvmField val helpWeightScreen = ActionEvent("help_weight_screen")
    @JvmField val helpDelivery = ActionEvent("help_delivery")
    @JvmField val general = ActionEvent("general")
    @JvmField val backDelivery = ActionEvent("back_delivery")
    @JvmField val payDelivery = ActionEvent("pay_delivery")
    @JvmField val openStatistic = ActionEvent("open_statistic")
    @JvmField val sendSos = ActionEvent("send_sos")
    @JvmField val signInOtpScreen = ActionEvent("sign_in_otp_screen")
    @JvmField val supportPhoneClick = ActionEvent("support_phone_click")
    @JvmField val writeFacebook = ActionEvent("write_facebook")
    @JvmField val writeSms = ActionEvent("write_sms")
    @JvmField val writeTelegram = ActionEvent("write_telegram")
    @JvmField val writeViber = ActionEvent("write_viber")
    @JvmField val writeWhatsApp = ActionEvent("write_whatsapp")
    /**
     * These three use a constant-style naming unlike the fields above; Java callers must use the
     * names exactly as written.
     */
    @JvmField val CHECKOUT_SUPPORT = ActionEvent("checkout_support")
    @JvmField val FIND_DEVICE_SUPPORT = ActionEvent("find_device_support")
    @JvmField val SELF_PROGRAM_SUPPORT = ActionEvent("self_program_support")
}
