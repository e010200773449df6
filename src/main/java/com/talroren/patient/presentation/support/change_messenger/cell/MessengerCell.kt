package com.talroren.patient.presentation.support.change_messenger.cell

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.R.attr
import app.ui.binding.SquareImageItemBinding
import com.talroren.networking.domain.model.constant.Messenger
import com.talroren.patient.R
import recycler.cells.base.BaseCell
import recycler.cells.base.CellLayout

/**
 * The layout id is given through the annotation, so the lint warning on non-constant resource ids
 * is suppressed.
 */
@SuppressLint("NonConstantResourceId")
@CellLayout(R.layout.cell_messenger)
class MessengerCell(view: View): BaseCell(view) {

    private val binding = SquareImageItemBinding.bind(view)

    override fun bind() {
        // Icon drawable resolved for the messenger
        binding.squareImage.setImageResource(attr.L(item as Messenger))
        // The item is cast to Messenger twice; binding any other item type throws
        // ClassCastException.
        binding.textView.text = (item as Messenger).key
    }

}
