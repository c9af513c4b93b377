/*
 * Shows recipients in groups in a recycler view, with search, selection of a recipient and a way
 * to add one. After authorization the lazily built presenter loads the data and calls back
 * showGroups, which stores the map and asks the recycler to rebuild; the builder set up in
 * onViewCreated turns each group into a header plus one row per recipient. Search text from the
 * action bar is sampled and debounced into a BehaviorSubject, which the presenter reads through
 * searchTerms(). Choosing a recipient finishes the activity with the id as its result, and
 * onDestroy disposes the search subscription and the presenter.
 */
package app.recipients

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import app.databinding.CustomRecyclerFlatBinding
import app.common.LoadingDialogs
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import app.ui.models.GroupHeaderModel
import app.ui.models.SectionItemFlatModel
import org.koin.android.ext.android.inject
import app.schedulers.SchedulerProvider
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.Policy
import se.velvivio.ui.recipient.RecipientActivity
import se.velvivio.ui.recipient.RecipientsListType
import se.velvivio.ui.setCloseIcon
import se.velvivio.ui.withModels
import app.service.AccessPolicyCache
import subscriptions.addSubscription

class RecipientListFragment : BaseFragment(), RecipientListView {

    /**
     * Read from the host activity's intent; a missing extra, or one that is not a
     * RecipientsListType, gives NOT_SET. Lazy, so the activity is attached by the time it is first
     * read.
     */
    private val recipientType by lazy {
        val listType = activity?.intent?.getSerializableExtra("RecipientsForType")
        (listType as? RecipientsListType) ?: RecipientsListType.NOT_SET
    }
    private val schedulers: SchedulerProvider by inject()
    private val policyChecker: AccessPolicyCache by inject()
    private val tracker: AnalyticsTracker by inject()
    /**
     * Built on first use, which is after injection and once recipientType can be read; this
     * fragment is passed in as its view.
     */
    private val presenter by lazy {
        RecipientListPresenter(
            this,
            serviceFacade,
            schedulers,
            recipientType,
            policyChecker
        )
    }

    private lateinit var binding: CustomRecyclerFlatBinding
    private var searchView: SearchView? = null
    /**
     * Stays null until the first showGroups call; onAuthorized uses null to decide whether to
     * load, and the model builder draws nothing while it is null.
     */
    private var recipientGroups: Map<String, List<RecipientItem>>? = null

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Setting a new subscription disposes the one before it, so a recreated menu never leaves two
     * search streams running; adding it to disposables ties it to onDestroy.
     */
    private val searchDisposable = SerialDisposable().also { disposables.add(it) }
    /**
     * Keeps the latest query, so a new subscriber to searchTerms gets the current term at once,
     * and showEmptyState can read it.
     */
    private val searchSubject = BehaviorSubject.create<String>()
    override fun searchTerms(): Flowable<String> =
        searchSubject.toFlowable(BackpressureStrategy.LATEST)

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        // Skips a reload when groups are already held, for example when authorization happens
        // again.
        if (recipientGroups == null) {
            presenter.load()
        }
        tracker.track(ScreenRoute.RECIPIENTS_LIST)
    }

    override fun setSelected(recipientId: String) {
        val activity = activity
        if (activity != null) {
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("RecipientID", recipientId)
            )
            activity.finish()
        }
    }

    override fun showError(throwable: Throwable) {
        // The loading dialog that showGroups may have opened is closed so it does not stay over
        // the error.
        super.showError(throwable)
        LoadingDialogs.dismiss()
    }

    override fun selectAccount(recipientId: String, isTransfer: Boolean) {
        // An explicit list type is passed on as is; with NOT_SET the type comes from isTransfer,
        // e.g. isTransfer = false gives PAYMENT.
        activity?.startActivity(
            RecipientActivity.newIntent(
                context, recipientId,
                recipientType.takeIf { it != RecipientsListType.NOT_SET }
                    ?: if (isTransfer) RecipientsListType.TRANSFER else RecipientsListType.PAYMENT
            )
        )
    }

    override fun showGroups(recipientGrouping: Map<String, List<RecipientItem>>, isLoading: Boolean) {
        if (isLoading)  {
            LoadingDialogs.showFragmentLoadingRes(this, R.string.loading)
        } else {
            LoadingDialogs.dismiss()
        }
        recipientGroups = recipientGrouping
        binding.recyclerView.requestModelBuild()
    }

    override fun showEmptyState() {
        // The picker opens only when there is no search text and the search view is collapsed, so
        // an empty search result never launches it; with no menu yet, searchView is null and the
        // check fails.
        if (searchSubject.value.isNullOrEmpty() && searchView?.isIconified == true) {
            openRecipientPicker()
        }
    }

    override fun resolveString(id: Int): String {
        return getString(id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the lower 16 bits carry the fragment's request code
        when (requestCode and 0xFFFF) {
            // 20 is the request code that openRecipientPicker uses.
            20 -> {
                // A picked recipient is passed back only when a list type was given; with NOT_SET
                // the result is ignored.
                if (resultCode == Activity.RESULT_OK && recipientType != RecipientsListType.NOT_SET) {
                    data?.extras?.getString("RecipientID")?.also { setSelected(it) }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.search_add_menu, menu)
        (menu.findItem(R.id.search).actionView as SearchView).also {
            searchView = it
            // throttleLast keeps at most the last query of each 100 ms window, debounce waits for
            // 200 ms without input, and distinctUntilChanged drops repeats, so typing "ab" quickly
            // gives just "ab" once typing pauses.
            searchDisposable.set(
                it.queryTextChanges()
                    .toFlowable(BackpressureStrategy.LATEST)
                    .throttleLast(100, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .debounce(200, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .map { query -> query.toString() }
                    .distinctUntilChanged()
                    .subscribe(
                        { query -> searchSubject.onNext(query) },
                        {
                            // Search errors are ignored
                        }
                    )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needed for the onCreateOptionsMenu callbacks; the cast below requires the host to be an
        // AppCompatActivity.
        setHasOptionsMenu(true)
        val activity = activity as AppCompatActivity
        activity.supportActionBar?.setCloseIcon()
        binding = CustomRecyclerFlatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        presenter.dispose()
    }

    /**
     * Search is consumed with no action here, because its SearchView action view takes the input.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.add -> true.also {
            openRecipientPicker()
        }
        R.id.search -> true
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.add)?.also { item ->
            item.isVisible = policyChecker.hasPolicy(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS) &&
                    recipientType != RecipientsListType.TRANSFER_FROM_FUND
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first lambda handles build errors; the second emits a header for each group key,
        // then a row for each recipient in that group, in map order.
        binding.recyclerView.withModels(
            { showError(it) },
            {
                recipientGroups?.entries?.forEach { entry ->
                    add(GroupHeaderModel().apply {
                        id(entry.key)
                        title(entry.key)
                    })
                    entry.value.forEach { recipient ->
                        add(SectionItemFlatModel().apply {
                            id(recipient.id)
                            setTitle(recipient.name)
                            setSubtitle(recipient.number)
                            // Clicking does nothing when the recipient has no callback.
                            setOnClickListener { _ ->
                                recipient.clickCallback?.invoke()
                            }
                        })
                    }
                }
            }
        )
    }

    private fun openRecipientPicker() {
        // The result comes back to onActivityResult under request code 20.
        startActivityForResult(
            RecipientActivity.newTypeIntent(context, recipientType),
            20
        )
    }

    companion object
}
