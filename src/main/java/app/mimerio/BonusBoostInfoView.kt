package app.mimerio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.BonusBoostInfoBinding
import app.extensions.toFormattedText
import se.velvivio.R

class BonusBoostInfoView @JvmOverloads constructor
(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = BonusBoostInfoBinding.inflate(LayoutInflater.from(context), this, true)

    // The title is set once, at construction, from a string resource passed through toFormattedText
    // before it is shown.
    init {
        binding.titleText.text = resources.getString(R.string.bonus_boost_info).toFormattedText()
    }
}
