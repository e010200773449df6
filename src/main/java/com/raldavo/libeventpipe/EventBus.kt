/*
 * A publish/subscribe list keyed by class: subscribe wraps a typed handler in a cast, and post
 * calls each handler whose class accepts the event, in subscription order. The companion creates a
 * default bus on first use.
 */
package com.raldavo.libeventpipe

/**
 * An in-process event bus: subscribers registered for a class receive every posted event of that
 * class (or a subclass), on the posting thread.
 */
@Suppress("UNUSED_PARAMETER")
class EventBus(parent: EventBus?) {

    /**
     * Each pair is the class to match and the handler already wrapped in its cast; the list itself
     * is the lock.
     */
    private val subscribers = mutableListOf<Pair<Class<*>, (Any) -> Unit>>()

    fun post(event: Any?) {
        if (event == null) return
        // Matches are copied under the lock and run outside it, so a handler can subscribe or post
        // again; e.g. a posted Int reaches handlers for Int, Number and Any.
        val targets = synchronized(subscribers) { subscribers.filter { it.first.isInstance(event) } }
        targets.forEach { it.second(event) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> subscribe(type: Class<T>, block: (T) -> Unit) {
        synchronized(subscribers) { subscribers += type to { event: Any -> block(event as T) } }
    }

    companion object {
        var defaultInstance: EventBus? = null

        /**
         * First use creates a bus and keeps it in defaultInstance; a bus already assigned there is
         * used instead.
         */
        val instance: EventBus
            get() = defaultInstance ?: EventBus(null).also { defaultInstance = it }

        fun post(event: Any?) = instance.post(event)

        fun post(bus: EventBus, event: Any?) = bus.post(event)

        fun <T> subscribe(type: Class<T>, block: (T) -> Unit) = instance.subscribe(type, block)

        /**
         * Reified form: subscribe<Foo> { } passes Foo::class.java.
         */
        inline fun <reified T> subscribe(noinline block: (T) -> Unit) = subscribe(T::class.java, block)
    }
}
