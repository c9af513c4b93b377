/*
 * Card view that inflates its layout into itself and sets two text fields through the binding.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import app.databinding.AssignmentItemCardViewBinding

class AssignmentItemCardView : CardView {
    private val binding: AssignmentItemCardViewBinding 
    
    constructor(context: Context) : super(context) {
        this.binding = AssignmentItemCardViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
    
    fun setHeaderTitle(headerTitle: CharSequence) {
        binding.titleView.text = headerTitle
    }

    /**
     * Fills subtitleView, while the header text goes to titleView through setHeaderTitle.
     */
    fun setTitle(title: CharSequence) {
        binding.subtitleView.text = title
    }
}
