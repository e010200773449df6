/*
 * Forwards values passed to send to onEvent on eventDispatcher, through a shared flow read by a
 * collector started at construction.
 */
package com.raldavo.libeventpipe

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Collection starts in init on a SupervisorJob, so it runs until that job is cancelled.
 */
data class PipeData<T>(val eventDispatcher: CoroutineDispatcher, val onEvent: suspend (T) -> Unit): CoroutineScope {
    /**
     * No replay or buffer: emit waits for the collector, and values sent before it subscribes are
     * dropped.
     */
    private val events = MutableSharedFlow<T>()
    private val job: CompletableJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job

    suspend fun send(event: T) {
        delay(1L)
        events.emit(event)
    }

    init {
        launch {
            this@PipeData.events.collect {
                // Each value gets its own child coroutine, and the SupervisorJob keeps one failure
                // from cancelling collection.
                this@PipeData.launch(eventDispatcher) {
                    return@launch onEvent(it)
                }
            }
        }
    }

}
