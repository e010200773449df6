/*
 * Renders one country in a chooser list: the item's data is read as a Country, its flag is loaded
 * from a URL and the label joins the phone code and the title.
 */
package com.talroren.patient.presentation.chooser.cell

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import io.techery.celladapter.Cell
import io.techery.celladapter.Layout
import coil.load
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.patient.R
import app.ui.binding.ImageTextItemBinding

@Layout(R.layout.cell_choose_country)
@SuppressLint("NonConstantResourceId")
class ChooseCountryCell(view: View) : Cell<ItemSelection, Cell.Listener<ItemSelection>>(view) {

    val binding = ImageTextItemBinding.bind(view)

    override fun syncUiWithItem() {
        // The generic payload is cast, so a data value that is not a Country throws
        // ClassCastException here.
        val country = item.data as Country

        binding.imageView.load(Uri.parse(country.flagUrl))
        // Phone codes may arrive with or without a leading plus sign
        if (country.phoneCode.startsWith("+")) {
            binding.textView.text = "(%s) %s".format(country.phoneCode, country.title)
        } else {
            // Example: phoneCode "44" with title "X" gives "(+44) X", and "+44" takes the branch
            // above to give the same text.
            binding.textView.text = "(+%s) %s".format(country.phoneCode, country.title)
        }
    }
}
