/*
 * Registers view-model definitions into a Koin module and holds the creator lambdas for many of
 * them. invoke builds one definition per view-model class, keyed by that class. It attaches a
 * creator, marks the definition as a factory, hands it to the module and tags it as a view model.
 * invoke returns nothing, so the module keeps only what it is given. The creators declared further
 * down run only when Koin resolves a key. They pull dependencies from the requesting scope with
 * scope.get and read caller-supplied values from DefinitionParameters by position, so a caller
 * must pass those values in the order each creator reads them.
 */
package app.di

import org.koin.core.definition.BeanDefinition as KoinBeanDefinition
import di.*
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import accountdetail.NewsFeatureViewModel
import accountsettings.AccountOptionsViewModel
import app.accountsettings.MarketingChoicesViewModel
import app.accountsettings.QuickAccountViewModel
import app.accountsettings.QuickSettingsViewModel
import app.accountsettings.SettingsViewModel
import activatecard.ActivateCardDetailsViewModel
import activatecard.ActivateCardReceiptViewModel
import activatecard.ActivateCardViewModel
import app.archive.ArchivedInvoicesViewModel
import app.card.CardListViewModel
import app.card.CardReissueViewModel
import app.card.DigitalPinViewModel
import id.CardBlockViewModel
import card.dispute.CardDisputeViewModel
import cardlost.CardDisputeReasonViewModel
import cardlost.CardLostViewModel
import cardlost.UnauthorizedPurchaseViewModel
import app.common.AccountsViewModel
import consent.ConsentViewModel
import app.customerinfo.ProductKdkViewModel
import app.customerinfo.CustomerInfoViewModel
import app.dialoglist.DialogListViewModel
import dispute.PurchaseErrorViewModel
import app.nordetia.form.NordeTiaFormViewModel
import card.dispute2.CardDisputeSignViewModel
import dispute2.CardDisputeViewModel as CardDisputeTransactionViewModel
import app.apply.ui.MelmeVikApplyListViewModel
import app.apply.ui.MelmeVikApplyViewModel
import electronicinvoicedetails.MelmeVikDetailsViewModel
import app.invoice2.MelmeVikListViewModel
import app.events.EventsViewModel
import app.events.TransferInfoViewModel
import app.invoice.InvoiceViewModel
import app.invoice.list.InvoiceListViewModel
import app.invoicesearch.MelmeVikSearchViewModel
import app.kdk.update.UpdateKdkViewModel
import launch.LaunchViewModel
import loancalculator.LoanCalculatorViewModel
import loyalty.LoyaltyBonusViewModel
import app.news.AppNewsViewModel
import app.paging.OnboardingViewModel
import openaccount.MarketingChoicesViewModel as OpenAccountMarketingChoicesViewModel
import openaccount.OpenAccountStepsViewModel
import openaccount.OpenAccountViewModel
import app.payment.RejectedAssignmentViewModel
import app.quicktransfer.AppUpdateViewModel
import app.quicktransfer.QuickBalanceViewModel
import quicktransfer.QuickTransferViewModel
import app.recipients.RecipientsViewModel
import se.velvivio.ui.account.AccountsListViewModel
import se.velvivio.ui.account.selectaccounts.SelectAccountsViewModel
import se.velvivio.ui.assignment.AssignmentViewModel
import se.velvivio.ui.melmevik.MelmeVikViewModel
import se.velvivio.ui.login.logintype.LogInTypeViewModel
import signing.NewReceiptViewModel
import app.signing.ReceiptViewModel
import app.signing.SignReceiptViewModel
import app.signing.SignViewModel
import app.survey.CustomerSurveyViewModel
import swish.SwishActivationViewModel as SwishDetailsViewModel
import swish.SwishEditViewModel
import swish.SwishListViewModel
import app.swish.activation.ActivationViewModel
import app.swish.activation.SelectAccountViewModel
import app.swish.activation.SwishActivationInformationViewModel
import app.swish.activation.SwishActivationViewModel
import app.swish.activation.SwishVerificationViewModel
import app.terms.AcceptTermsViewModel
import unlockpin.UnlockPinInfoViewModel
import unlockpin.UnlockPinViewModel
import app.login.upgrade.UpgradeLoginViewModel
import app.voucher.RedeemedVouchersViewModel
import app.auth.AuthenticationService
import app.common.ErrorNotifier
import app.common.StringProvider
import app.nordetia.form.CardDisputeResult
import app.nordetia.form.create as createDisputeInfoSource
import app.flow.BankIdSigningController
import app.flow.isCurityAuthAvailable
import app.flow.DeviceTokenHandler
import app.flow.ErrorReporter
import app.flow.ErrorReporterHolder
import app.navigation.AnalyticsTracker
import app.prefs.AppSettings
import app.prefs.CustomerPreferences
import app.prefs.NewsVersionChecker
import app.prefs.PreferenceStore
import app.prefs.SessionPreferences
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.service.PromotionsRepository
import se.velvivio.ui.login.logintype.LoginTypeViewModel
import se.velvivio.ui.util.UiHelper
import app.dialoglist.DisputeKind
import app.dialoglist.ItemsFactory
import card.dispute.CardTransactionDispute
import card.dispute2.create as createCardDisputeInteractor
import dispute.createCardInteractor
import dispute.DisputeReason
import featureconfig.FeatureToggles
import featureconfig.JsonConfigProvider
import login.CurityLoginTypeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import promotions.PromotionsRepository as PromotionsProvider

/**
 * Implements the function type (org.koin.core.module.Module) -> Unit, so this object can be passed wherever such a
 * block is expected. It holds no state, and each call to invoke runs every block below against the
 * registry it is given.
 */
object ServiceModule : (org.koin.core.module.Module) -> Unit {

    // Every view model is declared as a factory definition and flagged as a view model.
    override fun invoke(registry: org.koin.core.module.Module) {
        // Both qualifier arguments are null, so the definition is keyed by the class alone, with
        // no name and no scope. Assigning a creator to definition type-checks because a lambda
        // taking (Scope, DefinitionParameters) fits Kotlin's Scope.(DefinitionParameters) -> T
        // function type: the receiver becomes the first argument. Each creator below therefore
        // sees the resolving scope as its scope parameter.
        BeanDefinition(null, null, LaunchViewModel::class).apply {
            // definition and kind are set before registry.declareDefinition, so whatever registry.declareDefinition reads from this definition
            // already reflects both calls. Moving registry.declareDefinition above them would hand over a
            // definition without them.
            definition = LaunchViewModelFactory
            // Kind.Factory makes Koin call the creator on every resolution instead of caching one
            // instance. A view-model lookup that goes through an Android ViewModelStore reuses the
            // instance the store already holds for its owner, so in that path the creator runs
            // only when the store has none.
            kind = Kind.Factory
            // apply passes this definition to registry.declareDefinition and to setIsViewModel. Its return value is
            // dropped, so these calls are the only places the definition is kept.
            registry.declareDefinition(this, Options(false, false))
            // This runs after registry.declareDefinition, so it always sees a definition that has already been
            // handed to the registry.
            setIsViewModel()
        }
        // Koin's Options takes (isCreatedAtStart, override), so Options(false, false) asks for
        // neither eager creation nor overriding. Every block in invoke passes these two values
        // except the second AssignmentViewModel block, which sets the override slot.
        BeanDefinition(null, null, SignViewModel::class).apply {
            definition = SignViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            // setIsViewModel is the koin-androidx-viewmodel extension that records a view-model
            // marker in this definition's properties. It is the same marker Koin's own viewModel
            // declaration sets.
            setIsViewModel()
        }
        // SignReceiptViewModel and ReceiptViewModel, registered further down, are separate keys
        // with separate creators, so changing one pairing leaves the other untouched.
        BeanDefinition(null, null, SignReceiptViewModel::class).apply {
            definition = SignReceiptViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, AssignmentViewModel::class).apply {
            // AssignmentViewModel uses AssignmentViewModelCreator, while
            // AssignmentViewModelFactory is passed for the second AssignmentViewModel block below. The two
            // names are easy to swap by mistake.
            definition = AssignmentViewModelCreator
            kind = Kind.Factory
            // The later AssignmentViewModel block declares this same class key again and passes
            // true in the override slot of Options. Moving or deleting either block changes which
            // declarations meet under that key, so keep the two in view together.
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        // This se.velvivio.ui.melmevik.MelmeVikViewModel and the melmevik.MelmeVikViewModel in the
        // next block are different classes with the same simple name, so each gets its own key.
        // The unqualified MelmeVikViewModelFactory here resolves to this object's own property,
        // which builds the imported class with five resolved dependencies.
        BeanDefinition(null, null, MelmeVikViewModel::class).apply {
            definition = MelmeVikViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        // Both package prefixes in this block are needed. Without them, the class name would mean
        // the imported se.velvivio class, and the factory name would pick this object's own
        // member. The creator registered here would then be the one for the other block's class.
        BeanDefinition(null, null, melmevik.MelmeVikViewModel::class).apply {
            definition = di.MelmeVikViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        // AccountsViewModel from app.common is a different key from AccountsListViewModel, which
        // is registered near the end of invoke. The two creators are not interchangeable.
        BeanDefinition(null, null, AccountsViewModel::class).apply {
            definition = AccountsViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, ArchivedInvoicesViewModel::class).apply {
            definition = ArchivedInvoicesViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, MelmeVikListViewModel::class).apply {
            definition = MelmeVikListViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, InvoiceViewModel::class).apply {
            definition = InvoiceViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        // InvoiceListViewModelFactory is this object's property. A lookup of this key resolves
        // BankRepository and SchedulerProvider from the requesting scope each time a new instance
        // is made.
        BeanDefinition(null, null, InvoiceListViewModel::class).apply {
            definition = InvoiceListViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, AssignmentViewModel::class).apply {
            // This block registers AssignmentViewModel again, with AssignmentViewModelFactory.
            // The pairing here is what counts, not the name.
            definition = AssignmentViewModelFactory
            kind = Kind.Factory
            // This is the only declareDefinition call in invoke with true in the override slot. It
            // is made for a class key that the earlier AssignmentViewModel block has already
            // declared within this same call.
            registry.declareDefinition(this, Options(false, true))
            setIsViewModel()
        }
        // QuickBalanceViewModelFactory builds a PromotionsProvider inline. Resolving this key
        // therefore needs FeatureToggles, ErrorReporterHolder, JsonConfigProvider and
        // PromotionsRepository, in addition to BankRepository, SchedulerProvider,
        // SessionPreferences and AnalyticsTracker.
        BeanDefinition(null, null, QuickBalanceViewModel::class).apply {
            definition = QuickBalanceViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        // The key is LogInTypeViewModel, with a capital I. The creator returns either
        // LoginTypeViewModel or CurityLoginTypeViewModel, and the assignment below type-checks
        // only if the common type of both branches is a LogInTypeViewModel.
        BeanDefinition(null, null, LogInTypeViewModel::class).apply {
            definition = LoginTypeViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, EventsViewModel::class).apply {
            definition = EventsViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, QuickTransferViewModel::class).apply {
            definition = QuickTransferViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, QuickSettingsViewModel::class).apply {
            definition = QuickSettingsViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, QuickAccountViewModel::class).apply {
            definition = QuickAccountViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        // This app.accountsettings MarketingChoicesViewModel shares its simple name with
        // openaccount.MarketingChoicesViewModel. The import alias
        // OpenAccountMarketingChoicesViewModel is what keeps the two keys apart.
        BeanDefinition(null, null, MarketingChoicesViewModel::class).apply {
            definition = MarketingChoicesViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, DigitalPinViewModel::class).apply {
            definition = DigitalPinViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        // The app.swish.activation SwishActivationViewModel registered here is not the same class
        // as swish.SwishActivationViewModel. That one is imported as SwishDetailsViewModel and
        // registered further down with its own creator.
        BeanDefinition(null, null, SwishActivationViewModel::class).apply {
            definition = SwishActivationViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, SwishActivationInformationViewModel::class).apply {
            definition = SwishActivationInformationViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, SwishVerificationViewModel::class).apply {
            definition = SwishVerificationViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, ActivationViewModel::class).apply {
            definition = ActivationViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, SelectAccountViewModel::class).apply {
            definition = SelectAccountViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, SwishListViewModel::class).apply {
            definition = SwishListViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        // SwishDetailsViewModel is the import alias for swish.SwishActivationViewModel. Code that
        // asks Koin for that class gets this creator, not the one paired with the
        // app.swish.activation class.
        BeanDefinition(null, null, SwishDetailsViewModel::class).apply {
            definition = SwishDetailsViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, SwishEditViewModel::class).apply {
            definition = SwishEditViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, CardListViewModel::class).apply {
            definition = CardListViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, CustomerInfoViewModel::class).apply {
            definition = CustomerInfoViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, OpenAccountStepsViewModel::class).apply {
            definition = OpenAccountStepsViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, OpenAccountViewModel::class).apply {
            definition = OpenAccountViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, OpenAccountMarketingChoicesViewModel::class).apply {
            definition = OpenAccountMarketingChoicesViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, UpgradeLoginViewModel::class).apply {
            definition = UpgradeLoginViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        // The key is ActivateCardDetailsViewModel while the creator is named
        // CardActivationViewModelFactory. That creator, declared below, does construct
        // ActivateCardDetailsViewModel.
        BeanDefinition(null, null, ActivateCardDetailsViewModel::class).apply {
            definition = CardActivationViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        // ActivateCardViewModelFactory resolves the same four dependencies as the creator in the
        // previous block. Both card-activation view models fail to resolve if any of those is
        // undeclared.
        BeanDefinition(null, null, ActivateCardViewModel::class).apply {
            definition = ActivateCardViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, CardBlockViewModel::class).apply {
            definition = CardBlockViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, CardReissueViewModel::class).apply {
            definition = CardReissueViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        // UnlockPinViewModelFactory reads neither scope nor parameters, so this key resolves with
        // no other definition present.
        BeanDefinition(null, null, UnlockPinViewModel::class).apply {
            definition = UnlockPinViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, UnlockPinInfoViewModel::class).apply {
            // The di. prefix names the package-level UnlockPinInfoViewModelFactory explicitly. No
            // property of that name is declared in this object.
            definition = di.UnlockPinInfoViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, ActivateCardReceiptViewModel::class).apply {
            definition = ActivateCardReceiptViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, AcceptTermsViewModel::class).apply {
            definition = AcceptTermsViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, LoyaltyBonusViewModel::class).apply {
            definition = LoyaltyBonusViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, TransferInfoViewModel::class).apply {
            definition = TransferInfoViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, RejectedAssignmentViewModel::class).apply {
            definition = RejectedAssignmentViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, ReceiptViewModel::class).apply {
            definition = ReceiptViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, MelmeVikApplyViewModel::class).apply {
            definition = MelmeVikApplyViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, NewsFeatureViewModel::class).apply {
            definition = NewsFeatureViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, MelmeVikApplyListViewModel::class).apply {
            definition = MelmeVikApplyListViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, RedeemedVouchersViewModel::class).apply {
            definition = RedeemedVouchersViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, MelmeVikSearchViewModel::class).apply {
            definition = MelmeVikSearchViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, NewReceiptViewModel::class).apply {
            definition = NewReceiptViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, CustomerSurveyViewModel::class).apply {
            definition = CustomerSurveyViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        // This CardDisputeViewModel is card.dispute's class. dispute2's class with the same simple
        // name is imported as CardDisputeTransactionViewModel and gets the next block's key.
        BeanDefinition(null, null, CardDisputeViewModel::class).apply {
            definition = CardDisputeViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, CardDisputeTransactionViewModel::class).apply {
            definition = CardDisputeTransactionViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, CardDisputeReasonViewModel::class).apply {
            definition = CardDisputeReasonViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, UnauthorizedPurchaseViewModel::class).apply {
            definition = UnauthorizedPurchaseViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, CardLostViewModel::class).apply {
            definition = CardLostViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        // A lookup of PurchaseErrorViewModel must supply an Int and then a DisputeReason as
        // parameters, because its creator reads them by position.
        BeanDefinition(null, null, PurchaseErrorViewModel::class).apply {
            definition = PurchaseErrorViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        // A lookup of NordeTiaFormViewModel must supply three parameters in this order: an Int, a
        // DisputeReason and a CardDisputeResult.
        BeanDefinition(null, null, NordeTiaFormViewModel::class).apply {
            definition = NordeTiaFormViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, DialogListViewModel::class).apply {
            // The factory name says DialogOptions while the key is DialogListViewModel. The class
            // named in BeanDefinition is the one this definition is registered under.
            definition = DialogOptionsViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        // A lookup of CardDisputeSignViewModel must supply a CardTransactionDispute as its first
        // parameter.
        BeanDefinition(null, null, CardDisputeSignViewModel::class).apply {
            definition = CardDisputeSignViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, AccountOptionsViewModel::class).apply {
            definition = AccountOptionsViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, SelectAccountsViewModel::class).apply {
            definition = SelectAccountsViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, AccountsListViewModel::class).apply {
            definition = AccountsListViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, AppUpdateViewModel::class).apply {
            definition = AppUpdateViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, MelmeVikDetailsViewModel::class).apply {
            definition = MelmeVikDetailsViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, AppNewsViewModel::class).apply {
            definition = AppNewsViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, LoanCalculatorViewModel::class).apply {
            definition = LoanCalculatorViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, OnboardingViewModel::class).apply {
            definition = OnboardingViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, ConsentViewModel::class).apply {
            definition = ConsentViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, UpdateKdkViewModel::class).apply {
            definition = UpdateKdkViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, ProductKdkViewModel::class).apply {
            definition = ProductKdkViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, SettingsViewModel::class).apply {
            definition = SettingsViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, RecipientsViewModel::class).apply {
            definition = RecipientsViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
    }


    // The view-model factories: each takes the requesting scope and the caller's parameters and
    // returns a new view model. scope.get throws if a dependency has no definition, so every
    // resolved type must be declared in a loaded module.

    val UnlockPinViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        UnlockPinViewModel()
    }

    /**
     * The parameters are ignored, so callers pass none. Each call builds a new
     * InvoiceListViewModel from two dependencies resolved at that moment.
     */
    val InvoiceListViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        InvoiceListViewModel(
                serviceFacade = scope.get<BankRepository>(),
                schedulers = scope.get<SchedulerProvider>()
        )
    }

    /**
     * The navigator argument is filled with the scope's AnalyticsTracker, and personalSettings
     * with AppSettings. Each named argument receives whatever Koin resolves for the type given to
     * scope.get, whatever the argument is called.
     */
    val MelmeVikViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        MelmeVikViewModel(
                serviceFacade = scope.get<BankRepository>(),
                navigator = scope.get<AnalyticsTracker>(),
                personalSettings = scope.get<AppSettings>(),
                schedulers = scope.get<SchedulerProvider>(),
                errorHandler = scope.get<ErrorNotifier>()
        )
    }

    /**
     * This is the creator paired with the second AssignmentViewModel block. It resolves five
     * dependencies and ignores the parameters.
     */
    val AssignmentViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        AssignmentViewModel(
                serviceFacade = scope.get<BankRepository>(),
                personalSettings = scope.get<AppSettings>(),
                schedulers = scope.get<SchedulerProvider>(),
                analyticsHandler = scope.get<AnalyticsTracker>(),
                errorNotifier = scope.get<ErrorNotifier>()
        )
    }

    /**
     * PromotionsProvider is constructed here rather than resolved, so each QuickBalanceViewModel
     * gets its own provider. Its four inputs come from the same requesting scope. The
     * DefinitionParameters argument, here named param, is unused.
     */
    val QuickBalanceViewModelFactory = { scope: Scope, param: DefinitionParameters ->
        QuickBalanceViewModel(
                promotionsInteractor = PromotionsProvider(
                        featureToggle = scope.get<FeatureToggles>(),
                        errorReporterHolder = scope.get<ErrorReporterHolder>(),
                        jsonConfigProvider = scope.get<JsonConfigProvider>(),
                        cmsFacade = scope.get<PromotionsRepository>()
                ),
                serviceFacade = scope.get<BankRepository>(),
                schedulers = scope.get<SchedulerProvider>(),
                quickBalanceSettings = scope.get<SessionPreferences>(),
                analyticsHandler = scope.get<AnalyticsTracker>()
        )
    }

    /**
     * featureToggle = scope.get() carries no type argument. Kotlin infers it from the constructor
     * parameter, so Koin looks up whatever type ActivateCardDetailsViewModel declares for
     * featureToggle.
     */
    val CardActivationViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        ActivateCardDetailsViewModel(
                serviceFacade = scope.get<BankRepository>(),
                schedulers = scope.get<SchedulerProvider>(),
                stringProvider = scope.get<StringProvider>(),
                featureToggle = scope.get()
        )
    }

    /**
     * This resolves the same dependency set, with the same inferred featureToggle lookup, as the
     * creator above. Only the class it builds differs.
     */
    val ActivateCardViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        ActivateCardViewModel(
                serviceFacade = scope.get<BankRepository>(),
                schedulers = scope.get<SchedulerProvider>(),
                stringProvider = scope.get<StringProvider>(),
                featureToggle = scope.get()
        )
    }

    /**
     * Four dependencies are resolved and no parameters are read. The analyticsHandler argument
     * receives the scope's AnalyticsTracker.
     */
    val CardReissueViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        CardReissueViewModel(
                serviceFacade = scope.get<BankRepository>(),
                schedulers = scope.get<SchedulerProvider>(),
                stringProvider = scope.get<StringProvider>(),
                analyticsHandler = scope.get<AnalyticsTracker>()
        )
    }

    /**
     * EventsViewModel takes three resolved dependencies and no analytics tracker, unlike the card
     * creators around it.
     */
    val EventsViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        EventsViewModel(
                serviceFacade = scope.get<BankRepository>(),
                schedulers = scope.get<SchedulerProvider>(),
                stringProvider = scope.get<StringProvider>()
        )
    }

    val CardBlockViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        CardBlockViewModel(
                serviceFacade = scope.get<BankRepository>(),
                schedulers = scope.get<SchedulerProvider>(),
                analyticsHandler = scope.get<AnalyticsTracker>(),
                stringProvider = scope.get<StringProvider>()
        )
    }

    /**
     * component1 and component2 read the caller's values at positions 0 and 1 and cast them to Int
     * and DisputeReason. A call with fewer values or other types fails here, when the view model
     * is requested. For example, parameters (42, reason) give an interactor bound to card 42,
     * reached through BankRepository's cardsStore, and set initialEvent to reason.
     */
    val PurchaseErrorViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        val cardId = params.component1<Int>()
        val cardNordeTia = params.component2<DisputeReason>()
        PurchaseErrorViewModel(
                interactor = createCardInteractor(
                        cardId = cardId,
                        cardsService = scope.get<BankRepository>().cardsStore,
                        schedulerProvider = scope.get<SchedulerProvider>()
                ),
                initialEvent = cardNordeTia,
                stringProvider = scope.get<StringProvider>(),
                schedulerProvider = scope.get<SchedulerProvider>()
        )
    }

    /**
     * The CardTransactionDispute is read from position 0. The interactor from
     * createCardDisputeInteractor is built fresh for each view model from the resolved
     * BankRepository and SchedulerProvider.
     */
    val CardDisputeSignViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        CardDisputeSignViewModel(
                cardTransactionDispute = params.component1<CardTransactionDispute>(),
                interactor = createCardDisputeInteractor(
                        serviceFacade = scope.get<BankRepository>(),
                        schedulerProvider = scope.get<SchedulerProvider>()
                ),
                stringProvider = scope.get<StringProvider>(),
                schedulers = scope.get<SchedulerProvider>(),
                analyticsHandler = scope.get<AnalyticsTracker>()
        )
    }

    /**
     * The toggle check runs each time this creator is called. A change in FeatureToggles therefore
     * affects only view models created after it, never one that already exists.
     */
    val LoginTypeViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        // Curity based login is used when the feature toggles allow it
        if (!isCurityAuthAvailable(scope.get<FeatureToggles>())) {
            // Only this branch resolves BankIdSigningController, passed as cytaTorHelper. A scope
            // without that definition fails only when this branch is taken.
            LoginTypeViewModel(
                    serviceFacade = scope.get<BankRepository>(),
                    schedulers = scope.get<SchedulerProvider>(),
                    navigator = scope.get<AnalyticsTracker>(),
                    settings = scope.get<PreferenceStore>(),
                    customerSettings = scope.get<CustomerPreferences>(),
                    fireBaseTokenHandler = scope.get<DeviceTokenHandler>(),
                    cytaTorHelper = scope.get<BankIdSigningController>(),
                    errorReporter = scope.get<ErrorReporter>(),
                    errorNotifier = scope.get<ErrorNotifier>(),
                    stringProvider = scope.get<StringProvider>()
            )
        } else {
            // Only this branch resolves AuthenticationService. isTestBuild is a lambda that always
            // returns false, and the AnalyticsTracker goes to the tracker argument instead of
            // navigator.
            CurityLoginTypeViewModel(
                    authenticationService = scope.get<AuthenticationService>(),
                    tracker = scope.get<AnalyticsTracker>(),
                    isTestBuild = { false },
                    serviceFacade = scope.get<BankRepository>(),
                    schedulers = scope.get<SchedulerProvider>(),
                    settings = scope.get<PreferenceStore>(),
                    customerSettings = scope.get<CustomerPreferences>(),
                    fireBaseTokenHandler = scope.get<DeviceTokenHandler>(),
                    errorReporter = scope.get<ErrorReporter>(),
                    errorNotifier = scope.get<ErrorNotifier>(),
                    stringProvider = scope.get<StringProvider>()
            )
        }
    }

    /**
     * internal keeps this creator visible within its own Kotlin module only. The title is read
     * from position 0 and the DisputeKind from position 1. ItemsFactory.create picks the
     * interactor from optionsType, with its second argument and schedulers resolved by types
     * inferred from the called signatures.
     */
    internal val DialogOptionsViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        val dialogTitle = params.component1<String>()
        val optionsType = params.component2<DisputeKind>()
        DialogListViewModel(
                dialogTitle = dialogTitle,
                interactor = ItemsFactory.create(optionsType, scope.get()),
                schedulers = scope.get())
    }

    /**
     * The underscore discards the parameters, so callers pass none. onboardingHelper is resolved
     * once, at creation. The other three arguments are lambdas that keep scope and use it on every
     * call. androidContext() needs an Android context registered when Koin was started, otherwise
     * the network check fails when it runs.
     */
    val LaunchViewModelFactory = { scope: Scope, _: DefinitionParameters ->
        // The checks resolve their dependencies each time they are invoked
        LaunchViewModel(
                shouldShowAppNews = { scope.get<NewsVersionChecker>().isNewsAvailable() },
                isLoggedIn = { scope.get<BankRepository>().isLoggedOut() },
                isNetworkAvailable = { UiHelper.isNetworkAvailable(scope.androidContext()) },
                onboardingHelper = scope.get()
        )
    }

    /**
     * Three values are read by position: Int, then DisputeReason, then CardDisputeResult. The card
     * id binds the interactor, so parameters (7, reason, result) give an interactor for card 7,
     * with reason as cardNordeTia and result as eventForm.
     */
    val NordeTiaFormViewModelFactory = { scope: Scope, params: DefinitionParameters ->
        val cardId = params.component1<Int>()
        val cardNordeTia = params.component2<DisputeReason>()
        val formData = params.component3<CardDisputeResult>()
        NordeTiaFormViewModel(
                interactor = createDisputeInfoSource(
                        cardId = cardId,
                        serviceFacade = scope.get<BankRepository>(),
                        schedulerProvider = scope.get<SchedulerProvider>()
                ),
                cardNordeTia = cardNordeTia,
                eventForm = formData,
                stringProvider = scope.get<StringProvider>(),
                schedulerProvider = scope.get<SchedulerProvider>()
        )
    }
}

/**
 * Koin's BeanDefinition typed by the class it is keyed by, which the blocks above leave to
 * inference.
 */
@Suppress("FunctionName")
fun <T : Any> BeanDefinition(qualifier: org.koin.core.qualifier.Qualifier?, scopeName: org.koin.core.qualifier.Qualifier?, primaryType: kotlin.reflect.KClass<T>) =
    KoinBeanDefinition<T>(qualifier, scopeName, primaryType)
