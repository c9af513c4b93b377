/*
 * A single text line that is hidden when the title is null and otherwise shown with the new text.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.AccountDropFlatBinding
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible

class TitleView(context: Context) : ConstraintLayout(context) {
    private val binding = AccountDropFlatBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: CharSequence?) {
        // Only null hides the line; an empty string keeps it visible with no text.
        if (title == null)
            binding.accountDropText.setGone()
        else {
            binding.accountDropText.text = title
            binding.accountDropText.setVisible()
        }
    }
}
