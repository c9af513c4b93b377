package app.quicktransfer

import android.content.Context
import android.graphics.Point
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.WindowManager
import androidx.core.view.GestureDetectorCompat
import kotlin.math.abs

/**
 * Detects and interpret downward swipe gestures.
 * The swipeThreshold is the distance the user must swipe downwards to have the gesture recognized as a swipe.
 */
abstract class SwipeGestureHandler(context: Context) {
    var isSwiping: Boolean = false
        private set

    val swipeThreshold: Float
    private val gestureDetector: GestureDetectorCompat

    init {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        // One third of the display height: on a display 1920 pixels tall, a drag must travel more
        // than 640 pixels down.
        this.swipeThreshold = size.y.toFloat() / 3
        this.gestureDetector = GestureDetectorCompat(context, GestureListener())
        // Disabled so a finger held still in the middle of a drag is not treated as a long press.
        gestureDetector.setIsLongpressEnabled(false)
    }

    fun onTouchEvent(event: MotionEvent?): Boolean {
        // Handled before the detector sees the event, so onSwipeEnd runs while isSwiping still
        // shows whether the threshold was passed.
        if (event?.action == MotionEvent.ACTION_UP) {
            onSwipeEnd()
            isSwiping = false
        }
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * The user managed to swipe downwards enough to be recognized as a swipe gesture.
     */
    abstract fun onSwiping()

    /**
     * Invoked when the user has "let go" of the screen.
     */
    abstract fun onSwipeEnd()

    /**
     * The user is performing a mainly vertical scroll gesture.
     */
    abstract fun onScrolled(distY: Float)

    private inner class GestureListener :
        GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distX: Float, distY: Float): Boolean {
            // Check if vertical scrolling is dominant and not swiping left or right
            return if (abs(distY) > abs(distX)) {
                onScrolled(distY)
                // Measured from the first touch down, positive downward, so upward drags never
                // pass the threshold; a missing event counts as 0.
                val swipeLimitY = (e2?.y ?: 0f) - (e1?.y ?: 0f)
                isSwiping = swipeLimitY > swipeThreshold
                if (isSwiping) {
                    onSwiping()
                }
                true
            } else {
                false
            }
        }

        override fun onDown(e: MotionEvent?): Boolean {
            return false
        }
    }
}
