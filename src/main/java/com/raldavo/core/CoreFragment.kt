/*
 * Base for fragments that inflates through the Fragment layout constructor and keeps one binding.
 * On view creation it calls setupViews, subscribes to navigation events, feedback events and the
 * shared connection state, and then calls bindViewModel. Every onViewCreated also overwrites the
 * activity window's system UI flags and navigation bar color according to fullscreen.
 */
package com.raldavo.core

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.viewbinding.ViewBinding
import app.base.FragmentConnectionObserver
import app.base.FragmentMessageObserver
import app.base.FragmentSnackbarObserver
import com.talroren.patient.R

abstract class CoreFragment<VB : ViewBinding, VM : CoreViewModel<*>, SVM : CoreSharedViewModel>(
    @LayoutRes layoutId: Int,
    val fullscreen: Boolean = false
) : Fragment(layoutId) {

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fragment inflates the constructor layoutId here, so layoutId must be non-zero or super
        // returns null and the !! throws. The binding is created once and its root is reused on
        // later calls.
        if (!::binding.isInitialized) {
            val view = super.onCreateView(inflater, container, savedInstanceState)
            binding = createBinding(view!!)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view, savedInstanceState)
        viewModel.actionEvents.observe(viewLifecycleOwner, FragmentMessageObserver(this))
        viewModel.uiEvents.observe(viewLifecycleOwner, FragmentSnackbarObserver(this))
        sharedViewModel.connectionState.asLiveData().observe(
            viewLifecycleOwner,
            FragmentConnectionObserver(this)
        )
        bindViewModel(viewModel)

        // These assignments replace all earlier systemUiVisibility flags on the shared activity
        // window, so the last fragment to create its view decides them.
        if (fullscreen) {
            // The light navigation bar flag exists only from API 26 (O), so older devices get just
            // the light status bar. Both branches lay content out behind the status bar.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                requireActivity().window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                requireActivity().window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            requireActivity().window.navigationBarColor = ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        } else {
            // Without fullscreen, content still extends behind the status bar, but the light bar
            // flags are dropped and the navigation bar turns black.
            requireActivity().window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            requireActivity().window.navigationBarColor = ContextCompat.getColor(
                requireActivity(),
                R.color.black
            )
        }
    }

    abstract fun createBinding(view: View): VB
    abstract val viewModel: VM
    abstract val sharedViewModel: SVM
    abstract fun setupViews(view: View, savedInstanceState: Bundle?)
    abstract fun bindViewModel(viewModel: VM)
}
