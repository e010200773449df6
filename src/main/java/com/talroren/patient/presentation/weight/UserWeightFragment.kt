/*
 * Shows a weight entry screen whose label is styled text, and passes the typed text to the view
 * model's saveWeight when submit is pressed. The submit button is enabled only while the entry
 * field holds text. View state and message events from the view model go to separate observer
 * objects, each given this fragment.
 */
package com.talroren.patient.presentation.weight

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.applyFontSpan
import com.raldavo.core.onClick
import com.raldavo.core.setColor
import app.ui.binding.TextEntryBinding
import app.presentation.weight.observers.UserWeightFragmentProgressObserver
import app.presentation.weight.observers.UserWeightFragmentStateObserver
import app.presentation.weight.observers.UserWeightFragmentTextWatcher
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserWeightFragment : BaseFragment<TextEntryBinding, UserWeightViewModel>(R.layout.fragment_user_weight) {

    override val viewModel: UserWeightViewModel by viewModel()
    /**
     * Koin's sharedViewModel is scoped to the host activity, so this instance is shared with other
     * fragments, unlike the per-fragment viewModel above.
     */
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun createBinding(view: View) = TextEntryBinding.bind(view)

    override val label get() = "User Weight only"

    override fun bindViewModel(viewModel: UserWeightViewModel) {
        // Tying observers to viewLifecycleOwner stops delivery once the fragment's view is
        // destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, UserWeightFragmentStateObserver(this))
        viewModel.messageEvents.observe(viewLifecycleOwner, UserWeightFragmentProgressObserver(this))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // update text color and font style
        val firstWord = resources.getString(R.string.description_fill_size_value_1)
        val weightWord = resources.getString(R.string.description_fill_size_value_2)
        val description =
            resources.getString(R.string.description_fill_size_format, firstWord, weightWord)
        val spannable = SpannableStringBuilder(description)
        // Colour and bold both start at index 0, so they only land on the first word if the format
        // string puts that word first.
        spannable.setColor(requireContext(), R.color.appRed, 0, firstWord.length)
        applyFontSpan(spannable, requireContext(), R.font.manrope_bold, 0, firstWord.length)
        // indexOf finds the first occurrence, e.g. weightWord at index 10 with length 6 bolds
        // characters 10 to 16.
        val startIndex = description.indexOf(weightWord)
        applyFontSpan(
            spannable,
            requireContext(),
            R.font.manrope_bold,
            startIndex,
            startIndex + weightWord.length
        )
        binding.labelText.text = spannable

        binding.entryField.addTextChangedListener(
            UserWeightFragmentTextWatcher(this)
        )

        binding.submitButton.onClick {
            viewModel.saveWeight(binding.entryField.text, null)
        }

        // Run once at setup, so the button starts disabled when the field is empty.
        updateNextButtonState()
    }

    fun updateNextButtonState() {
        // Both null and empty text disable the button.
        binding.submitButton.isEnabled = !binding.entryField.text.isNullOrEmpty()
    }
}
