/*
 * Shows a selectable list entry with a title, an optional country line and an icon picked by the
 * entry's data type. The cell adapter sets item before it calls syncUiWithItem.
 */
package com.talroren.patient.presentation.chooser.cell

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import io.techery.celladapter.Cell
import io.techery.celladapter.Layout
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.patient.R
import app.ui.binding.LinearItemBinding

@Layout(R.layout.cell_choose_list_icon)
@SuppressLint("NonConstantResourceId")
class ChooseListItemCell(view: View) : Cell<ItemSelection, Cell.Listener<ItemSelection>>(view) {

    val binding = LinearItemBinding.bind(view)

    override fun syncUiWithItem() {
        binding.firstTextView.text = item.title
        binding.secondTextView.text = item.country

        // When country is null or empty, the second line is set to gone, so a blank row takes no
        // space.
        binding.secondTextView.isVisible = item.country.isNullOrEmpty() == false

        // Both department types share one icon and post boxes get their own; every other type
        // falls back to the local icon.
        val resource = when (item.type) {
            ChooseDataType.DEPARTMENT,
            ChooseDataType.DEPARTMENT_CARGO -> R.drawable.ic_department_list

            ChooseDataType.POST_BOX -> R.drawable.ic_post_box_item
            else -> R.drawable.ic_local_item
        }

        binding.imageView.setImageResource(resource)
    }
}
