/*
 * Adds to the home tab view model a second LiveData for an inner view state, typed separately from
 * the main battery state MAIN.
 */
package com.talroren.patient.presentation.home.general

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.ViewStateBase
import app.device.state.BatteryStateBase
import com.talroren.patient.presentation.home.helper.BaseHomeTabViewModel

abstract class  HolderViewModel<INNER : ViewStateBase, MAIN : BatteryStateBase>  (app: Application)
    : BaseHomeTabViewModel<MAIN>(app) {

    /**
     * Created with no value, so observers get nothing until one is set.
     */
    val innerLiveData = MutableLiveData<INNER>()
}
