/*
 * Horizontal row of two cards, each with an icon, a debounced click and one or two text lines. The
 * four text fields hold the latest strings. Each text setter stores its value and redraws only its
 * own card, so primary and secondary text can be set in any order. Card visibility is set
 * separately and is never changed by the text setters.
 */
package app.ui.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.databinding.TwoCardRowBinding
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.setVisible
import androidx.core.content.res.ResourcesCompat

class TwoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = TwoCardRowBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The stored texts start empty, and the card views keep their layout defaults until a setter
     * first triggers an update.
     */
    private var primaryTextCardOne: CharSequence = ""
    private var secondaryTextCardOne: CharSequence = ""
    private var primaryTextCardTwo: CharSequence = ""
    private var secondaryTextCardTwo: CharSequence = ""

    init {
        // Forces a side-by-side layout, whatever orientation the XML attributes gave.
        orientation = HORIZONTAL
    }

    fun showCardOne() {
        setCardOneVisible(true)
    }

    fun showCardTwo() {
        setCardTwoVisible(true)
    }

    private fun updateCardOne() {
        // Blank means empty or whitespace-only. Example: primary "Savings" with secondary "" shows
        // only the primary-only view; setting secondary to "1 200" hides that view and shows both
        // two-line views.
        if (secondaryTextCardOne.isNotBlank()) {
            binding.firstPrimaryOnlyTextView.setGone()
            binding.firstPrimaryTextView.setVisible()
            binding.firstPrimaryTextView.text = primaryTextCardOne
            binding.firstSecondaryTextView.setVisible()
            binding.firstSecondaryTextView.text = secondaryTextCardOne
        } else {
            binding.firstPrimaryOnlyTextView.setVisible()
            binding.firstPrimaryOnlyTextView.text = primaryTextCardOne
            binding.firstPrimaryTextView.setGone()
            binding.firstSecondaryTextView.setGone()
        }
    }

    private fun updateCardTwo() {
        // Same switch as updateCardOne, using the second card's views and stored texts.
        if (secondaryTextCardTwo.isNotBlank()) {
            binding.secondPrimaryOnlyTextView.setGone()
            binding.secondPrimaryTextView.setVisible()
            binding.secondPrimaryTextView.text = primaryTextCardTwo
            binding.secondSecondaryTextView.setVisible()
            binding.secondSecondaryTextView.text = secondaryTextCardTwo
        } else {
            binding.secondPrimaryOnlyTextView.setVisible()
            binding.secondPrimaryOnlyTextView.text = primaryTextCardTwo
            binding.secondPrimaryTextView.setGone()
            binding.secondSecondaryTextView.setGone()
        }
    }

    fun setCardOneVisible(visible: Boolean) {
        // Toggles only the card container; its text views keep whatever state updateCardOne or
        // updateCardTwo left them in.
        binding.cardViewOne.isVisible = visible
    }

    fun setCardTwoVisible(visible: Boolean) {
        binding.cardViewTwo.isVisible = visible
    }

    fun setIconCardOne(resourceId: Int) {
        binding.firstIconImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, resourceId, null))
    }

    fun setIconCardTwo(resourceId: Int) {
        binding.secondIconImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, resourceId, null))
    }

    fun setOnCardOneSelected(action: (() -> Unit)?) {
        binding.cardViewOne.setOnDebouncedClickListener(onClick = action)
    }

    fun setOnCardTwoSelected(action: (() -> Unit)?) {
        binding.cardViewTwo.setOnDebouncedClickListener(onClick = action)
    }

    fun setPrimaryTextCardOne(text: CharSequence) {
        primaryTextCardOne = text
        updateCardOne()
    }

    fun setPrimaryTextCardTwo(text: CharSequence) {
        primaryTextCardTwo = text
        updateCardTwo()
    }

    fun setSecondaryTextCardOne(text: CharSequence) {
        secondaryTextCardOne = text
        updateCardOne()
    }

    fun setSecondaryTextCardTwo(text: CharSequence) {
        secondaryTextCardTwo = text
        updateCardTwo()
    }
}
