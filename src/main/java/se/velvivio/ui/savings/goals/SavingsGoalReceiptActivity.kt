/*
 * Shows a receipt screen for a savings goal. It fills in the goal name passed in the launching
 * intent, records the screen view with the analytics tracker, and closes when the close button is
 * pressed.
 */
package se.velvivio.ui.savings.goals

import android.os.Bundle
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.databinding.SavingsGoalReceiptBinding
import org.koin.android.ext.android.inject
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setClickListenerThrottled

class SavingsGoalReceiptActivity : BaseActivity() {

    private lateinit var binding: SavingsGoalReceiptBinding
    private val tracker: AnalyticsTracker by inject()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SavingsGoalReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The screen view is recorded on every onCreate, so recreating the activity (for example
        // on rotation) records it again.
        tracker.trackScreen(ScreenRoute.SAVINGS_GOAL_RECEIPT)

        // If the intent carries no "name" extra, getStringExtra returns null and the name view is
        // left empty.
        binding.savingsGoalName.text = intent.getStringExtra(INTENT_NAME)
        setTitle(R.string.quittance)
        supportActionBar?.elevation = 0f
        // The throttled listener drops rapid repeat taps, so finish is not queued more than once.
        binding.closeButton.setClickListenerThrottled { finish() }
    }

    companion object {
        private const val INTENT_NAME = "name"
    }
}
