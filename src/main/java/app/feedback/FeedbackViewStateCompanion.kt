/*
 * Declares an empty class whose companion object has no members.
 */
package app.feedback

class FeedbackViewStateCompanion {

    companion object
}
