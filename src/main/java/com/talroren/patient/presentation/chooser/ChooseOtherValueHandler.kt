/*
 * Stores typed text for the other value in the current view state and sets the loading flag
 * whenever that text is non-empty.
 */
package com.talroren.patient.presentation.chooser

import app.logging.AppLogger

class ChooseOtherValueHandler(private val viewModel: ChooseListViewModel): (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.run {
            // Nothing happens while viewState holds no value.
            viewState.value?.let {state ->
                state.otherItem.value = it
                isLoading.value = it.isNotEmpty()
                state.otherItem.run {
                    // The state is posted again only when this clears a shown error.
                    if(isShowErrorInputField) {
                        isShowErrorInputField = false
                        viewState.value = state
                    } else AppLogger.log("Not need update error state")
                }
            }
        }
    }
}
