/*
 * Stand-in for the vendored DiscreteScrollView library (absent from the project and served by no
 * registry): a horizontal RecyclerView picker that snaps one item to its centre, keeps track of
 * that current item, tells the registered listeners about scrolls and current item changes and
 * lets an ItemTransformer change the items as they move. Only the members the app calls are here.
 */
package com.garlano.mynewsfree.library.discretescrollview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.garlano.mynewsfree.library.discretescrollview.transform.ItemTransformer
import kotlin.math.abs

class DiscreteScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val pickerLayoutManager = PickerLayoutManager(context)
    private var snapHelper: SnapHelper = PagerSnapHelper()
    private var itemTransformer: ItemTransformer? = null
    private val itemChangedListeners = mutableListOf<OnItemChangedListener<ViewHolder>>()
    private val scrollStateChangeListeners = mutableListOf<ScrollStateChangeListener<ViewHolder>>()

    /** Adapter position of the item snapped to the centre; NO_POSITION while there is none. */
    private var currentItem = NO_POSITION

    /** The item asked for last, or where a scroll ended: centred again after a new padding. */
    private var targetItem = NO_POSITION
    private var lastScrollState = SCROLL_STATE_IDLE

    init {
        layoutManager = pickerLayoutManager
        // Items are drawn over the side padding that lets the first and last ones reach the centre.
        clipToPadding = false
        snapHelper.attachToRecyclerView(this)
    }

    fun setOrientation(orientation: DSVOrientation) {
        pickerLayoutManager.orientation = orientation.recyclerViewOrientation
    }

    /** How long smoothScrollToPosition takes to move by one item. */
    fun setItemTransitionTimeMillis(millis: Int) {
        pickerLayoutManager.itemTransitionTimeMillis = millis
    }

    /**
     * With slideOnFling a fling may go past several items before snapping; without it a fling
     * moves to the next item only.
     */
    fun setSlideOnFling(slideOnFling: Boolean) {
        snapHelper.attachToRecyclerView(null)
        snapHelper = if (slideOnFling) LinearSnapHelper() else PagerSnapHelper()
        snapHelper.attachToRecyclerView(this)
    }

    fun setItemTransformer(transformer: ItemTransformer) {
        itemTransformer = transformer
        transformItems()
    }

    /** While disabled, touches don't scroll the items; smoothScrollToPosition still does. */
    fun enableLayoutManagerScroll(enabled: Boolean) {
        pickerLayoutManager.scrollEnabled = enabled
    }

    fun <T : ViewHolder> addOnItemChangedListener(listener: OnItemChangedListener<T>) {
        // The holders come from the app's adapter, so they are of the listener's type.
        @Suppress("UNCHECKED_CAST")
        itemChangedListeners.add(listener as OnItemChangedListener<ViewHolder>)
    }

    fun <T : ViewHolder> addScrollStateChangeListener(listener: ScrollStateChangeListener<T>) {
        @Suppress("UNCHECKED_CAST")
        scrollStateChangeListeners.add(listener as ScrollStateChangeListener<ViewHolder>)
    }

    override fun scrollToPosition(position: Int) {
        targetItem = position
        super.scrollToPosition(position)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        transformItems()
        // A new padding brings a new layout, after which the current item is looked for.
        if (!centreEdgeItems()) return
        // Posted, so listeners may change the adapter: that is not allowed during a layout.
        // A layout also follows scrollToPosition and adapter changes, which move no scroll state.
        post { if (scrollState == SCROLL_STATE_IDLE) updateCurrentItem() }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        transformItems()
        notifyScroll()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            updateCurrentItem()
            targetItem = currentItem
            currentHolder()?.let { holder ->
                scrollStateChangeListeners.forEach { it.onScrollEnd(holder, currentItem) }
            }
        } else if (lastScrollState == SCROLL_STATE_IDLE) {
            currentHolder()?.let { holder ->
                scrollStateChangeListeners.forEach { it.onScrollStart(holder, currentItem) }
            }
        }
        lastScrollState = state
    }

    /**
     * Side padding of half the free width lets the first and last items be centred like the
     * others. LinearLayoutManager puts a scrolled-to item at the padded start, which is then the
     * centre as well. Returns false when the padding has to change: the item asked for (the
     * first one before any) is then scrolled to again, since the layout keeps the items where
     * they were.
     */
    private fun centreEdgeItems(): Boolean {
        val child = getChildAt(0) ?: return true
        val sidePadding = ((width - child.width) / 2).coerceAtLeast(0)
        if (sidePadding == paddingLeft && sidePadding == paddingRight) return true
        post {
            setPadding(sidePadding, paddingTop, sidePadding, paddingBottom)
            scrollToPosition(targetItem.coerceAtLeast(0))
        }
        return false
    }

    /** The distance of view's centre from the picker's centre, in item widths. */
    private fun centreOffset(view: View): Float {
        if (view.width == 0) return 0f
        return ((view.left + view.right) / 2f - width / 2f) / view.width
    }

    private fun transformItems() {
        val transformer = itemTransformer ?: return
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            transformer.transformItem(child, centreOffset(child))
        }
    }

    private fun currentHolder(): ViewHolder? =
        if (currentItem == NO_POSITION) null else findViewHolderForAdapterPosition(currentItem)

    private fun updateCurrentItem() {
        if (pickerLayoutManager.itemCount == 0) {
            currentItem = NO_POSITION
            return
        }
        // Not snapHelper.findSnapView, which finds nothing while scrolling is disabled.
        val centreView = (0 until childCount).map { getChildAt(it) }
            .minByOrNull { abs(centreOffset(it)) } ?: return
        val position = getChildAdapterPosition(centreView)
        if (position != NO_POSITION && position != currentItem) {
            currentItem = position
            val holder = getChildViewHolder(centreView)
            itemChangedListeners.forEach { it.onCurrentItemChanged(holder, position) }
        }
    }

    /**
     * scrollPosition goes from 0, with the current item centred, to 1 when the next item has
     * reached the centre (-1 for the previous item); newPosition is the item moving in.
     */
    private fun notifyScroll() {
        if (scrollStateChangeListeners.isEmpty()) return
        val currentView = pickerLayoutManager.findViewByPosition(currentItem) ?: return
        val scrollPosition = (-centreOffset(currentView)).coerceIn(-1f, 1f)
        val newPosition = when {
            scrollPosition > 0 -> currentItem + 1
            scrollPosition < 0 -> currentItem - 1
            else -> currentItem
        }.coerceIn(0, pickerLayoutManager.itemCount - 1)
        val currentHolder = findViewHolderForAdapterPosition(currentItem)
        val newHolder = findViewHolderForAdapterPosition(newPosition)
        scrollStateChangeListeners.forEach {
            it.onScroll(scrollPosition, currentItem, newPosition, currentHolder, newHolder)
        }
    }

    interface OnItemChangedListener<T : ViewHolder> {
        /** viewHolder is null when the new current item is not laid out. */
        fun onCurrentItemChanged(viewHolder: T?, adapterPosition: Int)
    }

    interface ScrollStateChangeListener<T : ViewHolder> {
        /** A scroll (drag, fling or scroll from code) leaves the current item. */
        fun onScrollStart(currentItemHolder: T, adapterPosition: Int)

        /** The scroll has stopped with currentItemHolder's item in the centre. */
        fun onScrollEnd(currentItemHolder: T, adapterPosition: Int)

        fun onScroll(
            scrollPosition: Float, currentPosition: Int, newPosition: Int,
            currentHolder: T?, newCurrent: T?
        )
    }

    private class PickerLayoutManager(context: Context) :
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

        var scrollEnabled = true
        var itemTransitionTimeMillis = DEFAULT_ITEM_TRANSITION_TIME_MILLIS

        override fun canScrollHorizontally() =
            (scrollEnabled || isSmoothScrolling) && super.canScrollHorizontally()

        override fun canScrollVertically() =
            (scrollEnabled || isSmoothScrolling) && super.canScrollVertically()

        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: State, position: Int) {
            val scroller = object : LinearSmoothScroller(recyclerView.context) {
                // The item's start goes to the padded start, which centres it (see centreEdgeItems).
                override fun getHorizontalSnapPreference() = SNAP_TO_START

                override fun calculateTimeForScrolling(dx: Int): Int {
                    val itemWidth = this@PickerLayoutManager.getChildAt(0)?.width ?: 0
                    if (itemWidth <= 0) return super.calculateTimeForScrolling(dx)
                    return (itemTransitionTimeMillis.toLong() * dx / itemWidth).toInt()
                }
            }
            scroller.targetPosition = position
            startSmoothScroll(scroller)
        }
    }

    private companion object {
        const val DEFAULT_ITEM_TRANSITION_TIME_MILLIS = 150
    }
}
