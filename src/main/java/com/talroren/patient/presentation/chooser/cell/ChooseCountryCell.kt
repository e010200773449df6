package com.talroren.patient.presentation.chooser.cell

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import cell.adapter.base.BaseCell
import cell.adapter.base.CellLayout
import coil.load
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.patient.R
import com.talroren.patient.databinding.CellChooseCountryBinding

@CellLayout(R.layout.cell_choose_country)
@SuppressLint("NonConstantResourceId")
class ChooseCountryCell(view: View) : BaseCell<ItemSelection, BaseCell.CellListener<ItemSelection>>(view) {

    val binding = CellChooseCountryBinding.bind(view)

    override fun bindData() {
        // The cast throws if this cell is bound to an item whose data is not a Country.
        val country = item.data as Country

        binding.ivIcon.load(Uri.parse(country.flagUrl))
        // Phone codes may arrive with or without a leading plus sign
        if (country.phoneCode.startsWith("+")) {
            // Codes already carrying a plus print as is, so "+44" gives "(+44) Title" and "44"
            // gives the same.
            binding.tvTitle.text = "(%s) %s".format(country.phoneCode, country.title)
        } else {
            binding.tvTitle.text = "(+%s) %s".format(country.phoneCode, country.title)
        }
    }
}
