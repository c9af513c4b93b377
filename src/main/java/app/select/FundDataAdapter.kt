package app.select

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/** A list of accounts, depots or funds to pick from; each row shows the item's [label]. */
open class FundDataAdapter<T>(context: Context, items: List<T>) :
    ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, items) {

    open fun label(item: T): String = item.toString()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply { text = label(getItem(position) as T) }
}
