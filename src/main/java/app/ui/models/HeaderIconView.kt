/*
 * Single row with a header text and an optional icon, where clicks on the whole row go to the
 * listener passed in.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SectionSingleRowBinding
import androidx.core.content.res.ResourcesCompat

class HeaderIconView : ConstraintLayout {
    private val binding: SectionSingleRowBinding 
    
    constructor(context: Context) : super(context) {
        this.binding = SectionSingleRowBinding.inflate(LayoutInflater.from(context), this, true)
    }
    fun setHeader(header: CharSequence) {
        binding.titleText.text = header
    }
    /**
     * A resource id loads that drawable, and null clears the image so that an icon set earlier
     * does not remain.
     */
    fun setIcon(icon: Int?) {
        icon?.apply {
            binding.iconImage.setImageDrawable(ResourcesCompat.getDrawable(resources, this, null))
        } ?: binding.iconImage.setImageDrawable(null)
    }
    fun setListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }
}
