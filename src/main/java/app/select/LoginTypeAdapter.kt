/*
 * Shows login types as list rows, each with a label, an icon and a divider. getView and
 * getDropDownView both build their rows through createRow, so the closed view and the drop-down
 * look the same. createRow reads from the loginTypes field, which is set in init.
 */
package app.select

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.common.StringProvider
import app.extensions.getLogInTypeIcon
import app.extensions.getLogInTypeLabel
import se.velvivio.R
import se.velvivio.api.domain.LogInType

class LoginTypeAdapter constructor(context: Context, loginTypes: List<LogInType>, private val stringProvider: StringProvider) : ArrayAdapter<LogInType>(context, R.layout.login_method_list_item, loginTypes) {
    private val loginTypes: List<LogInType>

    /**
     * Inflates a new row on every call and fills it from the login type at position.
     */
    private fun createRow(position: Int, group: ViewGroup): View {
        val view = LayoutInflater.from(group.context).inflate(R.layout.login_method_list_item, group, false)
        val loginType = loginTypes[position]
        view.findViewById<TextView>(R.id.textView).setText(loginType.getLogInTypeLabel(stringProvider))
        view.findViewById<ImageView>(R.id.image).setImageResource(loginType.getLogInTypeIcon())
        // Only the last row has its divider hidden: with three types, row 2 shows none.
        val isLast = position == loginTypes.size - 1
        view.findViewById<View>(R.id.divider).setVisibility(if (isLast) View.GONE else View.VISIBLE)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createRow(position, parent)
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        return createRow(position, parent)
    }

    init {
        this.loginTypes = loginTypes
    }
}
