/*
 * Shows the fragment for signing assignments and, after the unsigned assignments are signed, opens
 * the receipt screen. When that receipt screen returns, with any result code, this activity
 * finishes as well.
 */
package se.velvivio.ui.assignment

import app.invoice.action.MelmeVikAction
import android.content.Intent
import android.os.Bundle
import app.extensions2.addFragment
import app.payment.SignAssignmentsFragment
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.sign.ReceiptActivity
import app.signing.SignDialogFragment

class PaymentBundleActivity : BaseActivity(), SignDialogFragment.SignListener {

    override fun onSigned(signType: MelmeVikAction) {
        if (signType === MelmeVikAction.UNSIGNED_ASSIGNMENTS) {
            val myIntent = Intent(this, ReceiptActivity::class.java)
            // 134: request code of the receipt screen
            startActivityForResult(myIntent, 134)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, so backing out of the receipt screen also closes this
        // activity.
        if (requestCode == 134) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame) as? SignAssignmentsFragment
        // After a recreation the fragment manager has already restored the fragment, so adding it
        // only when absent avoids stacking a second copy.
        if (fragment == null) {
            addFragment(SignAssignmentsFragment(), R.id.content_frame)
        }
    }
}
