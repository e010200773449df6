/*
 * Sealed result type whose failure branch prints without details and has one unknown-failure
 * singleton.
 */
package app.base.result

sealed class Result2<out T> {

    sealed class Failure<out E : Throwable> : Result2<Nothing>() {
        override fun toString(): String = "Failure(null)"

        object UnknownFailure : Failure<Throwable>()
    }
}
