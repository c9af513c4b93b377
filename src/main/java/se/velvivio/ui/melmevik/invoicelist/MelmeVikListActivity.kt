/*
 * Hosts the invoice list fragment in content_frame, adding it only if the frame does not already
 * hold one, so a recreated activity whose fragment was restored does not get a second copy.
 */
package se.velvivio.ui.melmevik.invoicelist

import android.os.Bundle
import app.extensions2.addFragment
import app.invoice2.MelmeVikListFragment
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setHomeIconVisible

class MelmeVikListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (fragment !is MelmeVikListFragment) {
            addFragment(MelmeVikListFragment(), R.id.content_frame)
        }
        supportActionBar?.setHomeIconVisible()
    }
}
