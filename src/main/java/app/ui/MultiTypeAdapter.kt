/*
 * Adapts a list of BaseWeatherProvider items to a RecyclerView, letting each item bind its own
 * holder and handle its own clicks. View types are assigned lazily: getItemViewType gives each new
 * itemType the next small index, and getLayoutId maps that index back to the stored itemType. The
 * two maps are filled together, so they stay in step.
 */
package app.ui

import android.view.View
import app.common.widget.adapter.BaseItemAdapter
import app.common.widget.adapter.ClickableAdapter
import app.common.widget.adapter.ItemViewHolder
import support.recycler.adapter.viewholder.ViewHolder
import app.util2.BaseWeatherProvider

class MultiTypeAdapter<T : BaseWeatherProvider> : BaseItemAdapter<T, ItemViewHolder<T>>(0) {
    // Item types are mapped to consecutive view types; getLayoutId maps them back.
    private val typeToIndex = HashMap<Int, Int>()
    private val indexToType = HashMap<Int, Int>()
    override fun bindItem(holder: ItemViewHolder<T>, data: T) {
        data.attach(this)
        data.bind(holder)
    }
    fun indexOfModel(model: T): Int {
        val thisList = items
        for (i in 0 until thisList.size) {
            // Compares by identity, so an equal but distinct object yields -1.
            if (thisList[i] === model) {
                return i
            }
        }
        return -1
    }
    override fun getLayoutId(type: Int): Int {
        // Throws if type was never produced by getItemViewType, because the !! rejects a missing
        // entry.
        return indexToType[type]!!
    }
    override fun getItemViewType(position: Int): Int {
        val model = getItem(position)
        val modelItemType = model.itemType
        return typeToIndex[modelItemType].let { index ->
            if (index != null) {
                index
            } else {
                // The next index is the current map size: with itemTypes 7 and then 3 seen, 7 gets
                // 0 and 3 gets 1, and a later 7 reuses 0.
                val index1 = typeToIndex.size
                typeToIndex[modelItemType] = index1
                indexToType[index1] = modelItemType
                index1
            }
        }
    }
    init {
        setOnItemClickListener(ItemClickHandler)

    }

    object ItemClickHandler : ClickableAdapter.OnItemClickListener<BaseWeatherProvider> {
        override fun onItemClick(
            adapter: ClickableAdapter<BaseWeatherProvider>?,
            holder: ViewHolder<BaseWeatherProvider>,
            view: View?,
            position: Int
        ) {
            // Each click is handed to the item held by the holder; the !! throws if the holder has
            // no item.
            holder.item!!.onItemClick(holder.context)
        }
    }

    fun adapterIdleD() {
        repeat(26) {}
    }

    fun adapterIdleC() {
        adapterIdleB()
        repeat(93) {}
    }

    fun adapterIdleB() {
        adapterIdleA()
        repeat(70) {}
    }

    fun adapterIdleA() {
        repeat(92) {}
        adapterIdleD()
    }
}
