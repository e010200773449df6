/*
 * A sign-up or home page that lists program stages in a recycler with gray dividers, handing
 * clicked stages to the host's selection state. The view model is told which flow it serves in
 * setupViews, before any stage clicks can reach it; refresh delegates to its uploadProgram. Its
 * view state then drives the page observer and the acquaintance event sent when the page becomes
 * visible.
 */
package com.talroren.patient.presentation.sign_up.program

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.talroren.patient.R
import app.ui.binding.CardRecyclerBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.sign_up.BasePageFragment
import app.signup.program.CreateSelfProgramFragmentObserver
import app.signup.program.CreateSelfProgramObserver
import app.signup.program.adapter.ProgramStageAdapter
import app.signup.state.AcquaintanceEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateSelfProgramFragment(pageIndex: Int = 0, val isSignUpFlow: Boolean = false) :
    BasePageFragment<CardRecyclerBinding, CreateSelfProgramViewModel>(R.layout.fragment_create_self_program, pageIndex) {

    /**
     * Koin view model scoped to this fragment; sharedViewModel below is scoped to the host
     * activity.
     */
    override val viewModel: CreateSelfProgramViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val minimum: Int
        get() = R.string.title_create_self_program

    override val maximum: Int
        get() = R.string.label_done

    override val label: String
        get() = "Pat: Open Screen <Create Program>"

    /**
     * Lazy, so requireContext runs only on first access in setupViews, after the fragment is
     * attached.
     */
    val adapter by lazy { ProgramStageAdapter(requireContext()) }

    override fun refresh() {
        viewModel.uploadProgram()
    }

    override fun createBinding(view: View): CardRecyclerBinding = CardRecyclerBinding.bind(view)

    override fun setupViews(view: View, bundle: Bundle?) {
        // True on the sign-up holder's page, false when a program is created from the home screen.
        viewModel.signUpFlow = isSignUpFlow

        // Passes the clicked stage with targetPressure lowered by 10 (50 becomes 40); nothing
        // happens if hostRef is null or cleared.
        adapter.onStageClicked = {
            val model = hostRef?.get()
            model?.selectionState?.bindSelection(it, viewModel.targetPressure-10)
        }

        binding.recyclerView.adapter = adapter
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The divider decoration is added only when the drawable resolves; otherwise the list has
        // no dividers.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_gray)?.let { res ->
            decoration.setDrawable(res)
            binding.recyclerView.addItemDecoration(decoration)
        }
    }

    override fun onPageVisible() {
        // Fewer than two weeks dismisses (1 week dismisses, 2 refreshes); with no state yet it
        // also dismisses.
        dispatchState(viewModel.viewState.value?.let { state ->
            if( state.totalWeeks < 2) AcquaintanceEvent.AcquaintanceEventDismiss else AcquaintanceEvent.AcquaintanceEventRefresh
        } ?: AcquaintanceEvent.AcquaintanceEventDismiss)
    }

    override fun bindViewModel(viewModel: CreateSelfProgramViewModel) {
        super.observeViewModel(viewModel)
        // Both observers follow the view lifecycle and stop when the view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, CreateSelfProgramFragmentObserver(this))
        sharedViewModel.stageEvent.observe(viewLifecycleOwner, CreateSelfProgramObserver(viewModel))
    }
}
