/*
 * Hosts SwishTemporaryAmountFragment in content_frame with a back arrow on the action bar, handing
 * the launching intent's extras to the fragment as its arguments.
 */
package se.velvivio.ui.swish

import android.os.Bundle
import app.extensions2.addFragment
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setBackArrow
import swish.SwishTemporaryAmountFragment

class SwishTemporaryAmountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.let {
            setBackArrow(it)
        }

        // A fragment restored after recreation is found here, so a second copy is not added on top
        // of it.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) as? SwishTemporaryAmountFragment == null) {
            SwishTemporaryAmountFragment().apply {
                arguments = intent.extras
            }.let {
                addFragment(this, it, R.id.content_frame)
            }
        }
    }
}
