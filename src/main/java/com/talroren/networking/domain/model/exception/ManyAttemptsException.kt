/*
 * Exception signalling too many OTP acceptance attempts, with a fixed message.
 */
package com.talroren.networking.domain.model.exception

class ManyAttemptsException : Exception("Many times to accept otp")
