/*
 * Flat list item with a title and an optional message, clickable as a whole through a plain
 * listener.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SectionItemFlatViewBinding
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible

class MessageCard(context: Context)
    : ConstraintLayout(context) {

    private val binding = SectionItemFlatViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setListener(listener: OnClickListener?) {
        setOnClickListener(listener)
    }

    fun setMessage(message: CharSequence?) {
        // Blank text counts as absent too, so a message of only spaces calls setGone just as null
        // does.
        if (message.isNullOrBlank()) {
            binding.titleText.setGone()
        } else {
            binding.titleText.setVisible()
            binding.titleText.text = message
        }
    }

    fun setTitle(title: CharSequence) {
        binding.descriptionText.text = title
    }
}
