package app.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import accountdetail.NewsFeatureViewModel
import accountsettings.AccountOptionsViewModel
import accountsettings.MarketingChoicesViewModel
import app.accountsettings.QuickAccountViewModel
import app.accountsettings.QuickSettingsViewModel
import app.accountsettings.SettingsViewModel
import activatecard.ActivateCardCodeViewModel
import activatecard.ActivateCardReceiptViewModel
import activatecard.ActivateCardViewModel
import app.archive.ArchivedInvoicesViewModel
import app.card.CardListViewModel
import app.card.CardReissueViewModel
import card.DigitalPinViewModel
import id.CardBlockViewModel
import carddispute.CardDisputeViewModel
import cardlost.CardDisputeReasonViewModel
import cardlost.CardLostViewModel
import cardlost.UnauthorizedPurchaseViewModel
import app.common.AccountsViewModel
import consent.ConsentViewModel
import customerinfo.CustomerInfoEditViewModel
import app.customerinfo.CustomerInfoViewModel
import app.dialoglist.DialogListViewModel
import dispute.PurchaseErrorViewModel
import app.nordetia.form.NordeTiaFormViewModel
import card.dispute2.CardDisputeSignViewModel
import disputetransaction.CardDisputeTransactionViewModel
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
import openaccount.OpenAccountMarketingChoicesViewModel
import openaccount.OpenAccountSummaryViewModel
import openaccount.OpenAccountViewModel
import app.payment.RejectedAssignmentViewModel
import app.quicktransfer.AppUpdateViewModel
import app.quicktransfer.QuickBalanceViewModel
import quicktransfer.QuickTransferViewModel
import app.recipients.RecipientsViewModel
import se.velvivio.ui.account.AccountsListViewModel
import se.velvivio.ui.account.selectaccounts.SelectAccountsViewModel
import se.velvivio.ui.assignment.AssignmentDetailsViewModel
import se.velvivio.ui.assignment.AssignmentViewModel
import se.velvivio.ui.melmevik.MelmeVikViewModel
import se.velvivio.ui.login.logintype.LogInTypeViewModel
import signing.NewReceiptViewModel
import app.signing.ReceiptViewModel
import app.signing.SignReceiptViewModel
import app.signing.SignViewModel
import app.survey.CustomerSurveyViewModel
import swish.SwishDetailsViewModel
import swish.SwishEditViewModel
import swish.SwishListViewModel
import app.swish.activation.ActivationViewModel
import app.swish.activation.SelectAccountViewModel
import swishactivation.SwishActivationFormViewModel
import swishactivation.SwishActivationViewModel
import app.swish.activation.SwishVerificationViewModel
import app.terms.AcceptTermsViewModel
import unlockpin.UnlockPinCodeViewModel
import unlockpin.UnlockPinViewModel
import app.login.upgrade.UpgradeLoginViewModel
import app.voucher.RedeemedVouchersViewModel

/**
 * Implements the function type (org.koin.core.module.Module) -> Unit, so this object can be passed wherever such a
 * block is expected. It holds no state, and each call to invoke runs every block below against the
 * registry it is given.
 */
object ServiceModule : (org.koin.core.module.Module) -> Unit {

    // Every view model is declared as a factory definition and flagged as a view model.
    override fun invoke(registry: org.koin.core.module.Module) {
        // Each block follows the same four steps on one definition keyed by the view model class.
        // Adding a view model means copying a whole block, with its class imported above. Leaving
        // out a step gives a definition that differs from all the others here.
        BeanDefinition(null, null, LaunchViewModel::class).apply {
            // definition and kind are set before registry.declareDefinition, so whatever registry.declareDefinition reads from this definition
            // already reflects both calls. Moving registry.declareDefinition above them would hand over a
            // definition without them.
            definition = LaunchViewModelFactory
            kind = Kind.Factory
            // apply passes this definition to registry.declareDefinition and to setIsViewModel. Its return value is
            // dropped, so these calls are the only places the definition is kept.
            registry.declareDefinition(this, Options(false, false))
            // This runs after registry.declareDefinition, so it always sees a definition that has already been
            // handed to the registry.
            setIsViewModel()
        }
        BeanDefinition(null, null, SignViewModel::class).apply {
            // The factory is not named after SignViewModel. The same holds for
            // SingleDependencyFactory, PairDependencyFactory, SimpleDependencyFactory,
            // PairServiceFactory, TripleServiceFactory and CompositeScreenFactory further down.
            // The only tie between such a factory and its class is this block, so a factory
            // swapped between blocks would not be caught by its name.
            definition = TripleDependencyFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, SignReceiptViewModel::class).apply {
            definition = SignReceiptViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, AssignmentViewModel::class).apply {
            // AssignmentViewModel uses AssignmentViewModelCreator, while
            // AssignmentViewModelFactory is passed for AssignmentDetailsViewModel below. The two
            // names are easy to swap by mistake.
            definition = AssignmentViewModelCreator
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, MelmeVikViewModel::class).apply {
            definition = MelmeVikViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, AccountsViewModel::class).apply {
            definition = AccountsViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, ArchivedInvoicesViewModel::class).apply {
            definition = ArchivedInvoicesViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, MelmeVikListViewModel::class).apply {
            // The list screen takes CompositeScreenFactory rather than a factory named after
            // MelmeVikListViewModel, so that class is not searchable by factory name.
            definition = CompositeScreenFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, InvoiceViewModel::class).apply {
            definition = SingleDependencyFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, InvoiceListViewModel::class).apply {
            definition = InvoiceListViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, AssignmentDetailsViewModel::class).apply {
            // This factory name matches AssignmentViewModel, but this block registers
            // AssignmentDetailsViewModel. The pairing here is what counts, not the name.
            definition = AssignmentViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, QuickBalanceViewModel::class).apply {
            definition = QuickBalanceViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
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
        BeanDefinition(null, null, SwishActivationViewModel::class).apply {
            definition = SwishActivationViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, SwishActivationFormViewModel::class).apply {
            definition = SwishActivationFormViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, SwishVerificationViewModel::class).apply {
            definition = SwishVerificationViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, ActivationViewModel::class).apply {
            definition = ActivationViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, SelectAccountViewModel::class).apply {
            definition = SelectAccountViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, SwishListViewModel::class).apply {
            definition = SwishListViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, SwishDetailsViewModel::class).apply {
            definition = SwishDetailsViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, SwishEditViewModel::class).apply {
            definition = SwishEditViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, CardListViewModel::class).apply {
            definition = CardListViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, CustomerInfoViewModel::class).apply {
            definition = CustomerInfoViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, OpenAccountSummaryViewModel::class).apply {
            // OpenAccountSummaryViewModel and OpenAccountMarketingChoicesViewModel take
            // PairDependencyFactory and PairServiceFactory. Keep each factory with the class it
            // builds when reordering these blocks.
            definition = PairDependencyFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, OpenAccountViewModel::class).apply {
            definition = SimpleDependencyFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, OpenAccountMarketingChoicesViewModel::class).apply {
            definition = PairServiceFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, UpgradeLoginViewModel::class).apply {
            // UpgradeLoginViewModel takes TripleServiceFactory, a name that does not point back to
            // the login upgrade screen.
            definition = TripleServiceFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, ActivateCardCodeViewModel::class).apply {
            definition = ActivateCardCodeViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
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
        BeanDefinition(null, null, UnlockPinViewModel::class).apply {
            definition = UnlockPinViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, UnlockPinCodeViewModel::class).apply {
            definition = UnlockPinCodeViewModelFactory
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
            definition = MelmeVikApplyViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, NewsFeatureViewModel::class).apply {
            definition = NewsFeatureViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, MelmeVikApplyListViewModel::class).apply {
            definition = MelmeVikApplyListViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, RedeemedVouchersViewModel::class).apply {
            definition = RedeemedVouchersViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, MelmeVikSearchViewModel::class).apply {
            definition = MelmeVikSearchViewModelFactory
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
            definition = CustomerSurveyViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, CardDisputeViewModel::class).apply {
            // From here on, the card dispute and card lost view models use factories named after
            // their inputs (card id, transaction page, reason form, form data, form state) rather
            // than after the class. Each must stay in the block of the class it builds.
            definition = CardIdFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, CardDisputeTransactionViewModel::class).apply {
            definition = TransactionPageFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, CardDisputeReasonViewModel::class).apply {
            definition = ReasonFormFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, UnauthorizedPurchaseViewModel::class).apply {
            definition = FormDataFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, CardLostViewModel::class).apply {
            definition = FormStateFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, PurchaseErrorViewModel::class).apply {
            definition = PurchaseErrorViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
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
        // SelectAccountsViewModel and SelectAccountViewModel above are separate classes with
        // separate factories. Keep the plural and singular forms apart when editing either block.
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
        // AppUpdateViewModel is imported from the app.quicktransfer package, yet it has its own
        // factory and block here.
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
            definition = OnboardingViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, ConsentViewModel::class).apply {
            definition = ConsentViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, UpdateKdkViewModel::class).apply {
            definition = UpdateKdkViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, CustomerInfoEditViewModel::class).apply {
            definition = CustomerInfoEditViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, SettingsViewModel::class).apply {
            definition = SettingsViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
        BeanDefinition(null, null, RecipientsViewModel::class).apply {
            definition = RecipientsViewModelFactory
            kind = Kind.Factory
            registry.declareDefinition(this, Options(false, false))
            setIsViewModel()
        }
    }
}
