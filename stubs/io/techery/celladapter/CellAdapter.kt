// Stand-in for techery CellAdapter (io.techery:celladapter), which no registry here serves:
// a RecyclerView adapter that picks the Cell class registered for each item's type.
package io.techery.celladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class CellAdapter<T : Any>(context: Context) : RecyclerView.Adapter<Cell<Any, Cell.Listener<Any>?>>() {

    private val inflater = LayoutInflater.from(context)
    private val cellTypes = mutableListOf<Class<*>>()
    private val cellClasses = mutableListOf<Class<out Cell<*, *>>>()
    private val listeners = mutableListOf<Cell.Listener<*>?>()

    val items: MutableList<T> = mutableListOf()

    fun <I : T> registerCell(itemClass: Class<I>, cellClass: Class<out Cell<*, *>>, listener: Cell.Listener<*>? = null) {
        cellTypes += itemClass
        cellClasses += cellClass
        listeners += listener
    }

    open fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<T>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val type = items[position].javaClass
        val index = cellTypes.indexOfFirst { it.isAssignableFrom(type) }
        check(index >= 0) { "No cell registered for ${type.name}" }
        return index
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Cell<Any, Cell.Listener<Any>?> {
        val cellClass = cellClasses[viewType]
        val layout = requireNotNull(cellClass.getAnnotation(Layout::class.java)) { "${cellClass.name} has no @Layout" }
        val view = inflater.inflate(layout.value, parent, false)
        val cell = cellClass.getConstructor(android.view.View::class.java).newInstance(view) as Cell<Any, Cell.Listener<Any>?>
        cell.listener = listeners[viewType] as Cell.Listener<Any>?
        return cell
    }

    override fun onBindViewHolder(holder: Cell<Any, Cell.Listener<Any>?>, position: Int) {
        holder.fillWithItem(items[position])
    }
}
