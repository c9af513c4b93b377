/*
 * Hosts LoyaltyBonusFragment in the content frame with a back arrow in the action bar.
 */
package se.velvivio.ui.loyalty

import android.os.Bundle
import app.extensions2.addFragment
import loyalty.LoyaltyBonusFragment
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setBackArrow

class LoyaltyBonusActivity : BaseActivity() {
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation to avoid stacking duplicates.
        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame) as? LoyaltyBonusFragment
        if (fragment == null) {
            addFragment(LoyaltyBonusFragment(), R.id.content_frame)
        }
        initViews()
    }

    private fun initViews() {
        supportActionBar?.setBackArrow()
    }
}
