// Stand-in for techery CellAdapter (io.techery:celladapter), which no registry here serves:
// which positions of a selectable list are selected.
package io.techery.celladapter.select.mode

interface SelectionManager {
    fun isSelected(position: Int): Boolean
    fun setSelection(position: Int, selected: Boolean)
}
