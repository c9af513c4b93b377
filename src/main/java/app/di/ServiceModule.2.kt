package app.di

import activatecard.ActivateCardViewModel
import activatecard.CardActivationViewModel
import app.auth.AuthenticationService
import app.card.CardReissueViewModel
import id.CardBlockViewModel
import app.common.ErrorNotifier
import app.common.StringProvider
import app.nordetia.form.CardDisputeResult
import app.nordetia.form.NordeTiaFormViewModel
import app.nordetia.form.DisputeInfoSourceFactory
import app.events.EventsViewModel
import app.flow.BankIdSigningController
import app.flow.CurityAuthSupport
import app.flow.DeviceTokenHandler
import app.flow.ErrorReporter
import app.flow.ErrorReporterHolder
import app.invoice.list.InvoiceListViewModel
import app.navigation.AnalyticsTracker
import app.prefs.AppSettings
import app.prefs.CustomerPreferences
import app.prefs.NewsVersionChecker
import app.prefs.PreferenceStore
import app.prefs.SessionPreferences
import app.quicktransfer.QuickBalanceViewModel
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.service.PromotionsRepository
import se.velvivio.ui.assignment.AssignmentViewModel
import se.velvivio.ui.melmevik.MelmeVikViewModel
import se.velvivio.ui.login.logintype.LoginTypeViewModel
import se.velvivio.ui.util.UiHelper
import app.dialoglist.DialogListViewModel
import app.dialoglist.DisputeKind
import app.dialoglist.ItemsFactory
import card.dispute.CardTransactionDispute
import card.dispute2.CardDisputeInteractorFactory
import card.dispute2.CardDisputeSignViewModel
import dispute.CardInteractorFactory
import dispute.DisputeReason
import dispute.PurchaseErrorViewModel
import featureconfig.FeatureToggles
import featureconfig.JsonConfigProvider
import launch.LaunchViewModel
import login.CurityLoginTypeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import promotions.PromotionsProvider
import unlockpin.UnlockPinViewModel

/**
 * Each factory takes the requesting scope and the caller's parameters and returns a new view
 * model. scope.get throws if a dependency has no definition, so every resolved type must be
 * declared in a loaded module.
 */
internal object ServiceModule {

    /**
     * Needs nothing from the container and ignores parameters.
     */
    val UnlockPinViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        UnlockPinViewModel()
    }

    /**
     * Needs only the repository and schedulers; parameters are ignored.
     */
    val InvoiceListViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        InvoiceListViewModel(
                bankRepository = scope.get<BankRepository>(),
                schedulers = scope.get<SchedulerProvider>()
        )
    }

    /**
     * Resolves every dependency from the scope and reads no parameters.
     */
    val MelmeVikViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        MelmeVikViewModel(
                bankRepository = scope.get<BankRepository>(),
                analyticsTracker = scope.get<AnalyticsTracker>(),
                appSettings = scope.get<AppSettings>(),
                schedulers = scope.get<SchedulerProvider>(),
                errorNotifier = scope.get<ErrorNotifier>()
        )
    }

    /**
     * Resolves every dependency from the scope and reads no parameters.
     */
    val AssignmentViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        AssignmentViewModel(
                bankRepository = scope.get<BankRepository>(),
                settings = scope.get<AppSettings>(),
                schedulers = scope.get<SchedulerProvider>(),
                analyticsTracker = scope.get<AnalyticsTracker>(),
                errorNotifier = scope.get<ErrorNotifier>()
        )
    }

    /**
     * A new PromotionsProvider is built for each view model from container parts, so it is not
     * shared between screens. SessionPreferences is the value handed in as customerPreferences.
     */
    val QuickBalanceViewModelFactory = { scope: Scope, param: DefinitionParameters ->
        QuickBalanceViewModel(
                promotionsRepository = PromotionsProvider(
                        featureToggles = scope.get<FeatureToggles>(),
                        errorReporter = scope.get<ErrorReporterHolder>(),
                        jsonConfigProvider = scope.get<JsonConfigProvider>(),
                        promotions = scope.get<PromotionsRepository>()
                ),
                bankRepository = scope.get<BankRepository>(),
                schedulers = scope.get<SchedulerProvider>(),
                customerPreferences = scope.get<SessionPreferences>(),
                analyticsTracker = scope.get<AnalyticsTracker>()
        )
    }

    /**
     * featureToggles is resolved by the type the constructor declares.
     */
    val CardActivationViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        CardActivationViewModel(
                bankRepository = scope.get<BankRepository>(),
                schedulers = scope.get<SchedulerProvider>(),
                stringProvider = scope.get<StringProvider>(),
                featureToggles = scope.get()
        )
    }

    /**
     * Same dependencies as CardActivationViewModelFactory. featureToggles is resolved by the
     * constructor's declared type.
     */
    val ActivateCardViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        ActivateCardViewModel(
                bankRepository = scope.get<BankRepository>(),
                schedulers = scope.get<SchedulerProvider>(),
                stringProvider = scope.get<StringProvider>(),
                featureToggles = scope.get()
        )
    }

    /**
     * Resolves every dependency from the scope and reads no parameters.
     */
    val CardReissueViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        CardReissueViewModel(
                bankRepository = scope.get<BankRepository>(),
                schedulers = scope.get<SchedulerProvider>(),
                stringProvider = scope.get<StringProvider>(),
                analyticsTracker = scope.get<AnalyticsTracker>()
        )
    }

    /**
     * Resolves every dependency from the scope and reads no parameters.
     */
    val EventsViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        EventsViewModel(
                bankRepository = scope.get<BankRepository>(),
                schedulers = scope.get<SchedulerProvider>(),
                stringProvider = scope.get<StringProvider>()
        )
    }

    /**
     * Resolves every dependency from the scope and reads no parameters.
     */
    val CardBlockViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        CardBlockViewModel(
                bankRepository = scope.get<BankRepository>(),
                schedulers = scope.get<SchedulerProvider>(),
                analyticsTracker = scope.get<AnalyticsTracker>(),
                stringProvider = scope.get<StringProvider>()
        )
    }

    /**
     * Callers must pass parametersOf(cardId, reason) in this order. A missing or wrongly typed
     * value fails here when the view model is created.
     */
    val PurchaseErrorViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        val cardId = params.component1<Int>()
        val cardNordeTia = params.component2<DisputeReason>()
        PurchaseErrorViewModel(
                purchase = CardInteractorFactory.create(
                        cardId = cardId,
                        cardInteractor = scope.get<BankRepository>().cardInteractor(),
                        schedulers = scope.get<SchedulerProvider>()
                ),
                reason = cardNordeTia,
                stringProvider = scope.get<StringProvider>(),
                schedulers = scope.get<SchedulerProvider>()
        )
    }

    /**
     * The single parameter must be the CardTransactionDispute being signed. The interactor is
     * built per view model rather than taken from the container.
     */
    val CardDisputeSignViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        CardDisputeSignViewModel(
                transaction = params.component1<CardTransactionDispute>(),
                purchase = CardDisputeInteractorFactory.create(
                        bankRepository = scope.get<BankRepository>(),
                        schedulerProvider = scope.get<SchedulerProvider>()
                ),
                stringProvider = scope.get<StringProvider>(),
                schedulerProvider = scope.get<SchedulerProvider>(),
                analyticsTracker = scope.get<AnalyticsTracker>()
        )
    }

    /**
     * Callers must resolve BaseLoginTypeViewModel, not either subclass, since that is the only
     * type this factory is registered under.
     */
    val LoginTypeViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        // Curity based login is used when the feature toggles allow it
        if (!CurityAuthSupport.isCurityAuthAvailable(scope.get<FeatureToggles>())) {
            // Taken when Curity is not available. It relies on BankIdSigningController, which the
            // other branch does not use.
            LoginTypeViewModel(
                    bankRepository = scope.get<BankRepository>(),
                    schedulerProvider = scope.get<SchedulerProvider>(),
                    analyticsTracker = scope.get<AnalyticsTracker>(),
                    store = scope.get<PreferenceStore>(),
                    customerPreferences = scope.get<CustomerPreferences>(),
                    deviceTokenHandler = scope.get<DeviceTokenHandler>(),
                    bankIdSigningController = scope.get<BankIdSigningController>(),
                    errorReporter = scope.get<ErrorReporter>(),
                    errorNotifier = scope.get<ErrorNotifier>(),
                    stringProvider = scope.get<StringProvider>()
            )
        } else {
            // uiTest always returns false here. Unlike the other branch, this one needs an
            // AuthenticationService and no BankIdSigningController.
            CurityLoginTypeViewModel(
                    authenticationService = scope.get<AuthenticationService>(),
                    analyticsTracker = scope.get<AnalyticsTracker>(),
                    uiTest = { false },
                    bankRepository = scope.get<BankRepository>(),
                    schedulerProvider = scope.get<SchedulerProvider>(),
                    store = scope.get<PreferenceStore>(),
                    customerPreferences = scope.get<CustomerPreferences>(),
                    deviceTokenHandler = scope.get<DeviceTokenHandler>(),
                    errorReporter = scope.get<ErrorReporter>(),
                    errorNotifier = scope.get<ErrorNotifier>(),
                    stringProvider = scope.get<StringProvider>()
            )
        }
    }

    /**
     * Expects a String title and then a DisputeKind. The extra argument to ItemsFactory is
     * resolved by the type its parameter declares.
     */
    val DialogOptionsViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        val dialogTitle = params.component1<String>()
        val optionsType = params.component2<DisputeKind>()
        DialogListViewModel(
                dialogTitle = dialogTitle,
                items = ItemsFactory.create(optionsType, scope.get()),
                schedulerProvider = scope.get())
    }

    /**
     * Construction parameters are ignored. The network check reads the Android context from the
     * scope, so androidContext must be set when Koin starts.
     */
    val LaunchViewModelFactory = { scope: Scope, _: DefinitionParameters ->
        // The checks resolve their dependencies each time they are invoked
        LaunchViewModel(
                isNewsAvailable = { scope.get<NewsVersionChecker>().isNewsAvailable() },
                isLoggedOut = { scope.get<BankRepository>().isLoggedOut() },
                isNetworkAvailable = { UiHelper.isNetworkAvailable(scope.androidContext()) },
                helper = scope.get()
        )
    }

    /**
     * Expects three parameters in this order: card id (Int), DisputeReason and the parent
     * CardDisputeResult. The card id is used only to build the data source.
     */
    val NordeTiaFormViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        val cardId = params.component1<Int>()
        val cardNordeTia = params.component2<DisputeReason>()
        val formData = params.component3<CardDisputeResult>()
        NordeTiaFormViewModel(
                dataSource = DisputeInfoSourceFactory.create(
                        cardId = cardId,
                        bankRepository = scope.get<BankRepository>(),
                        schedulerProvider = scope.get<SchedulerProvider>()
                ),
                disputeReason = cardNordeTia,
                parentDisputeResult = formData,
                stringProvider = scope.get<StringProvider>(),
                schedulerProvider = scope.get<SchedulerProvider>()
        )
    }
}
