/*
 * Loads the loan calculator config from JSON once at construction and publishes it as LiveData. It
 * then narrows or widens the allowed repayment years as the amount crosses a threshold. A JSON
 * syntax error is reported and leaves config empty, which makes onLoanValuesChanged do nothing.
 * Value changes count only after a half-second timer sets the ready flag.
 */
package loancalculator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.flow.ErrorReporterHolder
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import featureconfig.JsonConfigProvider
import se.velvivio.ui.tab.loan.calculator.LoanCalculatorConfig
import java.util.Timer
import java.util.TimerTask

@Instrumented
class LoanCalculatorViewModel(jsonConfigProvider: JsonConfigProvider, errorReporterHolder: ErrorReporterHolder) : ViewModel(){

    @Volatile
    private var ready = false
    private val mutableConfig = MutableLiveData<LoanCalculatorConfig>()
    val config: LiveData<LoanCalculatorConfig> = mutableConfig

    private val maxAmount = 40_000
    private val minYears = 8
    /**
     * Replaced by the config's maxYears on load, so it keeps the widest term to restore later.
     */
    private var maxYears = 15

    init {
        jsonConfigProvider.fetchJson(JsonConfigProvider.JsonConfig.LOAN_CALCULATOR)
            .let {
                try {
                    GsonInstrumentation.fromJson(Gson(), it, LoanCalculatorConfig::class.java)
                } catch (e: com.google.gson.JsonSyntaxException) {
                    errorReporterHolder.errorReporter.report(e)
                    null
                }
            }
            ?.also { loanCalculatorConfig ->
                maxYears = loanCalculatorConfig.maxYears
                // LiveData's setValue must run on the main thread, so this ViewModel must be
                // constructed there.
                mutableConfig.value = loanCalculatorConfig

                // Value changes are ignored until shortly after the config has been published
                val timer = Timer()
                // Single-shot task that cancels its own Timer after setting ready, ending the
                // timer thread.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        ready = true
                        timer.cancel()
                    }
                }, 500)

            }
    }

    fun onLoanValuesChanged(amount: Int?, repaymentTime: Int?) {
        if (!ready) {
            return
        }

        mutableConfig.value?.also {
            if (amount != null && repaymentTime != null) {
                // With amount 30000 and config maxYears 15, maxYears drops to 8. At 45000 with
                // maxYears 8, it returns to the stored maxYears. Each copy takes the user's
                // current amount and years as new start values.
                if (amount <= maxAmount && it.maxYears > minYears) {
                    mutableConfig.value = it.copy(maxYears = minYears, startAmount = amount, startYears = repaymentTime)
                } else if (amount > maxAmount && it.maxYears < maxYears) {
                    mutableConfig.value = it.copy(maxYears = maxYears, startAmount = amount, startYears = repaymentTime)
                }
            }
        }
    }
}
