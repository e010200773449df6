package com.talroren.patient.presentation.start

import app.base.ViewStateBase
import com.raldavo.core.CoreViewModel

/**
 * The base state type, since this screen never publishes a state.
 */
class EmptyHolderViewModel: CoreViewModel<ViewStateBase>()
