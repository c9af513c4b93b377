/*
 * Shows four PIN cards; tapping one sends its digit from 1 to 4 to the view model, and each new
 * view state flips the cards to show or hide a digit. The same state fills a RecyclerView with
 * card rows and step descriptions and sets the next button. A separate effect stream drives the
 * encryption handshake, PIN decryption, loading and error dialogs, and finishing the activity. One
 * PinCipher instance is shared across effects, so the keys set up by InitEncryption are still
 * there when DecryptPin arrives. pageType is null until onActivityCreated reads it from the
 * arguments.
 */
package app.card

import app.analytics.ErrorEvent
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.LoadingDialogs
import app.databinding.DigitalPinFragmentBinding
import app.flow.BankIdIntents
import app.flow.PinCipher
import models.cardItem
import app.ui.models.space
import models.stepDescriptionFlat
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.request.DigitalPinRequest
import se.velvivio.ui.card.PinMode
import se.velvivio.ui.card.SelectionState
import se.velvivio.ui.card.unlockpin.UnlockPinActivity
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible
import se.velvivio.ui.withModels
import subscriptions.addSubscription

class DigitalPinFragment : BaseFragment() {
    /**
     * Length in milliseconds of each half of a flip, so a full flip takes 400 ms.
     */
    private val animationDuration = 200L
    private lateinit var binding: DigitalPinFragmentBinding

    private val viewModel by lazy {
        getViewModel<DigitalPinViewModel>()
    }

    /**
     * Holds the effect-stream subscription; it is cleared in onDestroyView and when an Idle effect
     * arrives.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Keeps the keys made by generateKeys and createSessionKeys, which decryptPin later depends
     * on.
     */
    private val pinCryptor = PinCipher()

    /**
     * Also null if the "page" argument is missing or is not a PinMode.
     */
    private var pageType: PinMode? = null

    private val analytics: AnalyticsTracker by lazy {
        get()
    }

    /**
     * Latest list from the view state, read by the model-building lambda on each
     * requestModelBuild; while it is null, the list builds no rows.
     */
    private var pinGroups: List<CardListEffect>? = null

    /**
     * Implemented by the host activity; the next button calls it.
     */
    interface Listener {
        fun onNextClicked()
    }

    private var listener: Listener? = null

    companion object Factory {
        @JvmStatic
        fun newInstance(cardId: Int, pageType: PinMode): DigitalPinFragment {
            // The "card_id" and "page" keys must match the ones read in onActivityCreated,
            // onAuthorized and the InitEncryption handling.
            val result = DigitalPinFragment()

            val arguments = Bundle()
            arguments.putInt("card_id", cardId)
            arguments.putSerializable("page", pageType)
            result.arguments = arguments

            return result
        }
    }

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        super.onAuthorized()

        // Any mode other than Show, including null, is tracked as the unlock step 2 screen.
        if (pageType == PinMode.Show) {
            analytics.trackScreen(ScreenRoute.DIGITAL_PIN)
        } else {
            analytics.trackScreen(ScreenRoute.CARDS_UNLOCK_CARD_CODE_STEP_2)
        }

        // With no arguments the flow never starts; a missing "card_id" reads as 0.
        arguments?.let { args ->
            viewModel.startDigitalPin(args.getInt("card_id"), pageType)
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onScreenShown()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        pageType = arguments?.getSerializable("page") as? PinMode

        // Each card is bound to a fixed digit: pin1 sends 1 through pin4 sends 4.
        binding.pin1.card.setOnClickListener(this::onPageOneClicked)
        binding.pin2.card.setOnClickListener(this::onPageTwoClicked)
        binding.pin3.card.setOnClickListener(this::onPageThreeClicked)
        binding.pin4.card.setOnClickListener(this::onPageFourClicked)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The lambda runs again on every requestModelBuild and reads pinGroups at that moment;
        // entries that are neither CardEffect nor StepDescription add no rows.
        binding.recyclerView.withModels(null) {
                pinGroups?.forEach {
                    if (it is CardListEffect.CardEffect) {
                        cardItem {
                            key(it.cardNumber)
                            // The title is the type label followed by the card number with the
                            // literal "#### ####" text removed, while the subtitle keeps the full
                            // number.
                            title("${it.cardType.label} ${it.cardNumber.replace("#### ####","")}")
                            accessory(it.cardType)
                            status(it.status)
                            subtitle(it.cardNumber)
                            enabled(true)
                        }
                    } else if (it is CardListEffect.StepDescription) {
                        space {
                            // Ids are built from the description resource, so each step gets its
                            // own spacer and text rows.
                            id("space description${it.description}")
                            height(16)
                        }
                        stepDescriptionFlat {
                            id("description${it.description}")
                            description(getString(it.description))
                            step(it.step)
                        }
                    }
                }
            }

        // Every new view state re-renders the whole screen through renderState.
        viewModel.viewState.observe(
            this,
            Observer<DigitalPinViewState> { model ->
                renderState(
                    binding,
                    model
                )
            })

        // Stream errors go to the empty handler and are dropped; the subscription lives until Idle
        // or onDestroyView clears disposables.
        disposables.addSubscription(
            viewModel.viewEffects
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ handleViewEffect(it) }, {})
        )

        // The next button forwards to the listener through onBackClicked.
        binding.nextButton.setOnClickListener(this::onBackClicked)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host is UnlockPinActivity; otherwise a next tap does
        // nothing.
        if (context is UnlockPinActivity) {
            listener = context as Listener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DigitalPinFragmentBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        // The effect subscription is dropped before the view goes away, so later effects cannot
        // reach the old binding.
        disposables.clear()
        super.onDestroyView()
    }


    private fun onPageOneClicked(view: View) {
        // Each tap disables all four cards for two animation durations, which blocks further taps
        // while a flip runs.
        disableButtonsBriefly()
        viewModel.onDigitEntered(1)
    }

    private fun onPageTwoClicked(view: View) {
        disableButtonsBriefly()
        viewModel.onDigitEntered(2)
    }

    private fun onPageThreeClicked(view: View) {
        disableButtonsBriefly()
        viewModel.onDigitEntered(3)
    }

    private fun onPageFourClicked(view: View) {
        disableButtonsBriefly()
        viewModel.onDigitEntered(4)
    }

    private fun onBackClicked(view: View){
        listener?.onNextClicked()
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        binding.pin1.card.isEnabled = enabled
        binding.pin2.card.isEnabled = enabled
        binding.pin3.card.isEnabled = enabled
        binding.pin4.card.isEnabled = enabled
    }

    // Keeps the cards disabled until both halves of the flip animation have run.
    private fun disableButtonsBriefly() {
        setButtonsEnabled(false)

        // Posted to the main looper, so re-enabling runs on the UI thread 400 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            enableButtons()
        }, animationDuration * 2)
    }

    private fun enableButtons() {
        setButtonsEnabled(true)
    }

    // Rotates the view to its edge, runs onEnd, then rotates it the rest of the way.
    private fun animateFlip(target: View, negative: Boolean, onEnd: () -> Unit) {
        var set1: ObjectAnimator
        var set2: ObjectAnimator
        // In the negative case the view turns back from 180 to 0 degrees; otherwise it turns from
        // 0 to 180, passing the 90-degree edge-on point either way.
        if (negative) {
            set1 = ObjectAnimator.ofFloat(target, "rotationY", 180f, 90f)
            set2 = ObjectAnimator.ofFloat(target, "rotationY", 90f, 0f)
        } else {
            set1 = ObjectAnimator.ofFloat(target, "rotationY", 0f, 90f)
            set2 = ObjectAnimator.ofFloat(target, "rotationY", 90f, 180f)
        }
        set1.duration = animationDuration
        set2.duration = animationDuration
        set1.interpolator = DecelerateInterpolator()
        set2.interpolator = AccelerateDecelerateInterpolator()
        set1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // onEnd runs at 90 degrees while the view is edge-on, so the content swap is
                // hidden, and the second half starts only after that.
                onEnd()
                set2.start()
            }
        })
        set1.start()
    }

    private fun setCardImage(view: ImageView, @DrawableRes image: Int) {
        // The border image flips back from 180 to 0 degrees, and the plain card image flips from 0
        // to 180.
        animateFlip(view, image == R.drawable.pin_card_border) {
            view.setImageDrawable(activity?.getDrawable(image))
        }
    }

    private fun setPinText(view: TextView, pin: String?) {
        // Showing a digit flips from 180 to 0 degrees; a null pin flips from 0 to 180 and clears
        // the text.
        animateFlip(view, pin != null) {
            view.text = pin ?: ""
        }
    }

    private fun renderPinCard(card: ImageView, pin: TextView, item: PinEntry) {
        // Text and image flips run at the same time on separate views; states other than Selected
        // and Deselected leave the card as it is.
        when (item.currentState) {
            SelectionState.Selected -> {
                setPinText(pin, item.number)
                setCardImage(card, R.drawable.pin_card_border)
            }
            SelectionState.Deselected -> {
                setCardImage(card, R.drawable.pin_card)
                setPinText(pin, null)
            }
            else -> {
            }
        }
    }

    private fun renderState(binding: DigitalPinFragmentBinding, state: DigitalPinViewState) {
        // pinGroups is stored before the rebuild request, because the builder lambda reads it.
        pinGroups = state.items
        binding.recyclerView.requestModelBuild()
        binding.nextButton.isEnabled = state.digitsComplete
        binding.nextButton.visibility = if (state.nextButtonVisible) View.VISIBLE else View.INVISIBLE
        // Entries whose position is outside 1 to 4 are ignored.
        state.pinItems.forEach { model ->
            when (model.position) {
                1 -> renderPinCard(binding.pin1.card, binding.pin1.pin, model)
                2 -> renderPinCard(binding.pin2.card, binding.pin2.pin, model)
                3 -> renderPinCard(binding.pin3.card, binding.pin3.pin, model)
                4 -> renderPinCard(binding.pin4.card, binding.pin4.pin, model)
            }
        }
        // This runs after the nextButtonVisible check, so pageType has the last word on the button's
        // visibility.
        if (state.pageType == PinMode.UnlockPin) {
            setVisible(binding.nextButton)
        } else {
            setGone(binding.nextButton)
        }
    }

    private fun handleViewEffect(effect: CardScreenEffect) {
        when (effect) {
            is CardScreenEffect.DecryptPin -> {
                // The pinBlock is decrypted with pan4 passed as the key argument, using the cipher
                // state set up by InitEncryption.
                val cipherText = effect.digitalPinCollectResponse.pinBlock
                val key = effect.digitalPinCollectResponse.pan4

                val pin = pinCryptor.decryptPin(cipherText, key)
                viewModel.onPinEntered(pin)
            }
            is CardScreenEffect.InitEncryption -> {
                // Keys come from the server's RSA key first, then the session keys are derived;
                // the request sends the card id as a string with the encrypted session key and its
                // kvc.
                pinCryptor.generateKeys(effect.rsaKey)
                val sessionKeys = pinCryptor.createSessionKeys()

                arguments?.let { args ->
                    val request = DigitalPinRequest(
                        args.getInt("card_id").toString(),
                        sessionKeys.encryptedSessionKey,
                        sessionKeys.kvc
                    )

                    viewModel.submitPin(request)
                }
            }

            is CardScreenEffect.StartCytaTor -> {
                // Starts the intent built from the autostart token, with request code 0.
                startActivityForResult(BankIdIntents.createAutostartIntent(effect.autoStartToken), 0)
            }

            is CardScreenEffect.ShowError -> {
                showErrorDialog(getString(effect.resId))
            }

            is CardScreenEffect.HandleError -> {
                // A null message shows no dialog.
                effect.message?.let { showErrorDialog(it) }
            }

            is CardScreenEffect.ShowLoading -> {
                // The tag pairs this dialog with the HideLoading effect that dismisses it.
                LoadingDialogs.showFragmentLoading(this, getString(effect.resId), effect.tag)
            }

            is CardScreenEffect.HideLoading -> {
                LoadingDialogs.dismiss(effect.tag)
            }

            is CardScreenEffect.Idle -> {
                // Clearing stops effect handling before the activity finishes.
                disposables.clear()
                activity?.finish()
            }
        }
    }

    private fun showErrorDialog(message: String) {
        // Every error message is tracked before the dialog is shown.
        analytics.track(ErrorEvent(message))

        // The dialog cannot be cancelled or dismissed by touching outside it, so Close, which also
        // finishes the activity, is the only way out.
        val dialog = AlertDialog
            .Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.close, this::dismissAndFinish)
            .create()

        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun dismissAndFinish(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity?.finish()
    }
}
