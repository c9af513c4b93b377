package se.velvivio.ui.assignment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Makes sure a nested scroll that starts before the previous one stopped does not leave that stop
 * handled twice or skipped.
 */
class SnapFixBehavior : AppBarLayout.Behavior {

    private var snapSkipped = false
    /**
     * -1 means no scroll is pending. Any other value is the type of the scroll that started.
     */
    private var pendingOffset = -1

    //region :: Constructors

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    //endregion

    //region :: AppBarLayout.Behavior Methods

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        // A new scroll started before the previous one stopped: stop it now and ignore its late stop call
        if (pendingOffset != -1) {
            // The pending scroll type is passed as the type argument.
            onStopNestedScroll(coordinatorLayout, child, target, pendingOffset)
            snapSkipped = true
        }

        pendingOffset = type
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        if (snapSkipped) {
            snapSkipped = false
            return
        }

        if (pendingOffset == -1) {
            return
        }

        pendingOffset = -1
        // The stop reaches the base behaviour with the type that arrived.
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
    }

    //endregion
}
