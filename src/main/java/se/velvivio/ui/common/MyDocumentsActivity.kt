/*
 * Shows a screen that explains the user's documents in HTML-formatted text, with a button that
 * opens the bank website in an external viewer. Each time the screen resumes, it checks the
 * session unless the user is logged out.
 */
package se.velvivio.ui.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.databinding.MyDocumentsBinding
import app.extensions.fromHtmlCompat
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setCloseIcon
import se.velvivio.ui.setOnDebouncedClickListener

class MyDocumentsActivity : BaseActivity() {
    private val binding: MyDocumentsBinding by lazy {
        MyDocumentsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setCloseIcon()
        setTitle(R.string.my_documents)
        binding.description.text = fromHtmlCompat(getString(R.string.my_documents_description))
        binding.button.setOnDebouncedClickListener {
            // The facade is prepared before the external view intent starts, so leaving the app
            // for the browser is expected.
            serviceFacade.prepareExternalNavigation()
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bank.example")))
        }
    }

    override fun onResume() {
        super.onResume()
        // No session check is made once the user is logged out.
        if (!serviceFacade.isLoggedOut()) checkSession()
    }
}
