/*
 * A Material-styled button that can show a tinted link icon at its start edge. The icon is added
 * or removed only while the SHOW_EXTERNAL_LINK_BUTTON_ICON feature toggle, injected through Koin,
 * is on. Construction reads the external-link flag and an optional tint colour from XML. Whenever
 * the icon is added or the tint colour changes, every compound drawable is retinted with
 * drawableTintColor.
 */
package se.velvivio.ui.util

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import app.extensions.getDimensionPixels

import featureconfig.FeatureToggles

import org.koin.core.KoinComponent
import org.koin.core.inject

import se.velvivio.R

class ICABankButton(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.icaBankButtonStyle,
    @StyleRes defStyleRes: Int = R.style.ICA_ActionButton
) : AppCompatButton(context, attrs, defStyleAttr), KoinComponent {

    constructor(context: Context, attrs: AttributeSet?) :
        this(context, attrs, R.attr.icaBankButtonStyle, R.style.ICA_ActionButton)

    private val featureToggle: FeatureToggles by inject()

    private var externalLinkEnabled: Boolean = false

    /**
     * Defaults to white. Each assignment retints the drawables already set, so changing it at
     * runtime takes effect at once.
     */
    @ColorInt
    var drawableTintColor = ContextCompat.getColor(context, R.color.white)
        set(value) {
            field = value
            tintCompoundDrawables()
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ICABankButton, defStyleAttr, defStyleRes).apply {
            try {
                // This runs before the tint attribute is read, so an added icon is first tinted
                // white and then retinted below if a colour was given.
                setExternalLinkButton(getBoolean(R.styleable.ICABankButton_isExternalLinkButton, false))
                if (hasValue(R.styleable.ICABankButton_drawableTintColor)) {
                    // The colour is only replaced when the attribute is present, which keeps the
                    // white default and avoids an extra retint otherwise.
                    drawableTintColor = getColor(R.styleable.ICABankButton_drawableTintColor, ContextCompat.getColor(context, R.color.white))
                }
            } finally {
                // The finally block recycles the TypedArray even when reading an attribute throws.
                recycle()
            }
        }
    }

    @Suppress("LongMethod")
    fun setExternalLinkButton(isExternalLinkButton: Boolean) {
        // Nothing happens unless the toggle is on and the requested state differs from the current
        // one, so repeated calls with the same value are no-ops.
        if (featureToggle.isEnabled(FeatureToggles.Feature.SHOW_EXTERNAL_LINK_BUTTON_ICON) && externalLinkEnabled != isExternalLinkButton) {
            if (externalLinkEnabled && !isExternalLinkButton) {
                // Remove external link icon
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                // Removing the icon resets both start and end padding to grid_2x.
                setPaddingRelative(
                    context.getDimensionPixels(R.dimen.grid_2x),
                    paddingTop,
                    context.getDimensionPixels(R.dimen.grid_2x),
                    paddingBottom
                )
            } else if (!externalLinkEnabled && isExternalLinkButton) {
                // Add external link icon and update padding
                val externalLinkIcon = ContextCompat.getDrawable(context, R.drawable.ic_link)

                // The end padding makes room for the icon's width so the text stays balanced
                setCompoundDrawablesRelativeWithIntrinsicBounds(externalLinkIcon, null, null, null)
                // For example, a 24 px icon, a grid_2x of 16 px and a compoundDrawablePadding of 8
                // px give 24 + 16 + 16 = 56 px of end padding.
                val extraWidth = (externalLinkIcon?.intrinsicWidth ?: 0) + context.getDimensionPixels(R.dimen.grid_2x) + 2 * compoundDrawablePadding
                setPaddingRelative(
                    context.getDimensionPixels(R.dimen.grid_2x),
                    paddingTop,
                    extraWidth,
                    paddingBottom
                )
                tintCompoundDrawables()
            }
        }

        // The flag records the requested state even when the toggle blocked any change, and the
        // next call compares against it.
        externalLinkEnabled = isExternalLinkButton
    }

    /**
     * The four slots are start, top, end and bottom. mutate() keeps the tint from reaching other
     * users of the same drawable resource.
     */
    private fun tintCompoundDrawables() {
        compoundDrawablesRelative.getOrNull(0)?.let {
            DrawableCompat.wrap(it).mutate().setTint(drawableTintColor)
        }
        compoundDrawablesRelative.getOrNull(1)?.let {
            DrawableCompat.wrap(it).mutate().setTint(drawableTintColor)
        }
        compoundDrawablesRelative.getOrNull(2)?.let {
            DrawableCompat.wrap(it).mutate().setTint(drawableTintColor)
        }
        compoundDrawablesRelative.getOrNull(3)?.let {
            DrawableCompat.wrap(it).mutate().setTint(drawableTintColor)
        }
    }
}
