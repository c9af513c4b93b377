/*
 * Hosts RecipientListFragment in content_frame and offers intents that may carry a
 * RecipientsListType extra: none, PAYMENT, or a transfer type. onCreate adds the fragment only
 * when content_frame lacks one, and onActivityResult passes results on to that fragment.
 */
package se.velvivio.ui.recipient

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.extensions2.addFragment
import app.recipients.RecipientListFragment
import se.velvivio.BaseActivity
import se.velvivio.R

class RecipientListActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            // Carries no type extra.
            return Intent(context, RecipientListActivity::class.java)
        }

        @JvmStatic
        fun newPaymentIntent(context: Context): Intent {
            return Intent(context, RecipientListActivity::class.java).apply {
                putExtra(RecipientActivity.KEY_RECIPIENTS_FOR_TYPE, RecipientsListType.PAYMENT)
            }
        }

        @JvmStatic
        fun newTransferIntent(context: Context, fromFund: Boolean): Intent {
            return Intent(context, RecipientListActivity::class.java).apply {
                putExtra(
                    RecipientActivity.KEY_RECIPIENTS_FOR_TYPE,
                    if (fromFund) RecipientsListType.TRANSFER_FROM_FUND else RecipientsListType.TRANSFER
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the restored fragment is already there, so adding it again would stack
        // a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) !is RecipientListFragment) {
            addFragment(RecipientListFragment(), R.id.content_frame)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are forwarded only when content_frame holds a RecipientListFragment. Otherwise they
        // are dropped.
        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame) as? RecipientListFragment
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
