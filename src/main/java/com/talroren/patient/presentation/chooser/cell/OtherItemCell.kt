package com.talroren.patient.presentation.chooser.cell

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import cell.adapter.base.BaseCell
import cell.adapter.base.CellLayout
import com.talroren.patient.R
import com.talroren.patient.databinding.CellChooseOtherItemBinding
import com.talroren.patient.presentation.chooser.model.OtherItem

@CellLayout(R.layout.cell_choose_other_item)
@SuppressLint("NonConstantResourceId")
class OtherItemCell(view: View) : BaseCell<OtherItem, OtherItemCell.TextListener>(view) {

    val binding = CellChooseOtherItemBinding.bind(view)

    override fun bindData() {
        binding.etValue.setText(item.value)
        // Each bind adds another watcher without removing earlier ones, and setText above runs
        // before it, so the restored value does not fire this listener.
        binding.etValue.addTextChangedListener(object : TextWatcher {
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
                // Typing any non-empty text switches the toggle on, but clearing the text never
                // switches it off.
                if (!item.toggle && value.isNotEmpty()) {
                    item.toggle = true
                    binding.rbToogle.isChecked = item.toggle
                }

                // Every edit is reported, including empty text, even when the toggle did not
                // change.
                listener?.onValueChanged(value)
            }
        })
        binding.rbToogle.setOnCheckedChangeListener(OtherItemCellCheckListener(this))
        // Checking after attaching the listener means the restored state also reaches that
        // listener.
        binding.rbToogle.isChecked = item.toggle

        // One flag drives the error label, the error styling and the selected state together.
        binding.tvValueError.isVisible = item.isShowErrorInputField
        hasError(binding.etValue, item.isShowErrorInputField)
        binding.etValue.isSelected = item.isShowErrorInputField
    }

    interface TextListener : BaseCell.CellListener<OtherItem> {
        fun onValueChanged(text: String)
    }
}
