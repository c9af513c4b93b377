/*
 * Turns a vertical drag on the login screen into a pull-down sheet that reveals either an
 * activation label or the quick balance and transfer prompt. SwipeGestureHandler feeds drag
 * positions to onScrolled and calls onSwiping during the gesture and onSwipeEnd on release;
 * subclasses supply the views, the fragment manager and the transfer flags. Dragging moves the
 * expandable view down by a sixth of the drag while shrinking and fading the cover flow. On
 * release, if a transfer is possible the quick transfer dialog opens; otherwise everything
 * animates back and the pull-down hint fades in again.
 */
package app.quicktransfer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentManager
import app.databinding.LoginActivityBinding
import dialog.TransferDialogBase
import quicktransfer.QuickTransferDialog
import se.velvivio.ui.setGone
import se.velvivio.ui.setInvisible
import se.velvivio.ui.setVisible

abstract class QuickTransferSheet(context: Context) : SwipeGestureHandler(context) {

    abstract val fragmentManager: FragmentManager
    abstract val binding: LoginActivityBinding
    abstract val quickTransferAmount: Double?
    abstract val activationState: Boolean?
    abstract val isQuickTransferAvailable: Boolean
    /**
     * evaluate(fraction, start, end) returns start plus fraction times (end minus start) and does
     * not clamp the fraction.
     */
    private val floatEvaluator: FloatEvaluator = FloatEvaluator()
    abstract val isTransferInProgress: Boolean
    private val dragFactor = 6
    private val animationTime = 400L
    abstract fun hideBalance()
    private var slideAnimator: ObjectAnimator? = null

    /**
     * Alpha becomes twice translationY divided by height; for example, translationY 25 with height
     * 100 gives 0.5, and from translationY 50 it reaches 1.
     */
    private fun fadeView(view: View, height: Float) {
        val valueForTranslation =
            floatEvaluator.evaluate(binding.expandable.translationY * 2 / height, 0, 1)
        view.alpha = valueForTranslation
    }

    override fun onScrolled(position: Float) {

        // The drag is divided by dragFactor; for example, translationY 20 and position -60 give
        // target 30.
        val target = (binding.expandable.translationY - position / dragFactor)
        // This block runs as the sheet first leaves rest. It makes the balance views visible at
        // zero alpha so fadeView can bring them in, and it hides the balance.
        if (binding.expandable.translationY <= 0 && target > 0) {
            setVisible(binding.quickBalanceLabel)
            binding.quickBalanceLabel.alpha = 0f

            setVisible(binding.quickBalance)
            binding.quickBalance.alpha = 0f

            setVisible(binding.progressBar)
            binding.progressBar.alpha = 0f

            hideBalance()
        }
        // A target of zero or less changes nothing, so this method never moves the sheet above its
        // rest offset.
        if (target > 0) {
            binding.coverFlowContainer.setDisableTouch(true)
            slideAnimator?.cancel()
            binding.pullDownLayout.alpha = 0f

            // Scale is 1 minus 8 × translationY / swipeThreshold, using the offset before the
            // move. For example, threshold 400 and translationY 25 give 0.5, and translationY 50
            // gives 0, which the next line raises to 0.01.
            val valueForScale =
                floatEvaluator.evaluate(binding.expandable.translationY * 2 / (swipeThreshold / 4), 1, 0)
            val value = maxOf(0.01f, valueForScale)
            binding.expandable.translationY = target
            // Only an explicit false shows the activation label; true or null shows the balance
            // and shrinks the cover flow.
            if (activationState == false) {
                setVisible(binding.activateLabel)
                setInvisible(binding.quickBalanceLayout)
                fadeView(binding.activateLabel, swipeThreshold / 4)
            } else {
                if (isQuickTransferAvailable) fadeView(binding.quickTransferContinue, swipeThreshold / 4)
                binding.coverFlowContainer.scaleX = value
                binding.coverFlowContainer.scaleY = value
                binding.coverFlowContainer.alpha = value

                setInvisible(binding.activateLabel)
                setVisible(binding.quickBalanceLayout)
                fadeView(binding.quickBalanceLabel, swipeThreshold / 4)
                fadeView(binding.quickBalance, swipeThreshold / 4)
                fadeView(binding.progressBar, swipeThreshold / 4)
            }
        }
    }

    override fun onSwipeEnd() {
        // Every listed condition must hold to open a dialog; if any fails, the sheet animates
        // back.
        if (isSwiping && isQuickTransferAvailable && !isTransferInProgress && quickTransferAmount != null) {
            // With a null amount the sheet springs back in the else branch instead.
            quickTransferAmount?.let { amount ->
                // Only show a new transfer dialog when none is currently showing
                val dialog =
                    fragmentManager.findFragmentByTag("quickTransferDialog") as? TransferDialogBase

                // A new dialog is also shown when the existing one is being removed, or when no
                // fragment with that tag exists.
                if ((dialog?.dialog?.isShowing != true)
                    || (dialog?.isRemoving == true)
                ) {
                    QuickTransferDialog
                        .newInstance(amount = amount)
                        .show(fragmentManager, "quickTransferDialog")
                }
            }
        } else {
            // All four animators run together for 400 ms. They return the cover flow to full scale
            // and opacity and the sheet to translation 0.
            val scaleX =
                ObjectAnimator.ofFloat(
                    binding.coverFlowContainer,
                    "scaleX",
                    1f
                )
                    .setDuration(animationTime)
            val scaleY =
                ObjectAnimator.ofFloat(
                    binding.coverFlowContainer,
                    "scaleY",
                    1f
                )
                    .setDuration(animationTime)
            val alpha =
                ObjectAnimator.ofFloat(
                    binding.coverFlowContainer,
                    "alpha",
                    1f
                )
                    .setDuration(animationTime)
            val acc =
                ObjectAnimator.ofFloat(binding.expandable, "translationY", 0f)
                    .setDuration(animationTime)
                    .apply {
                        interpolator = DecelerateInterpolator(1f)
                        // Only after the sheet is back does this listener re-enable touches, hide
                        // the revealed views and fade the pull-down hint in over 800 ms.
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(it: Animator) {
                                setInvisible(binding.quickTransferContinue)
                                binding.coverFlowContainer.setDisableTouch(false)
                                setInvisible(binding.activateLabel)
                                setInvisible(binding.quickBalanceLabel)
                                setInvisible(binding.quickBalance)
                                setInvisible(binding.progressBar)
                                setGone(binding.quickTransferDone)
                                // Cancelling any earlier hint animation prevents two alpha
                                // animators from fighting. onScrolled cancels it too when a new
                                // drag moves the sheet.
                                slideAnimator?.cancel()
                                slideAnimator =
                                    ObjectAnimator
                                        .ofFloat(
                                            binding.pullDownLayout,
                                            "alpha",
                                            1f
                                        )
                                        .apply {
                                            duration = animationTime * 2

                                            // With auto-cancel on, starting this animator cancels
                                            // any other ObjectAnimator running on the same target
                                            // and property.
                                            setAutoCancel(true)
                                            start()
                                        }
                            }
                        })
                    }

            AnimatorSet().apply {
                playTogether(scaleX, scaleY, alpha, acc)
                start()
            }
        }
    }

    /**
     * The tap haptic is given only while isSwiping is false and quick transfer is available.
     */
    override fun onSwiping() {
        if (!isSwiping && isQuickTransferAvailable) {
            binding.expandable.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
    }
}
