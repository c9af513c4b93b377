/*
 * Collects a selection row's label, value, helper text, icons, states and click callback through
 * chainable setters. bind copies them onto an ICASelectableLabelTextView built in code at full
 * width and wrapped height. equals and hashCode both run over the same attributes() list, so a
 * change to any listed value makes Epoxy bind the row again.
 */
package app.ui.models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import app.extensions.ColorResolver
import se.velvivio.ui.view.ICASelectableLabelTextView

/**
 * Epoxy model for a selection row built in code: the hint names the field, the text shows the
 * chosen value, and a click opens the choices.
 */
class SelectModel : EpoxyModel<ICASelectableLabelTextView>() {
    /**
     * A string resource id used for the hint only when label is null; 0 means none.
     */
    private var titleRes: Int = 0
    private var value: CharSequence = ""
    private var onItemClick: (() -> Unit)? = null
    private var active = false
    private var selected = false
    private var label: CharSequence? = null
    private var helperText: CharSequence? = null
    /**
     * Drawable id of the left icon, set through listener; iconColorRes tints it.
     */
    private var icon: Int? = null
    private var secondaryIcon: Int? = null
    private var iconColorRes: Int? = null
    private var enabled = true

    fun titleRes(titleRes: Int) = apply { this.titleRes = titleRes }
    fun setValue(value: CharSequence) = apply { this.value = value }
    fun onItemClick(onItemClick: () -> Unit) = apply { this.onItemClick = onItemClick }
    fun setActive(active: Boolean) = apply { this.active = active }
    fun setSelected(selected: Boolean) = apply { this.selected = selected }
    fun label(label: CharSequence?) = apply { this.label = label }
    fun value(value: CharSequence) = setValue(value)
    fun helperText(helperText: CharSequence?) = apply { this.helperText = helperText }
    fun listener(icon: Int?) = apply { this.icon = icon }
    fun secondaryIcon(secondaryIcon: Int?) = apply { this.secondaryIcon = secondaryIcon }
    fun iconColorRes(iconColorRes: Int?) = apply { this.iconColorRes = iconColorRes }
    fun isEnabled(enabled: Boolean) = apply { this.enabled = enabled }
    fun onClick(onClick: () -> Unit) = onItemClick(onClick)
    // The row shows no mark of its own for a mandatory field.
    fun isMandatory(@Suppress("UNUSED_PARAMETER") mandatory: Boolean) = this

    override fun getDefaultLayout(): Int = 0

    // Epoxy rebinds a model only when it differs from the one shown, so every attribute counts.
    private fun attributes() = listOf(titleRes, value.toString(), active, selected, label?.toString(), helperText?.toString(),
        icon, secondaryIcon, iconColorRes, enabled, onItemClick == null)

    override fun equals(other: Any?) = other is SelectModel && super.equals(other) && attributes() == other.attributes()

    override fun hashCode() = 31 * super.hashCode() + attributes().hashCode()

    override fun buildView(parent: ViewGroup) =
        ICASelectableLabelTextView(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: ICASelectableLabelTextView) {
        // label wins over titleRes. With label null and titleRes 0, the hint is set to null.
        view.hint = label ?: if (titleRes != 0) view.context.getString(titleRes) else null
        view.helperText = helperText
        view.text = value
        // mutate gives this drawable its own state, so the tint set below does not reach other
        // drawables sharing that state. With iconColorRes null, the icon keeps its own colour.
        view.iconLeft = icon?.let { ColorResolver.getDrawable(view.context, it)?.mutate() }
            ?.apply { iconColorRes?.let { setTint(ColorResolver.getColor(view.context, it)) } }
        view.iconRight = secondaryIcon?.let { ColorResolver.getDrawable(view.context, it) }
        view.isEnabled = enabled
        view.isActivated = active
        view.isSelected = selected
        // A listener is set even when onItemClick is null, so the view is clickable and a tap then
        // does nothing.
        view.setOnClickListener { onItemClick?.invoke() }
    }
}
