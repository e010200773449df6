/*
 * Holds the feedback form's ratings and comment, which the screen writes directly, and submits
 * them through ProgramUseCase in viewModelScope. The submit button's enabled flag is recomputed
 * only when checkReadySubmit runs after a field changes. On success the view model either hands
 * over to onSubmitSuccess or navigates home. On failure it posts an error. Both paths then post
 * ProgressState.Idle.
 */
package com.talroren.patient.presentation.feedback

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.feedback.Feedback
import app.core.base.network.NetworkManager
import app.base.progress.ProgressState
import app.platform.base.state.asError
import app.platform.base.state.isSuccess
import app.repository.UserPreferences
import app.patient.presentation.ui.feedback.FeedbackFragmentDirections
import app.feedback.FeedbackViewState
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.raldavo.core.CoreViewModel
import com.raldavo.core.toEvent
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackViewModel(
    val app: Application,
    private val programUseCase: ProgramUseCase,
    val prefs: UserPreferences,
    private val networkManager: NetworkManager,
) : CoreViewModel<FeedbackViewState>() {

    var rating = 0f
    var secondaryRating = 0f
    var comment = ""
    /**
     * When this is null, a five-star success does nothing more: there is no callback and no
     * navigation home.
     */
    var onSubmitSuccess: (() -> Unit)? = null

    init {
        viewState.value = FeedbackViewState()
    }

    fun checkReadySubmit() {
        // Any single input enables submit. Ratings of 0 and 0 with a comment of "" disable it, but
        // a comment of one space enables it, because isNotEmpty does not trim.
        viewState.update { isEnabledSubmitButton = (rating > 0 || secondaryRating > 0 || comment.isNotEmpty()) }
    }

    fun submitFeedback() {
        viewModelScope.launch {
            val result = programUseCase.submitFeedback(rating, secondaryRating, comment)
            if (result.isSuccess()) {
                // A top rating hands over to the success callback on the main thread; any other goes home.
                if (rating == 5.0f) withContext(Dispatchers.Main) {
                    onSubmitSuccess?.invoke()
                } else navigateToHome()
            } else {
                uiEvents.postValue(Feedback.ErrorMessage(text = result.asError().message))
            }
            messageEvents.postValue(ProgressState.Idle)
        }
    }

    fun navigateToHome() {
        prefs.setUserSkipProgramFeedback(true)
        actionEvents.postValue(FeedbackFragmentDirections.actionFeedbackFragmentToHomeHolderFragment().toEvent())
    }
}
