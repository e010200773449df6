package app.base.feedback

sealed class Feedback2 {

    /**
     * Each message defaults to 0 and empty text.
     */
    data class SuccessMessage(val message: Int = 0, val text: String = "") : Feedback2()

    data class ErrorMessage(val message: Int = 0, val text: String = "") : Feedback2()

    data class ProgressMessage(val message: Int = 0, val text: String = "") : Feedback2() {
        /**
         * Declared outside the constructor, so action is left out of equals, hashCode and
         * toString.
         */
        var action: (() -> Unit)? = null
    }
}
