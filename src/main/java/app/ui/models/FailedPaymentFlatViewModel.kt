/*
 * Holds two texts set through chained setters and writes them into a KeyValueView on each bind.
 */
package app.ui.models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/**
 * Epoxy model for a KeyValueView row built in code: a failed payment's title and amount.
 */
class FailedPaymentFlatViewModel : EpoxyModel<KeyValueView>() {
    private var title: CharSequence = ""
    private var value: CharSequence = ""

    fun stringId(id: String) = apply { id(id) }
    fun title(title: CharSequence) = apply { this.title = title }
    fun value(value: CharSequence) = apply { this.value = value }

    /**
     * 0 stands for no layout resource, since buildView makes the view in code.
     */
    override fun getDefaultLayout(): Int = 0

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the width and wraps its
     * height.
     */
    override fun buildView(parent: ViewGroup) =
        KeyValueView(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: KeyValueView) {
        view.setTitle(title)
        view.setValue(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedPaymentFlatViewModel || !super.equals(other)) return false
        // Texts compare by string form, so styled and plain text with the same characters are
        // equal; hashCode uses the same forms.
        return title.toString() == other.title.toString() && value.toString() == other.value.toString()
    }

    override fun hashCode(): Int =
        31 * (31 * super.hashCode() + title.toString().hashCode()) + value.toString().hashCode()
}
