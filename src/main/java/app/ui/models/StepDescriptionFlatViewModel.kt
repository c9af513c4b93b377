package app.ui.models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/**
 * Epoxy model for a StepView2 row built in code: a numbered step and its description.
 */
class StepDescriptionFlatViewModel : EpoxyModel<StepView2>() {
    private var step: CharSequence = ""
    private var description: CharSequence = ""

    fun step(step: CharSequence) = apply { this.step = step }
    fun description(description: CharSequence) = apply { this.description = description }

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup) =
        StepView2(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: StepView2) {
        view.setStep(step)
        view.setDescription(description)
    }
}
