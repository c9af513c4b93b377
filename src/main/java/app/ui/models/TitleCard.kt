/*
 * Toast-style card whose title passes through sanitize before display and whose progress bar is
 * shown or set to GONE, so hiding it frees its layout space.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.MicroSavingsToastCardBinding
import app.extensions.sanitize

class TitleCard(context: Context)
    : ConstraintLayout(context) {

    private val binding = MicroSavingsToastCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: CharSequence) {
        binding.toastText.setText(title.toString().sanitize())
    }

    fun setMessageVisible(isVisible: Boolean) {
        binding.progressBar.visibility = if (isVisible) VISIBLE else GONE
    }
}
