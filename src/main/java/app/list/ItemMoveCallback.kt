/*
 * Lets the user reorder a WRecyclerView.RecyclerAdapter's item list by dragging in any of the four
 * directions, with swiping turned off because the swipe flags are 0. ItemTouchHelper asks onMove
 * whether the held item may trade places with the row it hovers over. When onMove agrees, onMoved
 * reorders adapter.getItems() and notifies the adapter. Once the drag ends, clearView runs
 * dragEndAction. Adapter positions are turned into item-list indexes by subtracting the adapter's
 * header count.
 */
package app.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.caldazo.walkr.view.WRecyclerView
import java.util.Collections

open class ItemMoveCallback(private val adapter: WRecyclerView.RecyclerAdapter,
                            private val dragEndAction: (() -> Unit)?) : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {

    /**
     * Left empty because the swipe direction flags passed to SimpleCallback are 0, so no swipe is
     * expected to reach here.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    /**
     * A move is refused when the dragged holder or the target holder sits on a header or footer
     * position. It is also refused when either item's type is one of the fixed types below. Both
     * sides are checked, so a fixed item can neither be dragged nor be pushed aside by another
     * item.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (adapter.isHeader(viewHolder.adapterPosition) || adapter.isFooter(viewHolder.adapterPosition)
                || adapter.isHeader(target.adapterPosition) || adapter.isFooter(target.adapterPosition)) {
            return false
        }
        // Header rows are not in getItems(), so with one header, adapter position 3 maps to item
        // index 2.
        val positionFrom = viewHolder.adapterPosition - adapter.getHeaderCount()
        val positionTo = target.adapterPosition - adapter.getHeaderCount()
        // Items of these view types stay in place and cannot be swapped with others
        return adapter.getItems()[positionFrom].type != 666005
                && adapter.getItems()[positionTo].type != 666005
                && adapter.getItems()[positionFrom].type != 1204
                && adapter.getItems()[positionTo].type != 1204
                && adapter.getItems()[positionFrom].type != 1206
                && adapter.getItems()[positionTo].type != 1206
                && adapter.getItems()[positionFrom].type != 1207
                && adapter.getItems()[positionTo].type != 1207
                && adapter.getItems()[positionFrom].type != 1208
                && adapter.getItems()[positionTo].type != 1208
                && adapter.getItems()[positionFrom].type != 666007
                && adapter.getItems()[positionTo].type != 666007
                && adapter.getItems()[positionFrom].type != 666006
                && adapter.getItems()[positionTo].type != 666006
                && adapter.getItems()[positionFrom].type != 1003
                && adapter.getItems()[positionTo].type != 1003
                && adapter.getItems()[positionFrom].type != 1404
                && adapter.getItems()[positionTo].type != 1404
    }

    override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int,
                         x: Int, y: Int) {
        val positionFrom = viewHolder.adapterPosition - adapter.getHeaderCount()
        val positionTo = target.adapterPosition - adapter.getHeaderCount()
        // Adjacent swaps shift every item in between by one step. Moving from 2 to 5 swaps (2,3),
        // (3,4) and (4,5), so the item ends at 5 and the old items 3 to 5 move to 2 to 4. Moving
        // back from 5 to 2 swaps (5,4), (4,3) and (3,2).
        if (positionFrom < positionTo) {
            for (i in positionFrom until positionTo) {
                Collections.swap(adapter.getItems(), i, i + 1)
            }
        } else {
            var i = positionFrom
            while (i >= positionTo + 1) {
                Collections.swap(adapter.getItems(), i, i - 1)
                i--
            }
        }
        // The list is already reordered at this point, so the adapter only has to animate the row
        // to its new adapter position.
        adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs after the base class resets the dragged view, once for each finished drag, so the
        // caller sees the final order.
        dragEndAction?.invoke()
    }

    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
