/*
 * Reports the adapter position of the view the SnapHelper would snap to, either on every scroll
 * callback or only when scrolling settles, depending on notifyMode. Both paths go through
 * dispatchSnapChange, which suppresses repeats of the last reported position.
 */
package se.velvivio.ui.util

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import app.common.IntCallback

class SnapPositionScrollListener(
    private val snapHelper: SnapHelper,
    private var notifyMode: SnapNotifyMode,
    private var listener: IntCallback?
) : RecyclerView.OnScrollListener() {

    /**
     * -1 means no position has been seen yet. It is also what findSnapPosition returns when there
     * is no layout manager or snap view, so losing the snap view reports -1 once.
     */
    private var lastSnapPosition = -1

    enum class SnapNotifyMode {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    private fun findSnapPosition(view: RecyclerView): Int {
        val layoutManager = view.layoutManager ?: return -1
        val snapView = snapHelper.findSnapView(layoutManager) ?: return -1
        return layoutManager.getPosition(snapView)
    }

    private fun dispatchSnapChange(view: RecyclerView) {
        val snapPosition = findSnapPosition(view)
        // The position is only stored after a change, so the listener hears each new position
        // once, even when it is null.
        if (lastSnapPosition != snapPosition) {
            listener?.accept(snapPosition)
            lastSnapPosition = snapPosition
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (notifyMode == SnapNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE &&
            newState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            dispatchSnapChange(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, deltaX: Int, dy: Int) {
        if (notifyMode == SnapNotifyMode.NOTIFY_ON_SCROLL) {
            dispatchSnapChange(recyclerView)
        }
    }
}
