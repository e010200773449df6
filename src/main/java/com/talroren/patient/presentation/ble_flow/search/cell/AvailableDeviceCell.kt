/*
 * Shows one found device as a radio-style row in a cell adapter list. The row's checked and
 * highlighted look comes from the adapter's selection manager by position. A tap marks that
 * position selected and hands the device to the listener.
 */
package com.talroren.patient.presentation.ble_flow.search.cell

import android.annotation.SuppressLint
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RadioItemBinding
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.patient.R
import com.raldavo.app.view.PDSquareImageView
import com.raldavo.app.view.PDTextView
import com.raldavo.core.onClick
import io.techery.celladapter.Cell
import io.techery.celladapter.Layout
import io.techery.celladapter.select.SelectableCell

@SuppressLint("NonConstantResourceId")
@Layout(R.layout.cell_available_device)
class AvailableDeviceCell(view: View) :
    SelectableCell<SmartDevice, AvailableDeviceCell.SelectionListener?>(view) {

    private val binding: RadioItemBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Fails fast with a NullPointerException naming the missing resource if the layout lacks the
     * icon, radio button or title.
     */
    init {
        // Every child view of the layout is required
        val iconView = view.findViewById<PDSquareImageView?>(R.id.ivIcon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivIcon))
        val selectedView = view.findViewById<RadioButton?>(R.id.rbSelected)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rbSelected))
        val titleView = view.findViewById<PDTextView?>(R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle))

        binding = RadioItemBinding(view as ConstraintLayout, iconView, selectedView, titleView)
    }

    override fun syncUiWithItem() {
        // Selection is read on each bind, so a recycled row shows the state of its current
        // position.
        val isSelected = selectionManager.isSelected(adapterPosition)
        binding.radioButton.isChecked = isSelected
        binding.imageView.setSelected(isSelected)
        binding.textView.setSelected(isSelected)
        binding.textView.setText(item.name)

        // The click handler is set again on each bind, so it always reads the current position and
        // item.
        binding.root.onClick {
            selectionManager.setSelection(adapterPosition, true)
            listener?.onCellClicked(item)
        }
    }

    interface SelectionListener : Cell.Listener<SmartDevice>
}
