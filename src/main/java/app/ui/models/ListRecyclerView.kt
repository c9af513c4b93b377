/*
 * Epoxy recycler list with the themed primary surface background and a vertical linear layout.
 */
package app.ui.models

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.ColorResolver
import com.airbnb.epoxy.EpoxyRecyclerView
import se.velvivio.R

class ListRecyclerView(context: Context) : EpoxyRecyclerView(context) {

    init {
        // The colour comes from the primarySurfaceColor theme attribute, with the colour resource
        // of the same name passed as the fallback.
        context?.let {
            setBackgroundColor(
                ColorResolver.resolveColor(
                    it,
                    R.attr.primarySurfaceColor,
                    R.color.primarySurfaceColor
                )
            )
        } ?: setBackgroundResource(R.color.primarySurfaceColor)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

}
