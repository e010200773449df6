/*
 * Writes edit profile view state onto the fragment's form each time the observed state changes.
 * Name, phone, height and weight fields are seeded from state only while empty, so later emissions
 * do not overwrite what the user typed. Error flags, the phone prefix, the country flag image, the
 * weight unit label and the save button's enabled state are refreshed on every emission. It reads
 * and writes views only through the fragment's binding, and ends by asking the fragment to update
 * its save button.
 */
package app.editprofile.nav

import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.raldavo.core.showInputError
import coil.imageLoader
import coil.request.ImageRequest
import com.talroren.networking.domain.model.User
import com.talroren.patient.R
import com.talroren.patient.presentation.home.profile.edit.EditProfileFragment
import java.util.Locale

class EditProfileRenderer(private val fragment: EditProfileFragment) : Observer<EditProfileViewState?> {
    /**
     * Fills the form views from the edit profile state
     */
    override fun onChanged(state: EditProfileViewState?) {
        // A null state is ignored and leaves the form as it was.
        state?.also { viewState ->
            if (viewState.lastName.isNotEmpty()) {
                // The tag marks that the field was seeded once; if the user later clears the
                // field, the non-null tag stops it being refilled from state.
                if (fragment.binding.etLastName.text.isNullOrEmpty() &&
                    fragment.binding.etLastName.tag == null
                ) {
                    fragment.binding.etLastName.tag = viewState.lastName
                    fragment.binding.etLastName.setText(viewState.lastName)
                }
            }

            // Same one-time seeding for the first name.
            if (viewState.firstName.isNotEmpty()) {
                if (fragment.binding.etFirstName.text.isNullOrEmpty() &&
                    fragment.binding.etFirstName.tag == null
                ) {
                    fragment.binding.etFirstName.tag = viewState.firstName
                    fragment.binding.etFirstName.setText(viewState.firstName)
                }
            }

            // Each gender view carries its User.Sex in its tag; the view matching the state is
            // checked, and if none matches nothing changes.
            fragment.genderViewsDelegate.value.find { it.tag as User.Sex == viewState.gender }?.also { view ->
                view.isChecked = true
            }

            fragment.binding.inputBirthDate.setDate(viewState.birthday)
            // Each error flag drives both the input error styling and the selected state of its
            // field, so the two always agree.
            showInputError(fragment.binding.etLastName, viewState.isShowLastNameError)
            showInputError(fragment.binding.etFirstName, viewState.isShowFirstNameError)
            fragment.binding.etLastName.setSelected(viewState.isShowLastNameError)
            fragment.binding.etFirstName.setSelected(viewState.isShowFirstNameError)

            fragment.binding.tvLastNameError.isVisible = viewState.isShowLastNameError
            fragment.binding.tvFirstNameError.isVisible = viewState.isShowFirstNameError
            fragment.binding.tvPhoneError.isVisible = viewState.isShowPhoneError

            // The phone block's divider switches to the error drawable while the phone error is
            // shown.
            fragment.binding.inputPhoneNumber.dividerDrawable = when (viewState.isShowPhoneError) {
                true -> ContextCompat.getDrawable(fragment.requireContext(), R.drawable.divider_decimal_block_error)
                false -> ContextCompat.getDrawable(fragment.requireContext(), R.drawable.divider_decimal_block)
            }

            fragment.binding.phoneEdit.setSelected(viewState.isShowPhoneError)
            showInputError(fragment.binding.inputPhoneNumber, viewState.isShowPhoneError)
            // Builds the dial prefix, for example phone code 44 gives +44; with no country the
            // hint is just a plus sign.
            fragment.binding.hintText.text = String.format("+%s", viewState.country?.phoneCode ?: "")

            // The phone is written only into an empty field, so later states do not replace what
            // the user typed.
            if (fragment.binding.phoneEdit.text.isNullOrEmpty()) {
                fragment.binding.phoneEdit.setText(viewState.phone)
            }

            when {
                // A null or empty flag URL falls back to a bundled drawable instead of a network
                // load.
                viewState.country?.flagUrl.isNullOrEmpty() -> {
                    fragment.binding.ivFlag.setImageResource(R.drawable.ic_icon_ukraine)
                }
                else -> {
                    val imageView = fragment.binding.ivFlag
                    val uri = Uri.parse(viewState.country?.flagUrl ?: "")
                    val imageLoader = fragment.binding.ivFlag.context.imageLoader
                    val request =
                        ImageRequest.Builder(fragment.binding.ivFlag.context)
                            .data(uri)
                            .target(imageView)
                            .build()
                    // Coil loads the image asynchronously and sets it on the flag view when it
                    // arrives.
                    imageLoader.enqueue(request)
                }
            }

            fragment.binding.tvHeightError.text = fragment.resources.getString(R.string.patient_height_error)
            fragment.binding.tvHeightError.isVisible = viewState.isShowHeightError
            showInputError(fragment.binding.llHeight, viewState.isShowHeightError)
            showInputError(fragment.binding.llHeight, viewState.isShowHeightError)
            // lastNameEdit receives the height value below, so its selected state follows the
            // height error.
            fragment.binding.lastNameEdit.setSelected(viewState.isShowHeightError)

            // The weight error text embeds the allowed range, e.g. min 30 and max 200 fill the
            // format string's two arguments.
            fragment.binding.tvWeightError.text = fragment.resources.getString(
                R.string.patient_weight_error_format,
                viewState.errorWeightMin,
                viewState.errorWeightMax
            )
            fragment.binding.tvWeightError.isVisible = viewState.isShowWeightError
            showInputError(fragment.binding.llWeight, viewState.isShowWeightError)
            showInputError(fragment.binding.llWeight, viewState.isShowWeightError)
            // Likewise addressEdit holds the weight, so its selected state follows the weight
            // error.
            fragment.binding.addressEdit.setSelected(viewState.isShowWeightError)

            // Locale.US keeps the digits ASCII whatever the device locale, e.g. 175 becomes "175";
            // as with the phone, only an empty field is filled.
            if (fragment.binding.lastNameEdit.text.isNullOrEmpty())
                fragment.binding.lastNameEdit.setText(
                    String.format(
                        Locale.US, "%d", viewState.height
                    )
                )
            if (fragment.binding.addressEdit.text.isNullOrEmpty())
                fragment.binding.addressEdit.setText(
                    String.format(
                        Locale.US, "%d", viewState.weight
                    )
                )

            fragment.binding.progressButton.setEnabled(viewState.isEnabledSaveButton)
            // The label shows kilograms for KG and pounds for any other measure.
            fragment.binding.labelSix.setText(if (viewState.measureType == User.Measure.KG) R.string.label_measure_weight_kg else R.string.label_measure_weight_lb)

            // Called last so it sees the fields as just written, including any values seeded
            // above.
            fragment.updateSaveButton()
        }
    }
}
