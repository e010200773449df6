/*
 * Hosts the profile edit form. It links the input views to EditProfileViewModel and to the
 * activity-wide MainViewModel, and keeps the save button's enabled state in step with the form.
 * bindViewModel subscribes renderers and observers to view-model LiveData and flows on the view
 * lifecycle. setupViews attaches click handlers and text watchers that either push edits into the
 * view model or post navigation events. Saving hands the raw field text to viewModel.save, and the
 * view model can call back through onWeightAttention to ask for a yes/no confirmation dialog.
 */
package com.talroren.patient.presentation.home.profile.edit

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.raldavo.core.toSpannedString
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.User
import com.talroren.patient.R
import app.ui.binding.GenderSignUpFormBinding as FragmentEditProfileBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.talroren.patient.presentation.sign_up.view.GenderSelectionView
import com.raldavo.core.onClick as click
import com.raldavo.core.hideKeyboard
import com.raldavo.core.orZero
import com.raldavo.core.setColor
import com.raldavo.core.toEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.coroutines.coroutineContext
import app.editprofile.nav.*
import app.repository.userData
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfileFragment :
    BaseFragment<FragmentEditProfileBinding, EditProfileViewModel>(R.layout.fragment_edit_profile) {
    /**
     * Obtained with Koin's sharedViewModel, so it is scoped to the activity; results from the
     * country chooser, date picker and measure sheet reach this screen through it.
     */
    private val mainViewModel by sharedViewModel<MainViewModel>()
    override val sharedViewModel: MainViewModel
        get() = mainViewModel
    override val viewModel by viewModel<EditProfileViewModel>()
    override val label: String
        get() = "Edit Profile"

    companion object {
        const val defaultValue = 0
    }

    override fun createBinding(view: View): FragmentEditProfileBinding {
        return FragmentEditProfileBinding.bind(view)
    }

    override fun bindViewModel(viewModel: EditProfileViewModel) {
        viewModel.viewState.observe(
            viewLifecycleOwner,
            EditProfileRenderer(this)
        )
        // A country picked in the chooser arrives on rootPointState, and CountryChooseObserver
        // forwards it into this screen's view model.
        sharedViewModel.rootPointState.observe(
            viewLifecycleOwner,
            CountryChooseObserver(viewModel)
        )
        // This collector and the measure one below are tied to viewLifecycleOwner, so they stop
        // when the view is destroyed and a fresh pair is launched each time observers are set up
        // again.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of one date if a newer one arrives first.
            // onBirthDatePicked is nullable, so a date that arrives while no handler is set is
            // dropped.
            sharedViewModel.dateEvent.asFlow().collectLatest {
                viewModel.onBirthDatePicked?.invoke(it)
            }
        }
        viewModel.messengerEvent.observe(
            viewLifecycleOwner,
            EditProfileLoadingObserver(this)
        )

        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.measureFlow.collect { meas ->
                coroutineContext.ensureActive()
                // A null measure changes nothing. A non-null one switches the weight unit and
                // clears any height or weight error shown for the previous input.
                meas?.let {
                    viewModel.changeWeightMeasureType(it)
                    viewModel.clearHeightWeightError()
                }
            }
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Navigation is requested by setting a one-shot event on viewModel.navigationEvent
            // rather than by calling the nav controller here.
            llCountry.click {
                viewModel.navigationEvent.value = EditProfileFragmentDirections
                    .actionEditProfileFragmentToChooseDataFragment(ChooseDataType.COUNTRY)
                    .toEvent()
            }
            ivClose.click {
                requireActivity().onBackPressed()
            }
            etLastName.addTextChangedListener(NameErrorWatcher(this@EditProfileFragment))
            etFirstName.addTextChangedListener(NameErrorWatcher(this@EditProfileFragment))
            inputBirthDate.click {
                viewModel.openPickerDate()
            }
            btnSave.click {
                validationSave()
            }

            etHeight.addTextChangedListener(HeightTextWatcher(this@EditProfileFragment))
            etWeight.addTextChangedListener(WeightTextWatcher(this@EditProfileFragment))

            // A bound reference to this fragment instance; it is reassigned each time views are
            // set up, so it points at the current fragment.
            viewModel.onWeightAttention = this@EditProfileFragment::onShowWeightAttention

            etPhone.addTextChangedListener(PhoneErrorClearWatcher(this@EditProfileFragment))

            tvWeightLabel.click {
                viewModel.navigationEvent.value = EditProfileFragmentDirections
                    .actionEditProfileFragmentToMeasureTypeBottomSheet()
                    .toEvent()
            }

            // Each tag holds the sex that view stands for; onGenderSelected casts the tag back to
            // User.Sex, so a gender view without a tag would fail there.
            genderMale.tag = User.Sex.MALE
            genderFemale.tag = User.Sex.FEMALE
            genderOther.tag = User.Sex.OTHER

            genderMale.click { view ->
                onGenderSelected(view)
            }

            genderFemale.click { view ->
                onGenderSelected(view)
            }

            genderOther.click { view ->
                onGenderSelected(view)
            }
        }
    }

    /**
     * Read through a getter, so the list holds the views of the current binding; it has to be read
     * after the binding exists.
     */
    private val _genderViews
        get() = listOf(binding.genderMale, binding.genderFemale, binding.genderOther)

    /** The gender views as the renderer reads them. */
    val genderViewsDelegate: Lazy<List<GenderSelectionView>> get() = lazyOf(_genderViews)

    private fun onGenderSelected(view: View) {
        with(view as GenderSelectionView) {
            this.isChecked = true
            val gender = this.tag as User.Sex
            viewModel.changeSex(gender)
            // Other views are unchecked by comparing ids, so the three gender views need distinct
            // ids for only one to stay checked.
            _genderViews.filter { it.id != view.id }.forEach { it.isChecked = false }
            this@EditProfileFragment.hideKeyboard()
            updateSaveButton()
        }
    }

    // Saving is allowed only when all required fields are filled and something differs from the stored profile
    fun updateSaveButton() {
        with(binding) {
            btnSave.isEnabled = with(viewModel) {
                val lastName = etLastName.text
                val firstName = etFirstName.text
                val weight = etWeight.text
                if (lastName.isNullOrEmpty() ||
                    firstName.isNullOrEmpty() ||
                    weight.isNullOrEmpty()
                ) {
                    false
                } else {
                    // Without a stored user or a current view state there is nothing to compare
                    // against, so the button stays disabled.
                    val user = prefs.userData
                    val state = if (user == null) null else viewState.value
                    if (user == null || state == null) {
                        false
                    } else {
                        // Both first-name tests check the same inequality. Weight text goes
                        // through toIntOrNull().orZero(), so "070" compares as 70, while "7.5"
                        // becomes 0 and counts as changed unless the state weight is 0. The unit
                        // is compared with the stored user's, not with the state.
                        with(state) {
                            ((firstName.toString() != this.firstName.let { it } && this.firstName != firstName.toString()) ||
                                    (this.lastName != lastName.toString()) ||
                                    (this.weight != weight.toString().toIntOrNull().orZero()) ||
                                    (measureType != user.weightMeasureType))
                        }
                    }
                }
            }
        }
    }

    private fun validationSave() {
        // Sends the same three fields that updateSaveButton checks, read at the moment of the
        // click.
        viewModel.save(binding.etLastName.text, binding.etFirstName.text, binding.etWeight.text)
    }

    private fun onShowWeightAttention() {
        MaterialAlertDialogBuilder(requireContext(), R.style.CBMMaterialAlertDialog).apply {
            val da = ResourcesCompat.getDrawable(
                this@EditProfileFragment.resources,
                R.drawable.background_dialog_white_card,
                requireActivity().theme
            )
            background = da
            setTitle(R.string.title_attention_weight_change)
            // weightText is used as the format argument of the message and then found again with
            // indexOf, so only its first occurrence gets the red span.
            val weightText = getString(com.talroren.patient.R.string.value_attention_weight_change)
            val message = getString(R.string.message_attention_weight_change, weightText)
            val builder = SpannableStringBuilder()
            builder.append(message)
            // The whole message is coloured with the accent first, and the later span turns the
            // weight part red over it.
            builder.setColor(requireContext(), R.color.colorAccent, 0, message.length)
            builder.setColor(
                requireContext(),
                R.color.appRed,
                message.indexOf(weightText),
                message.indexOf(weightText) + weightText.length
            )
            setMessage(builder.toSpannedString())
            // Yes, No and a cancel (back press or outside tap) are each handled by a separate
            // listener that holds this fragment.
            setPositiveButton(R.string.label_yes, EditProfileSaveListener(this@EditProfileFragment))
            setNegativeButton(R.string.label_no, EditProfileDismissListener(this@EditProfileFragment))
            setOnCancelListener(EditProfileCancelListener(this@EditProfileFragment))
            show()
        }
    }
}
