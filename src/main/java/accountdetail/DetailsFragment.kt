/*
 * Shows the details of a transaction, insurance, loan, mortgage or account as a scrolling list of
 * cards, picking one of five presenters from the arguments set by newInstance. The presenter is
 * built in onAuthorized and calls back through DetailsView to push rows, the title, the copy
 * menu's visibility and navigation requests. Fields keep the last pushed state so the list, title
 * and menu can be redrawn whenever the view or menu is recreated. The presenter is disposed on
 * pause.
 */
package accountdetail

import app.navigation.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import categories.TransactionCategories
import app.common.StringProvider
import app.databinding.CustomRecyclerFlatBinding
import featureconfig.FeatureToggles
import app.flow.MessageSink
import app.flow.Toaster
import java.security.InvalidParameterException
import app.ui.models.DetailItemCardModel
import app.ui.models.EmptyCardModel
import app.ui.models.LoaderViewModel
import app.ui.models.SpaceModel
import org.koin.android.ext.android.inject
import app.schedulers.SchedulerProvider
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.TabActivity
import se.velvivio.api.domain.Transaction
import se.velvivio.ui.assignment.PaymentAssignmentActivity
import se.velvivio.ui.withModels

class DetailsFragment : BaseFragment(), DetailsView, TabActivity.FragmentRefreshable {

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        // The id and transaction are lazy, so a missing argument throws only when a presenter that
        // needs it is built; only TransactionDetails reads the transaction, so other types may
        // omit it. The else branch throws InvalidParameterException.
        presenter = when (detailsType) {
            DetailsType.TransactionDetails -> TransactionDetailsPresenter(this, transaction, id, stringProvider,
                    analytics, transactionCategories, {featureToggles.isEnabled(FeatureToggles.Feature.SHOW_TRANSACTION_CATEGORY_ICONS)})
            DetailsType.InsuranceDetails -> InsurancePresenter(this, id, serviceFacade, schedulerProvider, analytics)
            DetailsType.LoanDetails -> LoanPresenter(this, id, stringProvider, serviceFacade, schedulerProvider, analytics)
            DetailsType.MortgageDetails -> MortgagePresenter(this, id, stringProvider, serviceFacade, schedulerProvider, analytics)
            DetailsType.AccountDetails -> AccountDetailPresenterImpl(this, id, serviceFacade, stringProvider, clipboard, toaster, schedulerProvider, analytics)
            else -> throw InvalidParameterException()
        }
    }

    private lateinit var presenter: AccountDetailPresenter
    /**
     * Kept because the presenter may call setCopyVisible before the options menu exists;
     * onCreateOptionsMenu then applies the stored value.
     */
    private var copyVisible = false
    /**
     * Null until onCreateOptionsMenu runs, so updateCopyMenuItem does nothing before then.
     */
    private var menu: Menu? = null
    private val stringProvider: StringProvider by inject()
    private val clipboard: MessageSink by inject()
    private val toaster: Toaster by inject()
    private val schedulerProvider: SchedulerProvider by inject()
    private val analytics: AnalyticsTracker by inject()
    private val transactionCategories: TransactionCategories by inject()
    private val featureToggles: FeatureToggles by inject()
    private val detailsType: DetailsType? by lazy { arguments?.getSerializable(ARG_DETAILS_TYPE) as DetailsType }
    private val id by lazy { arguments?.getString(ARG_ID) ?: throw InvalidParameterException() }
    private lateinit var binding: CustomRecyclerFlatBinding
    private val transaction by lazy { arguments?.getSerializable(ARG_TRANSACTION) as? Transaction ?: throw InvalidParameterException() }
        /**
         * Starts true, so the list shows only the loader until the first showDetails call.
         */
        private var loading = true
    private var details = listOf<DetailRow>()

    /**
     * Stored so refresh can show the title again after the activity is recreated or the tab
     * refreshes.
     */
    private var title = ""

    private fun updateCopyMenuItem() {
        menu?.findItem(R.id.copy)?.isVisible = copyVisible
    }

    override fun refresh() {
        if (activity != null) {
            showTitle(title)
        }
    }

    override fun setCopyVisible(copyVisible: Boolean) {
        this.copyVisible = copyVisible
        updateCopyMenuItem()
    }

    override fun onError(throwable: Throwable) = handleError(throwable)

    override fun setTitle(title: String) {
        this.title = title
        showTitle(title)
    }

    /**
     * A null list starts the activity with no extras; each pair becomes one string extra.
     */
    override fun <T : Any> openActivity(clazz: Class<T>, intentExtras: List<Pair<String, String>>?) {
        val intent = Intent(activity, clazz)
        intentExtras?.forEach { pair ->
            intent.putExtra(pair.first, pair.second)
        }
        startActivity(intent)
    }

    override fun <T : Any> openActivityWithIntExtras(clazz: Class<T>, intentExtras: List<Pair<String, Int>>?) {
        val intent = Intent(activity, clazz)
        intentExtras?.forEach { pair ->
            intent.putExtra(pair.first, pair.second)
        }
        startActivity(intent)
    }

    override fun openPaymentAssignment(accountId: String, transaction: Transaction) {
        // All payment fields go inside one nested Bundle under "CopyBundle"; detail fields are
        // null when the transaction has no details.
        val intent = Intent(app, PaymentAssignmentActivity::class.java)
        intent.putExtra("CopyBundle", Bundle().apply {
            putString("fromAccountId", accountId)
            putString("account", transaction.details?.recipientAccountNumber)
            putDouble("sum", transaction.amount)
            putSerializable("accountType", transaction.details?.recipientType)
            putString("Memo", transaction.memoText)
            putSerializable("referenceType", transaction.details?.referenceType)
            putSerializable("reference", transaction.details?.reference)
        })
        startActivity(intent)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refresh()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.details_menu, menu)
        this.menu = menu
        updateCopyMenuItem()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CustomRecyclerFlatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only a TransactionDetailsPresenter handles copy; with any other presenter the safe
            // cast gives null, nothing runs, and true is still returned.
            R.id.copy -> (presenter as? TransactionDetailsPresenter)?.openTransaction()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // onAuthorized may not have run yet, and reading an uninitialized lateinit presenter would
        // throw.
        if (this::presenter.isInitialized) {
            presenter.dispose()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Build errors are sent to onError. Loading shows only a loader; with rows it shows an 8
        // spacer, one card per row, an 8 empty card and a 104 bottom spacer; not loading with no
        // rows shows nothing.
        binding.recyclerView.withModels({ onError(it) }) {
            if (loading) add(LoaderViewModel().apply {
                id("loader")
            })
            else if (details.isNotEmpty()) {
                add(SpaceModel().apply {
                    id("emptySpaceStart")
                    height(8)
                })
                details.forEach { detail ->
                    add(DetailItemCardModel().apply {
                        // Each card's id is its header, so cards have distinct ids only when their
                        // headers differ.
                        id(detail.header)
                        header(detail.header)
                        text(detail.value)
                        icon(detail.icon)
                        onItemSelect(detail.clickCallback)
                        onItemLongPress(detail.longClickCallback)
                    })
                }
                add(EmptyCardModel().apply {
                    id("emptyCard")
                    height(8)
                })
                add(SpaceModel().apply {
                    id("emptySpaceEnd")
                    height(104)
                })
            }
        }
    }

    override fun <T : Any> openActivityClass(clazz: Class<T>) {
        openActivity(clazz, null)
    }

    /**
     * Replaces the whole row list and loading flag, then asks the list to rebuild from them in
     * onViewCreated's builder.
     */
    override fun showDetails(details: List<DetailRow>, loading: Boolean) {
        this.details = details
        this.loading = loading
        binding.recyclerView.requestModelBuild()
    }

    companion object FACTORY {
        private const val ARG_DETAILS_TYPE = "detailsType"
        private const val ARG_ID = "id"
        private const val ARG_TRANSACTION = "transaction"

        /**
         * The transaction is stored only when non-null.
         */
        fun newInstance(detailsType: DetailsType, id: String, transaction: Transaction? = null): DetailsFragment {
            return DetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_DETAILS_TYPE, detailsType)
                    putString(ARG_ID, id)
                    transaction?.let { putSerializable(ARG_TRANSACTION, it) }
                }
            }
        }
    }

}
