/*
 * Builds the navigation action from the feedback screen back to the home holder.
 */
package app.patient.presentation.ui.feedback

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talroren.patient.R

/**
 * The one action out of the feedback screen carries no arguments.
 */
class FeedbackFragmentDirections private constructor() {
    companion object {
        /**
         * The private constructor leaves this factory as the only way to get the action.
         */
        fun actionFeedbackFragmentToHomeHolderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_feedbackFragment_to_homeHolderFragment)
    }
}
