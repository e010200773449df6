/*
 * Delivers each set value through a shared pending flag that wrapped observers consume.
 */
package app.base.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-shot events: each value set reaches the observers once, and is not
 * delivered again when an observer comes back after a configuration change.
 */
class Emitter<T> : MutableLiveData<T>() {

    /**
     * Raised by each setValue and cleared by the first wrapped observer to run, so when several
     * observe, one of them gets each value.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Callable off the main thread: postValue later runs setValue on the main thread, which raises
     * the flag.
     */
    fun emit(value: T) = postValue(value)
}
