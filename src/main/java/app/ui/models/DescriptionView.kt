package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.SectionDescriptionFlatViewBinding

class DescriptionView : LinearLayout {
    private val binding: SectionDescriptionFlatViewBinding 
    
    constructor(context: Context) : super(context) {
        this.binding = SectionDescriptionFlatViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
    
    fun setDescription(header: CharSequence) {
        binding.descriptionText.text = header
    }
    
    /**
     * Null keeps the current margin. The value goes to marginStart in pixels. Reassigning the
     * params makes the change take effect.
     */
    fun setMarginStart(marginStart: Int?) {
        marginStart?.apply { 
            (binding.descriptionText.layoutParams as LinearLayout.LayoutParams).also { params ->
                params.marginStart = this
                binding.descriptionText.layoutParams = params
            }
        }
    }
}
