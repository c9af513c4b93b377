/*
 * Shows an info screen about loan interest rates. It parses the loan calculator JSON config, fills
 * two texts from format strings with the config's rates and example figures, and logs a screen
 * view each time the screen resumes. The binding is assigned in createContentView and read in
 * onCreate after super.onCreate, so it must be set by then or the lateinit access throws.
 */
package se.velvivio.ui.tab.loan.calculator

import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import app.databinding.LoanCalculatorRatesBinding
import app.extensions.formatAmount
import featureconfig.JsonConfigProvider
import app.flow.ErrorReporterHolder
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute

import org.koin.android.ext.android.inject

import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setBackArrow

@Instrumented
class LoanCalculatorRatesActivity : BaseActivity() {
    private lateinit var binding: LoanCalculatorRatesBinding
    /**
     * Injected through Koin and resolved on first access.
     */
    private val configStore: JsonConfigProvider by inject()
    private val logger: ErrorReporterHolder by inject()
    private val tracker: AnalyticsTracker by inject()

    override fun createContentView(): View = LoanCalculatorRatesBinding.inflate(layoutInflater).let {
        binding = it
        it.root
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setBackArrow()
        setTitle(R.string.interest_rates_info)

        // Texts are only filled in when the config could be parsed
        configStore.fetchJson(JsonConfigProvider.JsonConfig.LOAN_CALCULATOR).let {
            try {
                // Malformed JSON is reported and turned into null, so the following let is skipped
                // and both texts keep their layout values.
                GsonInstrumentation.fromJson(Gson(), it, LoanCalculatorConfig::class.java)
            } catch (expected: JsonSyntaxException) {
                logger.errorReporter.report(expected)
                null
            }
        }?.let {
            // The argument order must match the placeholders in the string resource, since format
            // fills them by position.
            binding.primaryText.text = getString(R.string.interest_rates_info_text1).format(
                    it.minIndividualInterestRate,
                    it.maxIndividualInterestRate,
                    it.interestRate,
                    it.exampleEffectiveInterestRate)

            // exampleYears * 12 gives the term in months, for example 5 years gives 60, and the
            // three amounts go through formatAmount(0).
            binding.secondaryText.text = getString(R.string.interest_rates_info_text2).format(
                    it.minIndividualInterestRate,
                    it.maxIndividualInterestRate,
                    it.exampleAmount.formatAmount(0),
                    it.exampleYears,
                    it.interestRate,
                    it.exampleEffectiveInterestRate,
                    it.exampleTotalAmount.formatAmount(0),
                    it.exampleYears * 12,
                    it.exampleMonthlyAmount.formatAmount(0),
                    it.exampleInterestDate)
        }
    }

    public override fun onResume() {
        super.onResume()
        // Tracked in onResume rather than onCreate, so every return to this screen counts as a
        // view.
        tracker.track(ScreenRoute.CALCULATE_PRIVATE_LOAN_INFO)
    }
}
