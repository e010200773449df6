/*
 * Exception carrying an HTTP status code, optional status message, URL and cause.
 */
package com.raldavo.core.api

class HttpException(
    val statusCode: Int,
    val statusMessage: String? = null,
    val url: String? = null,
    cause: Throwable? = null,
) : Exception(null, cause)
