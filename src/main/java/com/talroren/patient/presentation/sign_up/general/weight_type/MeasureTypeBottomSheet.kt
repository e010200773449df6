package com.talroren.patient.presentation.sign_up.general.weight_type

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding.LinearTextBinding
import acquaintance.item.MeasureTypeObserver
import com.talroren.networking.domain.model.User
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseBottomSheet
import com.raldavo.core.CoreViewModel
import com.raldavo.core.setOnDebouncedClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class MeasureTypeBottomSheet : BaseBottomSheet(R.layout.dialog_measure_type_change, false) {

    /**
     * This view model only feeds the sheet's own state; the chosen unit is reported through the
     * shared MainViewModel.
     */
    private val measureTypeViewModel by viewModel<MeasureTypeViewModel>()
    private val mainViewModel: MainViewModel by sharedViewModel()
    override fun getViewModel(): CoreViewModel<*> = measureTypeViewModel

    override fun createBinding(view: View): ViewBinding = LinearTextBinding.bind(view)

    override fun observeViewModel(viewModel: CoreViewModel<*>) {
        val vm = viewModel as MeasureTypeViewModel
        vm.viewState.observe(viewLifecycleOwner, MeasureTypeObserver)
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        with(binding as LinearTextBinding){
            // Each choice is sent to the activity-scoped view model before dismissing, so the
            // selection outlives the sheet.
            tvTypeKg.setOnDebouncedClickListener {
                getSharedViewModel().chooseMeasureWeightType(User.Measure.KG)
                dismiss()
            }
            tvTypePound.setOnDebouncedClickListener {
                getSharedViewModel().chooseMeasureWeightType(User.Measure.LB)
                dismiss()
            }
        }
    }

    override fun getSharedViewModel(): MainViewModel = mainViewModel

    companion object {
        internal const val DEFAULT_INDEX = 0
    }
}
