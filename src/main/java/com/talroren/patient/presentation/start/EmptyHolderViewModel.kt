package com.talroren.patient.presentation.start

import com.raldavo.core.CoreViewModel

/**
 * `Any` as the state type, since this screen never publishes a state.
 */
class EmptyHolderViewModel: CoreViewModel<Any>()
