package com.talroren.patient.presentation.chooser.cell

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import cell.adapter.base.BaseCell
import cell.adapter.base.CellLayout
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.patient.R
import com.talroren.patient.databinding.CellChooseListIconBinding

@CellLayout(R.layout.cell_choose_list_icon)
@SuppressLint("NonConstantResourceId")
class ChooseListItemCell(view: View) : BaseCell<ItemSelection, BaseCell.CellListener<ItemSelection>>(view) {

    val binding = CellChooseListIconBinding.bind(view)

    override fun bindData() {
        binding.tvTitle.text = item.title
        binding.tvSubTitle.text = item.country

        // The subtitle shows only when a country is present, so null and empty both hide it.
        binding.tvSubTitle.isVisible = item.country.isNullOrEmpty() == false

        // Both department types share one icon, post boxes get their own, and every other type
        // falls back to the local icon.
        val resource = when (item.type) {
            ChooseDataType.DEPARTMENT,
            ChooseDataType.DEPARTMENT_CARGO -> R.drawable.ic_department_list

            ChooseDataType.POST_BOX -> R.drawable.ic_post_box_item
            else -> R.drawable.ic_local_item
        }

        binding.ivIcon.setImageResource(resource)
    }
}
