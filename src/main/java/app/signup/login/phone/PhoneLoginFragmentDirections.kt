/*
 * Creates the navigation actions out of the phone-login screen. One goes to the OTP entry screen
 * with the phone number, verification token and country code as strings. The other goes to a
 * choose-list screen with a data type, an optional filter and two field flags. Each action object
 * builds a fresh argument Bundle whenever arguments is read, and callers use the companion
 * functions because the class cannot be instantiated.
 */
package app.signup.login.phone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.patient.R
import java.io.Serializable

class PhoneLoginFragmentDirections private constructor() {
  private data class ActionPhoneLoginFragmentToEnterOtpFragment(
    public val phone: String,
    public val verifyOtpToken: String,
    public val countryCode: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_phoneLoginFragment_to_enterOtpFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("phone", this.phone)
        result.putString("verifyOtpToken", this.verifyOtpToken)
        result.putString("countryCode", this.countryCode)
        return result
      }
  }

  private data class ActionPhoneLoginFragmentToChooseListFragment(
    public val dataType: ChooseDataType,
    public val globalFilter: ItemSelection?,
    public val hasInputField: Boolean,
    public val hasSearchField: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_phoneLoginFragment_to_chooseListFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type checks choose a Bundle method at runtime. A Parcelable type goes through
        // putParcelable; otherwise a Serializable type, such as any enum, goes through
        // putSerializable. Any other type makes reading arguments throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
          result.putParcelable("dataType", this.dataType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseDataType::class.java)) {
          result.putSerializable("dataType", this.dataType as Serializable)
        } else {
          throw UnsupportedOperationException(ChooseDataType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // globalFilter may be null and is cast to a nullable type, so a null filter is stored as a
        // null value under its key. If ItemSelection is neither Parcelable nor Serializable, no
        // exception is thrown and the key is left out.
        if (Parcelable::class.java.isAssignableFrom(ItemSelection::class.java)) {
          result.putParcelable("globalFilter", this.globalFilter as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ItemSelection::class.java)) {
          result.putSerializable("globalFilter", this.globalFilter as Serializable?)
        }
        result.putBoolean("hasInputField", this.hasInputField)
        result.putBoolean("hasSearchField", this.hasSearchField)
        return result
      }
  }

  public companion object {
    public fun actionPhoneLoginFragmentToEnterOtpFragment(
      phone: String,
      verifyOtpToken: String,
      countryCode: String
    ): NavDirections = ActionPhoneLoginFragmentToEnterOtpFragment(phone, verifyOtpToken, countryCode
        )

    public fun actionPhoneLoginFragmentToChooseListFragment(
      dataType: ChooseDataType,
      globalFilter: ItemSelection?,
      hasInputField: Boolean,
      hasSearchField: Boolean
    ): NavDirections = ActionPhoneLoginFragmentToChooseListFragment(dataType, globalFilter,
        hasInputField, hasSearchField)
  }
}
