/*
 * Wraps a suspend click handler in the view's lifecycle coroutine scope, with one flag per call so
 * that runs on that view cannot overlap.
 */
package com.raldavo.core

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

/** Runs block on the view's lifecycle when clicked, dropping clicks while the previous run is going. */
fun View.onSuspendClick(block: suspend (View) -> Unit) {
    var running = false
    setOnClickListener { view ->
        if (running) return@setOnClickListener
        // A view with no lifecycle owner drops the click and leaves the flag clear.
        val owner = view.findViewTreeLifecycleOwner() ?: return@setOnClickListener
        running = true
        owner.lifecycle.coroutineScope.launch {
            try {
                block(view)
            } finally {
                // Cleared in finally so a block that throws still lets the next click through.
                running = false
            }
        }
    }
}
