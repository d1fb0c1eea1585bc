// Stand-in for the recyclical library's data source (not served by any registry here):
// the rows of a list set up with RecyclerView.setup; every change redraws the rows it touches.
package com.afollestad.recyclical.datasource

import androidx.recyclerview.widget.RecyclerView

class DataSource<IT : Any>(internal val items: MutableList<IT>) {
    internal var adapter: RecyclerView.Adapter<*>? = null

    fun clear() {
        items.clear()
        invalidateAll()
    }

    fun addAll(newItems: Collection<IT>) {
        items.addAll(newItems)
        invalidateAll()
    }

    fun invalidateAt(index: Int) {
        adapter?.notifyItemChanged(index)
    }

    fun invalidateAll() {
        adapter?.notifyDataSetChanged()
    }
}

fun <IT : Any> dataSourceTypedOf(items: List<IT>): DataSource<IT> = DataSource(items.toMutableList())
