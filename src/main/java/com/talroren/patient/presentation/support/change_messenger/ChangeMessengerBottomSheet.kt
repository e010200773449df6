/*
 * Shows the messenger choices as a bottom sheet list and hands the tapped one back through the
 * activity-scoped MainViewModel. ChangeMessengerViewModel supplies the list, and
 * ChangeMessengerObserver renders it with a reference to this sheet.
 */
package com.talroren.patient.presentation.support.change_messenger

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.binding.RecyclerBinding
import app.support.state.messenger.adapter.MessengerAdapter
import app.presentation.support.changemessenger.ChangeMessengerObserver
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseBottomSheet
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeMessengerBottomSheet : BaseBottomSheet<RecyclerBinding, ChangeMessengerViewModel>(R.layout.dialog_change_messenger, false) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val viewModel: ChangeMessengerViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()
    /**
     * Lazy, so requireContext() runs only on first use in setupViews, after the fragment is
     * attached.
     */
    val adapter by lazy { MessengerAdapter(requireContext()) }

    override fun createBinding(view: View) = RecyclerBinding.bind(view)

    override fun bindViewModel(viewModel: ChangeMessengerViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner, ChangeMessengerObserver(this))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The divider is added only if the drawable resolves; otherwise the list has no
        // separators.
        ResourcesCompat.getDrawable(resources, R.drawable.divider_gray, requireActivity().theme)?.let {
            decoration.setDrawable(it)
            binding.recyclerView.addItemDecoration(decoration)
        }
        // The choice is not saved here; it is set on the shared messengerEvent for its observers,
        // and then the sheet closes.
        adapter.setMessengerClickListener { messenger ->
            sharedViewModel.messengerEvent.value = messenger
            dismiss()
        }
    }

}
