/*
 * Inflates the card into itself and exposes only the click on its action button, passed through
 * the debounced click helper; a null listener is handed on as given.
 */
package app.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.BecomeLoyaltyCustomerCardBinding
import se.velvivio.ui.setOnDebouncedClickListener

/** The become-a-customer card: a text and a read-more button. */
class ReadMoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = BecomeLoyaltyCustomerCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnReadMoreClickListener(listener: (() -> Unit)?) {
        binding.actionButton.setOnDebouncedClickListener(onClick = listener)
    }
}
