// Stand-in for techery CellAdapter (io.techery:celladapter), which no registry here serves:
// a view holder bound to one item and the listener its adapter registered for the item's type.
package io.techery.celladapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class Cell<T, L : Cell.Listener<T>?>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var boundItem: T? = null

    init {
        // A tap on the cell tells its listener which item it shows.
        itemView.setOnClickListener { boundItem?.let { listener?.onCellClicked(it) } }
    }

    @Suppress("UNCHECKED_CAST")
    val item: T
        get() = boundItem as T
    var listener: L? = null

    fun fillWithItem(item: T) {
        boundItem = item
        syncUiWithItem()
    }

    abstract fun syncUiWithItem()

    interface Listener<T> {
        fun onCellClicked(item: T)
    }
}
