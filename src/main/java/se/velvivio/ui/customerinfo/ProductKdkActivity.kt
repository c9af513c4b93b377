/*
 * Shows one product group, passed as a serialized "kdkData" extra, in a ProductGroupFragment that
 * is added once into content_frame.
 */
package se.velvivio.ui.customerinfo

import android.os.Bundle
import app.extensions2.addFragment
import app.customerinfo.ProductGroup
import app.customerinfo.ProductGroupFragment as ProductKdkFragment
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setBackArrow

class ProductKdkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setBackArrow()
        // This is null if the extra is missing or is not a ProductGroup, and the null is passed on
        // to newInstance.
        val kdkData = intent.extras?.getSerializable("kdkData") as? ProductGroup
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame) as? ProductKdkFragment
        // The fragment is added only when content_frame does not already hold one, for example
        // after recreation.
        currentFragment ?: this.addFragment(ProductKdkFragment.newInstance(kdkData), R.id.content_frame)
    }
}
