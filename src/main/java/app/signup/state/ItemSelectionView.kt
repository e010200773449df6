/*
 * Selection contract with nullable items for select, deselect and check. It also covers stage
 * binding, scrolling, dismissal, showing the keyboard and saving state to a Bundle.
 */
package app.signup.state

import android.os.Bundle
import app.signup.program.model.StageViewStruct
import com.talroren.networking.domain.model.ItemSelection

interface ItemSelectionView {
    fun onItemSelected(item: ItemSelection?)

    fun bindSelection(stage: StageViewStruct, position: Int)

    fun onItemDeselected(item: ItemSelection?)

    fun scrollToItem(position: Int)

    fun dismiss()

    fun showKeyboard()

    fun saveState(): Bundle

    fun setItemChecked(item: ItemSelection?, isChecked: Boolean)
}
