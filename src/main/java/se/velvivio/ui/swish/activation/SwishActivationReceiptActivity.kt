/*
 * Shows the activation receipt by hosting SwishActivationFragment and passing it the extras this
 * activity was started with.
 */
package se.velvivio.ui.swish.activation

import android.os.Bundle
import app.extensions2.addFragment
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setCloseIcon
import app.swish.activation.SwishActivationFragment

class SwishActivationReceiptActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setCloseIcon(true)

        // When the activity is recreated, the fragment manager has already restored the earlier
        // fragment in content_frame, so no second copy is added.
        val swishActivationFragment =
            supportFragmentManager.findFragmentById(R.id.content_frame)

        // Check if the fragment is already added
        if (swishActivationFragment !is SwishActivationFragment) {
            // Set the current fragment
            val swishActivationFragmentNew = SwishActivationFragment()
            // These extras carry the phoneNumber and accountId set by SwishActivationActivity.
            swishActivationFragmentNew.arguments = intent.extras
            addFragment(this, swishActivationFragmentNew, R.id.content_frame)
        }
    }
}
