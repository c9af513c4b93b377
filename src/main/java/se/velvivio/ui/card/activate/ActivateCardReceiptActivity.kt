/*
 * Shows the confirmation after a card has been activated. It logs a completion event and asks the
 * view model to load the card by id. When the loaded effect arrives, it fills in the card type
 * label, masked number and expiry date. The show-PIN button moves on to the digital PIN screen,
 * passing the same id.
 */
package se.velvivio.ui.card.activate

import android.os.Bundle
import activatecard.ActivateCardReceiptViewEffects
import activatecard.ActivateCardReceiptViewModel
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.card.toCardType
import app.databinding.ActivateCardReceiptBinding
import app.analytics.ActivateCardCompleteEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.velvivio.BaseActivity
import se.velvivio.ui.card.DigitalPinActivity
import se.velvivio.ui.removeOccurrences
import se.velvivio.ui.setBackArrowVisible
import se.velvivio.ui.setOnDebouncedClickListener
import subscriptions.addSubscription

class ActivateCardReceiptActivity : BaseActivity() {

    private lateinit var binding: ActivateCardReceiptBinding
    private val viewModel: ActivateCardReceiptViewModel by lazy {
        getViewModel<ActivateCardReceiptViewModel>()
    }
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val analytics: AnalyticsTracker by inject()

    private fun handleReceiptState(binding: ActivateCardReceiptBinding, state: ActivateCardReceiptViewEffects) {
        // Every other effect type is ignored.
        if (state is ActivateCardReceiptViewEffects.CardReceiptLoaded) {
            // Joins the card type label with the masked number after "#### #### " occurrences are
            // removed from it.
            val text = "${getString(state.card.toCardType().labelRes)} ${state.card.maskedCardNumber.removeOccurrences("#### #### ")}"
            binding.cardNumber.text = text
            binding.expiryDate.text = state.card.expires
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivateCardReceiptBinding.inflate(layoutInflater).also { setContentView(it.root) }

        analytics.trackEvent(ActivateCardCompleteEvent)

        // Hides the theme's action bar and installs the layout's toolbar in its place.
        supportActionBar?.hide()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setBackArrowVisible()
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // Subscribing before loadCard lets the loaded effect reach handleReceiptState.
        disposables.addSubscription(
                viewModel.viewEffects
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                                { handleReceiptState(binding, it) },
                                {}
                        )
        )

        // Falls back to 0 when the intent has no extras.
        val cardId = intent?.extras?.getInt("card_id") ?: 0
        viewModel.loadCard(cardId)
        binding.showPin.setOnDebouncedClickListener {
            val extras = Bundle().apply {
                putInt("card_id", cardId)
            }
            startActivityWithAnimation(DigitalPinActivity::class.java, extras)
            // Finishing means going back from the PIN screen skips this receipt.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        analytics.track(ScreenRoute.CARDS_ACTIVATE_RECEIPT)
    }
}
