package patient.presentation.chooser.item

import android.content.Context
import com.talroren.patient.presentation.chooser.cell.OtherItemCell
import com.talroren.patient.presentation.chooser.model.OtherItem
import io.techery.celladapter.CellAdapter

class OtherItemChooserCell(context: Context, otherItem: OtherItem) : CellAdapter<OtherItem>(context) {

    var otherTextListener: ((String) -> Unit)? = null

    init {
        registerCell(OtherItem::class.java, OtherItemCell::class.java, object : OtherItemCell.TextListener {
            override fun onValueChanged(text: String) {
                // Each text change is forwarded only while a listener is set; changes made before
                // then are not replayed.
                otherTextListener?.invoke(text)
            }

            override fun onCellClicked(item: OtherItem) {
                item.toggle = true
                // refresh all cells after the item was marked
                notifyDataSetChanged()
            }
        })
        // append the single item and report it as inserted at the end
        val lastPos = items.size
        // Exactly one item is added, so the insert notice covers one row starting at the old size,
        // e.g. size 0 gives position 0, count 1.
        items.add(otherItem)
        notifyItemRangeInserted(lastPos, 1)
    }

}
