/*
 * Turns on Robolectric's content-provider installation for each test's environment, then runs the
 * normal setup, so the providers exist by the time the application starts. The setter is found by
 * reflection on the environment's runtime class; if it is absent, getMethod throws
 * NoSuchMethodException and the test does not start.
 */
package app.analytics

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/** Robolectric that, like Android, creates the manifest's content providers before Application.onCreate. */
class ProvidersRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // The cast fails with ClassCastException for a sandbox that is not an AndroidSandbox.
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        // Must run after the setter, because the normal setup is what creates the application and
        // its providers.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
