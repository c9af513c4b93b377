/*
 * Hosts either the detail fragment or the message fragment for secure messages, in a single
 * content frame. Which one it shows depends on the message id and reply flag in the intent. On
 * recreation it reuses the fragment the fragment manager already holds instead of adding another.
 */
package se.velvivio.ui.securemessage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.extensions2.addFragment
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.setBackArrowEnabled
import app.securemessage.SecureMessageDetailFragment
import java.lang.ref.WeakReference

class SecureMessageActivity : BaseActivity() {
    /**
     * A missing "id" extra reads as 0, which the branch below treats as "no message".
     */
    private val messageId by lazy { intent.getIntExtra(MID, 0) }

    private val isReply by lazy { intent.getBooleanExtra(REPLY, false) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The detail fragment is used only for a nonzero id without the reply flag. For example,
        // id 5 with reply false gives detail, while id 5 with reply true, or id 0, gives the
        // message fragment.
        if (messageId != 0 && !isReply) {
            supportActionBar?.setBackArrow()
            // Looking up the existing fragment first keeps a restored activity from stacking a
            // second fragment in the same frame.
            val fragment = supportFragmentManager.findFragmentById(R.id.content_frame) as? SecureMessageDetailFragment
                ?: SecureMessageDetailFragment().also { addFragment(it, R.id.content_frame) }
            WeakReference(fragment)
        } else {
            supportActionBar?.setBackArrowEnabled()
            val fragment = supportFragmentManager.findFragmentById(R.id.content_frame) as? SecureMessageFragment
                ?: SecureMessageFragment().also { addFragment(it, R.id.content_frame) }
            WeakReference(fragment)
        }
    }

    companion object {
        private const val MID = "id"
        private const val REPLY = "reply"
        /**
         * The reply flag is always set to true here, so intents built this way take the
         * message-fragment branch in onCreate.
         */
        fun createIntent(context: Context, messageId: Int?): Intent = Intent(context, SecureMessageActivity::class.java).putExtra(MID, messageId).putExtra(REPLY, true)
    }
}
