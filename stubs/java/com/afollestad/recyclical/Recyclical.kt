// Stand-in for the recyclical library (not served by any registry here): RecyclerView.setup
// builds a real adapter whose rows are inflated from the item's layout and bound in order.
package com.afollestad.recyclical

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.afollestad.recyclical.datasource.DataSource

class ItemDefinition<IT : Any, VH : ViewHolder>(internal val layoutRes: Int) {
    internal lateinit var creator: (View) -> VH
    internal lateinit var binder: VH.(index: Int, item: IT) -> Unit

    fun onBind(creator: (View) -> VH, binder: VH.(index: Int, item: IT) -> Unit): ItemDefinition<IT, VH> {
        this.creator = creator
        this.binder = binder
        return this
    }
}

class RecyclicalSetup internal constructor(private val recyclerView: RecyclerView) {
    private lateinit var dataSource: DataSource<Any>
    private lateinit var definition: ItemDefinition<Any, ViewHolder>

    @Suppress("UNCHECKED_CAST")
    fun withDataSource(dataSource: DataSource<*>) {
        this.dataSource = dataSource as DataSource<Any>
    }

    fun withLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    @Suppress("UNCHECKED_CAST")
    fun <IT : Any, VH : ViewHolder> withItem(layoutRes: Int, block: ItemDefinition<IT, VH>.() -> Unit) {
        // Each call replaces the single definition, so only the last item type is bound, unlike
        // recyclical, which keeps one per item class.
        definition = ItemDefinition<IT, VH>(layoutRes).apply(block) as ItemDefinition<Any, ViewHolder>
    }

    internal fun attach() {
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val adapter = object : RecyclerView.Adapter<ViewHolder>() {
            override fun getItemCount() = dataSource.items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                definition.creator(LayoutInflater.from(parent.context).inflate(definition.layoutRes, parent, false))

            override fun onBindViewHolder(holder: ViewHolder, position: Int) =
                definition.binder(holder, position, dataSource.items[position])
        }
        dataSource.adapter = adapter
        recyclerView.adapter = adapter
    }
}

fun RecyclerView.setup(block: RecyclicalSetup.() -> Unit) {
    RecyclicalSetup(this).apply(block).attach()
}

/**
 * The item's form for a binder object: withItem(layout, ::ViewHolder, binder).
 */
fun <IT : Any, VH : ViewHolder> RecyclicalSetup.withItem(layoutRes: Int, creator: (View) -> VH, binder: VH.(index: Int, item: IT) -> Unit) {
    withItem<IT, VH>(layoutRes) { onBind(creator, binder) }
}
