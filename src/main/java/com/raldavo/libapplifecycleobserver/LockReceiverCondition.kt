/*
 * Exposes the observer's isLocked flag as a Boolean callback, read on each call.
 */
package com.raldavo.libapplifecycleobserver

class LockReceiverCondition(private val observer: AppLifecycleObserver): () -> Boolean {
    override fun invoke(): Boolean {
        return observer.isLocked
    }
}
