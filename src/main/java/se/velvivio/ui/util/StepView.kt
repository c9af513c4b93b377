/*
 * A horizontal row of numbered step markers, with steps up to currentStep marked as completed. The
 * view owns a RecyclerView whose adapter shares the items list by reference. Setting steps or
 * currentStep rebuilds that list in place and notifies the adapter.
 */
package se.velvivio.ui.util

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.extensions.getThemeColor

import se.velvivio.R

class StepView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The adapter keeps this same instance, so it must be mutated in place rather than replaced.
     */
    private val items = ArrayList<StepItem>()

    private val recyclerView = RecyclerView(context)

    init {
        initRecyclerView()
        rebuildItems()
    }

    private fun initRecyclerView() {
        recyclerView.run {
            adapter = StepAdapter(context, items)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }

        addView(recyclerView)
    }

    private fun rebuildItems() {
        // When currentStep exceeds steps, the list is left as it was. For example, setting
        // currentStep to 3 while steps is 0 changes nothing, and setting steps to 5 afterwards
        // builds five items with the first three completed.
        if (currentStep > steps) {
            return
        }

        items.clear()
        repeat(steps) {
            // Numbers are 1-based. With steps 4 and currentStep 2, the items are (1, done), (2,
            // done), (3, open) and (4, open).
            items.add(StepItem(it + 1, currentStep >= it + 1))
        }

        recyclerView.adapter?.notifyDataSetChanged()
    }

    var currentStep: Int = 0
        set(value) {
            field = value
            rebuildItems()
        }

    var steps: Int = 0
        set(value) {
            field = value
            rebuildItems()
        }

    /**
     * These functions assign through the properties, so each call also rebuilds the items.
     */
    @JvmName("applySteps") fun setSteps(value: Int) { steps = value }
    @JvmName("applyCurrentStep") fun setCurrentStep(value: Int) { currentStep = value }

    private class StepItem(
        val number: Int,
        val completed: Boolean
    )

    private class StepAdapter(
        private val context: Context,
        private val items: List<StepItem>
    ) : RecyclerView.Adapter<StepViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val view = LayoutInflater.from(context).inflate(R.layout.view_step, parent, false)
            return StepViewHolder(view)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
            holder.stepText.text = items[position].number.toString()
            if (items[position].completed) {
                // Completed steps use the theme's colorControlActivated, falling back to the
                // colour resource. Open steps use the half-opacity gray.
                val colorControlActivated = context.getThemeColor(R.attr.colorControlActivated, R.color.colorControlActivated)
                holder.stepContainer.backgroundTintList = ColorStateList.valueOf(colorControlActivated)
            } else {
                holder.stepContainer.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ica_gray_opacity_50))
            }
        }
    }

    /**
     * The view_step layout must contain views with the ids step and stepContainer.
     */
    class StepViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val stepText: ICABankTextView = view.findViewById(R.id.step)
        val stepContainer: ConstraintLayout = view.findViewById(R.id.stepContainer)
    }
}
