/*
 * Builds a Koin module that registers sixteen view models, each created by a factory object held
 * on ServiceModule, so screens can ask Koin for them instead of constructing them.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import se.velvivio.ui.login.logintype.BaseLoginTypeViewModel

/**
 * The two false arguments are Koin's createdAtStart and override flags. The login-type entry names
 * BaseLoginTypeViewModel as its type, so Koin binds that factory's result under the base class,
 * and callers must request BaseLoginTypeViewModel to get it.
 */
object AppModule { val module = module(
        false,
        false,
        moduleDeclaration = {
            viewModel(definition = ServiceModule.LaunchViewModelFactory)
            viewModel(definition = ServiceModule.InvoiceListViewModelFactory)
            viewModel(definition = ServiceModule.AssignmentViewModelFactory)
            viewModel(definition = ServiceModule.QuickBalanceViewModelFactory)
            viewModel<BaseLoginTypeViewModel>(definition = ServiceModule.LoginTypeViewModelFactory)
            viewModel(definition = ServiceModule.EventsViewModelFactory)
            viewModel(definition = ServiceModule.CardActivationViewModelFactory)
            viewModel(definition = ServiceModule.ActivateCardViewModelFactory)
            viewModel(definition = ServiceModule.CardBlockViewModelFactory)
            viewModel(definition = ServiceModule.CardReissueViewModelFactory)
            viewModel(definition = ServiceModule.UnlockPinViewModelFactory)
            viewModel(definition = ServiceModule.PurchaseErrorViewModelFactory)
            viewModel(definition = ServiceModule.NordeTiaFormViewModelFactory)
            viewModel(definition = ServiceModule.MelmeVikViewModelFactory)
            viewModel(definition = ServiceModule.DialogOptionsViewModelFactory)
            viewModel(definition = ServiceModule.CardDisputeSignViewModelFactory)
        }
) }
