/*
 * A custom FrameLayout that presents a feedback form: a close button, a title, info text, a tinted
 * smiley image, and a message input with a send button. Its initial content comes from the
 * FeedbackMessageView styleable attributes read in init, and the properties below can change that
 * content afterwards. The send button is enabled only while the input holds text. Both buttons
 * report through nullable callbacks that the hosting screen assigns; while a callback is unset,
 * its click does nothing.
 */
package se.velvivio.ui.rating.feedback

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.databinding.FeedbackMessageBinding2
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.addAfterTextChangedListener

class FeedbackMessageView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * This is the two-argument constructor that XML inflation calls, since the primary
     * constructor's default arguments don't produce that signature; it delegates with defStyle 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val binding: FeedbackMessageBinding2 =
        FeedbackMessageBinding2.inflate(LayoutInflater.from(context), this)

    var onCloseButtonSelected: (() -> Unit)? = null
    var onSendFeedbackSelected: ((String) -> Unit)? = null

    /**
     * Takes a drawable resource id that is resolved and shown in the smiley; null clears the
     * image.
     */
    var smiley: Int? = null
        set(value) {
            field = value
            binding.smiley.setImageDrawable(value?.let { ContextCompat.getDrawable(context, it) })
        }

    /**
     * Takes a color resource id that is resolved and applied as a single-color tint; null removes
     * the tint.
     */
    var smileyColor: Int? = null
        set(value) {
            field = value
            binding.smiley.imageTintList = value?.let { ColorStateList.valueOf(ContextCompat.getColor(context, it)) }
        }

    /**
     * Each assignment replaces the title's layout params. True centres the title in its parent,
     * while false centres it vertically and places it to the right of the close button. The
     * default value doesn't run this setter, so init assigns it to apply the params once at
     * construction.
     */
    var titleCentered: Boolean = true
        set(value) {
            field = value
            val lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                if (value) {
                    addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                } else {
                    addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
                    addRule(RelativeLayout.RIGHT_OF, R.id.close_button)
                }
            }
            binding.title.layoutParams = lp
            binding.title.requestLayout()
        }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.FeedbackMessageView,
            defStyle,
            0
        )
        // Attributes are read by position within R.styleable.FeedbackMessageView, so each index
        // must match that array's declaration order.
        try {
            binding.closeButton.setImageDrawable(
                typedArray.getDrawable(0)
                    ?: ContextCompat.getDrawable(context, R.drawable.ic_close)
            )

            titleCentered = typedArray.getBoolean(5, true)

            binding.title.text = typedArray.getText(4)
            binding.infoText.text = typedArray.getText(1)

            binding.smiley.setImageDrawable(typedArray.getDrawable(2))

            val defaultColor = ContextCompat.getColor(context, R.color.ica_accessible_green_confirm)
            binding.smiley.imageTintList = ColorStateList.valueOf(
                typedArray.getColor(3, defaultColor)
            )
        } finally {
            // Recycling happens in finally so the TypedArray is released even if reading an
            // attribute throws.
            typedArray.recycle()
        }

        // This sets the starting enabled state from the input's current text, and the listener
        // below keeps it in step as the text changes.
        binding.sendFeedbackButton.isEnabled = !binding.messageInput.text.isNullOrEmpty()

        binding.closeButton.setOnDebouncedClickListener { onCloseButtonSelected?.invoke() }
        binding.sendFeedbackButton.setOnDebouncedClickListener {
            // A null Editable becomes an empty string, so the callback always receives a non-null
            // message.
            val message = binding.messageInput.text?.toString().orEmpty()
            onSendFeedbackSelected?.invoke(message)
        }
        binding.messageInput.addAfterTextChangedListener {
            binding.sendFeedbackButton.isEnabled = !it.isNullOrEmpty()
        }
    }

    val backgroundView: View
        get() = binding.backgroundView

    var title: CharSequence?
        get() = binding.title.text
        set(value) {
            binding.title.text = value
        }

    var infoText: CharSequence?
        get() = binding.infoText.text
        set(value) {
            binding.infoText.text = value
        }

    val smileyView: ImageView
        get() = binding.smiley
}
