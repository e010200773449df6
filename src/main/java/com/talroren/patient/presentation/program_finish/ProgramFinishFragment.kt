/*
 * Shows the program-finished layout and, once views are set up, asks its view model to start the
 * timed exit; the screen binds no view-model state itself, so the timer and the leaving are driven
 * from the view model.
 */
package com.talroren.patient.presentation.program_finish

import android.os.Bundle
import android.view.View
import com.talroren.patient.R
import app.ui.binding.RootOnlyBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProgramFinishFragment : BaseFragment<RootOnlyBinding, ProgramFinishViewModel>(
    layoutRes = R.layout.fragment_program_finish
) {

    override val viewModel: ProgramFinishViewModel by viewModel()
    /**
     * Koin scopes this to the host activity, unlike the fragment-scoped view model above.
     */
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val label get() = "Program Finished"

    override fun createBinding(view: View): RootOnlyBinding = RootOnlyBinding.bind(view)

    /**
     * Empty because this screen has no state of its own to display.
     */
    override fun bindViewModel(viewModel: ProgramFinishViewModel) {}

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // The timer runs once in viewModelScope, which outlives the view, so the
        // pause continues across view recreation.
        viewModel.autoNext()
    }
}
