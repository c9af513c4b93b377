/*
 * Hosts the invoice list screen. On create it adds an InvoiceListFragment to the content frame
 * unless one is already there, for example after the activity is recreated, and then shows a close
 * icon in the action bar.
 */
package se.velvivio.ui.icainvoice

import android.os.Bundle
import app.extensions2.addFragment
import app.invoice.list.InvoiceListFragment
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setCloseIcon

class ICAInvoiceListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (supportFragmentManager.findFragmentById(R.id.content_frame) !is InvoiceListFragment) {
            addFragment(InvoiceListFragment(), R.id.content_frame)
        }

        supportActionBar?.setCloseIcon()
    }
}
