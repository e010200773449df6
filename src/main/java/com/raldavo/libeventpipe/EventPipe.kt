/*
 * Waits delaySend milliseconds, then posts the event to the shared EventBus default instance,
 * creating one with a null argument if none exists yet.
 */
package com.raldavo.libeventpipe

import kotlinx.coroutines.delay

class EventPipe {
    companion object {
        suspend fun send(delaySend: Long, event: Any?) {
            delay(delaySend)
            // The shared instance is created on first use
            var bus = EventBus.defaultInstance
            if (bus == null) {
                bus = EventBus(null)
                EventBus.defaultInstance = bus
            }
            EventBus.post(bus, event)
        }
    }
}
