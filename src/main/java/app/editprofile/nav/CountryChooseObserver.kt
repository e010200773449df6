/*
 * Observes chooser results and passes a chosen country to the edit profile view model, ignoring
 * null values and results of any other chooser type.
 */
package app.editprofile.nav

import androidx.lifecycle.Observer
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.Country
import com.talroren.patient.presentation.home.profile.edit.EditProfileViewModel
import patient.presentation.chooser.model.ChooseItemData

class CountryChooseObserver(private val viewModel: EditProfileViewModel) :
    Observer<ChooseItemData?> {
    override fun onChanged(data: ChooseItemData?) {
        if (data != null) {
            if (data.type === ChooseDataType.COUNTRY) {
                // The cast relies on COUNTRY-typed items carrying a Country payload.
                viewModel.chooseCountry(data.item.data as Country)
            }
        }
    }
}
