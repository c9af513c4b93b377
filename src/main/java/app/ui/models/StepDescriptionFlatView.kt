/*
 * Step row where the description text and the step label are both set on the same stepView.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.StepDescriptionBinding

class StepDescriptionFlatView : ConstraintLayout {
    private val binding: StepDescriptionBinding 
    
    constructor(context: Context) : super(context) {
        this.binding = StepDescriptionBinding.inflate(LayoutInflater.from(context), this, true)
    }
    fun setDescription(header: CharSequence) {
        binding.stepView.text = header
    }
    /**
     * Sets the step property, which is separate from the text that setDescription sets.
     */
    fun setStep(stepText: CharSequence) {
        binding.stepView.step = stepText
    }
}
