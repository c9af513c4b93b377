/*
 * Holds one instance of each store and cache, each built on first use around the single
 * BankRepository passed in, plus mutable login state that callers set and read: session, log-in
 * type, assignment, customer and the last sign-assignments response. Three stores also get a
 * lambda that asks AccessPolicyCache about a Policy. The loyalty member store instead gets lambdas
 * that read the repository and this container's own customer field. Callers reach each instance
 * through a public read-only property that returns a lazy field, so repeated reads yield the same
 * object.
 */
package app.service

import app.repository.AccountSettingsStore
import app.repository.AccountStore
import app.repository.ArchivedMelmeVikCache
import app.repository.AutogirosCache
import app.repository.BankAccountMasterDataCache
import app.repository.BudgetGroupsCache
import app.repository.CardRestrictionsCache
import app.repository.CardsStore
import app.repository.CountriesCache
import app.repository.DelayedCustomerInfoCache
import app.repository.MelmeVikRecipientsCache
import app.repository.MelmeVikStore
import app.repository.EventsCache
import app.repository.UnsignedEventsCache
import app.repository.EventsWithFallbackCache
import app.repository.FundDepotStore
import app.repository.FundsStore
import app.repository.IncomingEventsCache
import app.repository.InsurancesCache
import app.repository.InterestRatesCache
import app.repository.InvoiceStore
import app.repository.KdkCustomerDataCache
import app.repository.KdkMasterDataCache
import app.repository.LoansCache
import app.repository.LoyaltyMemberStore
import app.repository.PendingFundOrdersCache
import app.repository.PersonalSecurityDevicesCache
import app.repository.ProfileStore
import app.repository.QuickBalanceStore
import app.repository.RecipientStore
import app.repository.ReservedTransactionsCache
import app.repository.SavingsAccountMasterDataCache
import app.repository.SavingsGoalCategoriesCache
import app.repository.SavingsGoalsCache
import app.repository.SecureMessagesCache
import app.repository.SwishConnectionsCache
import app.repository.TransactionsStore
import app.repository.TransferBanksCache

import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.Customer
import se.velvivio.api.domain.LogInType
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.Session
import se.velvivio.api.domain.responses.SignAssignmentsResponse

import io.reactivex.Single

/**
 * Every store built here receives this same serviceFacade, and the policy lambdas all query this
 * same accessPolicies.
 */
class ServiceContainer(
    private val serviceFacade: BankRepository,
    private val accessPolicies: AccessPolicyCache) {

    /**
     * Each private field is a Kotlin lazy delegate in its default synchronized mode: the
     * constructor runs once, on the first read, and later reads return that instance. Private
     * names do not match the types they hold (this one holds a TransactionsStore), so trace them
     * through the public getters below.
     */
    private val sessionService by lazy { TransactionsStore(serviceFacade) }
    private val contractService by lazy { AccountStore(serviceFacade) }
    private val accountService by lazy { SecureMessagesCache(serviceFacade) }
    private val profileService by lazy { ProfileStore(serviceFacade) }
    private val transferService by lazy { EventsCache(serviceFacade) }
    private val cardService by lazy { IncomingEventsCache(serviceFacade) }
    private val depositService by lazy { EventsWithFallbackCache(serviceFacade) }
    private val userService by lazy { AutogirosCache(serviceFacade) }
    private val budgetService by lazy { InterestRatesCache(serviceFacade) }
    private val invoiceService by lazy { ReservedTransactionsCache(serviceFacade) }
    private val paymentService by lazy { SwishConnectionsCache(serviceFacade) }
    private val loanService by lazy { MelmeVikStore(serviceFacade) }
    private val savingsService by lazy { InvoiceStore(serviceFacade) }
    /**
     * The policy check is passed as a lambda, here and for the recipient and fund depot stores
     * below, so hasPolicy runs each time the store invokes it rather than once at construction. A
     * policy that changes later is seen on the next call.
     */
    private val myCardsService by lazy { CardsStore(serviceFacade, { accessPolicies.hasPolicy(Policy.MY_CARDS) }) }
    private val notificationService by lazy { DelayedCustomerInfoCache(serviceFacade) }
    private val paymentAuthService by lazy {
        RecipientStore(serviceFacade, { accessPolicies.hasPolicy(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS) })
    }
    private val fundsService by lazy {
        FundDepotStore(serviceFacade, { accessPolicies.hasPolicy(Policy.VIEW_FUNDS) })
    }
    private val settingsService by lazy { TransferBanksCache(serviceFacade) }
    private val accountListService by lazy { BudgetGroupsCache(serviceFacade) }
    private val reportService by lazy { FundsStore(serviceFacade) }
    private val insuranceService by lazy { PendingFundOrdersCache(serviceFacade) }
    private val documentService by lazy { InsurancesCache(serviceFacade) }
    private val offerService by lazy { LoansCache(serviceFacade) }
    private val supportService by lazy { CardRestrictionsCache(serviceFacade) }
    private val pensionService by lazy { ArchivedMelmeVikCache(serviceFacade) }
    private val taxService by lazy { CountriesCache(serviceFacade) }
    private val investmentService by lazy { QuickBalanceStore(serviceFacade) }
    private val cardLimitService by lazy { KdkCustomerDataCache(serviceFacade) }
    private val cardControlService by lazy { KdkMasterDataCache(serviceFacade) }
    private val loyaltyService by lazy { MelmeVikRecipientsCache(serviceFacade) }
    private val sharedAccountService by lazy { SavingsAccountMasterDataCache(serviceFacade) }
    private val fundService by lazy { BankAccountMasterDataCache(serviceFacade) }
    private val engagementService by lazy { PersonalSecurityDevicesCache(serviceFacade) }
    private val subscriptionService by lazy { SavingsGoalsCache(serviceFacade) }
    private val mortgageService by lazy { SavingsGoalCategoriesCache(serviceFacade) }
    private val loyaltyLookupService by lazy { AccountSettingsStore(serviceFacade) }
    /**
     * Unlike the others, this store gets no repository; it receives three functions, one of which
     * reads back into this container.
     */
    private val loyaltyMemberService by lazy {
        LoyaltyMemberStore(
                { serviceFacade.getCustomer()?.mainFrameCustomerId },
                { Single.just(customer?.engagement.toOptional()) },
                { serviceFacade.getLoyaltyIcaMember(it) }
        )
    }

    /**
     * Each getter returns its lazy field, so the first read of a property like this one triggers
     * construction and later reads share that instance.
     */
    val transactionsStore: TransactionsStore get() = sessionService
    val accountStore: AccountStore get() = contractService
    val secureMessagesCache: SecureMessagesCache get() = accountService
    val profileStore: ProfileStore get() = profileService
    val eventsCache: EventsCache get() = transferService
    /**
     * Public lazy property with no private field behind it; an UnsignedEventsCache is built on
     * first read.
     */
    val unsignedEvents by lazy { UnsignedEventsCache(serviceFacade) }
    val incomingEventsCache: IncomingEventsCache get() = cardService
    val eventsWithFallbackCache: EventsWithFallbackCache get() = depositService
    val autogirosCache: AutogirosCache get() = userService
    val interestRatesCache: InterestRatesCache get() = budgetService
    val reservedTransactionsCache: ReservedTransactionsCache get() = invoiceService
    val swishConnectionsCache: SwishConnectionsCache get() = paymentService
    val melmeVikStore: MelmeVikStore get() = loanService
    val invoiceStore: InvoiceStore get() = savingsService
    val cardsStore: CardsStore get() = myCardsService
    val delayedCustomerInfoCache: DelayedCustomerInfoCache get() = notificationService
    val recipientStore: RecipientStore get() = paymentAuthService
    val fundDepotStore: FundDepotStore get() = fundsService
    val transferBanksCache: TransferBanksCache get() = settingsService
    val budgetGroupsCache: BudgetGroupsCache get() = accountListService
    val fundsStore: FundsStore get() = reportService
    val pendingFundOrdersCache: PendingFundOrdersCache get() = insuranceService
    val insurancesCache: InsurancesCache get() = documentService
    val loansCache: LoansCache get() = offerService
    val cardRestrictionsCache: CardRestrictionsCache get() = supportService
    val archivedMelmeVikCache: ArchivedMelmeVikCache get() = pensionService
    val countriesCache: CountriesCache get() = taxService
    val quickBalanceStore: QuickBalanceStore get() = investmentService
    val kdkCustomerDataCache: KdkCustomerDataCache get() = cardLimitService
    val kdkMasterDataCache: KdkMasterDataCache get() = cardControlService
    val melmeVikRecipientsCache: MelmeVikRecipientsCache get() = loyaltyService
    val savingsAccountMasterDataCache: SavingsAccountMasterDataCache get() = sharedAccountService
    val bankAccountMasterDataCache: BankAccountMasterDataCache get() = fundService
    val personalSecurityDevicesCache: PersonalSecurityDevicesCache get() = engagementService
    val savingsGoalsCache: SavingsGoalsCache get() = subscriptionService
    val savingsGoalCategoriesCache: SavingsGoalCategoriesCache get() = mortgageService
    val accountSettingsStore: AccountSettingsStore get() = loyaltyLookupService
    val loyaltyMemberLookup: LoyaltyMemberStore get() = loyaltyMemberService

    /**
     * Starts at 0 and changes only when callers assign it; nothing in this class reads or updates
     * it.
     */
    var timestamp = 0L

    /**
     * Session, log-in type, assignment and customer start null and are assigned directly by
     * callers; nothing here ties them together, so any may be null independently of the others.
     */
    var session: Session? = null

    var logInType: LogInType? = null

    var assignment: Assignment? = null

    /**
     * Also read by the loyalty member store's engagement lambda each time that lambda runs.
     */
    var customer: Customer? = null

    /**
     * The setter is private, so outside code changes this only through the two methods below.
     */
    var signAssignmentsResponse: SignAssignmentsResponse? = null
        private set

    /**
     * After this call readers see null until setSignAssignmentsResponse is called again.
     */
    fun clearSignAssignmentsResponse() {
        signAssignmentsResponse = null
    }

    /**
     * Takes a non-null response; each call replaces the previous value.
     */
    fun setSignAssignmentsResponse(signAssignmentsResponse: SignAssignmentsResponse) {
        this.signAssignmentsResponse = signAssignmentsResponse
    }
}
