package com.talroren.patient.presentation.core

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsEvent
import app.analytics.LabelProvider
import com.talroren.patient.presentation.MainViewModel
import com.raldavo.core.CoreFragment
import com.raldavo.core.CoreViewModel

abstract class BaseFragment<VB : ViewBinding, VM : CoreViewModel<*>>(
    @LayoutRes layoutRes: Int,
    fullscreen: Boolean = false
) : CoreFragment<VB, VM, MainViewModel>(layoutRes, fullscreen), LabelProvider {

    /**
     * The screen-time event with false on pause pairs with the true event on resume, so each
     * visible period is bounded by the screen's label.
     */
    override fun onPause() {
        super.onPause()
        k.a.a_2.d(getLabel())
        sharedVM().logEvent(AnalyticsEvent.ScreenTimeEvent(getLabel(), false))
    }

    override fun onResume() {
        super.onResume()
        k.a.a_2.d(getLabel())
        sharedVM().logEvent(AnalyticsEvent.ScreenTimeEvent(getLabel(), true))
    }

}
