/*
 * Cell adapter that lists ItemSelection values for one ChooseDataType. The init block picks the
 * cell class by type. It registers that class with a click listener that forwards to
 * itemSelectedListener, then loads the items.
 */
package patient.presentation.chooser.item

import android.content.Context
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.patient.presentation.chooser.cell.ChooseCountryCell
import com.talroren.patient.presentation.chooser.cell.ChooseListItemCell
import io.techery.celladapter.CellAdapter

class ItemChooserCell(context: Context, dataType: ChooseDataType, items: List<ItemSelection>) : CellAdapter<ItemSelection>(context) {

    /**
     * This is set after construction, and clicks are dropped while it is null.
     */
    var itemSelectedListener: ((ItemSelection) -> Unit)? = null

    init {
        // countries get their own cell layout, every other list uses the generic one
        val cellClass = when (dataType) {
            ChooseDataType.COUNTRY -> ChooseCountryCell::class.java
            else -> ChooseListItemCell::class.java
        }
        registerCell(ItemSelection::class.java, cellClass, ItemSelectionClickListener(this))
        setItems(items)
    }

}
