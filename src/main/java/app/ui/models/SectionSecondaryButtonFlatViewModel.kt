/*
 * Stores a secondary button's text and click callback and writes both onto an IconButtonView built
 * in code. The setters return the model for chaining.
 */
package app.ui.models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/**
 * Epoxy model for an IconButtonView built in code: a secondary button's text and click.
 */
class SectionSecondaryButtonFlatViewModel : EpoxyModel<IconButtonView>() {
    private var text: CharSequence = ""
    private var onClick: (() -> Unit)? = null

    fun setText(text: CharSequence) = apply { this.text = text }
    fun setOnClickThrottled(onClick: (() -> Unit)?) = apply { this.onClick = onClick }

    override fun getDefaultLayout(): Int = 0

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and a height that wraps the
     * content.
     */
    override fun buildView(parent: ViewGroup) =
        IconButtonView(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: IconButtonView) {
        view.setText(text)
        view.setOnClickThrottled(onClick)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionSecondaryButtonFlatViewModel || !super.equals(other)) return false
        // Text is compared as a plain string and the callback by equality, so a different lambda
        // instance makes the models differ.
        return text.toString() == other.text.toString() && onClick == other.onClick
    }

    override fun hashCode(): Int =
        31 * (31 * super.hashCode() + text.toString().hashCode()) + (onClick?.hashCode() ?: 0)
}
