/*
 * Shows a bottom-sheet list chooser. setupViews loads the list from the navigation arguments and
 * attaches the search, close and pull-to-refresh handlers. bindViewModel sends the list view
 * model's state, loading flag and message events to observer objects built around this fragment.
 */
package com.talroren.patient.presentation.chooser

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.ui.binding.RefreshListBinding
import app.chooser.ChooseListEnabledObserver
import app.chooser.ChooseListFragmentArgs
import app.chooser.ChooseListObserver
import app.chooser.ChooseListRefreshListener
import app.chooser.ChooseListRefreshingObserver
import app.chooser.ChooseListSearchWatcher
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseBottomSheet
import com.raldavo.core.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseListFragment : BaseBottomSheet<RefreshListBinding, ChooseListViewModel>(R.layout.dialog_chooser_list_items) {

    private val listViewModel by viewModel<ChooseListViewModel>()

    /**
     * Public and scoped to the activity by Koin, so the result ChooseItemSelectionHandler writes
     * here outlives this sheet's dismissal.
     */
    val mainViewModel by sharedViewModel<MainViewModel>()

    /**
     * Its four fields are passed straight to ChooseListViewModel.load.
     */
    val args by navArgs<ChooseListFragmentArgs>()

    override fun createBinding(v: View) = RefreshListBinding.bind(v)

    /**
     * These overrides give the base sheet the same instances that the lazy delegates above hold.
     */
    override val viewModel: ChooseListViewModel
        get() = listViewModel

    override val sharedViewModel: MainViewModel
        get() = mainViewModel

    override fun bindViewModel(viewModel: ChooseListViewModel) {
        viewModel.run {
            // Inside run, this is the view model, so only this observer gets the view model as
            // well as the fragment.
            viewState.observe(viewLifecycleOwner, ChooseListObserver(
                this@ChooseListFragment, this))
            isLoading.observe(
                viewLifecycleOwner,
                ChooseListEnabledObserver(
                    this@ChooseListFragment))
            messageEvents.observe(viewLifecycleOwner, ChooseListRefreshingObserver(
                this@ChooseListFragment))
        }
    }

    override fun setupViews(v: View, b: Bundle?) {
        // The load request goes out before the listeners are attached, so the list starts loading
        // without waiting for input.
        loadData()
        binding.inputField.addTextChangedListener(ChooseListSearchWatcher(this))
        binding.imageView.onClick {
            dismiss()
        }
        binding.refreshLayout.setOnRefreshListener(ChooseListRefreshListener(this))
    }

    // Loads the list described by the navigation arguments.
    fun loadData() {
        viewModel.load(args.dataType, args.hasInputField, args.hasSearchField, args.globalFilter)
    }
}
