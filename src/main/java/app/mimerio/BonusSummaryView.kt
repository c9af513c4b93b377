/*
 * A summary block of four text views. Their text color and the background color are both set by
 * color resource id. setTitle, setSubTitle and setTotalText each fill one view, while the fourth
 * view only receives a color here.
 */
package app.mimerio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.databinding.BonusSummaryTotalBinding

class BonusSummaryView @JvmOverloads constructor
(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = BonusSummaryTotalBinding.inflate(LayoutInflater.from(context), this, true)

    fun setSubTitle(text: CharSequence?) {
        binding.unit.text = text
        // The subtitle view is hidden for null or empty text, so it then takes no space.
        binding.unit.isVisible = !text.isNullOrEmpty()
    }

    // Takes a color resource id, not a color int, and resolves it through ContextCompat for each
    // of the four views.
    fun setTextColor(color: Int) {
        binding.total.setTextColor(ContextCompat.getColor(context, color))
        binding.unit.setTextColor(ContextCompat.getColor(context, color))
        binding.label.setTextColor(ContextCompat.getColor(context, color))
        binding.value.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setTitle(text: CharSequence?) {
        binding.total.text = text
    }

    fun setTotalText(text: CharSequence?) {
        binding.label.text = text
    }

    // Also takes a color resource id and resolves it before handing the value to the base
    // setBackgroundColor.
    fun setViewBackgroundColor(color: Int) {
        super.setBackgroundColor(ContextCompat.getColor(context, color))
    }
}
