package app.editprofile.nav

import app.base.ViewStateBase
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.User
import com.tbuonomo.viewpagerdotsindicator.R
import java.util.Date

/**
 * country and initialCountry are mutable while the other fields are not, so copy() does not carry
 * initialCountry over.
 */
public data class EditProfileViewState(
  val lastName: String,
  val firstName: String,
  public var country: Country?,
  val phone: String,
  val gender: User.Sex,
  val birthday: Date,
  val height: Int,
  val weight: Int,
  val measureType: User.Measure,
  val isShowHeightError: Boolean = false,
  val isShowWeightError: Boolean = false,
  val isShowLastNameError: Boolean = false,
  val isShowFirstNameError: Boolean = false,
  val isEnabledSaveButton: Boolean = false,
  val isShowPhoneError: Boolean = false,
  public val errorWeightMin: Int = R.id.s1(25.0f),
  public val errorWeightMax: Int = R.id.s1(200.0f)
) : ViewStateBase() {
  /**
   * Declared outside the constructor, so equals, hashCode and copy ignore it.
   */
  public var initialCountry: Country? = null
}
