/*
 * Builds a floating action button menu: tapping the main button fans out up to four labelled
 * sub-buttons stacked above it and rotates it 135 degrees, and a second tap folds them back.
 * Entries come from setFabSubMenuButtons, and the spacing that expand uses is measured in
 * onLayout. The expanded flag is shared by the toggle, the sub-item click handler and collapse,
 * and every expand or collapse reports the new state to onFabExpandedListener.
 */
package se.velvivio.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.FabMenuBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import se.velvivio.R
import se.velvivio.ui.setGone
import se.velvivio.ui.setInvisible
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.setVisible

/**
 * Custom FAB menu with submenu
 */

class ICAFloatingActionButtonMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    data class FabItem(
        val icon: Int,
        val title: String,
        val clickListener: () -> Unit
    )

    /**
     * Called after each expand and each collapse with the new state, including collapses of an
     * already collapsed menu, so it can receive false twice in a row.
     */
    var onFabExpandedListener: ((isExpanded: Boolean) -> Unit)? = null
    private val binding = FabMenuBinding.inflate(LayoutInflater.from(context), this, true)
    private var expanded = false
    /**
     * Distance between stacked sub-buttons; it stays 0 until the first layout, so expanding
     * earlier leaves every container at its rest position.
     */
    private var translationOffset = 0f
    private var interpolator = OvershootInterpolator()
    
    init {
        binding.fabMain.setOnClickListener { onFabClick(it) }
    }
    
    private fun onFabClick(button: View) {
        if (!expanded)
            expand()
        else
            collapse()
    }

    private fun clickSubItem(clickListener: () -> Unit) {
        // Clicks while collapsed are dropped. Otherwise the collapse is posted 400 ms ahead and
        // the entry's listener runs at once, while the menu is still expanded.
        if (!expanded)
            return
        postDelayed({ collapse() }, 400)
        clickListener.invoke()
    }
    
    private fun expand() {
        expanded = true
        
        // Container n ends at -translationOffset * n; with a 56 px button and a 16 px grid_2x
        // dimension the offset is 72, so container four rises 288 px.
        binding.fabContainerOne
            .animate()
            ?.alpha(1f)
            ?.setDuration(300)?.setInterpolator(interpolator)
            ?.translationY(-translationOffset)
            
        binding.fabContainerTwo
            .animate()
            ?.alpha(1f)
            ?.setDuration(300)?.setInterpolator(interpolator)
            ?.translationY(-translationOffset * 2)
            
        binding.fabContainerThree
            .animate()
            ?.alpha(1f)
            ?.setDuration(300)?.setInterpolator(interpolator)
            ?.translationY(-translationOffset * 3)
            
        binding.fabContainerFour
            .animate()
            ?.alpha(1f)
            ?.setDuration(300)?.setInterpolator(interpolator)
            ?.translationY(-translationOffset * 4)
            
        binding.fabMain
            .animate()
            ?.rotation(135f)
            
        onFabExpandedListener?.invoke(expanded)
    }
    
    fun collapse() {
        // Does not check the current state, so calling it again restarts the same animations to
        // alpha 0 and translation 0.
        expanded = false
        binding.fabContainerOne
            .animate()
            ?.alpha(0f)
            ?.setDuration(300)?.setInterpolator(interpolator)
            ?.translationY(0f)
            
        binding.fabContainerTwo
            .animate()
            ?.alpha(0f)
            ?.setDuration(300)?.setInterpolator(interpolator)
            ?.translationY(0f)
            
        binding.fabContainerThree
            .animate()
            ?.alpha(0f)
            ?.setDuration(300)?.setInterpolator(interpolator)
            ?.translationY(0f)
            
        binding.fabContainerFour
            .animate()
            ?.alpha(0f)
            ?.setDuration(300)?.setInterpolator(interpolator)
            ?.translationY(0f)
            
        binding.fabMain
            .animate()
            ?.rotation(0f)

        onFabExpandedListener?.invoke(expanded)
    }

    /** Collapses the menu and hides the entire floating action button. */
    fun collapseAndHide() {
        collapse()
        // Only the main button is set gone; the sub-button containers are left to the collapse
        // animation, which fades them to alpha 0.
        binding.fabMain.setGone()
    }

    /** Collapses the menu & shows the entire floating action button. */
    fun collapseAndShow() {
        collapse()
        binding.fabMain.setVisible()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Recomputed on every layout pass from the first sub-button's height plus the grid_2x gap,
        // so the spacing follows the button's measured size.
        translationOffset = binding.fabOne.height.toFloat() + resources.getDimension(R.dimen.grid_2x)
    }
    
    /**
     * Positions 0 to 3 fill the four slots in order; entries past the fourth are ignored and
     * unfilled slots are hidden.
     */
    fun setFabSubMenuButtons(items: List<FabItem>) {
        binding.fabOne.bindSubItem(binding.fabTextOne, items.getOrNull(0))
        binding.fabTwo.bindSubItem(binding.fabTextTwo, items.getOrNull(1))
        binding.fabThree.bindSubItem(binding.fabTextThree, items.getOrNull(2))
        binding.fabFour.bindSubItem(binding.fabTextFour, items.getOrNull(3))
    }

    private fun FloatingActionButton.bindSubItem(subMenuText: TextView, item: FabItem?) {
        if (item == null) {
            subMenuText.setInvisible()
            setInvisible()
        } else {
            subMenuText.setVisible()
            setVisible()
            setImageDrawable(ContextCompat.getDrawable(context, item.icon))
            subMenuText.text = item.title
            // Label and button share one handler, so a tap on either goes through clickSubItem.
            subMenuText.setOnDebouncedClickListener {
                clickSubItem(item.clickListener)
            }
            setOnDebouncedClickListener {
                clickSubItem(item.clickListener)
            }
        }
    }

}
