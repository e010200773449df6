/*
 * Exception for a rejected OTP, always carrying the message "Wrong OTP".
 */
package com.talroren.networking.domain.model.exception

class NoCorrectOtpException : Exception("Wrong OTP")
