/*
 * Cell click listener that passes the clicked ItemSelection to the chooser's itemSelectedListener
 * and does nothing when none is set.
 */
package patient.presentation.chooser.item

import com.talroren.networking.domain.model.ItemSelection
import io.techery.celladapter.Cell

class ItemSelectionClickListener(private val chooser: ItemChooserCell) : Cell.Listener<ItemSelection> {
    override fun onCellClicked(item: ItemSelection) {
        chooser.itemSelectedListener?.invoke(item)
    }
}
