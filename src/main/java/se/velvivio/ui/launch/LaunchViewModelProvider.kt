/*
 * Supplies a LaunchViewModel on demand. Each invoke asks Koin's root scope, reached through the
 * stored component callbacks, for one that matches the stored qualifier and parameters.
 */
package se.velvivio.ui.launch

import android.content.ComponentCallbacks
import launch.LaunchViewModel
import org.koin.android.ext.android.getKoin

class LaunchViewModelProvider(private val callbacks: ComponentCallbacks,
                              private val qualifier: org.koin.core.qualifier.Qualifier?,
                              private val parameters: org.koin.core.parameter.ParametersDefinition?): (() -> LaunchViewModel) {
    override fun invoke(): LaunchViewModel = callbacks.getKoin().rootScope.get(LaunchViewModel::class, qualifier, parameters)
}
