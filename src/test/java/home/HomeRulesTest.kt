/*
 * Each test calls loggedIn() for a fresh TestBank login against one class-wide BankServer. The now
 * provider makes the computation, io and main schedulers trampolines, so presenters and view
 * models finish their work before the call returns and their state can be read at once. The views
 * are hand-written objects that record what they are given; JUnit makes a new test instance for
 * each test, so the titles and rows fields start empty every time. Opening an account changes the
 * server's state, and that change is read back through server.bank().state(). Two tests depend on
 * real time passing, through Thread.sleep.
 */
package home

import app.accountsettings.TestBank
import accountdetail.DetailRow
import accountdetail.DetailsView
import app.events.EventsViewModel
import app.events.TransferInfoViewModel
import app.events.TransferItem
import app.events.TransferListItem
import accountdetail.InsurancePresenter
import accountdetail.LoanPresenter
import accountdetail.MortgagePresenter
import android.content.Context
import app.common.ResourceStringProvider
import app.flow.ErrorReporter
import app.flow.ErrorReporterHolder
import app.flow.SharedPreferencesStore
import app.navigation.AnalyticsTracker
import app.prefs.AmountDisplayPreferences
import app.prefs.AppSettings.SettingKey
import app.prefs.LocalAppSettings
import app.prefs.SettingsReader
import app.repository.StringSubjectHolder
import app.schedulers.SchedulerProvider
import app.service.AccessPolicyCache
import app.service.BankRepository
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import error.ResponseStatusError
import featureconfig.JsonConfigProvider
import featureconfig.RemoteConfig
import http.HeaderInterceptor
import http.IcaBankApiService
import http.ResponseCodeInterceptor
import io.reactivex.schedulers.Schedulers
import loancalculator.AnnuityPaymentCalculator
import loancalculator.LoanCalculatorViewModel
import okhttp3.OkHttpClient
import openaccount.OpenAccountEffect
import openaccount.OpenAccountItem
import openaccount.OpenAccountViewEffects
import openaccount.OpenAccountViewModel
import openaccount.OpenAccountStepsViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.Transaction
import se.velvivio.ui.account.AccountTransactionsPresenter
import se.velvivio.ui.account.TransactionListState
import se.velvivio.ui.account.TransactionListView
import java.util.Calendar
import se.velvivio.ui.account.AccountDataType
import se.velvivio.ui.account.AccountsInteractorFactory
import se.velvivio.R
import se.velvivio.ui.account.openaccount.OpenAccountField
import se.velvivio.ui.account.openaccount.OpenAccountStep
import se.velvivio.ui.account.openaccount.OpenAccountType
import se.velvivio.ui.account.selectaccounts.SelectAccountsDataSourceProvider
import se.velvivio.ui.account.selectaccounts.SelectAccountsLoadState
import se.velvivio.ui.account.selectaccounts.SelectAccountsViewData
import se.velvivio.ui.account.selectaccounts.SelectAccountsViewModel
import stub.bank.BankServer

/**
 * Home rules through a BankRepository logged in at the stand-in bank server: the overview's account
 * groups and totals, the chosen accounts and
 * their order, an account's transactions with reserved ones, a text search and a month to print,
 * upcoming and incoming money by account, the accounts to deposit to, the open-account form's name rule and opening a savings account with its required
 * answer, a mortgage's and a loan's details,
 * the loan calculator's limit for small loans and its monthly payment, an insurance's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeRulesTest {
    /**
     * A getter, so the application is fetched again on each use.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Every scheduler runs work on the calling thread, right away.
     */
    private val now = object : SchedulerProvider {
        override fun computationScheduler() = Schedulers.trampoline()
        override fun ioScheduler() = Schedulers.trampoline()
        override fun mainThreadScheduler() = Schedulers.trampoline()
    }

    /**
     * A new login and repository on each call.
     */
    private fun loggedIn(): BankRepository = TestBank.login(server)

    @Test
    fun theOverviewGroupsTheServersAccountsWithTheirTotals() {
        // blockingFirst takes the first emission of the groups stream.
        val groups = AccountsInteractorFactory.createInteractor(loggedIn(), AmountDisplayPreferences(context)).getAccountGroups().blockingFirst()
        assertEquals(listOf(AccountDataType.Own, AccountDataType.Joint, AccountDataType.Minor), groups.map { it.dataType })
        assertEquals(listOf("Lönekonto", "Sparkonto", "Kortkonto"), groups[0].accounts.map { it.name }.take(3))
        // The Own group's total must equal the sum of its accounts' available amounts.
        assertEquals(groups[0].accounts.sumOf { it.availableAmount }, groups[0].totalAmount, 0.001)
        // The Joint group's total must match what the server reports as available for account
        // 2001.
        assertEquals(server.bank().available("2001"), groups[1].totalAmount, 0.001)
    }

    @Test
    fun chosenAccountsAreSavedInTheOrderTheyAreDropped() {
        // The account order is saved in a preferences store named "home", with a fixed customer
        // key.
        val settings = LocalAppSettings(SharedPreferencesStore("home", context)) { "customer" }
        // Each call makes a new view model, observes it and fetches accounts; the second call
        // stands for a new screen opening on the same settings.
        fun viewModel() = SelectAccountsViewModel(SelectAccountsDataSourceProvider.create(loggedIn(), AmountDisplayPreferences(context)),
            now, ResourceStringProvider(context), settings).apply { viewState.observeForever { }; fetchAccounts() }
        val model = viewModel()
        fun items() = (model.viewState.value as SelectAccountsLoadState.Loaded).items
        // Gives -1 if the account is not among the items.
        fun at(id: String) = items().indexOfFirst { it is SelectAccountsViewData.Account && it.accountId == id }
        model.refreshAccounts()
        // Drops 1002 onto the drop zone, which makes it a chosen account.
        model.moveAccount(at("1002"), items().indexOfFirst { it is SelectAccountsViewData.DropZone })
        // at("1002") is looked up after the first move, so 1001 goes into 1002's place and pushes
        // 1002 back: the chosen order becomes 1001, 1002.
        model.moveAccount(at("1001"), at("1002"))
        assertEquals("1001,1002", settings.getString(SettingKey.ACCOUNT_LIST_ORDER, ""))

        // A new screen starts from the saved choice: the two chosen accounts first, in that order.
        val accounts = (viewModel().viewState.value as SelectAccountsLoadState.Loaded).items.filterIsInstance<SelectAccountsViewData.Account>()
        assertEquals(listOf("1001", "1002"), accounts.take(2).map { it.accountId })
    }

    @Test
    fun aSavingsAccountOpensOnTheServerOnlyWithTheMoneyOrigin() {
        // A new view model per attempt; effects records every view effect emitted, and with
        // trampoline schedulers they are all in by the time submitAccount returns.
        fun open(name: String, moneyOrigin: String?): List<OpenAccountViewEffects> {
            val model = OpenAccountStepsViewModel(loggedIn(), now)
            val effects = model.viewEffects.test()
            model.start()
            // The fourth argument is the money origin; every other answer is fixed.
            model.setAccountDetails(OpenAccountType.SavingsAccount, name, "1", moneyOrigin, "1", "1", "1")
            model.updateDetails("KDK1", "anna.lind@example.com", "0701234567")
            model.submitAccount(true)
            return effects.values()
        }
        // The names of the own accounts, as the server has stored them.
        fun names() = server.bank().state().at("/accounts/OwnAccounts").map { it.path("Name").asText() }

        val refused = open("Semester", null)
        // There must be exactly one ShowError, and its error a ResponseStatusError.
        val error = refused.filterIsInstance<OpenAccountViewEffects.ShowError>().single().throwable
        assertTrue(error is ResponseStatusError)
        // The refused account must not have been created on the server.
        assertFalse("Semester" in names())

        val opened = open("Buffert", "1")
        // The last page moved to must be the receipt.
        assertEquals(OpenAccountStep.Receipt, opened.filterIsInstance<OpenAccountViewEffects.GoToNextPage>().last().step)
        assertTrue("Buffert" in names())
    }

    @Test
    fun theOpenAccountFormTakesTheServersChoicesAndAPlainName() {
        val model = OpenAccountViewModel(loggedIn(), now)
        val effects = model.viewEffects.test()
        model.viewState.observeForever { }
        model.loadMasterData(OpenAccountType.SavingsAccount)
        // The form's rows, read fresh from the current view state on each call.
        fun rows() = model.viewState.value!!.items.filterIsInstance<OpenAccountItem.OpenAccountTypeItem>()
        // Fills every choice field except the account field with its first offered value.
        rows().filter { it.alternatives != OpenAccountField.Account && it.type != null }
            .forEach { model.updateField(it.type!!.values.first(), it.alternatives) }
        // "Buffert!" breaks the name rule: the name row carries the validation message, and submit
        // emits no effect.
        model.updateField("Buffert!", OpenAccountField.Name)
        model.submit()
        assertEquals(R.string.change_account_name_validation, rows().single { it.alternatives == OpenAccountField.Name }.error)
        assertTrue(effects.values().isEmpty())

        model.updateField("Buffert", OpenAccountField.Name)
        // Once the name is plain, the form counts as submittable.
        assertTrue(model.viewState.value!!.submittable)
        model.submit()
        val next = effects.values().single() as OpenAccountEffect.GoToNext
        // The next step gets the name and the first codes offered, "1" and "1".
        assertEquals(listOf("Buffert", "1", "1"), listOf(next.accountName, next.moneyOriginCode, next.investmentHorizonCode))
    }

    private val titles = mutableListOf<String>()
    private val rows = mutableListOf<DetailRow>()
    private val details = object : DetailsView {
        // Rethrows, so any load error fails the test.
        override fun onError(throwable: Throwable) = throw throwable
        override fun setTitle(title: String) { titles += title }
        override fun setCopyVisible(copyVisible: Boolean) = Unit
        override fun <T : Any> openActivity(clazz: Class<T>, intentExtras: List<Pair<String, String>>?) = Unit
        override fun <T : Any> openActivityClass(clazz: Class<T>) = Unit
        override fun <T : Any> openActivityWithIntExtras(clazz: Class<T>, intentExtras: List<Pair<String, Int>>?) = Unit
        // Appends rather than replaces, so rows from several presenters pile up until cleared.
        override fun showDetails(details: List<DetailRow>, loading: Boolean) { rows += details }
        override fun openPaymentAssignment(accountId: String, transaction: Transaction) = Unit
    }

    @Test
    fun aMortgageShowsTheServersDetails() {
        // Constructing the presenter is enough: its rows are there right after the constructor.
        MortgagePresenter(details, "BL-1208", ResourceStringProvider(context), loggedIn(), now, AnalyticsTracker(emptyList()))
        assertEquals(listOf("Bindningstid" to "3 mån", "Ränta" to "3,84 %"), rows.map { it.header to it.value })
    }

    @Test
    fun aLoanAndAnInsuranceShowTheServersDetails() {
        LoanPresenter(details, "LN-4471", ResourceStringProvider(context), loggedIn(), now, AnalyticsTracker(emptyList()))
        assertEquals(listOf("Lånebelopp" to "120 000 kr", "Löptid" to "7 år"), rows.map { it.header to it.value })
        // Cleared, so that only the insurance's rows are checked next.
        rows.clear()
        InsurancePresenter(details, "I2", loggedIn(), now, AnalyticsTracker(emptyList()))
        // titles is never cleared, so it holds the loan's title and then the insurance's.
        assertEquals(listOf(context.getString(R.string.customer_loans), "Bilförsäkring"), titles)
        assertEquals(listOf("Premie" to "412 kr/mån"), rows.map { it.header to it.value })
    }

    @Test
    fun anAccountShowsItsTransactionsReservedOnesSearchHitsAndAMonthToPrint() {
        var last: TransactionListState? = null
        val printed = mutableListOf<Transaction>()
        val view = object : TransactionListView {
            override fun showError(throwable: Throwable) = throw throwable
            override fun showPrintPreview(account: Account, transactions: List<Transaction>, fromDate: String, toDate: String) { printed += transactions }
            override fun showStartDatePicker(year: Int, month: Int, day: Int, startDate: Calendar, endDate: Calendar) = Unit
            override fun render(state: TransactionListState) { last = state }
            override fun scrollToTop() = Unit
            override fun showEndDatePicker(year: Int, month: Int, day: Int, startDate: Calendar, endDate: Calendar) = Unit
        }
        // The presenter is set up for account 1001.
        val presenter = AccountTransactionsPresenter(loggedIn(), view, now, "1001")
        presenter.loadData()
        // The state is captured once, and the search results below are read from this same object.
        val state = last!!
        assertEquals(listOf("Apoteket", "Matbutiken Västerås", "Elbolaget AB", "Lön", "Hyra"), state.allTransactions.map { it.memoText })
        assertEquals(listOf("Apoteket"), state.reservedTransactions.map { it.memoText })
        presenter.setSearchText("hyr")
        Thread.sleep(1300) // the search waits a second for more typing
        assertEquals(listOf("Hyra"), state.searchResults.map { it.memoText })
        // Forty days back lands in an earlier month; on 15 March it gives 4 February, so the
        // February transactions are loaded.
        val month = org.joda.time.LocalDate.now().minusDays(40)
        presenter.loadMonthTransactions(month.year, month.monthOfYear)
        // Loading a month sends its transactions to the print preview.
        assertTrue(printed.any { it.memoText == "Streamingtjänst" })
    }

    @Test
    fun upcomingAndIncomingMoneyIsListedUnderItsAccount() {
        val model = EventsViewModel(loggedIn(), now, ResourceStringProvider(context))
        // With trampoline schedulers the value is already set once the observer is in place.
        val groups = model.viewState.also { it.observeForever { } }.value!!.groups
        // Only one account has upcoming or incoming money, so there is a single header.
        assertEquals(listOf("Lönekonto"), groups.filterIsInstance<TransferListItem.Header>().map { it.header })
        assertEquals(listOf("Streamingtjänst", "Elbolaget AB", "Arbetsgivaren AB", "Sparkonto"), groups.filterIsInstance<TransferListItem.Item>().map { it.title })
    }

    @Test
    fun depositInfoListsTheServersAccounts() {
        val model = TransferInfoViewModel(loggedIn(), now, ResourceStringProvider(context))
        val items = model.getViewState().also { it.observeForever { } }.value!!.transferInfos
        // The first two accounts, with their account numbers as the server sends them.
        assertEquals(listOf("9270-1000011" to "Lönekonto", "9270-1000029" to "Sparkonto"),
            items.filterIsInstance<TransferItem.Account>().map { it.accountNumber to it.name }.take(2))
    }

    @Test
    fun smallLoansAreLimitedToEightYears() {
        // Answers every key with the bundled loan calculator JSON.
        val remote = object : RemoteConfig {
            override fun setDefaults(cacheExpiration: Long, defaults: Map<String, Any>) = Unit
            override fun getString(key: String) = JsonConfigProvider.JsonConfig.LOAN_CALCULATOR.value
        }
        // Rethrows whatever it is given, so a config error fails the test.
        val reporter = object : ErrorReporter { override fun report(exception: Throwable) = throw exception }
        val model = LoanCalculatorViewModel(JsonConfigProvider(remote), ErrorReporterHolder(reporter))
        // Before any change, the config allows up to 15 years.
        assertEquals(15, model.config.value?.maxYears)
        Thread.sleep(700) // changes count once the config has been out for half a second
        // A loan of 30000 cuts the limit to 8 years.
        model.onLoanValuesChanged(30000, 10)
        assertEquals(8, model.config.value?.maxYears)
        // At 45000 the limit goes back to 15 years, and the start amount follows the new value.
        model.onLoanValuesChanged(45000, 8)
        assertEquals(15 to 45000, model.config.value?.let { it.maxYears to it.startAmount })
    }

    @Test
    fun loanCalculatorGivesTheMonthlyAnnuity() {
        // 100 000 kr over 10 years at 6 %: 120 equal monthly payments of 1 110 kr
        assertEquals(1110.0, AnnuityPaymentCalculator().calculatePayment(100000, 10, 0.06), 0.0)
    }

    /**
     * One server per class, started before the first test and stopped after the last.
     */
    companion object {
        private lateinit var server: BankServer

        @BeforeClass @JvmStatic
        fun start() {
            server = BankServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
