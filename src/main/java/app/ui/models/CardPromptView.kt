/*
 * A prompt card with an image, three text lines, an action button and an optional close button,
 * all from one CongratulatoryCardBinding. The close button shows only while a close callback is
 * set, and the image falls back to a default drawable.
 */
package app.ui.models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.databinding.CongratulatoryCardBinding
import se.velvivio.R
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.setVisible

internal class CardPromptView(
        context: Context
) : FrameLayout(
        context
) {

    private val binding = CongratulatoryCardBinding
            .inflate(LayoutInflater.from(context), this, true)

    fun setCardButtonText(cardButtonText: CharSequence) {
        binding.button.text = cardButtonText
    }

    fun setCardImage(
            @DrawableRes
            @SuppressLint("SupportAnnotationUsage")
            image: Int = R.drawable.ic_family
    ) {
        binding.image.setImageResource(image)
    }

    fun resetCardImage() {
        // Calls setCardImage with no argument, which restores R.drawable.ic_family.
        setCardImage()
    }

    /**
     * Fills the title view. setHeadline fills subtitle and setTitle fills description, so each
     * method name does not match the view it writes.
     */
    fun setCongratulatoryText(congratulatoryText: CharSequence) {
        binding.title.text = congratulatoryText
    }

    fun setHeadline(headline: CharSequence) {
        binding.subtitle.text = headline
    }

    fun setOnCardSelected(onCardSelected: (() -> Unit)?) {
        binding.button.setOnDebouncedClickListener(onClick = onCardSelected)
    }

    fun setOnCloseSelected(onCloseSelected: (() -> Unit)?) {
        // A null callback hides the close button and removes its listener; any other callback
        // shows the button and wires the callback to it.
        onCloseSelected?.let {
            binding.closeButton.setVisible()
            binding.closeButton.setOnDebouncedClickListener(onClick = it)
        } ?: run {
            binding.closeButton.setGone()
            binding.closeButton.setOnClickListener(null)
        }
    }

    fun setTitle(title: CharSequence) {
        binding.description.text = title
    }
}
