/*
 * Hosts a placeholder screen that inflates fragment_empty_holder, binds only its root view and
 * does nothing else, observing no state and setting up no views. Its own view model and the
 * activity-scoped MainViewModel are still resolved through Koin because the base class declares
 * them.
 */
package com.talroren.patient.presentation.start

import android.os.Bundle
import android.view.View

import com.talroren.patient.R
import app.ui.binding.RootOnlyBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmptyHolderFragment : BaseFragment<RootOnlyBinding, EmptyHolderViewModel>(R.layout.fragment_empty_holder) {

    override val label: String
        get() = "Empty Holder (dev)"

    override val viewModel by viewModel<EmptyHolderViewModel>()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun bindViewModel(viewModel: EmptyHolderViewModel) {
        return
    }

    override fun createBinding(view: View): RootOnlyBinding {
        return RootOnlyBinding.bind(view)
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
    }
}
