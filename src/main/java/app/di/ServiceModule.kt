package app.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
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
            // n and o run before registry.a, so whatever registry.a reads from this definition
            // already reflects both calls. Moving registry.a above them would hand over a
            // definition without them.
            n(LaunchViewModelFactory)
            o(Kind.Factory)
            // apply passes this definition to registry.a and to wa.a_2.a. Its return value is
            // dropped, so these calls are the only places the definition is kept.
            registry.a(this, Options(false, false))
            // This runs after registry.a, so it always sees a definition that has already been
            // handed to the registry.
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, SignViewModel::class).apply {
            // The factory is not named after SignViewModel. The same holds for
            // SingleDependencyFactory, PairDependencyFactory, SimpleDependencyFactory,
            // PairServiceFactory, TripleServiceFactory and CompositeScreenFactory further down.
            // The only tie between such a factory and its class is this block, so a factory
            // swapped between blocks would not be caught by its name.
            n(TripleDependencyFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, SignReceiptViewModel::class).apply {
            n(SignReceiptViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, AssignmentViewModel::class).apply {
            // AssignmentViewModel uses AssignmentViewModelCreator, while
            // AssignmentViewModelFactory is passed for AssignmentDetailsViewModel below. The two
            // names are easy to swap by mistake.
            n(AssignmentViewModelCreator)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, MelmeVikViewModel::class).apply {
            n(MelmeVikViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, AccountsViewModel::class).apply {
            n(AccountsViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, ArchivedInvoicesViewModel::class).apply {
            n(ArchivedInvoicesViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, MelmeVikListViewModel::class).apply {
            // The list screen takes CompositeScreenFactory rather than a factory named after
            // MelmeVikListViewModel, so that class is not searchable by factory name.
            n(CompositeScreenFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, InvoiceViewModel::class).apply {
            n(SingleDependencyFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, InvoiceListViewModel::class).apply {
            n(InvoiceListViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, AssignmentDetailsViewModel::class).apply {
            // This factory name matches AssignmentViewModel, but this block registers
            // AssignmentDetailsViewModel. The pairing here is what counts, not the name.
            n(AssignmentViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, QuickBalanceViewModel::class).apply {
            n(QuickBalanceViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, LogInTypeViewModel::class).apply {
            n(LoginTypeViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, EventsViewModel::class).apply {
            n(EventsViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, QuickTransferViewModel::class).apply {
            n(QuickTransferViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, QuickSettingsViewModel::class).apply {
            n(QuickSettingsViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, QuickAccountViewModel::class).apply {
            n(QuickAccountViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, MarketingChoicesViewModel::class).apply {
            n(MarketingChoicesViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, DigitalPinViewModel::class).apply {
            n(DigitalPinViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, SwishActivationViewModel::class).apply {
            n(SwishActivationViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, SwishActivationFormViewModel::class).apply {
            n(SwishActivationFormViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, SwishVerificationViewModel::class).apply {
            n(SwishVerificationViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, ActivationViewModel::class).apply {
            n(ActivationViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, SelectAccountViewModel::class).apply {
            n(SelectAccountViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, SwishListViewModel::class).apply {
            n(SwishListViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, SwishDetailsViewModel::class).apply {
            n(SwishDetailsViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, SwishEditViewModel::class).apply {
            n(SwishEditViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, CardListViewModel::class).apply {
            n(CardListViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, CustomerInfoViewModel::class).apply {
            n(CustomerInfoViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, OpenAccountSummaryViewModel::class).apply {
            // OpenAccountSummaryViewModel and OpenAccountMarketingChoicesViewModel take
            // PairDependencyFactory and PairServiceFactory. Keep each factory with the class it
            // builds when reordering these blocks.
            n(PairDependencyFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, OpenAccountViewModel::class).apply {
            n(SimpleDependencyFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, OpenAccountMarketingChoicesViewModel::class).apply {
            n(PairServiceFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, UpgradeLoginViewModel::class).apply {
            // UpgradeLoginViewModel takes TripleServiceFactory, a name that does not point back to
            // the login upgrade screen.
            n(TripleServiceFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, ActivateCardCodeViewModel::class).apply {
            n(ActivateCardCodeViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, ActivateCardViewModel::class).apply {
            n(ActivateCardViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, CardBlockViewModel::class).apply {
            n(CardBlockViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, CardReissueViewModel::class).apply {
            n(CardReissueViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, UnlockPinViewModel::class).apply {
            n(UnlockPinViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, UnlockPinCodeViewModel::class).apply {
            n(UnlockPinCodeViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, ActivateCardReceiptViewModel::class).apply {
            n(ActivateCardReceiptViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, AcceptTermsViewModel::class).apply {
            n(AcceptTermsViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, LoyaltyBonusViewModel::class).apply {
            n(LoyaltyBonusViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, TransferInfoViewModel::class).apply {
            n(TransferInfoViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, RejectedAssignmentViewModel::class).apply {
            n(RejectedAssignmentViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, ReceiptViewModel::class).apply {
            n(ReceiptViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, MelmeVikApplyViewModel::class).apply {
            n(MelmeVikApplyViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, NewsFeatureViewModel::class).apply {
            n(NewsFeatureViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, MelmeVikApplyListViewModel::class).apply {
            n(MelmeVikApplyListViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, RedeemedVouchersViewModel::class).apply {
            n(RedeemedVouchersViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, MelmeVikSearchViewModel::class).apply {
            n(MelmeVikSearchViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, NewReceiptViewModel::class).apply {
            n(NewReceiptViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, CustomerSurveyViewModel::class).apply {
            n(CustomerSurveyViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, CardDisputeViewModel::class).apply {
            // From here on, the card dispute and card lost view models use factories named after
            // their inputs (card id, transaction page, reason form, form data, form state) rather
            // than after the class. Each must stay in the block of the class it builds.
            n(CardIdFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, CardDisputeTransactionViewModel::class).apply {
            n(TransactionPageFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, CardDisputeReasonViewModel::class).apply {
            n(ReasonFormFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, UnauthorizedPurchaseViewModel::class).apply {
            n(FormDataFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, CardLostViewModel::class).apply {
            n(FormStateFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, PurchaseErrorViewModel::class).apply {
            n(PurchaseErrorViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, NordeTiaFormViewModel::class).apply {
            n(NordeTiaFormViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, DialogListViewModel::class).apply {
            // The factory name says DialogOptions while the key is DialogListViewModel. The class
            // named in BeanDefinition is the one this definition is registered under.
            n(DialogOptionsViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, CardDisputeSignViewModel::class).apply {
            n(CardDisputeSignViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, AccountOptionsViewModel::class).apply {
            n(AccountOptionsViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        // SelectAccountsViewModel and SelectAccountViewModel above are separate classes with
        // separate factories. Keep the plural and singular forms apart when editing either block.
        BeanDefinition(null, null, SelectAccountsViewModel::class).apply {
            n(SelectAccountsViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, AccountsListViewModel::class).apply {
            n(AccountsListViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        // AppUpdateViewModel is imported from the app.quicktransfer package, yet it has its own
        // factory and block here.
        BeanDefinition(null, null, AppUpdateViewModel::class).apply {
            n(AppUpdateViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, MelmeVikDetailsViewModel::class).apply {
            n(MelmeVikDetailsViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, AppNewsViewModel::class).apply {
            n(AppNewsViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, LoanCalculatorViewModel::class).apply {
            n(LoanCalculatorViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, OnboardingViewModel::class).apply {
            n(OnboardingViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, ConsentViewModel::class).apply {
            n(ConsentViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, UpdateKdkViewModel::class).apply {
            n(UpdateKdkViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, CustomerInfoEditViewModel::class).apply {
            n(CustomerInfoEditViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, SettingsViewModel::class).apply {
            n(SettingsViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
        BeanDefinition(null, null, RecipientsViewModel::class).apply {
            n(RecipientsViewModelFactory)
            o(Kind.Factory)
            registry.a(this, Options(false, false))
            wa.a_2.a(this)
        }
    }
}
