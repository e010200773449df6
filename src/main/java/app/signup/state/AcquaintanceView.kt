/*
 * Contract for binding ProgressState items by position, routing events and actions, and exposing
 * an ItemSelectionView.
 */
package app.signup.state

import app.base.progress.ProgressState

interface AcquaintanceView {

    fun bindItem(data: @JvmSuppressWildcards ProgressState, position: Int)

    fun getItemCount(): Int

    fun handleEvent(event: AcquaintanceEvent, position: Int)

    fun handleAction(action: AcquaintanceAction)

    val selectionState: ItemSelectionView
}
