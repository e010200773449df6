/*
 * Passes a chosen item to the phone-login view model only when its type is COUNTRY; null or other
 * types are ignored.
 */
package app.signup.login.phone

import androidx.lifecycle.Observer
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.Country
import com.talroren.patient.presentation.sign_up.login.otp.PhoneLoginViewModel
import patient.presentation.chooser.model.ChooseItemData

class ChooseCountryObserver(
	private val viewModel: PhoneLoginViewModel
) : Observer<ChooseItemData?> {

	override fun onChanged(data: ChooseItemData?) {
		// A COUNTRY item must hold a Country in item.data, since it is cast directly.
		if (data?.type == ChooseDataType.COUNTRY) {
			viewModel.chooseCountry(data.item.data as Country)
		}
	}
}
