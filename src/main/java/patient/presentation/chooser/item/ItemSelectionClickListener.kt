package patient.presentation.chooser.item

import com.talroren.networking.domain.model.ItemSelection
import e.a.a.a_2.c_2

class ItemSelectionClickListener(private val chooser: ItemChooserCell) : c_2 {
    override fun b(item: Any?) {
        // The cast throws ClassCastException if the adapter ever hands over something other than
        // an ItemSelection; a missing listener silently drops the click.
        chooser.itemSelectedListener?.invoke(item as ItemSelection)
    }
}
