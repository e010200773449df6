/*
 * Base activity that tracks network connectivity with a Merlin instance and records screen
 * parameters on each start. Online and offline listeners are registered in onCreate. Merlin is
 * bound on every onResume and unbound only in onDestroy.
 */
package com.raldavo.core

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.base.MainActivityOfflineListener
import app.base.MainActivityOnlineListener
import app.screen.ScreenMeasurer
import com.novoda.merlin.Merlin

abstract class CoreMainActivity<VM : CoreSharedViewModel> : FragmentActivity() {

    abstract val viewModel: VM

    /**
     * Built on first access, which happens in onCreate, with both connect and disconnect callbacks
     * enabled.
     */
    private val merlin by lazy {
        Merlin.Builder()
            .withConnectableCallbacks()
            .withDisconnectableCallbacks()
            .build(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        merlin.registerConnectable(MainActivityOnlineListener(this))
        merlin.registerDisconnectable(MainActivityOfflineListener(this))
    }

    override fun onDestroy() {
        merlin.unbind()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        merlin.bind()
    }

    override fun onStart() {
        super.onStart()
        ScreenMeasurer.saveScreenParams(this)
    }
}
