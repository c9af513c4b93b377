/*
 * CardView with an icon, a header line and a second title line. The whole card is the click
 * target, with no debouncing, and its listener is set through setListener.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import app.databinding.SectionTwoRowItemCardViewBinding
import androidx.core.content.res.ResourcesCompat

class HeaderCardView(context: Context) : CardView(context) {
    private val binding = SectionTwoRowItemCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setHeaderTitle(headerTitle: CharSequence) {
        binding.titleText.text = headerTitle
    }

    fun setIcon(iconResourceId: Int) {
        binding.iconImage.setImageDrawable(ResourcesCompat.getDrawable(resources, iconResourceId, null))
    }

    fun setListener(listener: View.OnClickListener?) {
        // Sets the listener on the card itself, so a tap anywhere on it fires; null removes it.
        setOnClickListener(listener)
    }

    fun setTitle(title: CharSequence) {
        binding.subtitleText.text = title
    }
}
