/*
 * Shows static card information and shows or hides the Bank Card Plus section according to a
 * boolean extra that the caller sets under PARAM_HAS_BANK_CARD_PLUS.
 */
package se.velvivio.ui.card

import android.os.Bundle
import app.databinding.CardInfoBinding
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible

class CardInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = CardInfoBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setBackArrow()
        setTitle(R.string.card_info_title)

        // A missing extras bundle and a missing key both give false, so the Bank Card Plus section
        // stays hidden unless the caller passes true.
        val hasBankCardPlus = intent.extras?.getBoolean(PARAM_HAS_BANK_CARD_PLUS) ?: false

        if (hasBankCardPlus) {
            binding.bankCardPlusContainer.setVisible()
        } else {
            binding.bankCardPlusContainer.setGone()
        }
    }

    companion object {
        const val PARAM_HAS_BANK_CARD_PLUS = "has_bank_card_plus"
    }
}
