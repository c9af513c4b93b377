/*
 * Hosts the PIN fragment in Show mode for the card id passed in the intent's card_id extra. The
 * fragment is added only when the content frame does not already hold one. The activity closes on
 * any configuration change.
 */
package se.velvivio.ui.card

import android.content.res.Configuration
import android.os.Bundle
import app.card.DigitalPinFragment
import app.extensions2.addFragment
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setBackArrow

class DigitalPinActivity : BaseActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The screen is closed on any configuration change
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setBackArrow()

        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        // Adding the fragment only when none is present avoids stacking a second copy in the
        // content frame.
        if (fragment !is DigitalPinFragment) {

            // Bundle.getInt returns 0 for a missing key, so this only returns early when the
            // intent has no extras at all.
            val cardId = intent.extras?.getInt("card_id") ?: return

            addFragment(DigitalPinFragment.newInstance(cardId, PinMode.Show), R.id.content_frame)
        }
    }
}
