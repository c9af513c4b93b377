/*
 * ConstraintLayout for a special voucher that inflates its layout through view binding. At
 * construction it fills the icon, title, subtitle, amount, footer, voucher background and divider
 * from XML attributes. Text setters take nullable text and clear it on null. Color setters resolve
 * a resource id to a color and do nothing on null. The amount background and amount text colors
 * can be set only through their setters, because init reads no attributes for them.
 */
package app.loyalty2

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SpecialLoyaltyVoucherViewBinding
import se.velvivio.R
import androidx.core.content.ContextCompat

class SpecialLoyaltyVoucherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.specialLoyaltyVoucherViewStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This property initializer runs before the init block below, so the setters called there find
     * the bound views.
     */
    private val binding = SpecialLoyaltyVoucherViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // An absent string attribute gives null and so empty text, while colors and the icon are
        // applied only when present. The TypedArray is recycled in finally, even when a setter
        // throws.
        context.obtainStyledAttributes(attrs, R.styleable.SpecialLoyaltyVoucherView, defStyleAttr, 0).apply {
            // Indices into the styleable attribute array
            try {
                if (hasValue(4))
                    setIcon(getResourceId(4, 0))
                setTitle(getString(7))
                if (hasValue(8))
                    setTitleTextColor(getResourceId(8, R.color.textRegular))
                setSubTitle(getString(5))
                if (hasValue(6))
                    setSubTitleTextColor(getResourceId(6, R.color.textSecondary))
                setAmountText(getString(0))
                setFooterText(getString(2))
                if (hasValue(3))
                    setFooterTextColor(getResourceId(3, R.color.textSecondary))
                if (hasValue(9))
                    setVoucherBackgroundColor(getResourceId(9, R.color.ica_pink_special))
                if (hasValue(1))
                    setDividerColor(getResourceId(1, R.color.white))
            } finally {
                recycle()
            }
        }
    }

    fun setAmountBackgroundColor(resId: Int?) {
        resId?.let {
            binding.amountContainer.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, resId))
        }

    }

    fun setAmountText(text: CharSequence?) {
        binding.amountText.text = text
    }

    /**
     * One resolved color goes to both the amount text and the currency text.
     */
    fun setAmountTextColor(colorResId: Int?) {
        colorResId?.apply {
            ContextCompat.getColor(context, colorResId).also {
                binding.amountText.setTextColor(it)
                binding.amountCurrency.setTextColor(it)
            }
        }
    }

    fun setDividerColor(colorResId: Int?) {
        colorResId?.let {
            val t = ContextCompat.getColor(context, colorResId)
            binding.divider.setBackgroundColor(t)
        }
    }

    fun setFooterText(text: CharSequence?) {
        binding.footerText.text = text
    }

    fun setFooterTextColor(colorResId: Int?) {
        colorResId?.let {
            ContextCompat.getColor(context, colorResId).also {
                binding.footerText.setTextColor(it)
            }
        }
    }

    /**
     * A null id hides the icon and clears its image, so after setIcon(null) it is GONE. Otherwise
     * the icon becomes visible with the new resource.
     */
    fun setIcon(resId: Int?) {
        binding.icon.apply {
            visibility = if (resId == null) View.GONE else View.VISIBLE
            resId?.also { setImageResource(it) } ?: setImageDrawable(null)
        }
    }

    fun setSubTitle(text: CharSequence?) {
        binding.subTitle.text = text
    }

    fun setSubTitleTextColor(colorResId: Int?) {
        colorResId?.let {
            ContextCompat.getColor(context, colorResId).also {
                binding.subTitle.setTextColor(it)
            }
        }
    }

    fun setTitle(text: CharSequence?) {
        binding.title.text = text
    }

    fun setTitleTextColor(colorResId: Int?) {
        colorResId?.let {
            ContextCompat.getColor(context, colorResId).also {
                binding.title.setTextColor(it)
            }
        }
    }

    /**
     * Tinting keeps the background drawable's shape and changes only its color. A null id leaves
     * the current tint unchanged.
     */
    fun setVoucherBackgroundColor(colorResId: Int?) {
        colorResId?.let {
            val background = binding.voucherBackground
            background.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorResId))
        }
    }

}
