/*
 * A frame that inflates the debit account item layout and forwards text, hint, left icon and a
 * click callback to its debitAccountLabel child. Callers can bind each property separately, in any
 * order.
 */
package app.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.databinding.DebitAccountItemBinding
import se.velvivio.ui.setOnDebouncedClickListener

class DebitAccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this frame in the constructor, so every setter can rely on the
     * child views existing.
     */
    private val binding: DebitAccountItemBinding = DebitAccountItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDebitAccountText(text: CharSequence?) {
        binding.debitAccountLabel.text = text
    }

    fun setHint(text: CharSequence?) {
        binding.debitAccountLabel.hint = text
    }

    /**
     * Resolves the drawable id against this view's context before assigning it as the label's left
     * icon.
     */
    fun setIcon(@DrawableRes icon: Int) {
        binding.debitAccountLabel.iconLeft = ContextCompat.getDrawable(context, icon)
    }

    fun setOnDebitAccountSelected(onSelected: (() -> Unit)?) {
        binding.debitAccountLabel.setOnDebouncedClickListener(onClick = onSelected)
    }
}
