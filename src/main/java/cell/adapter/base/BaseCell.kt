/*
 * Routes CellAdapter's syncUiWithItem hook to bindData and reports row taps to the adapter's
 * listener.
 */
package cell.adapter.base

import android.view.View
import io.techery.celladapter.Cell

/** The layout a cell is inflated from: CellAdapter's own annotation. */
typealias CellLayout = io.techery.celladapter.Layout

/**
 * The project's list cell over CellAdapter's Cell: bindData() draws each item, and a tap on the
 * row hands the item to the listener the adapter registered.
 */
abstract class BaseCell<T, L : Cell.Listener<T>>(view: View) : Cell<T, L>(view) {

    init {
        // Both values are read at tap time, so the currently bound item is reported; with no
        // listener set, the tap does nothing.
        itemView.setOnClickListener { listener?.onCellClicked(item) }
    }

    override fun syncUiWithItem() = bindData()

    abstract fun bindData()

    interface CellListener<T> : Cell.Listener<T>
}
