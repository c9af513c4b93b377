/*
 * Shows a text message in an inflated layout and hides it when the layout is tapped; showMessage
 * sets the text and reveals messageView, and hide sets it gone.
 */
package se.velvivio.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.MessageViewBinding
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.setVisible

/**
 * View that shows a message and hides it when clicked.
 */
class MessageView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // Inflated without a parent, then attached as a child in init.
    private val binding = MessageViewBinding.inflate(LayoutInflater.from(context))

    init {
        binding.root.setOnDebouncedClickListener {
            hide()
        }
        addView(binding.root)
    }

    fun hide() {
        binding.messageView.setGone()
    }

    fun showMessage(message: String) {
        binding.messageText.text = message
        binding.messageView.setVisible()
    }

}
