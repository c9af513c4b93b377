/*
 * Runs a card's unlock-PIN flow as a series of fragments chosen by effects from
 * UnlockPinViewModel. onCreate subscribes to the view model's effects on the main thread and only
 * then calls onUnlockRequested. Each ShowStep effect swaps the fragment in content_frame, and
 * Finish closes the screen. Every listener callback from the hosted fragments goes back to the
 * view model through onWrongPin. The single subscription is kept in a CompositeDisposable that
 * onDestroy disposes.
 */
package se.velvivio.ui.card.unlockpin

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import app.card.DigitalPinFragment
import app.common.showLoadingRes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.security.InvalidParameterException
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.card.CardListActivity
import se.velvivio.ui.card.PinMode
import se.velvivio.ui.replaceFragment
import se.velvivio.ui.replaceFragmentWithSlide
import se.velvivio.ui.setCloseIcon
import subscriptions.addSubscription
import unlockpin.UnlockPinStartFragment
import unlockpin.UnlockPinInfoFragment
import unlockpin.UnlockPinViewEffects
import unlockpin.UnlockPinViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class UnlockPinActivity : BaseActivity(),
    UnlockPinInfoFragment.InfoFragmentListener,
    DigitalPinFragment.Listener,
    UnlockPinStartFragment.StartFragmentListener
{
    // Resolved through Koin on first access, which happens in onCreate when the effects stream is
    // subscribed.
    private val viewModel by lazy { getViewModel(UnlockPinViewModel::class, null, null) }
    // Null only when the intent has no extras; with extras but no key, getBoolean yields false.
    private var fromCardList: Boolean? = null
    // Throws InvalidParameterException when the intent has no extras; extras without "card_id"
    // give 0.
    private val cardId: Int by lazy {
        intent.extras?.getInt("card_id") ?: throw InvalidParameterException()
    }
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setCloseIcon()

        fromCardList = intent.extras?.getBoolean("from_card_list")

        // Subscribing first means effects emitted in reply to onUnlockRequested reach
        // handleViewEffect; stream errors go to onViewEffectError.
        disposables.addSubscription(
            viewModel.viewEffects
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleViewEffect, ::onViewEffectError)
        )

        viewModel.onUnlockRequested()
    }

    // onNextClicked, onContinue and onConfirm all report onWrongPin, so the view model decides the
    // next step.
    override fun onNextClicked() {
        viewModel.onWrongPin()
    }

    private fun handleViewEffect(viewEffect: UnlockPinViewEffects): Unit = when (viewEffect) {
        is UnlockPinViewEffects.ShowStep -> showStep(viewEffect.step)
        is UnlockPinViewEffects.Finish -> when (fromCardList) {
            // Only an explicit false reopens the card list with the same card_id; true or null (no
            // extras) just finishes.
            false -> {
                startActivity(Intent(this, CardListActivity::class.java).apply {
                    putExtras(Bundle().apply { putInt("card_id", cardId) })
                    flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                })
                finish()
            }
            else -> finish()
        }
        is UnlockPinViewEffects.Error -> showError(viewEffect.error.message)
        is UnlockPinViewEffects.ShowMessage -> { showLoadingRes(viewEffect.message); Unit }
    }
    // A new fragment is placed only if content_frame does not already hold one of the step's type,
    // so a repeated ShowStep keeps the current one. The Info step appears without a slide, while
    // Pin and Receipt slide in.
    private fun showStep(stepVal: UnlockPinStep) {
        when(stepVal) {
            UnlockPinStep.Info -> {
                val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame) as? UnlockPinInfoFragment
                currentFragment ?: replaceFragment(UnlockPinInfoFragment.newInstance(cardId), R.id.content_frame, false)
            }
            UnlockPinStep.Pin -> {
                val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame) as? DigitalPinFragment
                currentFragment ?: replaceFragmentWithSlide(DigitalPinFragment.newInstance(cardId, PinMode.UnlockPin), R.id.content_frame, false)
            }
            UnlockPinStep.Receipt -> {
                val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame) as? UnlockPinStartFragment
                currentFragment ?: replaceFragmentWithSlide(UnlockPinStartFragment(), R.id.content_frame, false)
            }
        }
    }
    // Every error from the effects stream is ignored.
    private fun onViewEffectError(err: Throwable): Unit = when (err) {
        else -> {}
    }

    // Any configuration change closes the flow instead of letting it continue in the new
    // configuration.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onContinue() {
        viewModel.onWrongPin()
    }

    override fun onConfirm() {
        viewModel.onWrongPin()
    }
}
