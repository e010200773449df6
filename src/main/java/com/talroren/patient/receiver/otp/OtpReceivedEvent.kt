package com.talroren.patient.receiver.otp

/** The one-time code read from an SMS, posted on the EventBus for the code screen to fill in. */
data class OtpReceivedEvent(val message: String)
