/*
 * Hosts the customer-info form in update mode and closes with RESULT_OK when the fragment reports
 * an update. When the intent has "isModal" set, both the back key and the home arrow close the
 * screen through finishModal. The info menu button opens a web page about the customer info in
 * WebViewActivity.
 */
package se.velvivio.ui.customerinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.replaceFragment
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.util.WebViewActivity

class CustomerInfoActivity : BaseActivity(), CustomerInfoFragment.InfoListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation, so after recreation the restored fragment
        // is not stacked with a second one.
        if (savedInstanceState == null) {
            val infoFragment = CustomerInfoFragment.newInstance(CustomerInfoFragment.InfoType.Update)
            replaceFragment(infoFragment, R.id.content_frame, false)
            infoFragment.listener = this
        }
        supportActionBar?.setBackArrow()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // In modal mode, finishModal runs first, and the key is then still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && intent.getBooleanExtra("isModal", false))
            finishModal()
        return 	super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
        android.R.id.home -> {
            // In modal mode, home is consumed here; otherwise the base class handles it.
            if (intent.getBooleanExtra("isModal", false)) {
                finishModal()
                true
            } else {
                super.onOptionsItemSelected(item)
            }
        }

        R.id.info_button -> {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("title", getString(R.string.my_info))
            intent.putExtra("url", "https://www.bank.example/app/fatca-crs/")
            startActivity(intent)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.info_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The updated phone, email and address values are not used; only the OK result is set before
     * the screen closes.
     */
    override fun onCustomerInfoUpdated(phone: String?, email: String?, address: String?) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object
}
