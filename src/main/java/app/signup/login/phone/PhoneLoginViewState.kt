/*
 * Holds the phone-login screen state: a nullable selected country plus input-enabled and
 * phone-error flags.
 */
package app.signup.login.phone

import app.base.ViewStateBase
import com.talroren.networking.domain.model.Country

data class PhoneLoginViewState(
	@JvmField var country: Country?,
	var isEnabledInputPhone: Boolean = true,
	@JvmField var isShowPhoneError: Boolean = false
) : ViewStateBase()
