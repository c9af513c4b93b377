/*
 * Shows two buttons side by side, each with settable text and a click action routed through the
 * debounced click helper.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.TwoWhiteButtonRowBinding
import se.velvivio.ui.setOnDebouncedClickListener

class ButtonPairView(context: Context?) : LinearLayout(context) {
    /**
     * Uses getContext() instead of the nullable constructor argument, reading the context that the
     * parent constructor has already stored.
     */
    private val binding = TwoWhiteButtonRowBinding.inflate(LayoutInflater.from(getContext()), this, true)

    fun setOnButtonOneSelected(action: (() -> Unit)?) {
        binding.primaryButton.setOnDebouncedClickListener(onClick = action)
    }

    fun setOnButtonTwoSelected(action: (() -> Unit)?) {
        binding.secondaryButton.setOnDebouncedClickListener(onClick = action)
    }

    fun setPrimaryTextButtonOne(text: CharSequence) {
        binding.primaryButton.text = text
    }

    fun setPrimaryTextButtonTwo(text: CharSequence) {
        binding.secondaryButton.text = text
    }
}
