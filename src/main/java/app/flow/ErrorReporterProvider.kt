/*
 * Creates an ErrorReporter that records each reported exception as a non-fatal event in Firebase
 * Crashlytics.
 */
package app.flow

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun createErrorReporter(): ErrorReporter {

    return object : ErrorReporter {

        override fun report(exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
