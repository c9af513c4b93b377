/*
 * Shows the consent overview page of onboarding and connects its two buttons to the view model and
 * the page host. onCreateView inflates the binding, and onActivityCreated then subscribes to the
 * view model's effects, attaches the click listeners and sends OnViewAttached. Accepting sends
 * ConsentDismissed, and the view model answers with an OpenSettings effect that this fragment
 * turns into a dismiss-flow page event. The subscriptions are cleared with the view but the
 * container is disposed only when the fragment itself is destroyed.
 */
package consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentConsentOverviewBinding
import app.extensions2.setLiveDataValue as emit
import app.flow.Logger
import app.navigation.ScreenRoute
import app.navigation.AnalyticsTracker as ScreenTracker
import app.paging.DismissEvent
import app.paging.OnboardingFragment
import app.paging.OnboardingPage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.ui.onboarding.OnboardingType
import se.velvivio.ui.setOnDebouncedClickListener
import subscriptions.addSubscription

class ConsentFragment : OnboardingFragment() {
    private val disposables = CompositeDisposable()
    private val viewModel: ConsentViewModel by viewModel()
    private val analytics: ScreenTracker by inject()
    private var _binding: FragmentConsentOverviewBinding? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The subscription lives until the view is destroyed. Effects are
        // handled on the main thread.
        disposables.addSubscription(viewModel
            .viewEffects
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { effect: ConsentEffect ->
                    when (effect) {
                        is ConsentEffect.OpenSettings -> {
                            // The view model emits OpenSettings only after it has written the
                            // consents, so the consent onboarding flow is ended here once the
                            // values are stored.
                            notifyPageEvent(OnboardingPage.ConsentIntroPage, DismissEvent.OnDismissFlow(OnboardingType.CONSENT))
                        }
                    }
                },
                { Logger.error(tag, "viewEffects.subscribe", it) }))

        // Click listeners are only attached once the view has been inflated
        _binding?.apply {
            acceptButton.setOnDebouncedClickListener {
                // The view model handles this by setting all four consent flags to true, saving
                // them and then emitting OpenSettings, which the subscription above receives.
                viewModel.actions.emit(ConsentEvent.ConsentDismissed)
            }

            editButton.setOnDebouncedClickListener {
                // Only reports the intro page with an Ignored dismiss event; stored consents are
                // left unchanged.
                notifyPageEvent(OnboardingPage.ConsentIntroPage, DismissEvent.Ignored)
            }
        }

        // Makes the view model reload the four stored consent flags and put the overview screen
        // into its state.
        viewModel.actions.emit(ConsentEvent.OnViewAttached(ConsentScreen.OverView))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored in _binding because onActivityCreated runs after this and reads it to attach the
        // listeners.
        val binding = FragmentConsentOverviewBinding.inflate(inflater)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() removes the current subscriptions but leaves the container usable, so a
        // recreated view can subscribe again.
        disposables.clear()
        // Dropping the reference stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose() the container no longer accepts additions, which is acceptable because
        // the fragment is gone.
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so each return to this page is tracked again.
        analytics.trackScreen(ScreenRoute.ONBOARDING_CONSENT)
    }
}
