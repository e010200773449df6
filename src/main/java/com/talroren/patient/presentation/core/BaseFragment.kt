/*
 * Binds CoreFragment's shared view model to MainViewModel and adds screen-time analytics: each
 * resume and pause sends a ScreenTimeEvent under the fragment's label, so every subclass must
 * supply label through LabelProvider.
 */
package com.talroren.patient.presentation.core

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsEvent
import app.analytics.LabelProvider
import com.talroren.patient.presentation.MainViewModel
import com.raldavo.core.CoreFragment
import com.raldavo.core.CoreViewModel
import timber.log.Timber

abstract class BaseFragment<VB : ViewBinding, VM : CoreViewModel<*>>(
    @LayoutRes layoutRes: Int,
    fullscreen: Boolean = false
) : CoreFragment<VB, VM, MainViewModel>(layoutRes, fullscreen), LabelProvider {

    /**
     * The false flag pairs with the true sent from onResume, so each visible period is bracketed
     * by two events.
     */
    override fun onPause() {
        super.onPause()
        Timber.d(label)
        sharedViewModel.logEvent(AnalyticsEvent.ScreenTimeEvent(label, false))
    }

    override fun onResume() {
        super.onResume()
        Timber.d(label)
        sharedViewModel.logEvent(AnalyticsEvent.ScreenTimeEvent(label, true))
    }

}
