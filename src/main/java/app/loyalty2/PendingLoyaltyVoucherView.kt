/*
 * Vertical LinearLayout that inflates a pending-voucher layout and fills its icon, title, subtitle
 * and amount, plus their colors, from XML attributes. Unlike the other voucher views it has no
 * footer, and it sets its own bordered background and orientation in code. Setters reach the
 * children through the view binding. Color setters turn a resource id into a color and ignore
 * null.
 */
package app.loyalty2

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.PendingLoyaltyVoucherViewBinding
import se.velvivio.R
import androidx.core.content.ContextCompat

class PendingLoyaltyVoucherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.pendingLoyaltyVoucherViewStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This property initializer runs before init, so the setters that init calls can already use
     * the bound views.
     */
    private val binding: PendingLoyaltyVoucherViewBinding = PendingLoyaltyVoucherViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // This runs after the superclass constructor, so this drawable replaces any background
        // given through XML or the style.
        val t = ContextCompat.getDrawable(context, R.drawable.loyalty_bonus_bordered_rounded_corners)
        background = t

        // Vertical orientation stacks the inflated children from top to bottom.
        orientation = LinearLayout.VERTICAL

        // Strings are applied whether or not they are present, so a missing one gives null text.
        // Colors and the icon are applied only when the attribute has a value. The defaults given
        // to getResourceId apply only if a value exists but is not a resource reference. The
        // TypedArray is recycled even if a setter throws.
        context.obtainStyledAttributes(attrs, R.styleable.PendingLoyaltyVoucherView, defStyleAttr, 0).apply {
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
                setAmountText(getString(0))
                if (hasValue(2))
                    setAmountTextColor(getResourceId(2, R.color.textRegular))
                if (hasValue(1))
                    setAmountBackgroundColor(getResourceId(1, R.color.ica_pink_card))
                if (hasValue(3))
                    setDividerColor(getResourceId(3, R.color.ica_grey_special))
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
     * The amount and the currency share one resolved color, so they always match.
     */
    fun setAmountTextColor(colorResId: Int?) {
        colorResId?.let {
            ContextCompat.getColor(context, colorResId).also {
                binding.amountText.setTextColor(it)
                binding.amountCurrency.setTextColor(it)
            }
        }
    }

    fun setDividerColor(colorResId: Int?) {
        colorResId?.let {
            ContextCompat.getColor(context, colorResId).also {
                binding.divider.setBackgroundColor(it)
            }
        }
    }

    /**
     * Null hides the icon and clears its image. Any id shows the icon with that resource.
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

}
