package app.invoice

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import se.velvivio.R

/**
 * The row the e-invoice list shows when there is nothing to list.
 */
class EmptyItemModel : EpoxyModel<View>() {
    override fun getDefaultLayout(): Int = R.layout.electronic_invoice_empty_view

    fun setId(id: String): EmptyItemModel = apply { id(id) }
}
