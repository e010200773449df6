// Stand-in for techery CellAdapter (io.techery:celladapter), which no registry here serves:
// a cell that reads and sets its row's selection through its adapter's selection manager.
package io.techery.celladapter.select

import android.view.View
import io.techery.celladapter.Cell
import io.techery.celladapter.select.mode.SelectionManager

abstract class SelectableCell<T, L : Cell.Listener<T>?>(itemView: View) : Cell<T, L>(itemView) {
    lateinit var selectionManager: SelectionManager
}
