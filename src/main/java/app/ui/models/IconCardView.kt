/*
 * Card holding a left icon, a chevron image and a title, with an optional click listener that also
 * sets whether the card is clickable.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import app.databinding.AssignmentHeaderCardViewBinding
import se.velvivio.ui.setVisible

class IconCardView(context: Context) : CardView(context) {
    private val binding = AssignmentHeaderCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setClickListener(listener: View.OnClickListener?) {
        // A non-null listener shows leftIcon and makes the card clickable. Null, as in
        // resetClickListener, clears both but leaves leftIcon's visibility unchanged.
        if (listener != null) {
            binding.leftIcon.setVisible()
        }
        setOnClickListener(listener)
        isClickable = listener != null
    }

    fun setIcon(i: Int) {
        binding.chevron.setImageDrawable(ResourcesCompat.getDrawable(resources, i, null))
    }

    fun setTitle(title: CharSequence) {
        binding.valueTextView.text = title
    }

    fun resetClickListener() {
        setClickListener(null)
    }
}
