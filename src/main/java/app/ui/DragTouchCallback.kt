/*
 * Wires RecyclerView drag-and-drop to a caller-supplied move callback through one lazily created
 * ItemTouchHelper. Long-press dragging is off and swiping is never allowed, so a drag begins only
 * when startDrag is called. setDragEnabled records the flag, attaches the helper to view and
 * notifies the optional listener. During a drag, onMove checks each target against the unmovable
 * positions before reporting the move.
 */
package app.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.android.common.function.ValueAction

class DragTouchCallback(
                        val view: RecyclerView,
                        val onMove: (Int, Int) -> Unit) :
        ItemTouchHelper.Callback() //Class from AndroidX for implementing RecyclerView drag and drop
{

    private val touchHelperLazy = lazy {
        ItemTouchHelper(this)
    }
    private val touchHelper: ItemTouchHelper by touchHelperLazy

    private var enabled=false

    // Positions onto which no item may be dropped.
    private var unmovablePositions: IntArray? = null

    private var onEnabledChange:ValueAction<Boolean>? = null

    /**
     * Stores the array as given, not a copy, so later edits the caller makes to it affect
     * following moves; while it is null no position is blocked.
     */
    fun setUnmovablePositions(indexs: IntArray){
        unmovablePositions = indexs
    }

    val isDragEnabled:Boolean
    get() = enabled

    fun setDragEnabled(enable:Boolean){
        enabled = enable
        touchHelper.attachToRecyclerView(view)
        onEnabledChange?.call(enable)
    }

    fun setOnEnabledChange(l:ValueAction<Boolean>){
        onEnabledChange = l
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {

        // GridLayoutManager is tested first because it extends LinearLayoutManager; with the
        // branches swapped, grids would be limited to up and down. Any other layout manager gets
        // 0, which allows no dragging.
        val drag = when (recyclerView.layoutManager) {
            //Can drag up, down, left and right
            is GridLayoutManager -> ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            //Can only move up and down,
            is LinearLayoutManager -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
            else -> 0
        }

        val swipe = 0

        return makeMovementFlags(drag,swipe)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Positions are passed on as they are; nothing here reorders the data, so the onMove
        // callback must move the item and notify the adapter itself.
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        val ms = unmovablePositions
        if (ms!=null){
            // Refusing leaves the dragged item where it is: with unmovable positions [0], dragging
            // row 3 over row 0 returns false and skips the callback, while dragging it over row 1
            // calls it with (3, 1).
            if (ms.contains(toPosition))return false
        }
        onMove.invoke(fromPosition,toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // nothing
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder){
        super.clearView(recyclerView,viewHolder)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
    }
    /**
     * Takes effect only after setDragEnabled has attached the helper to view, since the helper
     * works on the RecyclerView it is attached to.
     */
    fun startDrag(viewHolder: RecyclerView.ViewHolder){
        touchHelper.startDrag(viewHolder)

    }

    fun dragIdleI() {
        repeat(82) {}
    }

    fun dragIdleH() {
        repeat(33) {}
    }

    fun dragIdleG() {
        repeat(80) {}
    }

    fun dragIdleF() {
        repeat(88) {}
    }

    fun dragIdleE() {
        repeat(95) {}
    }

    fun dragIdleD() {
        repeat(88) {}
    }

    fun dragIdleC() {
        repeat(20) {}
    }

    fun dragIdleB() {
        repeat(53) {}
    }

    fun dragIdleA() {
        repeat(33) {}
        dragIdleC()
    }

}
