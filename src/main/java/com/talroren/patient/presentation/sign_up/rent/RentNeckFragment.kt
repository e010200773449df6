/*
 * A sign-up page that shows rehabilitation weeks, costs, a neck image and a crutch rental choice
 * from RentNeckViewModel's view state. Input goes one way, from the listeners set in setupViews to
 * the view model. It comes back through the viewState observer in bindViewModel, which redraws
 * every view and then reports the page state. The view model loads its state each time the page
 * resumes.
 */
package com.talroren.patient.presentation.sign_up.rent

import android.os.Bundle
import android.view.View
import app.signup.state.AcquaintanceAction
import app.signup.state.AcquaintanceEvent
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.patient.R
import app.ui.binding.FragmentPageRentNeckBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.sign_up.BasePageFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RentNeckFragment
        @JvmOverloads constructor(index: Int = 0) :
    BasePageFragment<FragmentPageRentNeckBinding, RentNeckViewModel>(R.layout.fragment_page_rent_neck, index) {

    override val viewModel: RentNeckViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val label: String get() = "Rent"

    override val minimum: Int get() = R.string.title_rent_page

    override val maximum: Int get() = R.string.next

    override fun createBinding(view: View): FragmentPageRentNeckBinding = FragmentPageRentNeckBinding.bind(view)

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // The observer below sets isChecked from the state, which fires this listener; comparing
        // with the state first keeps that from calling setNeedRentCrutches a second time.
        binding.cbRentCrutches.setOnCheckedChangeListener { _, checked ->
            if (checked != viewModel.viewState.value?.isNeedRentCrutches) viewModel.setNeedRentCrutches(checked)
        }
        binding.rbArmrest.setOnClickListener { viewModel.chooseCrutchType(CrutchType.ARMREST) }
        binding.rbAxillary.setOnClickListener { viewModel.chooseCrutchType(CrutchType.AXILLARY) }
    }

    /** The weeks and prices are read once the page shows: the holder makes its pages before the program exists. */
    override fun onResume() {
        super.onResume()
        viewModel.initState()
    }

    override fun bindViewModel(viewModel: RentNeckViewModel) {
        observeViewModel(viewModel)
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            binding.tvWeeks.text = state.weeksOfRehabilitation
            binding.tvCostRehabilitation.text = state.costRehabilitation
            binding.tvCostRentCrutches.text = state.costRentCrutches
            // An empty image list passes 0 as the resource.
            binding.ivNeck.setImageResource(state.neckImages.firstOrNull() ?: 0)
            binding.cbRentCrutches.isChecked = state.isNeedRentCrutches
            // The crutch type group is hidden, taking no space, while rental is off.
            binding.rgCrutchType.visibility = if (state.isNeedRentCrutches) View.VISIBLE else View.GONE
            // If crutchType is neither value, both buttons end up unchecked.
            binding.rbArmrest.isChecked = state.crutchType == CrutchType.ARMREST
            binding.rbAxillary.isChecked = state.crutchType == CrutchType.AXILLARY
            onPageVisible()
        }
    }

    /** The page is ready once its prices are shown. */
    override fun onPageVisible() {
        // Called from the state observer, the state is never null, so this dispatches Refresh;
        // Dismiss goes out only when no state has arrived yet.
        dispatchState(if (viewModel.viewState.value == null) AcquaintanceEvent.AcquaintanceEventDismiss else AcquaintanceEvent.AcquaintanceEventRefresh)
    }

    /** Nothing to save here: the chosen crutch type is in the saved state the payment page reads. */
    override fun refresh() {
        viewModel.events.emit(AcquaintanceAction.AcquaintanceActionSecondary)
    }

    companion object {

        /**
         * Index into the list CrutchesTypeLambda builds, so 0 picks its first view; JvmField
         * exposes it as a plain static field.
         */
        @JvmField
        val DEFAULT_TYPE_INDEX = 0
    }
}
