/*
 * Runs a card dispute flow as a series of fragments in one content frame, with a view model
 * deciding each step. Fragments report user input through the listener interfaces this activity
 * implements, and each callback only forwards that input to a matching view model method. The view
 * model answers by emitting routes. The subscriber in onCreate turns each route into an argument
 * bundle and a fragment, or it finishes the activity or opens the receipt screen. Each fragment's
 * route screen is saved in its arguments, so a back press can hand it back to the view model. The
 * subscription is set up before continueToNext is called.
 */
package se.velvivio.ui.card.dispute

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.flow.ErrorReporter
import app.flow.Logger

import card.dispute.CardDisputeViewModel
import card.dispute2.CardDisputeCallback
import card.dispute2.CardDisputeSignFragment

import dispute.NordeTia
import dispute.DisputeReasonListener
import dispute.PurchaseErrorFragment

import app.nordetia.form.CardDisputeResult
import app.nordetia.form.NordeTiaFormFragment
import app.nordetia.form.ResultListener

import cardlost.CardDisputeReasonFragment
import cardlost.CardLostFormData
import cardlost.CardLostFragment
import cardlost.DisputeReason
import cardlost.FormChangeListener
import cardlost.FormUpdateListener
import cardlost.ActionHandler
import cardlost.UnauthorizedPurchaseFormData
import cardlost.UnauthorizedPurchaseFragment

import dispute2.CardDisputeListener
import dispute2.CardDisputeTransaction
import dispute2.DisputeTransactionsFragment

import app.schedulers.SchedulerProvider

import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.launchActivity
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.card.dispute.receipt.CardDisputeReceiptActivity
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import io.reactivex.rxkotlin.plusAssign

class CardDisputeActivity : BaseActivity(),
        CardDisputeListener, ActionHandler, FormUpdateListener, FormChangeListener, DisputeReasonListener,
        ResultListener, CardDisputeCallback {

    // Looked up lazily from the dependency container's root scope
    private val schedulers: SchedulerProvider by lazy {
        getKoin().rootScope.get(SchedulerProvider::class, null, null)
    }

    /**
     * Holds the routes subscription so that onDestroy can clear it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    // The view model gets the card id from the intent as its parameter
    private val viewModel: CardDisputeViewModel by lazy {
        getViewModel(CardDisputeViewModel::class, null) {
            // If the intent has no card id extra, the view model gets 0.
            org.koin.core.parameter.parametersOf(intent.getIntExtra("intent_card_id", 0))
        }
    }

    /**
     * Replaces the content frame only when the current fragment is of a different class. For
     * example, a second ReasonRoute arriving while CardDisputeReasonFragment is already shown
     * changes nothing, even when its bundle differs.
     */
    private fun <T : Fragment> showFragment(fragmentClass: Class<T>, cardDispute: Route, args: Bundle) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (currentFragment?.javaClass != fragmentClass) {
            // The fragment class needs a class loader to be instantiated
            val fragClass = fragmentClass.classLoader ?: return

            // Instantiate it
            val frag = supportFragmentManager.fragmentFactory.instantiate(fragClass, fragmentClass.name)

            // Remember the route so that back navigation can report it
            args.putSerializable("fragment_route", cardDispute.screen)
            frag.arguments = args

            // Create and commit new fragment transaction
            supportFragmentManager.beginTransaction()
                    .let {
                        // A NEXT route slides the new screen in from the right.
                        if (cardDispute.type == Route.Direction.NEXT)
                            it.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                        else it
                    }
                    .let {
                        // A PREVIOUS route slides it in from the left. Since a route has one type,
                        // at most one of these two branches sets animations; any other direction
                        // uses the default transition.
                        if (cardDispute.type == Route.Direction.PREVIOUS)
                            it.setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                        else it
                    }
                    .replace(R.id.content_frame, frag)
                    .commit()
        }
    }

    /**
     * The callbacks below carry no navigation logic of their own. The next screen arrives later as
     * a route.
     */
    override fun showTransactions(transactions: List<CardDisputeTransaction>) {
        viewModel.selectTransactions(transactions)
    }

    /**
     * Takes cardlost.DisputeReason and calls selectReason. Do not confuse it with
     * onReasonSelected, which takes dispute.DisputeReason and calls selectEvent.
     */
    override fun onAction(reason: DisputeReason) {
        viewModel.selectReason(reason)
    }

    override fun onResult(form: CardDisputeResult) {
        viewModel.updateEventForm(form)
    }

    override fun onDone() {
        viewModel.signCardDispute()
    }

    override fun onFormChanged(form: UnauthorizedPurchaseFormData) {
        viewModel.updateUnauthorizedPurchaseForm(form)
    }

    override fun onFormUpdated(form: CardLostFormData) {
        viewModel.updateCardLostForm(form)
    }

    override fun onReasonSelected(event: dispute.DisputeReason) {
        viewModel.selectEvent(event)
    }

    /**
     * While a fragment is shown, back navigation is left to the view model and the default
     * behaviour is skipped. The route passed is null when the arguments lack the key or hold
     * something other than a Route.Target. The system back action runs only when the frame is
     * empty.
     */
    override fun onBackPressed() {
        var route: Route.Target? = null
        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (fragment != null) {
            val currentRoute = fragment.arguments?.getSerializable("fragment_route")
            if (currentRoute is Route.Target) {
                route = currentRoute
            }

            viewModel.navigateBack(route)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setBackArrow()
        setTitle(R.string.dispute_card_transaction)
        // Routes are observed on the UI scheduler, since fragment transactions and finish have to
        // run on the main thread.
        disposables.plusAssign(viewModel.routes.observeOn(schedulers.ui()).subscribe(
                {
                    when (it) {
                        is Route.StartRoute -> finish()
                        is Route.TransactionsRoute -> {
                            val bundle = Bundle()
                            bundle.putInt("intent_transaction_card_id", it.cardId)
                            // The list is copied into an ArrayList because putParcelableArrayList
                            // requires that type.
                            bundle.putParcelableArrayList("intent_transactions", ArrayList(it.transactions))
                            showFragment(DisputeTransactionsFragment::class.java, it, bundle)
                        }
                        is Route.ReasonRoute -> {
                            val bundle = Bundle()
                            bundle.putInt("intent_reason_card_id", it.cardId)
                            bundle.putSerializable("intent_reason", it.reason)
                            showFragment(CardDisputeReasonFragment::class.java, it, bundle)
                        }
                        is Route.UnauthorizedPurchaseRoute -> {
                            val bundle = Bundle()
                            // This fragment and CardLostFragment read the card id under the same
                            // key the activity reads from its own intent.
                            bundle.putInt("intent_card_id", it.cardId)
                            bundle.putParcelable("intent_form_data", it.formData)
                            showFragment(UnauthorizedPurchaseFragment::class.java, it, bundle)
                        }
                        is Route.CardLostRoute -> {
                            val bundle = Bundle()
                            bundle.putInt("intent_card_id", it.cardId)
                            bundle.putParcelable("intent_form_data", it.formData)
                            showFragment(CardLostFragment::class.java, it, bundle)
                        }
                        is Route.EventRoute -> {
                            val bundle = Bundle()
                            bundle.putInt("intent_wrong_purchase_card_id", it.cardId)
                            bundle.putSerializable("intent_wrong_purchase_event", it.event)
                            showFragment(PurchaseErrorFragment::class.java, it, bundle)
                        }
                        is Route.NordeTiaFormRoute -> {
                            val bundle = Bundle()
                            bundle.putInt("intent_card_id", it.cardId)
                            bundle.putSerializable("intent_dispute_event", it.event)
                            bundle.putParcelable("intent_dispute_event_form", it.form)
                            showFragment(NordeTiaFormFragment::class.java, it, bundle)
                        }
                        is Route.ReviewRoute -> {
                            val bundle = Bundle()
                            bundle.putParcelable("intent_card_dispute", it.cardDispute)
                            showFragment(CardDisputeSignFragment::class.java, it, bundle)
                        }
                        is Route.ConfirmRoute -> {
                            // The receipt activity is started first and then this activity
                            // finishes, so back from the receipt does not return to the dispute
                            // flow.
                            launchActivity(CardDisputeReceiptActivity::class.java)
                            finish()
                        }
                    }
                },
                {
                    // In RxJava an error ends the stream, so after this handler runs no further
                    // routes are handled in this activity instance.
                    Logger.d(TAG, "viewModel.routes.subscribe", it)
                    getKoin().rootScope.get<ErrorReporter>(ErrorReporter::class, null, null).report(it)
                }
        ))
        // Asks the view model for the first route. The subscriber above is already in place to
        // receive it.
        viewModel.continueToNext()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the routes subscription stops route handling after the activity is destroyed.
        disposables.clear()
    }

    companion object {

        private const val TAG = "CardDisputeActivity"
    }
}
