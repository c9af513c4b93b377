/*
 * A row of two buttons, primary and secondary, each with its own text and click callback from one
 * TwoButtonRowViewBinding.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.TwoButtonRowViewBinding
import se.velvivio.ui.setOnDebouncedClickListener

internal class TwoButtonView @JvmOverloads constructor(context: Context?) : LinearLayout(context) {

    private val binding = TwoButtonRowViewBinding.inflate(LayoutInflater.from(getContext()),
            this,
            true
    )

    /**
     * Button one is primaryButton and button two is secondaryButton in every setter.
     */
    fun setOnButtonOneSelected(onButtonOneSelected: (() -> Unit)?) {
        binding.primaryButton.setOnDebouncedClickListener(onClick = onButtonOneSelected)
    }

    fun setOnButtonTwoSelected(onButtonTwoSelected: (() -> Unit)?) {
        binding.secondaryButton.setOnDebouncedClickListener(onClick = onButtonTwoSelected)
    }

    fun setPrimaryTextButtonOne(text: CharSequence) {
        binding.primaryButton.text = text
    }

    fun setPrimaryTextButtonTwo(text: CharSequence) {
        binding.secondaryButton.text = text
    }
}
