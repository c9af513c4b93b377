/*
 * Custom ConstraintLayout that inflates a voucher layout into itself and, at construction, fills
 * its icon, title, subtitle, amount, footer and colors from XML attributes. Init uses the same
 * public setters that callers can use later to change any part. Each setter looks up its child
 * view by id on every call. Text setters accept null and clear the text. Color setters take a
 * color resource id and ignore null, so the current color stays.
 */
package app.loyalty2

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import se.velvivio.R
import androidx.core.content.ContextCompat

class LoyaltyVoucherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.loyaltyVoucherViewStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation must come first, because the setters below find children by id and would fail on a
     * view that has no children yet.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.loyalty_voucher_view, this, true)
        // Attributes come from the XML tag and then from the theme style named by defStyleAttr.
        // The TypedArray is recycled in finally, even if a setter throws.
        context.obtainStyledAttributes(attrs, R.styleable.LoyaltyVoucherView, defStyleAttr, 0).apply {
            // Indices into the styleable attribute array
            try {
                // Text is set whether or not the attribute exists, so an absent string gives null
                // and empty text. Colors and the icon are applied only when present, which keeps
                // the layout's own defaults. The fallback ids passed to getResourceId apply only
                // when a value exists but is not a resource reference.
                if (hasValue(6))
                    setIcon(getResourceId(6, 0))
                setTitle(getString(9))
                if (hasValue(10))
                    setTitleTextColor(getResourceId(10, R.color.textRegular))
                setSubTitle(getString(7))
                if (hasValue(8))
                    setSubTitleTextColor(getResourceId(8, R.color.textSecondary))
                setAmountText(getString(0))
                if (hasValue(2))
                    setAmountTextColor(getResourceId(2, R.color.ica_red))
                if (hasValue(1))
                    setAmountBackgroundColor(getResourceId(1, R.color.ica_pink_card))
                setFooterText(getString(4))
                if (hasValue(5))
                    setFooterTextColor(getResourceId(5, R.color.textSecondary))
                if (hasValue(11))
                    setVoucherBackgroundColor(getResourceId(11, R.color.ica_pink_special))
                if (hasValue(3))
                    setDividerColor(getResourceId(3, R.color.white))
            } finally {
                recycle()
            }
        }
    }

    fun setAmountBackgroundColor(colorResId: Int?) {
        colorResId?.let {
            findViewById<View>(R.id.amount_container).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, it))
        }
    }

    fun setAmountText(text: CharSequence?) {
        findViewById<TextView>(R.id.loyalty_voucher_view_amount_text).text = text
    }

    /**
     * One color is resolved from the resource id and applied to both the amount and its currency
     * label, so the two always match.
     */
    fun setAmountTextColor(colorResId: Int?) {
        colorResId?.let {
            findViewById<TextView>(R.id.loyalty_voucher_view_amount_text).setTextColor(ContextCompat.getColor(context, it))
            findViewById<TextView>(R.id.loyalty_voucher_view_amount_currency_text).setTextColor(ContextCompat.getColor(context, it))
        }

    }

    fun setDividerColor(colorResId: Int?) {
        colorResId?.let {
            val background = findViewById<View>(R.id.divider)
            background.setBackgroundColor(ContextCompat.getColor(context, it))
        }
    }

    fun setFooterText(text: CharSequence?) {
        findViewById<TextView>(R.id.loyalty_voucher_view_footer_text).text = text
    }

    fun setFooterTextColor(colorResId: Int?) {
        colorResId?.let {
            findViewById<TextView>(R.id.loyalty_voucher_view_footer_text).setTextColor(ContextCompat.getColor(context, it))
        }
    }

    /**
     * A null id hides the icon and clears its drawable, so setIcon(null) leaves it GONE with no
     * image. A non-null id makes it visible and loads that resource.
     */
    fun setIcon(resId: Int?) {
        findViewById<ImageView>(R.id.loyalty_voucher_view_icon).apply {
            visibility = if (resId == null) View.GONE else View.VISIBLE
            resId?.also { setImageResource(it) } ?: setImageDrawable(null)
        }
    }

    fun setSubTitle(text: CharSequence?) {
        findViewById<TextView>(R.id.loyalty_voucher_view_sub_title).text = text
    }

    fun setSubTitleTextColor(colorResId: Int?) {
        colorResId?.let {
            findViewById<TextView>(R.id.loyalty_voucher_view_sub_title).setTextColor(ContextCompat.getColor(context, it))
        }
    }

    fun setTitle(text: CharSequence?) {
        findViewById<TextView>(R.id.loyalty_voucher_view_title).text = text
    }

    fun setTitleTextColor(colorResId: Int?) {
        colorResId?.let {
            findViewById<TextView>(R.id.loyalty_voucher_view_title).setTextColor(ContextCompat.getColor(context, it))
        }
    }

    /**
     * Tinting the background keeps the drawable's shape and changes only its color. A null id
     * leaves the current tint as it is.
     */
    fun setVoucherBackgroundColor(colorResId: Int?) {
        colorResId?.let {
            val background = findViewById<View>(R.id.voucher_background)
            background.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, it))
        }
    }

}
