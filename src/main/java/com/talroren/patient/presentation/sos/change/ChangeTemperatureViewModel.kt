/*
 * Holds the temperature picker's view state for the bottom sheet and adds no logic of its own.
 */
package com.talroren.patient.presentation.sos.change

import app.patient.sos.change.observer.ChangeTemperatureViewState
import com.raldavo.core.CoreViewModel

class ChangeTemperatureViewModel: CoreViewModel<ChangeTemperatureViewState>()
