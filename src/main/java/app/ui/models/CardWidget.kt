/*
 * Renders one payment card row whose look depends on its status, its type and an optional
 * background mode. setCardStatus stores the status in cardStatus and toggles the footer, icons and
 * button for that status. setShowBackground later reads the stored value, so it must run after
 * setCardStatus for the pin-locked changes to apply. Each status branch touches only the views it
 * names, so views set by an earlier call keep their state unless the new branch changes them.
 */
package app.ui.models

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.CardItemViewBinding
import se.velvivio.R
import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType
import se.velvivio.ui.removeOccurrences
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible

class CardWidget(context: Context) : ConstraintLayout(context) {
    private val binding = CardItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Last status passed to setCardStatus; only setShowBackground reads it.
     */
    private var cardStatus: CardStatus? = null

    fun setBlockedListener(listener: View.OnClickListener?) {
        binding.actionButton.setOnClickListener(listener)
    }

    fun setCardStatus(cardStatus: CardStatus?) {
        this.cardStatus = cardStatus
        // A null status, or any status not listed, is still stored above but falls to the empty
        // branch and leaves every view as it was.
        when (cardStatus) {
            // Pin locked shows the action button, whose click handler comes from
            // setBlockedListener, and hides the card number and type icon. setShowBackground
            // reverses this part when the background is shown.
            CardStatus.PIN_LOCKED -> {
                setVisible(binding.footerDivider)
                setVisible(binding.rightIcon)
                setVisible(binding.trailingIcon)
                setGone(binding.footerLabel)
                binding.footerText.text = context.getString(R.string.card_list_pin_locked)
                binding.footerText.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.footerIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.ica_accessible_red_background),
                    PorterDuff.Mode.SRC_ATOP
                )
                setVisible(binding.actionButton)
                setGone(binding.primaryText)
                setGone(binding.icon)
            }

            // Blocked swaps the badge image and shows footerLabel, which holds the shortened
            // number from setLastFour.
            CardStatus.BLOCKED -> {
                binding.badge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bankcardbroken))
                setVisible(binding.rightIcon)
                setVisible(binding.trailingIcon)
                setVisible(binding.divider)
                setGone(binding.primaryText)
                binding.footerText.text = context.getString(R.string.card_list_card_blocked)
                binding.footerText.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.footerIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.ica_accessible_red_background),
                    PorterDuff.Mode.SRC_ATOP
                )
                setVisible(binding.footerLabel)
                setVisible(binding.footerLayout)
            }

            CardStatus.INACTIVE -> {
                setVisible(binding.primaryText)
                setGone(binding.footerLabel)
                setVisible(binding.rightIcon)
                setVisible(binding.trailingIcon)
                binding.footerIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.card_ribbon_inactive_background_color),
                    PorterDuff.Mode.SRC_ATOP
                )
                binding.footerText.text = context.getString(R.string.card_activate_not_activated)
                binding.footerText.setTextColor(
                    ContextCompat.getColor(context, R.color.card_ribbon_inactive_text_color)
                )
            }

            // Active only resets the visibility of the number, the label and the right-side icons;
            // the footer text and tint keep whatever an earlier status set.
            CardStatus.ACTIVE -> {
                setVisible(binding.primaryText)
                setGone(binding.footerLabel)
                setGone(binding.rightIcon)
                setGone(binding.trailingIcon)
            }

            else -> {}
        }
    }

    fun setCardType(cardType: CardType) {
        // Card types not listed keep the icon that was there before.
        when (cardType) {
            CardType.BankCard -> binding.icon.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.bankkort)
            )
            CardType.BankCardPlus -> binding.icon.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.bankkortplus)
            )
            CardType.Maestro -> binding.icon.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.bankkortmaestro)
            )

            else -> {}
        }
    }

    fun setCardTypeText(type: CharSequence) {
        binding.secondaryText.text = type
    }

    fun setLastFour(lastFour: CharSequence) {
        binding.primaryText.text = lastFour
        // primaryText keeps the full value, while footerLabel gets the value after
        // removeOccurrences("#### "), and the blocked footer shows that label.
        binding.footerLabel.text = lastFour.toString().removeOccurrences("#### ")
    }

    fun setShowBackground(show: Boolean?) {
        if (show == true) {
            // grid_6x is read in pixels, truncated by toInt and applied as both the start and the
            // end margin.
            val extraMargin = resources.getDimension(R.dimen.grid_6x).toInt()
            // The cast requires contentLayout to sit in a ConstraintLayout. Assigning the params
            // back afterwards makes the new margins take effect.
            val params = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
            params.setMarginStart(extraMargin)
            params.setMarginEnd(extraMargin)
            binding.contentLayout.layoutParams = params
            setVisible(binding.leftIcon)
            if (cardStatus == CardStatus.PIN_LOCKED) {
                setGone(binding.actionButton)
                setVisible(binding.primaryText)
                setVisible(binding.icon)
                setGone(binding.footerDivider)
            }
        } else {
            // False or null only hides leftIcon; the margins and the pin-locked changes made above
            // stay as they are.
            setGone(binding.leftIcon)
        }
    }
}
