/*
 * Shows a screen with the category title, using a view-bound layout whose toolbar becomes the
 * action bar with a back arrow.
 */
package se.velvivio.ui.categories

import android.os.Bundle
import android.view.LayoutInflater
import app.databinding.TransactionCategoryBinding
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setBackArrow

class TransactionCategoryActivity : BaseActivity() {
    val binding: TransactionCategoryBinding by lazy {
        TransactionCategoryBinding.inflate(LayoutInflater.from(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The toolbar must be set first, because supportActionBar is null before it is.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setBackArrow()
        setTitle(R.string.category)
    }
}
