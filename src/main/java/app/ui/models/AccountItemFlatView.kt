/*
 * Inflates a flat account row into this ConstraintLayout and exposes setters that write straight
 * into the bound views; the message line collapses when it has nothing to show.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.AccountItemFlatViewBinding
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible

class AccountItemFlatView(context: Context) : ConstraintLayout(context) {

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this view, so every
     * setter below edits the row that is on screen.
     */
    private val binding = AccountItemFlatViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIconEnd(icon: Int) {
        binding.accountIcon.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    fun setIconStart(icon: Int) {
        binding.chevron.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    fun setImageEndClickListener(listener: View.OnClickListener?) {
        binding.accountIcon.setOnClickListener(listener)
    }

    fun setMessage(message: CharSequence?) {
        // Null, empty and whitespace-only messages all hide the line with setGone instead of
        // leaving blank space.
        if (message.isNullOrBlank()) {
            binding.accountName.setGone()
        } else {
            binding.accountName.setVisible()
            binding.accountName.text = message
        }
    }

    fun setTitle(title: CharSequence) {
        binding.accountBalance.text = title
    }
}
