/*
 * Retrofit passes each service method's return type to get; for Call<Result<T>> it returns an
 * adapter that wraps the real call in ResultCall. ResultCall turns every reply and every failure
 * into a successful Response that carries a Result. Retrofit's suspend support awaits that Call,
 * so a suspending caller always receives a Result.
 */
package com.talroren.networking.domain.api.util

import com.google.gson.Gson
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets CbmApiService declare `suspend fun x(): Result<T>`: the call never throws, a 2xx reply
 * becomes Result.Success with the body (null for an empty body), any other status
 * Result.Failure.HttpError, and an exception (no connection, bad JSON) Result.Failure.Error.
 */
class ResultAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Any other return type returns null and is left to Retrofit's other adapters; e.g.
        // Call<User> is skipped, while Call<Result<User>> gets User as its body type.
        if (getRawType(returnType) != Call::class.java) return null
        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(callType) != Result::class.java) return null
        // The converters parse the body type, so a method returning Result<List<X>> parses a
        // List<X>.
        val bodyType = getParameterUpperBound(0, callType as ParameterizedType)
        // Typed as Any: the real body type travels at runtime in bodyType.
        return ResultCallAdapter<Any>(bodyType)
    }

    private class ResultCallAdapter<T>(private val bodyType: Type) : CallAdapter<T, Call<Result<T?>>> {
        override fun responseType(): Type = bodyType
        override fun adapt(call: Call<T>): Call<Result<T?>> = ResultCall(call)
    }

    private class ResultCall<T>(private val delegate: Call<T>) : Call<Result<T?>> {

        override fun enqueue(callback: Callback<Result<T?>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Non-2xx replies also arrive through onResponse, so the Retrofit callback is
                    // always given a Result.
                    callback.onResponse(this@ResultCall, Response.success(response.toResult()))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // Network and parsing errors become Result.Failure.Error and are delivered as
                    // a normal response.
                    callback.onResponse(this@ResultCall, Response.success(Result.Failure.Error(t)))
                }
            })
        }

        override fun execute(): Response<Result<T?>> = try {
            Response.success(delegate.execute().toResult())
        } catch (e: Exception) {
            Response.success(Result.Failure.Error(e))
        }

        private fun Response<T>.toResult(): Result<T?> {
            // body() is null for a 204 reply or an empty body, hence Result<T?>.
            if (isSuccessful) return Result.Success(body())
            // The error body is read once and closed. E.g. a 404 with {"detail": "Not found"}
            // gives HttpException(404, "Not found", url) and keeps the raw text as body, while a
            // body without a readable detail falls back to the HTTP reason phrase.
            val body = errorBody()?.use { it.string() }.orEmpty()
            val detail = body.asDetailMessage(Gson())
            val url = raw().request.url.toString()
            return Result.Failure.HttpError(HttpException(code(), detail ?: message(), url), body)
        }

        /**
         * The clone wraps a clone of the delegate, so a retried call keeps the Result mapping.
         */
        override fun clone(): Call<Result<T?>> = ResultCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
