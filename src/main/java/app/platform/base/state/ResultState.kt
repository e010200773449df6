/*
 * Defines the result types, plus Kotlin and Java helpers that test or cast them.
 */
package app.platform.base.state

/**
 * The outcome of a use-case call or an input check, as the view models read it.
 * ErrorState: message is for the user, reason is what failed (for a request, its Result.Failure),
 * exception the error itself, text the raw error body.
 */
sealed class ResultState {
    data class Success(val data: Any? = null) : ResultState()

    data class ErrorState(
        val message: String = "",
        val reason: Any? = null,
        val exception: Throwable? = null,
        val text: String = ""
    ) : ResultState()

    object CompletedState : ResultState()

    object Loading : ResultState()
}

fun ResultState?.isSuccess(): Boolean = this is ResultState.Success

/**
 * The JVM name differs from the isSuccess function, whose bytecode signature would otherwise clash
 * with this getter.
 */
@get:JvmName("isSuccessValue")
val ResultState?.isSuccess: Boolean get() = isSuccess()

/**
 * An unchecked cast: any state other than Success throws ClassCastException.
 */
fun ResultState.asSuccessState(): ResultState.Success = this as ResultState.Success

fun ResultState.asSuccess(): ResultState.Success = asSuccessState()

fun ResultState.asError(): ResultState.ErrorState = this as ResultState.ErrorState

/** A validator's answer: valid unless it is an error. */
fun ResultState?.isValid(): Boolean = this != null && this !is ResultState.ErrorState

/**
 * Renamed for the same clash as isSuccessValue; null counts as not valid, while Success,
 * CompletedState and Loading count as valid.
 */
@get:JvmName("isValidValue")
val ResultState?.isValid: Boolean get() = isValid()
