/*
 * Loader layout with an optional message line below it.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.LoaderViewBinding
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible

class LoaderView(context: Context) : LinearLayout(context) {
    private val binding = LoaderViewBinding.inflate(LayoutInflater.from(context), this, true)
    fun setTitle(s: CharSequence?) {
        // Null hides the message with setGone. Any non-null text, even an empty one, is written
        // and shown.
        if (s == null) {
            binding.messageText.setGone()
        } else {
            binding.messageText.text = s
            binding.messageText.setVisible()
        }
    }
}
