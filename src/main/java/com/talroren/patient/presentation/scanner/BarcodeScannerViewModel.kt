/*
 * Gives the scanner screen a CoreViewModel that adds no members, typed by EmptyViewState.
 */
package com.talroren.patient.presentation.scanner

import app.ui.empty.EmptyViewState
import com.raldavo.core.CoreViewModel

class BarcodeScannerViewModel : CoreViewModel<EmptyViewState>()
