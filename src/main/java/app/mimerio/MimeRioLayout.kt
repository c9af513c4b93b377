/*
 * Inflates the additional bonus header layout into this ConstraintLayout once, at construction,
 * attaching it as this view's child content.
 */
package app.mimerio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.AdditionalBonusHeaderBinding

class MimeRioLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        AdditionalBonusHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
