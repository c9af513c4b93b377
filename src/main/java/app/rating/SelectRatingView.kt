/*
 * A four-smiley rating picker: tapping a smiley makes every smiley unclickable, slides all four to
 * the center while the unchosen ones fade out, and reports the chosen view through
 * onRatingViewSelected once the animation ends. Title and background are read and written straight
 * through the inflated binding.
 */
package app.rating

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SelectRatingViewBinding
import se.velvivio.ui.setOnDebouncedClickListener

class SelectRatingView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Inflated with this view as parent, so the smileys and title become children of this layout.
     */
    private val binding: SelectRatingViewBinding = SelectRatingViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Held so a new selection can cancel a running animation before starting its own.
     */
    private var currentAnimation: AnimatorSet? = null

    /**
     * Called with the chosen smiley when its animation ends; while null, the selection is not
     * reported.
     */
    var onRatingViewSelected: ((selectedRatingImageView: ImageView) -> Unit)? = null

    init {
        binding.smileyMad.setOnDebouncedClickListener {
            animateSelection(binding.smileyMad)
        }
        binding.smileySad.setOnDebouncedClickListener {
            animateSelection(binding.smileySad)
        }
        binding.smileyGlad.setOnDebouncedClickListener {
            animateSelection(binding.smileyGlad)
        }
        binding.smileyOutstanding.setOnDebouncedClickListener {
            animateSelection(binding.smileyOutstanding)
        }
    }

    val backgroundView: View
        get() = binding.backgroundView

    var title: CharSequence
        get() = binding.title.text
        set(value) {
            binding.title.text = value
        }

    private fun animateSelection(selectedRatingImageView: ImageView) {
        val allImages = listOf(binding.smileyMad, binding.smileySad, binding.smileyGlad, binding.smileyOutstanding)

        // make sure that the ratings can not be clicked again.
        allImages.forEach { it.isClickable = false }

        val viewsToHide = allImages.filterNot { it.id == selectedRatingImageView.id }
        viewsToHide.forEach { view ->
            view.translationZ = 0f
        }

        // Raising the chosen view's translationZ draws it above the others as they all converge on
        // the same spot.
        selectedRatingImageView.translationZ = 10f
        // Each view's x is set so its center lands on the center of the smileys container; for
        // example, a container 400 wide and a smiley 60 wide give x = 200 - 30 = 170.
        val targetX = binding.smileys.width / 2f
        val centralMoveAnimations = allImages.map { view ->
            ObjectAnimator.ofFloat(view, "x", targetX - view.width / 2f).apply {
                interpolator = AnticipateOvershootInterpolator()
            }
        }

        val fadeAwayAnimations = viewsToHide.map { view ->
            ObjectAnimator.ofFloat(view, "alpha", 0f).apply {
                interpolator = AnticipateOvershootInterpolator()
            }
        }

        currentAnimation?.cancel()
        val animation = AnimatorSet().apply {
            // The 500 ms set on the AnimatorSet applies to every child animator.
            this.duration = 500
            this.playTogether(centralMoveAnimations + fadeAwayAnimations)
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    onRatingViewSelected?.invoke(selectedRatingImageView)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animation.start()
        currentAnimation = animation
    }
}
