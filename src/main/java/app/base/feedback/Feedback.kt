/*
 * Defines the messages a screen shows, success, error or progress, each given by an Int message or
 * by text.
 */
package app.base.feedback

sealed class Feedback {

    /**
     * Each message defaults to 0 and empty text.
     */
    data class SuccessMessage(val message: Int = 0, val text: String = "") : Feedback()

    /**
     * Like SuccessMessage, both values are optional, so ErrorMessage() with no arguments is a
     * valid, empty error.
     */
    data class ErrorMessage(val message: Int = 0, val text: String = "") : Feedback()

    data class ProgressMessage(val message: Int = 0, val text: String = "") : Feedback() {
        /**
         * Declared outside the constructor, so action is left out of equals, hashCode and
         * toString.
         */
        var action: (() -> Unit)? = null
    }
}
