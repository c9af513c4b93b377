/*
 * Adds a scroll listener that calls the callback whenever the last adapter item is within the
 * visible range.
 */
package app.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Invokes the callback once the last item of the list has become visible
fun RecyclerView.setOnScrollToEndListener(onScrollToEnd: (() -> Unit)?) {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The cast throws unless the list uses a LinearLayoutManager or a subclass of it.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // With 5 children from position 15 and 20 items, 5 + 15 = 20 fires. It fires again on
            // every later scroll while at the end. An empty list gives position -1 and is
            // excluded.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                onScrollToEnd?.invoke()
            }
        }
    })
}
