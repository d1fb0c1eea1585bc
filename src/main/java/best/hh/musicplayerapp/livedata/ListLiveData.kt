/*
 * Every change edits the one held list in place and assigns it back as value, so observers always
 * receive the same list object. Because value = is setValue, these methods must run on the main
 * thread.
 */
package best.hh.musicplayerapp.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData of a list that starts empty. Every change notifies the observers, but clear(false).
 */
class ListLiveData<T> : MutableLiveData<MutableList<T>>(mutableListOf()) {

    fun add(item: T) {
        value = list().apply { add(item) }
    }

    fun addAll(items: List<T>) {
        value = list().apply { addAll(items) }
    }

    fun remove(item: T) {
        value = list().apply { remove(item) }
    }

    fun contains(item: T): Boolean = list().contains(item)

    fun clear(notify: Boolean) {
        val items = list().apply { clear() }
        if (notify) value = items
    }

    /**
     * Falls back to a fresh list when value is null. That list is kept only if a mutator assigns
     * it, so contains and clear(false) then work on a throwaway list.
     */
    private fun list(): MutableList<T> = value ?: mutableListOf()
}
