/*
 * An app bar behavior that turns quick downward drags into a fling. While the app bar itself
 * absorbs a scroll step, onNestedPreScroll adds up an amplified scroll amount. When the nested
 * scroll stops, onStopNestedScroll passes that amount to onNestedFling as the vertical velocity
 * and then clears the state.
 */
package se.velvivio.ui.util

import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

import java.lang.ref.WeakReference

import kotlin.math.abs

class NestedScrollViewBehavior : AppBarLayout.Behavior() {

    /**
     * A step only counts when its dy differs from the previous dy by more than this many pixels.
     */
    private val minDeltaThreshold = 4
    private val scrollMultiplier = 20
    private var scrollingLayoutRef: WeakReference<AppBarLayout>? = null
    private var accumulatedScroll = 0
    private var previousDy = 0

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)

        when {
            dy < 0 -> accumulatedScroll = 0
            // consumed[1] is filled by the super call, so this branch only runs when the app bar
            // used up the whole step.
            dy > 0 && consumed[1] == dy -> {
                // Example: with previousDy 3 and dy 10, the difference is 7 > 4 and 200 is added.
                // A following dy of 12 differs by only 2 and adds nothing.
                if (abs(previousDy - dy) > minDeltaThreshold) {
                    scrollingLayoutRef = WeakReference(child)
                    accumulatedScroll += scrollMultiplier * dy
                }
            }
        }
        previousDy = dy
    }

    // Turns the scroll collected above into a fling once the nested scroll stops
    override fun onStopNestedScroll(parent: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        scrollingLayoutRef?.get()?.let {
            if (accumulatedScroll > 0) {
                // The accumulated total becomes the fling velocity, and the state is reset only
                // when a fling was actually sent.
                onNestedFling(parent, it, target, 0.0f, accumulatedScroll.toFloat(), false)
                accumulatedScroll = 0
                previousDy = 0
                scrollingLayoutRef = null
            }
        }
        super.onStopNestedScroll(parent, abl, target, type)
    }
}
