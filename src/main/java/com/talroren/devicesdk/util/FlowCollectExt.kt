package com.talroren.devicesdk.util

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.coroutineContext

// Each value is handed on only while the collecting coroutine is still active.
suspend inline fun <T> Flow<T>.safeCollect(crossinline action: suspend (T) -> Unit) {
    // ensureActive throws CancellationException once the coroutine is cancelled, so no further
    // value reaches action.
    collect { value ->
        coroutineContext.ensureActive()
        action(value)
    }
}

/**
 * Unlike safeCollect, a newer value cancels the action still running for the previous one.
 */
suspend fun <T> Flow<T>.safeCollectLatest(action: suspend (T) -> Unit) {
    collectLatest { value ->
        coroutineContext.ensureActive()
        action(value)
    }
}
