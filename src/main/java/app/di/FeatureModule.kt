package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The screens' view models: ServiceModule's definitions and those that only exist as factories
 * under other names.
 */
object FeatureModule {
    fun getModule(): Module = module {
        ServiceModule(this)
        viewModel(definition = ViewModelCreatorTwentyOne)
    }
}
