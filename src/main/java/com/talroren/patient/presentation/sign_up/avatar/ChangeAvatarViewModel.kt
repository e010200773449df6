/*
 * Seeds the avatar screen's state with the stored user's photo path, or an empty string when none
 * is stored, and later moves the sign-up flow on. The public upload chooses by path: only a
 * non-empty path that does not start with "http" is sent through the use case, and every other
 * path goes straight to the secondary acquaintance action.
 */
package com.talroren.patient.presentation.sign_up.avatar

import androidx.lifecycle.viewModelScope
import app.repository.UserPreferences
import app.repository.userData
import app.signup.state.AcquaintanceAction
import app.ui.avatar.ChangeAvatarViewState
import com.talroren.networking.domain.api.util.Result
import com.talroren.networking.domain.api.util.asFailure
import com.talroren.networking.domain.api.util.isSuccess
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.presentation.sign_up.BasePageHolderViewModel
import app.base.feedback.Feedback
import app.base.progress.ProgressState
import kotlinx.coroutines.launch

class ChangeAvatarViewModel(
    private val userUseCase: PatientUseCase,
    private val prefs: UserPreferences,
) : BasePageHolderViewModel<ChangeAvatarViewState>() {

    init {
        viewState.value =
            ChangeAvatarViewState(
                imagePath = prefs.userData?.photo ?: "",
            )
    }

    /**
     * Shows loading only around the use-case call. On success it refetches the user before
     * emitting the action, so the flow moves on only after the refetch.
     */
    private suspend fun upload(uri: String) {
        messageEvents.value = ProgressState.Loading
        val upload = userUseCase.uploadAvatar(uri)
        messageEvents.value = ProgressState.Idle

        if (!upload.isSuccess) {
            val error = upload.asFailure()
            // HTTP failures show the server's status message, while other failures use the wrapped
            // error's message. Either way, a missing message becomes an empty string.
            val errorMessage = if (error is Result.Failure.HttpError) {
                error.statusMessage
            } else {
                error.error?.message
            } ?: ""

            uiEvents.value = Feedback.ErrorMessage(
                text = errorMessage,
            )
        } else {
            // Precondition: the stored user data and its id are non-null, because `!!` throws
            // otherwise.
            userUseCase.fetchUserWithPatientInfo(prefs.userData?.id!!)
            events.value = AcquaintanceAction.AcquaintanceActionSecondary
        }
    }

    // Uploads a locally picked image; remote or empty paths skip the upload
    fun upload(onEmpty: () -> Unit) {
        viewModelScope.launch {
            val vs = viewState.value ?: return@launch
            if (vs.imagePath.startsWith("http").not() && vs.imagePath.isNotEmpty()) {
                upload(vs.imagePath)
            } else {
                // Only an empty path triggers onEmpty, but remote and empty paths both still emit
                // the action below.
                if (vs.imagePath.isEmpty()) {
                    onEmpty()
                }
                events.value = AcquaintanceAction.AcquaintanceActionSecondary
            }
        }
    }
}
