/*
 * Hosts the shared CSN link screen inside this activity's content frame, with a back arrow in the
 * action bar.
 */
package se.velvivio.ui.assignment.applycsnaccount

import android.os.Bundle
import app.settings.csn.CsnLinkFragment
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setBackArrow

class ApplyCsnAccountActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setBackArrow()
        // The fragment is created and committed only on first creation; after a recreation the
        // fragment manager restores the existing one.
        if (savedInstanceState == null) {
            val fragment = CsnLinkFragment()

            supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, fragment, "fragment")
                    .commit()
        }
    }
}
