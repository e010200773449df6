/*
 * Pairs the image source sheet with a view model of empty state.
 */
package com.talroren.patient.presentation.sign_up.avatar.source_picker

import app.ui.empty.EmptyViewState
import com.raldavo.core.CoreViewModel

class PickImageSourceViewModel : CoreViewModel<EmptyViewState>()
