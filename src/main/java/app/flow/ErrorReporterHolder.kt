/*
 * Wraps one ErrorReporter in a class marked @Instrumented for the New Relic agent.
 */
package app.flow

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ErrorReporterHolder(val errorReporter: ErrorReporter)
