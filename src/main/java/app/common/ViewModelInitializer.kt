/*
 * Acts as a factory function: each invocation asks Koin for an AccountsViewModel bound to the
 * owner. The optional qualifier and parameter supplier are passed through unchanged.
 */
package app.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Creates the [AccountsViewModel] for the given [owner].
 */
class ViewModelInitializer(
    private val owner: LifecycleOwner,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return owner.getViewModel(AccountsViewModel::class, qualifier, parameters)
    }
}
