/*
 * A compound view that inflates the feedback-sent layout into itself and exposes its title,
 * subtitle and background view as properties read and written straight through the binding.
 */
package app.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.FeedbackMessageSentBinding

class TitleSubtitleView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {
    /**
     * Public, so callers can also reach the layout's other views directly.
     */
    val binding: FeedbackMessageSentBinding = FeedbackMessageSentBinding.inflate(LayoutInflater.from(context), this)

    val backgroundView: View
        get() = binding.backgroundView

    var title: CharSequence?
        get() = binding.titleText.text
        set(value) {
            binding.titleText.text = value
        }

    var subTitle: CharSequence?
        get() = binding.subTitleText.text
        set(value) {
            binding.subTitleText.text = value
        }
}
