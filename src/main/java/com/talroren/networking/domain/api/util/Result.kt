/*
 * Models a call's outcome as Success or one of two Failure kinds and converts it to the app's
 * ResultState; the helpers below test or cast the kind.
 */
package com.talroren.networking.domain.api.util

import app.platform.base.state.ResultState
import com.google.gson.Gson

/**
 * The alias lets this package name the HttpException from com.raldavo.core.api as its own.
 */
typealias HttpException = com.raldavo.core.api.HttpException

/**
 * What every CbmApiService call returns: the body on success, or the failure that stopped it
 * (an HTTP status, or an exception such as no connection). ResultAdapterFactory makes it.
 */
sealed class Result<out T> {

    data class Success<out T>(val value: T) : Result<T>()

    /**
     * Failure extends Result<Nothing>, so it fits any Result<T>; error is open so that each
     * subclass can narrow its type.
     */
    sealed class Failure<out E : Throwable>(open val error: E?) : Result<Nothing>() {

        data class Error(override val error: Throwable) : Failure<Throwable>(error)

        /** body is the error body's text, as the server sent it. */
        data class HttpError(override val error: HttpException, val body: String = "") : Failure<HttpException>(error) {
            val statusCode: Int get() = error.statusCode
            val statusMessage: String? get() = error.statusMessage
        }
    }
}

/**
 * The function and the property make the same check; the JvmName keeps their JVM getter names from
 * clashing.
 */
fun <T> Result<T>.isSuccess(): Boolean = this is Result.Success

@get:JvmName("isSuccessValue")
val <T> Result<T>.isSuccess: Boolean get() = this is Result.Success

/**
 * An unchecked cast that throws ClassCastException on a Failure; asSuccessOrNull gives null
 * instead.
 */
fun <T> Result<T>.asSuccess(): Result.Success<T> = this as Result.Success<T>

fun <T> Result<T>.asSuccessOrNull(): Result.Success<T>? = this as? Result.Success<T>

/**
 * Throws ClassCastException on a Success.
 */
fun <T> Result<T>.asFailure(): Result.Failure<*> = this as Result.Failure<*>

/**
 * A failure keeps itself as the reason and its error as the exception; the message is the server's
 * detail where the error carries one.
 */
fun <T> Result<T>.asResultState(): ResultState = when (this) {
    is Result.Success -> ResultState.Success(data = value)
    is Result.Failure<*> -> ResultState.ErrorState(
        message = (error as? HttpException)?.statusMessage ?: error?.message.orEmpty(),
        reason = this,
        exception = error,
        text = (this as? Result.Failure.HttpError)?.body.orEmpty()
    )
}

/**
 * Reads the `detail` of an error body; null when the text is not such a body.
 */
fun String.asDetailMessage(gson: Gson): String? =
    runCatching { gson.fromJson(this, ApiError::class.java)?.detail }.getOrNull()
