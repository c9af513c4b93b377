/*
 * Shows one of two info pages, chosen by the InfoKind extra, with Info as the default. On the Info
 * page, the left button switches in place to the SettingsInfo page. The right button opens
 * SelectAccountsActivity with the from-info flag set and closes this screen. The SettingsInfo
 * page's single button just closes the screen.
 */
package se.velvivio.ui.account.selectaccounts

import android.os.Bundle
import app.databinding.ActivitySelectAccountsInfoBinding
import app.extensions.StringUtils
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.launchActivity
import se.velvivio.ui.setInvisible
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.setVisible

class SelectAccountsInfoActivity : BaseActivity() {

    companion object {
        const val EXTRA_KEY = "SelectAccountsInfoPage"
    }

    private lateinit var binding: ActivitySelectAccountsInfoBinding

    private fun renderPage(kind: InfoKind) {
        when (kind) {
            InfoKind.Info -> {
                // Both pages live in one layout; rendering a page shows its container and hides
                // the other one.
                binding.newInfoContainer.setVisible()
                binding.infoContainer.setInvisible()
                binding.titleTextView.text =
                    StringUtils.toDisplayText(getString(R.string.select_accounts_info_title))

                binding.buttonLeft.setOnDebouncedClickListener {
                    renderPage(InfoKind.SettingsInfo)
                }

                binding.buttonRight.setOnDebouncedClickListener {
                    val bundle = Bundle().apply {
                        putBoolean(SelectAccountsActivity.BUNDLE_KEY_FROM_INFO, true)
                    }
                    launchActivity(this, SelectAccountsActivity::class.java, bundle)
                    // Finishing here means going back from the accounts list skips this info page.
                    finish()
                }
            }
            InfoKind.SettingsInfo -> {
                binding.newInfoContainer.setInvisible()
                binding.infoContainer.setVisible()
                binding.infoTitleTextView.text =
                    StringUtils.toDisplayText(getString(R.string.select_accounts_info_sub_title))

                binding.button.setOnDebouncedClickListener {
                    finish()
                }
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectAccountsInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra, or one that is not an InfoKind, falls back to the Info page.
        val infoPage: InfoKind = intent.extras?.getSerializable(EXTRA_KEY) as? InfoKind
            ?: InfoKind.Info

        renderPage(infoPage)
    }
}
