package app.editprofile.nav

import app.base.ViewStateBase
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.User
import java.util.Date

/**
 * The fields are mutable so state updates can change them in place; initialCountry sits outside
 * the constructor, so copy() does not carry it over.
 */
public data class EditProfileViewState(
  var lastName: String,
  var firstName: String,
  public var country: Country?,
  var phone: String,
  var gender: User.Sex,
  var birthday: Date,
  var height: Int,
  var weight: Int,
  var measureType: User.Measure,
  var isShowHeightError: Boolean = false,
  var isShowWeightError: Boolean = false,
  var isShowLastNameError: Boolean = false,
  var isShowFirstNameError: Boolean = false,
  var isEnabledSaveButton: Boolean = false,
  var isShowPhoneError: Boolean = false,
  public var errorWeightMin: Int = 25,
  public var errorWeightMax: Int = 200
) : ViewStateBase() {
  /**
   * Declared outside the constructor, so equals, hashCode and copy ignore it.
   */
  public var initialCountry: Country? = null
}
