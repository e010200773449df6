package app.ui.shareprogram

import androidx.lifecycle.Observer
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.Country
import patient.presentation.chooser.model.ChooseItemData
import com.talroren.patient.presentation.share_program.ShareProgramViewModel

/**
 * an observer that obtains the chosen country and passes it to the view model
 */
class ShareProgramCountryObserver(val viewModel: ShareProgramViewModel) : Observer<ChooseItemData?> {
    /**
     * Selections of any other type, or null, are ignored so only country picks reach the view
     * model.
     */
    override fun onChanged(item: ChooseItemData?) {
        if (item == null || item.type != ChooseDataType.COUNTRY) return
        // The cast throws if a COUNTRY item carries data that is not a Country.
        val country = item.item.data as Country
        viewModel.chooseCountry(country)
    }
}
