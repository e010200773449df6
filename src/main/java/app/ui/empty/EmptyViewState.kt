package app.ui.empty

import app.base.ViewStateBase

/**
 * Carries no fields; used where a screen needs no state.
 */
class EmptyViewState : ViewStateBase()
