// Stand-in for techery CellAdapter (io.techery:celladapter), which no registry here serves:
// a cell adapter whose selectable cells share one selection manager; a change of selection
// rebinds the rows.
package io.techery.celladapter.select

import android.content.Context
import io.techery.celladapter.Cell
import io.techery.celladapter.CellAdapter
import io.techery.celladapter.select.mode.SelectionManager

open class SelectableCellAdapter<T : Any>(context: Context, private val selectionManager: SelectionManager) :
    CellAdapter<T>(context) {

    override fun onBindViewHolder(holder: Cell<Any, Cell.Listener<Any>?>, position: Int) {
        if (holder is SelectableCell<*, *>) holder.selectionManager = object : SelectionManager {
            override fun isSelected(position: Int) = selectionManager.isSelected(position)
            override fun setSelection(position: Int, selected: Boolean) {
                selectionManager.setSelection(position, selected)
                notifyDataSetChanged()
            }
        }
        super.onBindViewHolder(holder, position)
    }
}
