/*
 * Shows a searchable recipient list from RecipientsViewModel and either opens a recipient's detail
 * screen or returns the chosen recipient id as this activity's result. onCreate registers a model
 * builder that turns the view model's current ListItems into recycler models, observes viewState
 * to trigger rebuilds, subscribes to viewEffects and routes, and only then calls loadRecipients.
 * Search text is throttled and debounced before it reaches setSearchString. The add item starts
 * RecipientActivity for result under request code 20. All Rx subscriptions share one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package se.velvivio.ui.recipient

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import app.databinding.CustomRecyclerFlatBinding
import app.flow.Logger
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import app.ui.models.GroupHeaderModel
import app.ui.models.InfoTextWithFlatButtonModel
import app.ui.models.LoaderViewModel
import app.ui.models.SectionItemFlatModel
import app.ui.models.SpaceModel
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import app.recipients.ListItem
import app.recipients.RecipientEffect
import app.recipients.RecipientsViewEffects
import app.recipients.RecipientsViewModel
import app.recipients.RecipientsViewState
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.api.domain.Policy
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.withModels
import app.service.AccessPolicyCache
import subscriptions.addSubscription
import java.util.concurrent.TimeUnit

class RecipientsActivity : BaseActivity() {

    companion object

    /**
     * Assigned in onCreate before the viewState observer is registered, because refreshList reads
     * it.
     */
    private lateinit var binding: CustomRecyclerFlatBinding

    private val viewModel: RecipientsViewModel by inject()

    /**
     * Holds the viewEffects, routes and search subscriptions so onDestroy can dispose them
     * together.
     */
    private val disposables = CompositeDisposable()

    private val policy : AccessPolicyCache by inject()

    private val analytics: AnalyticsTracker by inject()

    /**
     * Read once from the "RecipientsForType" extra. A missing extra or a value of another type
     * falls back to NOT_SET. NOT_SET makes openRecipient derive the type from each recipient, and
     * it makes onActivityResult ignore a new recipient's id.
     */
    private val recipientsType: RecipientsListType by lazy {
        this.intent?.getSerializableExtra("RecipientsForType") as? RecipientsListType ?: RecipientsListType.NOT_SET
    }

    /**
     * Uses the same "RecipientID" key that onActivityResult reads from RecipientActivity's result.
     */
    private fun finishWithRecipientId(recipientId : String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("RecipientID", recipientId))
        finish()
    }

    /**
     * An explicit list type always wins. Otherwise the route's flag picks the type; for example,
     * NOT_SET with isTransfer false opens the recipient as PAYMENT.
     */
    private fun openRecipient(recipientId : String, isTransfer: Boolean) {
        var startType : RecipientsListType? = null
        if (recipientsType != RecipientsListType.NOT_SET){
            startType = recipientsType
        } else if (isTransfer) {
            startType = RecipientsListType.TRANSFER
        } else {
            startType = RecipientsListType.PAYMENT
        }

        startActivity(RecipientActivity.newIntent(this, recipientId, startType))
    }

    /**
     * Only FinishWithResult has an effect; every other view effect is ignored.
     */
    private fun handleViewEffect(effect: RecipientsViewEffects) {
        when (effect) {
            is RecipientsViewEffects.FinishWithResult -> {finishWithRecipientId(effect.recipientId)}
            else -> {}
        }
    }

    private fun logViewEffectError(error : Throwable) {
        Logger.d(RecipientsActivity::class.java.simpleName, "Unexpected error, viewEffects", error)
    }

    /**
     * Request code 20 must match the branch in onActivityResult.
     */
    private fun startNewRecipient() {
        startActivityForResult(RecipientActivity.newTypeIntent(this, recipientsType), 20)
    }

    /**
     * Dismiss starts the new-recipient flow rather than closing this screen. Any other route type
     * falls through without action.
     */
    private fun handleRoute(route: RecipientEffect) {
        when {
            route == RecipientEffect.Dismiss -> startNewRecipient()
            (route is RecipientEffect.ShowDetails) -> openRecipient(route.recipientId, route.isTransfer)
            (route is RecipientEffect.FinishWithResult) -> finishWithRecipientId(route.recipientId)
        }
    }

    private fun logRouteError(error : Throwable) {
        Logger.d(RecipientsActivity::class.java.simpleName, "Unexpected error, routes", error)
    }

    /**
     * The state argument is unused, because the model builder reads viewModel.viewState.value
     * itself, so a rebuild request is enough.
     */
    private fun refreshList(state: RecipientsViewState) {
        binding.recyclerView.requestModelBuild()
    }

    private fun CharSequence.toQueryString(): String {
        return toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Keeps only the low 16 bits, so a code with extra bits above them, such as 0x10014, still
        // matches 20.
        when (requestCode and 0xFFFF) {
            20 -> {
                // In NOT_SET mode, the created recipient is not passed back and this screen stays
                // open.
                if(resultCode == Activity.RESULT_OK && recipientsType != RecipientsListType.NOT_SET) {
                    data?.extras?.getString("RecipientID")?.let{
                        finishWithRecipientId(it)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CustomRecyclerFlatBinding.inflate(layoutInflater)
        contentContainer().addView(binding.root)

        setToolbarTitle(getString(R.string.recipient))
        supportActionBar?.setBackArrow()
        // The builder takes the view model's current state on each build. A null state or null
        // items adds no models.
        binding.recyclerView.withModels({ handleError(it) }) {

            viewModel.viewState.value?.items?.forEach { item ->
                when (item) {
                    is ListItem.Header -> {
                        GroupHeaderModel()
                            .title(item.title)
                            .subtitle(item.title)
                            .id("header " + item.title)
                            .also { add(it) }
                    }

                    is ListItem.RecipientItem -> {
                        SectionItemFlatModel()
                            .setTitle(item.id + item.header)
                            .setSubtitle(item.header)
                            .setButtonText(item.title)
                            .setOnClickListener {
                                // The reaction is left to the view model, whose output arrives
                                // through the routes and viewEffects subscriptions.
                                viewModel.onRecipientSelected(item.id)
                            }
                            .also { add(it) }
                    }

                    is ListItem.Error -> {
                        InfoTextWithFlatButtonModel()
                            .setHeadline(item.title)
                            .setTitle(item.title)
                            .setCardImage(R.drawable.ic_important)
                            .buttonText("F\u00f6rs\u00f6k igen")
                            .setOnCardSelected { viewModel.reloadFunds() }
                            .also { add(it) }
                    }

                    is ListItem.Loader -> {
                        LoaderViewModel()
                            .withId(item.id)
                            .setTitle(item.title)
                            .also { add(it) }
                    }


                    is ListItem.Space -> {
                        SpaceModel()
                            .id(item.id)
                            .heightInDp(item.heightInDp)
                            .also { add(it) }
                    }
                }
            }
        }

        // An error ends the Rx stream, so after one logged error no further view effects arrive.
        disposables.addSubscription(viewModel.viewEffects.subscribe(
                { viewEffect -> handleViewEffect(viewEffect)},
                { error -> logViewEffectError(error) }
        ))

        // As with viewEffects, an error here stops all later routes.
        disposables.addSubscription(viewModel.routes.subscribe(
                { route -> handleRoute(route) },
                { error -> logRouteError(error) }
        ))

        viewModel.viewState.observe(this, Observer { state ->
            refreshList(state)
        })

        // Loading starts only after every listener is registered.
        viewModel.loadRecipients(recipientsType)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_add_menu, menu)

        (menu?.findItem(R.id.search)?.actionView as SearchView).apply {
            // throttleLast samples the latest text every 100 ms, debounce waits for 200 ms of
            // quiet, and distinctUntilChanged drops repeats. Quickly typing "ab" then "abc" sends
            // only "abc". Because no observeOn follows, onSearchQuery runs on a computation
            // thread.
            disposables.addSubscription(queryTextChanges()
                .toFlowable(BackpressureStrategy.LATEST)
                .throttleLast(100, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
                .debounce(200, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
                .map { it.toQueryString() }
                .distinctUntilChanged()
                .subscribe(
                        { onSearchQuery(it) },
                        { ignoreError(it) }
                ))
        }

        return super.onCreateOptionsMenu(menu)
    }

    private fun onSearchQuery(query: String) {
        viewModel.setSearchString(query)
    }

    private fun ignoreError(error: Throwable) {
        // intentionally left blank
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the viewEffects, routes and search subscriptions. The container stays usable
        // after clear.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add -> {
                startNewRecipient()
                return true
            }
            // The SearchView handles its own expansion, so the item is only marked consumed.
            R.id.search -> {
                //Nothing needed here
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The add button needs the PAYMENT_AND_EXTERNAL_TRANSFERS policy and is hidden for
        // TRANSFER_FROM_FUND lists.
        menu?.findItem(R.id.add)?.setVisible(
                this.policy.hasPolicy(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS) &&
                recipientsType != RecipientsListType.TRANSFER_FROM_FUND)

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a detail screen counts as another screen view.
        analytics.trackScreen(ScreenRoute.RECIPIENTS_LIST)
    }

}
