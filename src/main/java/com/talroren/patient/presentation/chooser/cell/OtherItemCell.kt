/*
 * Binds an "other" option made of a radio button and a free-text field to an OtherItem. Each bind
 * detaches the previous text watcher, restores the stored text and then attaches a fresh watcher.
 * Typing non-empty text checks the radio button, and every edit goes to the listener through
 * onValueChanged.
 */
package com.talroren.patient.presentation.chooser.cell

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import io.techery.celladapter.Cell
import io.techery.celladapter.Layout
import com.talroren.patient.R
import app.ui.binding.RadioInputItemBinding
import com.talroren.patient.presentation.chooser.model.OtherItem
import app.chooser.cell.listeners.OtherItemCellCheckListener
import com.raldavo.core.showInputError

@Layout(R.layout.cell_choose_other_item)
@SuppressLint("NonConstantResourceId")
class OtherItemCell(view: View) : Cell<OtherItem, OtherItemCell.TextListener>(view) {

    val binding = RadioInputItemBinding.bind(view)
    /**
     * Kept so the next bind can remove it; otherwise a recycled view would pile up watchers that
     * report edits for stale items.
     */
    private var textWatcher: TextWatcher? = null

    override fun syncUiWithItem() {
        textWatcher?.let { binding.inputEdit.removeTextChangedListener(it) }
        binding.inputEdit.setText(item.value)
        // Each bind replaces the previous watcher, and setText above runs before the new one
        // is added, so the restored value does not fire this listener.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(
                editable: Editable?
            ) {
                val value = editable.toString()
                // Only the first non-empty edit turns the toggle on; clearing the text later does
                // not uncheck it.
                if (!item.toggle && value.isNotEmpty()) {
                    item.toggle = true
                    binding.radioButton.isChecked = item.toggle
                }

                // Empty edits are forwarded too, and the cell never writes the text back into
                // item.value itself.
                listener?.onValueChanged(value)
            }
        }
        textWatcher = watcher
        binding.inputEdit.addTextChangedListener(watcher)
        binding.radioButton.setOnCheckedChangeListener(OtherItemCellCheckListener(this))
        binding.radioButton.isChecked = item.toggle

        // One flag drives the error label, the input error styling and the selected state
        // together.
        binding.textView.isVisible = item.isShowErrorInputField
        showInputError(binding.inputEdit, item.isShowErrorInputField)
        binding.inputEdit.isSelected = item.isShowErrorInputField
    }

    interface TextListener : Cell.Listener<OtherItem> {
        fun onValueChanged(text: String)
    }
}
