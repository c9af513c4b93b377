/*
 * Hosts a PersonalTelmeNoFragment in the content frame, under an action bar that shows a back
 * arrow.
 */
package se.velvivio.ui.personalsecuritydevice

import android.os.Bundle
import app.extensions2.addFragment
import app.telmeno.PersonalTelmeNoFragment
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setBackArrow

class PersonalTelmeNoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setBackArrow()
        // The fragment is added only when the frame doesn't already hold one, so a recreated
        // activity whose fragment was restored doesn't get a second copy.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) !is PersonalTelmeNoFragment) {
            addFragment(PersonalTelmeNoFragment(), R.id.content_frame)
        }
    }
}
