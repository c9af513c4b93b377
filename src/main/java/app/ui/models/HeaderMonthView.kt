/*
 * The month header inflates its layout into this frame once and keeps the binding, so setHeader
 * can rewrite the text on a reused view.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.HeaderMonthBinding

/**
 * Month header row; its only setter fills headerText.
 */
class HeaderMonthView(context: Context) : FrameLayout(context) {
    private val binding = HeaderMonthBinding.inflate(LayoutInflater.from(context), this, true)

    fun setHeader(header: CharSequence) {
        binding.headerText.text = header
    }
}
