/*
 * Publishes the picked item, tagged with the list's data type, to the shared root point state,
 * then hides the keyboard and closes the sheet.
 */
package com.talroren.patient.presentation.chooser

import com.talroren.networking.domain.model.ItemSelection
import app.chooser.ChooseListViewState
import patient.presentation.chooser.model.ChooseItemData
import com.raldavo.core.hideKeyboard

class ChooseItemSelectionHandler(
    private val fragment: ChooseListFragment,
    private val state: ChooseListViewState
) : (ItemSelection) -> Unit {
    override fun invoke(it: ItemSelection) {
        // Wrapping the item with state.dataType lets readers of rootPointState know which list
        // produced it.
        fragment.mainViewModel.rootPointState.value = ChooseItemData(state.dataType, it)
        fragment.hideKeyboard()
        fragment.dismiss()
    }
}
