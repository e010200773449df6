package com.talroren.patient.presentation.start

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import com.talroren.patient.R
import com.talroren.patient.databinding.FragmentEmptyHolderBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.CoreViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmptyHolderFragment : BaseFragment<EmptyHolderViewModel>(R.layout.fragment_empty_holder) {

    /**
     * Text label for this holder screen.
     */
    override fun getLabel(): String {
        return "Empty Holder (dev)"
    }

    private val viewModel by viewModel<EmptyHolderViewModel>()
    /**
     * Activity-scoped through Koin, shared with the other screens.
     */
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun getViewModel(): CoreViewModel<*> {
        return viewModel
    }

    override fun observeViewModel(viewModel: EmptyHolderViewModel) {
        // Nothing is observed here, because this screen renders no state.
        return
    }

    override fun createBinding(view: View): ViewBinding {
        return FragmentEmptyHolderBinding.bind(view)
    }

    /**
     * The layout is static, so there is nothing to set up.
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
    }
}
