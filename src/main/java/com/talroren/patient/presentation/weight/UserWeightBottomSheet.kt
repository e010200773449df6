/*
 * A bottom sheet whose views are written from outside the class. View state goes to
 * UserWeightSheetStateObserver, message events go to UserWeightSheetProgressObserver, and every
 * edit of the weight field goes to UserWeightSheetTextWatcher; each of these receives this sheet.
 * The sheet itself keeps no weight value: the button reads the field at tap time and hands it to
 * saveWeight.
 */
package com.talroren.patient.presentation.weight

import android.os.Bundle
import android.view.View
import app.presentation.weight.observers.UserWeightSheetProgressObserver
import app.presentation.weight.observers.UserWeightSheetStateObserver
import app.presentation.weight.observers.UserWeightSheetTextWatcher
import app.ui.binding.ProgressFormBinding2
import com.raldavo.core.onClick
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseBottomSheet
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Weight sheet of demo users, opened from the profile's personal data: the stored weight rounded,
 * Save only while the typed one differs, saved through UserWeightViewModel.
 * Written from its observers and text watcher in app/presentation/weight/observers.
 */
class UserWeightBottomSheet : BaseBottomSheet<ProgressFormBinding2, UserWeightViewModel>(R.layout.dialog_user_weight, false) {

    companion object {
        const val unusedZero = 0
    }

    override val viewModel: UserWeightViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun createBinding(view: View): ProgressFormBinding2 = ProgressFormBinding2.bind(view)

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the sheet's view is
     * destroyed, even if the fragment lives on. The same applies when the view is rebuilt.
     */
    override fun bindViewModel(viewModel: UserWeightViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner, UserWeightSheetStateObserver(this))
        viewModel.messageEvents.observe(viewLifecycleOwner, UserWeightSheetProgressObserver(this))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.weightInput.addTextChangedListener(UserWeightSheetTextWatcher(this))
        // The raw Editable from the input is handed over unconverted, and the second argument is
        // null.
        binding.progressButton.onClick { viewModel.saveWeight(binding.weightInput.text, null) }
    }
}
