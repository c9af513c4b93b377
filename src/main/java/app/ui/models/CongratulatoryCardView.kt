/*
 * Card that shows a title and congratulatory text in one information view, plus one button. The
 * title and text go to that view's title and text, and button clicks are debounced.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ProductInfoCardBinding
import se.velvivio.ui.setOnDebouncedClickListener

class CongratulatoryCardView(context: Context) : FrameLayout(context) {
    private val binding = ProductInfoCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDescription(congratulatoryText: CharSequence) {
        binding.informationView.text = congratulatoryText
    }

    fun setCardButtonText(cardButtonText: CharSequence) {
        binding.button.text = cardButtonText
    }

    fun setOnCardSelected(action: (() -> Unit)?) {
        binding.button.setOnDebouncedClickListener(onClick = action)
    }

    fun setTitle(title: CharSequence) {
        binding.informationView.title = title
    }
}
