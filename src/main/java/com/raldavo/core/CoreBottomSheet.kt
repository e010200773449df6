/*
 * Base for bottom-sheet dialogs that builds a themed dialog, inflates the subclass layout once and
 * ties view-model observers to the view lifecycle. onCreateDialog sets up the dialog first.
 * onCreateView then creates the binding through createBinding. onViewCreated calls bindViewModel,
 * subscribes to navigation events, calls setupViews and last subscribes to the shared connection
 * state. Subclasses supply the binding, both view models and the two setup hooks.
 */
package com.raldavo.core

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.lifecycle.asLiveData
import androidx.viewbinding.ViewBinding
import app.base.BottomSheetConnectionObserver
import app.base.BottomSheetMessageObserver
import com.talroren.patient.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * expanded picks the sheet mode: true opens at full height with no collapsed step, while false
 * sizes the sheet to its content and opens it collapsed.
 */
abstract class CoreBottomSheet<VB : ViewBinding, VM : CoreViewModel<*>, SVM : CoreSharedViewModel>(
    @LayoutRes val layoutId: Int,
    val expanded: Boolean = true
) : BottomSheetDialogFragment() {

    lateinit var binding: VB

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme).apply {
            dismissWithAnimation = false
            // For example, expanded = true gives isFitToContents false, skipCollapsed true and
            // STATE_EXPANDED, so dragging down goes past the collapsed state toward hidden, which
            // the callback below turns into a dismiss.
            behavior.isFitToContents = !expanded
            behavior.skipCollapsed = expanded
            behavior.state = if (expanded) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_COLLAPSED
            }
            window?.statusBarColor = Color.TRANSPARENT
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Reaching the hidden state dismisses this sheet; other states are ignored.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        this@CoreBottomSheet.dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives the view: once it is set, later calls return the same root instead
        // of inflating again.
        if (!::binding.isInitialized) {
            val view = inflater.inflate(layoutId, container, false)
            binding = createBinding(view)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Here bindViewModel runs before setupViews, the reverse of the order in CoreFragment.
        bindViewModel(viewModel)
        viewModel.actionEvents.observe(viewLifecycleOwner, BottomSheetMessageObserver(this))
        setupViews(view, savedInstanceState)
        sharedViewModel.connectionState.asLiveData().observe(
            viewLifecycleOwner,
            BottomSheetConnectionObserver(this)
        )
    }

    abstract fun createBinding(view: View): VB
    abstract val viewModel: VM
    abstract val sharedViewModel: SVM
    abstract fun setupViews(view: View, savedInstanceState: Bundle?)
    abstract fun bindViewModel(viewModel: VM)
}
