/*
 * Toggle row with a label, where clicks on the container go to the given listener and the switch
 * state is set through setChecked.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.MarketingChoicesBinding

class MarketingChoicesSectionFlatView : ConstraintLayout {
    private val binding: MarketingChoicesBinding 
    
    constructor(context: Context) : super(context) {
        this.binding = MarketingChoicesBinding.inflate(LayoutInflater.from(context), this, true)
    }
    fun setCheckboxClick(listener: View.OnClickListener?) {
        binding.container.setOnClickListener(listener)
    }
    /**
     * Sets the switch state directly, while reacting to taps is left to the container listener.
     */
    fun setChecked(checked: Boolean) {
        binding.toggleSwitch.setChecked(checked)
    }
    fun setTitle(title: CharSequence) {
        binding.labelText.text = title
    }
}
