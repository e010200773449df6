/*
 * Base for sign-up pages shown inside a host view. Each page has a fixed index, reports events to
 * the host tagged with that index, and observes its view model's action and progress streams.
 */
package com.talroren.patient.presentation.sign_up

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import app.base.progress.ProgressState
import app.signup.SignUpPageDataObserver
import app.signup.SignUpPageStateObserver
import app.signup.state.AcquaintanceEvent
import app.signup.state.AcquaintanceView
import app.signup.state.Refreshable
import app.signup.state.WeightRange
import com.talroren.patient.presentation.core.BaseFragment
import java.lang.ref.WeakReference

abstract class BasePageFragment<VB : ViewBinding, VM : BasePageHolderViewModel<*>> (
        @LayoutRes layoutRes: Int,
        @JvmField val pageIndex: Int
) : BaseFragment<VB, VM>(layoutRes), Refreshable, WeightRange {

    /**
     * Held weakly so the page does not keep the host alive; each use does nothing once the host is
     * gone or was never set.
     */
    @JvmField
    var hostRef: WeakReference<AcquaintanceView>? = null

    abstract fun onPageVisible()

    override fun onResume() {
        super.onResume()
        viewModel.run {
            // The host's selection state is saved before onPageVisible runs, so the page can read
            // it there; it is null without a host.
            savedState =  hostRef?.get()?.selectionState?.saveState()
            onPageVisible()
        }
    }

    fun dispatchState(state: AcquaintanceEvent) {
        hostRef?.get()?.handleEvent(state, pageIndex)
    }

    open fun onStateChanged(state: ProgressState) {
        //no-op
    }

    open fun observeViewModel(viewModel: VM) {
        viewModel.run {
            events.observe(viewLifecycleOwner, SignUpPageDataObserver(this@BasePageFragment))
            messageEvents.observe(viewLifecycleOwner, SignUpPageStateObserver(this@BasePageFragment))
        }
    }
}
