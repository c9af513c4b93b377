package app.ui.models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import se.velvivio.ui.view.ICASelectableLabelTextView

/**
 * Epoxy model for a selection row built in code: the hint names the field, the text shows the
 * chosen value, and a click opens the choices.
 */
class SelectModel : EpoxyModel<ICASelectableLabelTextView>() {
    private var titleRes: Int = 0
    private var value: CharSequence = ""
    private var onItemClick: (() -> Unit)? = null
    private var active = false
    private var selected = false

    fun titleRes(titleRes: Int) = apply { this.titleRes = titleRes }
    fun setValue(value: CharSequence) = apply { this.value = value }
    fun onItemClick(onItemClick: () -> Unit) = apply { this.onItemClick = onItemClick }
    fun setActive(active: Boolean) = apply { this.active = active }
    fun setSelected(selected: Boolean) = apply { this.selected = selected }

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup) =
        ICASelectableLabelTextView(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: ICASelectableLabelTextView) {
        view.hint = if (titleRes != 0) view.context.getString(titleRes) else null
        view.text = value
        view.isActivated = active
        view.isSelected = selected
        view.setOnClickListener { onItemClick?.invoke() }
    }
}
