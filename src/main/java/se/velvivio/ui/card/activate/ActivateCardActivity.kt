/*
 * Runs the card activation flow for the card whose id arrives in the intent. View model effects
 * are observed on the main thread and routed to a step change, a message, or the loading dialog.
 * The fragment passes the typed expiry date back through onInputResult. On the Receipt step the
 * activity may open the card list underneath, then starts the receipt screen and finishes itself.
 * The subscription is made before advanceIfReady, so any effect that call emits right away reaches
 * handleViewEffect.
 */
package se.velvivio.ui.card.activate

import android.content.Intent
import android.os.Bundle
import activatecard.ActivateCardFragment
import activatecard.ActivateCardViewEffect
import activatecard.ActivateCardViewModel
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.common.dismiss
import app.common.showLoadingRes
import java.security.InvalidParameterException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.card.CardListActivity
import se.velvivio.ui.replaceFragment
import se.velvivio.ui.setBackArrow

import subscriptions.addSubscription

class ActivateCardActivity : BaseActivity(), ActivateCardFragment.ActivateCardListener {
    private val viewModel by lazy { getViewModel<ActivateCardViewModel>() }
    /**
     * Evaluated on first use. It throws only when the intent has no extras at all; extras without
     * "card_id" give 0.
     */
    private val cardId: Int by lazy {
        intent.extras?.getInt("card_id")
            ?: throw InvalidParameterException()
    }
    /**
     * Stays null when the intent has no extras. With extras but no "from_card_list" key,
     * getBoolean gives false.
     */
    private var fromCardList: Boolean? = null
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val analytics: AnalyticsTracker by inject()

    private fun showStep(screen: ActivateCardScreen) {
        when (screen) {
            ActivateCardScreen.Details -> {
                setTitle(R.string.handle_cards)
                // Only replace fragment if it's not already added
                if (supportFragmentManager.findFragmentById(R.id.content_frame) !is ActivateCardFragment) {
                    replaceFragment(ActivateCardFragment.newInstance(cardId), R.id.content_frame, false)
                }
            }
            ActivateCardScreen.Receipt -> {
                // Only an explicit false opens the card list. A null value skips it, just as true
                // does.
                if (fromCardList == false) {
                    Intent(this, CardListActivity::class.java).apply {
                        val bundle = Bundle()
                        bundle.putInt("card_id", cardId)
                        putExtras(bundle)
                        // Starts the list without animation, so the receipt's animated start is
                        // the only transition the user sees.
                        flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                        startActivity(this)
                    }
                }
                val bundle = Bundle()
                bundle.putInt("card_id", cardId)
                startActivityWithAnimation(ActivateCardReceiptActivity::class.java, bundle)
                // Finishing removes the activation screen, so going back from the receipt does not
                // return to it.
                finish()
            }
        }
    }

    private fun handleViewEffect(effect: ActivateCardViewEffect) {
        when (effect) {
            is ActivateCardViewEffect.ShowStepEffect -> showStep(effect.screen)
            is ActivateCardViewEffect.ShowMessageEffect -> showMessage(effect.message)
            is ActivateCardViewEffect.ShowDialogEffect -> showLoadingRes(effect.message)
            is ActivateCardViewEffect.HideDialogEffect -> dismiss()
        }
    }

    override fun onInputResult(expiryDate: String) {
        viewModel.activateCard(cardId, expiryDate)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The view model is told about the back step after the system has already handled back.
        viewModel.retreatStep()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setBackArrow()
        setTitle(R.string.handle_cards)
        fromCardList = intent.extras?.getBoolean("from_card_list")
        // The empty error handler ignores stream errors. Once an error arrives, no more effects
        // are handled.
        disposables.addSubscription(
                viewModel.viewEffects
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                                { handleViewEffect(it) },
                                {}
                        )
        )

        viewModel.advanceIfReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing on destroy stops effects from reaching a dead activity.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        analytics.track(ScreenRoute.CARDS_ACTIVATE)
    }
}
