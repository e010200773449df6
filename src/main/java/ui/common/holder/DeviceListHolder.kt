/*
 * Keeps one selected position, where -1 means none.
 */
package ui.common.holder

import io.techery.celladapter.select.mode.SelectionManager

/**
 * Single choice in a device list: selecting a row clears the one selected before.
 */
class DeviceListHolder : SelectionManager {
    private var selected = -1

    override fun isSelected(position: Int) = position == selected

    override fun setSelection(position: Int, selected: Boolean) {
        // Deselecting a row that is not the current one changes nothing. For example, with 3
        // selected, setSelection(5, false) keeps 3.
        if (selected) this.selected = position else if (position == this.selected) this.selected = -1
    }
}
