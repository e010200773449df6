package patient.presentation.chooser.item

import android.content.Context
import com.talroren.patient.presentation.chooser.cell.OtherItemCell
import com.talroren.patient.presentation.chooser.model.OtherItem
import e.a.a.c_2

class OtherItemChooserCell(context: Context, otherItem: OtherItem) : c_2<OtherItem>(context) {

    var otherTextListener: ((String) -> Unit)? = null

    init {
        x(OtherItem::class.java, OtherItemCell::class.java, object : OtherItemCell.TextListener {
            override fun onValueChanged(text: String) {
                // Each text change is forwarded only while a listener is set; changes made before
                // then are not replayed.
                otherTextListener?.invoke(text)
            }

            // A null item is ignored, but the full refresh below still runs.
            override fun b(t: Any?) {
                (t as OtherItem?)?.toggle = true
                // refresh all cells after the item was marked
                a.b()
            }
        })
        // append the single item and report it as inserted at the end
        val lastPos = g.size
        // Exactly one item is added, so the insert notice covers one row starting at the old size,
        // e.g. size 0 gives position 0, count 1.
        g.add(otherItem)
        a.e(lastPos, 1)
    }

}
