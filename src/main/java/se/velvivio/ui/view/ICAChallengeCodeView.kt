package se.velvivio.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import app.extensions.ColorResolver
import app.databinding.ChallengeCodeViewBinding
import app.extensions.setPaddingFromDimen
import se.velvivio.R

/**
 * Displays a text which could be shown in two different states: Either text or indeterminate loading.
 *
 * @property title Title of this text representation.
 * @property text Text to be displayed when in state [showText].
 * @property icon Icon to be rendered next to the text.
 */
class ICAChallengeCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent adds the layout's views directly as children of this
     * RelativeLayout.
     */
    private val binding = ChallengeCodeViewBinding.inflate(LayoutInflater.from(context), this)

    var title: CharSequence?
        get() = binding.titleView.text
        set(value) {
            binding.titleView.text = value
        }

    var text: CharSequence?
        get() = binding.textView.text
        set(value) {
            with (binding) {
                textView.text = when {
                    // Null is shown as empty text rather than being passed through.
                    value == null -> ""
                    // Exactly eight characters are split into two groups of four, e.g. "12345678"
                    // shows as "1234 5678", and the getter then returns the spaced form. Any other
                    // length is shown unchanged.
                    value.length == 8 -> "${value.subSequence(0, 4)} ${value.subSequence(4, 8)}"
                    else -> value
                }
            }
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            binding.iconView.isVisible = value != null
            // A null icon hides the view but leaves the previous drawable in it.
            field?.let { binding.iconView.setImageDrawable(it) }
        }

    init {
        minimumHeight =
            resources.getDimensionPixelSize(R.dimen.challenge_code_view_min_height)
        setPaddingFromDimen(R.dimen.grid_1x)

        context.obtainStyledAttributes(attrs, R.styleable.ICAChallengeCodeView, defStyleAttr, 0)
            .apply {
                try {
                    title = getString(2)
                    text = getString(1)
                    // The locked icon is used when the layout gives no icon drawable.
                    icon = getDrawable(0)
                        ?: ColorResolver.getDrawable(context, R.drawable.ic_locked)
                } finally {
                    // Recycled in finally so the TypedArray is released even if reading an
                    // attribute throws.
                    recycle()
                }
            }
    }

    /**
     * Show visible text.
     */
    fun showText() {
        binding.progressView.isVisible = false
        binding.textView.isVisible = true
    }

    /**
     * Show indeterminate progression. [showText] toggles back.
     */
    fun showProgress() =
        with (binding) {
            progressView.isVisible = true
            textView.isVisible = false
        }
}
