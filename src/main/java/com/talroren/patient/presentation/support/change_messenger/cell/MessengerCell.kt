/*
 * Binds a Messenger to a cell built from the cell_messenger layout: bindData shows the icon chosen
 * by messengerIcon and uses the item's key as the label, through a binding created once per cell.
 */
package com.talroren.patient.presentation.support.change_messenger.cell

import android.annotation.SuppressLint
import android.view.View
import app.ui.binding.SquareImageItemBinding
import com.talroren.networking.domain.model.constant.Messenger
import com.talroren.patient.R
import cell.adapter.base.BaseCell
import cell.adapter.base.CellLayout
import com.raldavo.core.messengerIcon
import io.techery.celladapter.Cell

/**
 * Suppresses the lint warning raised by using the R.layout id inside the annotation.
 */
@SuppressLint("NonConstantResourceId")
@CellLayout(R.layout.cell_messenger)
class MessengerCell(view: View): BaseCell<Messenger, Cell.Listener<Messenger>>(view) {

    private val binding = SquareImageItemBinding.bind(view)

    override fun bindData() {
        // Icon drawable resolved for the messenger
        binding.imageView.setImageResource(messengerIcon(item))
        binding.textView.text = item.key
    }

}
