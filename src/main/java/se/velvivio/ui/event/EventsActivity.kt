/*
 * Shows a TransferEventsFragment in the content frame, then sets up the toolbar.
 */
package se.velvivio.ui.event

import android.os.Bundle
import app.extensions2.addFragment
import se.velvivio.BaseActivity
import se.velvivio.R
import app.events.TransferEventsFragment

class EventsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Skips adding when recreation has already restored one, so copies don't stack.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) !is TransferEventsFragment) {
            addFragment(TransferEventsFragment(), R.id.content_frame)
        }

        setupToolbar()
    }
}
