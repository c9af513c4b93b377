/*
 * Two-part row: setTitle fills the status text view and setValue fills the message text view of
 * the inflated layout.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.FailedPaymentFlatBinding

class KeyValueView(context: Context) : ConstraintLayout(context) {
    private val binding = FailedPaymentFlatBinding.inflate(LayoutInflater.from(context), this, true)
    fun setTitle(text: CharSequence) { binding.statusTextView.text = text }
    fun setValue(text: CharSequence) { binding.messageTextView.text = text }
}
