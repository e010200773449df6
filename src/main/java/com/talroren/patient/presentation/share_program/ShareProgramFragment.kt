/*
 * Lets the user enter a phone number and share a program from it. The fragment wires its views to
 * ShareProgramViewModel and observes three streams. View state and message events go to observers
 * holding this fragment. The activity-scoped MainViewModel's rootPointState feeds
 * ShareProgramCountryObserver, which gets the screen's view model. Tapping the country row opens
 * the country list, the button sends the field's text to share, and the image acts as back.
 */
package com.talroren.patient.presentation.share_program

import android.os.Bundle
import android.view.View
import app.ui.binding.ProgressFormWideBinding
import app.ui.shareprogram.ShareProgramCountryObserver
import app.ui.shareprogram.ShareProgramFragmentDirections
import app.ui.shareprogram.ShareProgramPhoneTextWatcher
import app.ui.shareprogram.ShareProgramProgressObserver
import app.ui.shareprogram.ShareProgramStateObserver
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.onClick
import com.raldavo.core.toEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShareProgramFragment : BaseFragment<ProgressFormWideBinding, ShareProgramViewModel>(R.layout.fragment_share_program, true) {

    override val viewModel: ShareProgramViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val label get() = "Pat: Open Screen <Share Program>"

    override fun createBinding(view: View): ProgressFormWideBinding = ProgressFormWideBinding.bind(view)

    override fun bindViewModel(viewModel: ShareProgramViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner, ShareProgramStateObserver(this))
        viewModel.messageEvents.observe(viewLifecycleOwner, ShareProgramProgressObserver(this))
        // Because rootPointState lives in the activity-scoped MainViewModel, its value is shared
        // with other screens in that activity.
        sharedViewModel.rootPointState.observe(viewLifecycleOwner, ShareProgramCountryObserver(viewModel))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {

        binding.linearContainer.onClick {
            // Navigation is posted to actionEvents as an event, with ChooseDataType.COUNTRY
            // selecting the list's contents, rather than performed here.
            viewModel.actionEvents.value = ShareProgramFragmentDirections
                .actionShareProgramFragmentToChooseListFragment(ChooseDataType.COUNTRY)
                .toEvent()
        }

        val inputEditText = binding.inputEditText
        inputEditText.addTextChangedListener(ShareProgramPhoneTextWatcher(this))

        binding.progressButton.onClick {
            // The text is read at click time, so share receives whatever the field holds when
            // pressed.
            viewModel.share(binding.inputEditText.text)
        }

        binding.image.onClick {
            // Goes through the activity's back handling instead of closing this fragment directly.
            requireActivity().onBackPressed()
        }
    }
}
