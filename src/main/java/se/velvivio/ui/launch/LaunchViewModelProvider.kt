package se.velvivio.ui.launch

import android.content.ComponentCallbacks
import launch.LaunchViewModel

/**
 * Each call looks up a LaunchViewModel by its class, passing qualifier and parameters through
 * unchanged.
 */
class LaunchViewModelProvider(private val callbacks: ComponentCallbacks,
                              private val qualifier: org.koin.core.qualifier.Qualifier?,
                              private val parameters: (() -> Any?)?): (() -> LaunchViewModel) {
    override fun invoke(): LaunchViewModel = ta.a_2.a(callbacks).d().e(LaunchViewModel::class, qualifier, parameters)
}
