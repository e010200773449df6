package app.ui.empty

import app.base.ViewStateBase

/**
 * Carries no fields; used where a screen needs no state. The scanner's states are its kinds.
 */
open class EmptyViewState : ViewStateBase() {
    object InputScannerStart : EmptyViewState()
    class InputScannerNext : EmptyViewState()
    class InputScannerEditField(val text: String) : EmptyViewState()
    object InputScannerRestartInstance : EmptyViewState()
}
