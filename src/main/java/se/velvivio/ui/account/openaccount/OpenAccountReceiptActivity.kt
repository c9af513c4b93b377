/*
 * Shows the receipt screen at the end of opening an account. It displays the account name and an
 * icon chosen by account type, both read from the launching intent's extras under the two
 * companion keys. The Done button runs the normal back navigation, and each resume reports the
 * screen to analytics.
 */
package se.velvivio.ui.account.openaccount

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.os.Bundle
import app.databinding.OpenAccountReceiptBinding
import org.koin.android.ext.android.inject
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setCloseIcon
import se.velvivio.ui.setOnDebouncedClickListener
import kotlin.NotImplementedError

class OpenAccountReceiptActivity : BaseActivity() {

    private lateinit var binding: OpenAccountReceiptBinding

    private val tracker: AnalyticsTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OpenAccountReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The default action bar is hidden before the layout's toolbar takes its place, which then
        // gets a close icon and no title.
        supportActionBar?.hide()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setCloseIcon()
            setDisplayShowTitleEnabled(false)
        }

        binding.done.setOnDebouncedClickListener {
            onBackPressed()
        }

        // A missing extra gives a null string, so the name field shows empty.
        binding.accountName.text = intent?.extras?.getString(BUNDLE_KEY_ACCOUNT_NAME)

        // The icon depends on the type of account
        val accountType = intent?.extras?.getSerializable(BUNDLE_KEY_ACCOUNT_TYPE) as? OpenAccountType
        // Both enum values are handled, so the throwing branch is reached only when the type extra
        // is missing or is not an OpenAccountType; callers must always supply it.
        binding.iconImage.setImageResource(
            when (accountType) {
                OpenAccountType.BankAccount -> R.drawable.ic_accounts
                OpenAccountType.SavingsAccount -> R.drawable.ic_savings
                else -> throw NotImplementedError("AccountType not supported: $accountType")
            }
        )
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreen(ScreenRoute.SAVINGS_OPEN_ACCOUNT_RECEIPT)
    }

    companion object {
        const val BUNDLE_KEY_ACCOUNT_NAME = "bundle_key_account_name"
        const val BUNDLE_KEY_ACCOUNT_TYPE = "bundle_key_account_type"
    }
}
