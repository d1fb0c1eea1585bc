/*
 * Makes a LiveData fire once per value. setValue raises a pending flag, and each wrapped observer
 * delivers only if it is the one that clears the flag, so one set reaches exactly one observer.
 */
package best.hh.musicplayerapp.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Delivers each value once: to the first observer that sees it, also when that observer comes
 * after the value was set.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Fires the event without a value.
     */
    fun call() {
        // This goes through setValue, so it must run on the main thread, and the observer receives
        // null.
        value = null
    }
}
