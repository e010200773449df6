/*
 * Bottom sheet that lets the user pick KG or LB for weight. Each of its two text rows hands its
 * unit to the activity-scoped MainViewModel and closes the sheet. The choice therefore reaches
 * other screens through that shared model, while this sheet's own view model only feeds
 * MeasureTypeObserver.
 */
package com.talroren.patient.presentation.sign_up.general.weight_type

import android.os.Bundle
import android.view.View
import app.ui.binding.LinearTextBinding
import acquaintance.item.MeasureTypeObserver
import com.talroren.networking.domain.model.User
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseBottomSheet
import com.raldavo.core.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class MeasureTypeBottomSheet : BaseBottomSheet<LinearTextBinding, MeasureTypeViewModel>(R.layout.dialog_measure_type_change, false) {

    override val viewModel by viewModel<MeasureTypeViewModel>()
    /**
     * Koin scopes this model to the hosting activity, so screens outside the sheet see the chosen
     * unit.
     */
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun createBinding(view: View): LinearTextBinding = LinearTextBinding.bind(view)

    override fun bindViewModel(viewModel: MeasureTypeViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner, MeasureTypeObserver.INSTANCE)
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        with(binding){
            // The first row maps to KG and the second to LB, so the layout's row order must match.
            firstText.onClick {
                sharedViewModel.chooseMeasureWeightType(User.Measure.KG)
                dismiss()
            }
            secondText.onClick {
                sharedViewModel.chooseMeasureWeightType(User.Measure.LB)
                dismiss()
            }
        }
    }

    companion object {
        internal const val DEFAULT_INDEX = 0
    }
}
