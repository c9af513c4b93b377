/*
 * Shows the first unlock-PIN step, a list with the chosen card, three numbered steps and a confirm
 * button. The card id goes through the arguments bundle to the view model, whose effect stream
 * drives the loading dialogs, the errors and the list contents. A CardRetrieved effect stores the
 * rows in items and asks the recycler to rebuild. The model builder then turns each row into one
 * or more view models. Pressing the button calls onConfirm on the hosting UnlockPinActivity.
 */
package unlockpin

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.LoadingDialogs
import app.databinding.FragmentUnlockPinInfoBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.ui.models.CardItemViewModel
import app.ui.models.SectionButtonFlatViewModel
import app.ui.models.SpaceModel
import app.ui.models.StepDescriptionFlatViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseActivity
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.card.unlockpin.UnlockPinActivity
import se.velvivio.ui.withModels
import subscriptions.addSubscription

class UnlockPinInfoFragment : BaseFragment() {

    /**
     * The host activity implements this. onAttach keeps it only when the context is an
     * UnlockPinActivity, so under any other host the button does nothing.
     */
    interface InfoFragmentListener {
        fun onConfirm()
    }

    companion object InfoFragmentFactory {
        @JvmStatic
        fun newInstance(cardId: Int): UnlockPinInfoFragment {
            val arguments = Bundle()
            arguments.putInt("id", cardId)

            val fragment = UnlockPinInfoFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    private lateinit var binding: FragmentUnlockPinInfoBinding
    private val infoViewModel by viewModel<UnlockPinInfoViewModel>()
    private val disposables = CompositeDisposable()
    private val tracker: AnalyticsTracker by inject()
    /**
     * Null until the first CardRetrieved effect, so the first model build adds no rows.
     */
    private var items: List<InfoItem>? = null
    private var listener: InfoFragmentListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUnlockPinInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The builder reads items each time it builds, and it builds again on every
        // requestModelBuild from handleViewEffect.
        binding.recyclerView.withModels(null) {
            items?.forEach {
                when (it) {
                    is InfoItem.Card -> {
                        CardItemViewModel().apply {
                            id(it.cardNumber)
                            enabled(true)
                            // The title is the card type label, a space, and the card number with
                            // any literal "#### ####" text removed. A number without that text is
                            // shown whole.
                            title(
                                "${getString(it.cardType.labelRes)} ${it.cardNumber.replace(
                                    "#### ####",
                                    ""
                                )}"
                            )
                            accessory(it.cardType)
                            status(it.status)
                            subtitle(it.cardNumber)
                        }.addTo(this)
                    }

                    is InfoItem.Description -> {
                        StepDescriptionFlatViewModel().apply {
                            // The id joins the prefix with the resource int, so the step rows stay
                            // distinct while their resources differ.
                            id("description${it.description}")
                            setDescriptionRes(it.description)
                            setStep(it.step)
                        }.addTo(this)
                    }

                    is InfoItem.Button -> {
                        // These fixed ids are unique only while items holds a single Button row.
                        SpaceModel().apply {
                            id("top")
                            height(32)
                        }.addTo(this)

                        SectionButtonFlatViewModel().apply {
                            id("button")
                            style(it.title)
                            iconRes(R.drawable.ic_bankid)
                            // With no listener attached the click has no effect.
                            onClick { listener?.onConfirm() }
                        }.addTo(this)

                        SpaceModel().apply {
                            id("bottom")
                            height(16)
                        }.addTo(this)
                    }
                }
            }
        }

        // The handler touches dialogs and the recycler, so effects are observed on the main
        // thread. This subscription must exist before loadCard runs. Otherwise the ShowLoading
        // sent when loadCard subscribes is lost, since a PublishSubject does not replay.
        val subscription = infoViewModel.getViewEffects()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleViewEffect, ::handleViewError)
        disposables.addSubscription(subscription)

        // If the fragment has no arguments no card is loaded. A bundle without the key yields 0.
        arguments?.getInt("id")?.let {
            infoViewModel.loadCard(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is UnlockPinActivity) {
            listener = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so returning to this screen records it again.
        tracker.track(ScreenRoute.CARDS_UNLOCK_CARD_CODE_STEP_1)
    }

    /**
     * HideLoading dismisses every loading dialog, not only the one this fragment showed.
     */
    private fun handleViewEffect(viewEffect: InfoViewEffect) {
        when (viewEffect) {
            is InfoViewEffect.ShowLoading -> LoadingDialogs.showFragmentLoadingRes(this, viewEffect.message)
            InfoViewEffect.HideLoading -> LoadingDialogs.dismissAll()
            is InfoViewEffect.CardRetrieved -> {
                items = viewEffect.items
                binding.recyclerView.requestModelBuild()
            }

            is InfoViewEffect.ShowError -> {
                // The error is shown only when the host is a BaseActivity; otherwise the effect is
                // dropped.
                val baseActivity = activity
                if (baseActivity is BaseActivity) {
                    baseActivity.showErrorMessage(viewEffect.message, null)
                }
            }
        }
    }

    private fun handleViewError(throwable: Throwable) {
        // Errors of the view effect stream are ignored
    }
}
