/*
 * A single-text dialog header that inflates its layout into itself at construction and keeps the
 * binding, so setHeader can fill the title again.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.DialogHeaderBinding

/**
 * Dialog header where setHeader writes titleTextView.
 */
class DialogHeaderView(context: Context) : ConstraintLayout(context) {

    private val binding = DialogHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setHeader(header: CharSequence) {
        binding.titleTextView.text = header
    }
}
