/*
 * An AppCompatActivity wired for the New Relic agent: the agent passes it a trace through
 * _nr_setTrace, and start and stop are reported to ApplicationStateMonitor.
 */
package se.velvivio.ui

import androidx.appcompat.app.AppCompatActivity

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class KitchenSinkActivity : AppCompatActivity(), TraceFieldInterface {

    /**
     * Runs during construction, before onCreate, so every attempt to create the activity fails
     * with IllegalStateException.
     */
    init {
        throw IllegalStateException("Not part of production app")
    }

    private var trace: Trace? = null

    // Receives the trace from the New Relic agent.
    override fun _nr_setTrace(trace: Trace?) {
        this.trace = trace
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
