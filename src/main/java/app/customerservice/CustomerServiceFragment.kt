package app.customerservice

import app.analytics.ContactEvent
import app.analytics.OutboundLinkClickEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.base.AppEnvironment
import app.common.LoadingDialogs
import app.databinding.ContactBinding
import app.extensions2.appendUtm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import io.reactivex.schedulers.Schedulers
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.Policy
import se.velvivio.ui.card.CardListActivity
import se.velvivio.ui.launch.LaunchDestination
import se.velvivio.ui.rating.feedback.FeedbackMessageActivity
import se.velvivio.ui.securemessage.SecureMessageListActivity
import se.velvivio.ui.setCloseIcon
import se.velvivio.ui.setOnDebouncedClickListener
import app.service.AccessPolicyCache
import subscriptions.addSubscription

class CustomerServiceFragment : BaseFragment() {
    private lateinit var binding: ContactBinding

    private val disposables = CompositeDisposable()

    private val policyChecker: AccessPolicyCache by inject()

    private val tracker: AnalyticsTracker by inject()

    override fun onAuthorize() {
        // The session is checked only when one is active; without one this does nothing.
        if (isSessionActive()) {
            checkSession()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tracker.trackScreen(ScreenRoute.CUSTOMER_SERVICE)

        val versionName = "${app.versionName} (${app.versionCode} / 1.4.2)"
        binding.appVersionText.text = String.format(getString(R.string.app_version), versionName)

        if (isSessionActive()) {
            // Each row is shown only when its policy allows it; the secure messages fetch below
            // checks the same policy.
            binding.blockCardLayout.visibility = if (policyChecker.hasPolicy(Policy.MY_CARDS)) View.VISIBLE else View.GONE
            binding.secureMessagesLayout.visibility = if (!policyChecker.hasPolicy(Policy.SECURE_MESSAGING_READ)) View.GONE else View.VISIBLE

            if (policyChecker.hasPolicy(Policy.SECURE_MESSAGING_READ)) {
                // Runs only with the read policy, so the count badge is never filled for users who
                // cannot open the list. The loading dialog opens on subscribe and is dismissed on
                // both success and error.
                val disposable = session.getSecureMessagesCache().load()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { LoadingDialogs.showFragmentLoadingRes(this, R.string.loading) }
                    .subscribe({ secureMessages ->
                        LoadingDialogs.dismiss()
                        // A badge appears only for a positive count; with zero, the count text
                        // keeps the visibility set by the layout.
                        if (session.getSecureMessagesCache().countUnread(secureMessages) > 0) {
                            binding.secureMessagesCountText.text = session.getSecureMessagesCache().countUnread(secureMessages).toString()
                            binding.secureMessagesCountText.visibility = View.VISIBLE
                            binding.lockedSecureMessageArrow.visibility = View.GONE
                            binding.lockedBlockCardArrow.visibility = View.GONE
                        } else {
                            binding.lockedSecureMessageArrow.visibility = View.GONE
                            binding.lockedBlockCardArrow.visibility = View.GONE
                        }
                    }, { throwable ->
                        binding.lockedSecureMessageArrow.visibility = View.GONE
                        binding.lockedBlockCardArrow.visibility = View.GONE
                        LoadingDialogs.dismiss()
                        handleError(throwable)
                    })

                // Held until onDestroy, which disposes it and cancels a fetch still in flight.
                disposables.addSubscription(disposable)
            }
        } else {
            // Without a session both rows stay visible but show locked arrows, and no count is
            // shown.
            binding.lockedSecureMessageArrow.visibility = View.VISIBLE
            binding.secureMessagesCountText.visibility = View.GONE
            binding.lockedBlockCardArrow.visibility = View.VISIBLE
        }

        // Without an authenticated session the user is sent through the launch flow by deep link
        binding.secureMessagesLayout.setOnDebouncedClickListener {
            when (!session.isSessionExpired()) {
                true -> startActivity(Intent(activity, SecureMessageListActivity::class.java))
                false -> {
                    val intent = Intent(Intent.ACTION_VIEW)
                        .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
                        .apply {
                            data = Uri.Builder()
                                .scheme("velvivio")
                                .path(LaunchDestination.Route.SECURE_MESSAGES.path)
                                .build()
                        }
                    startActivity(intent)
                    // Clears this task so the deep link restarts the launch flow from the top;
                    // after sign-in the route sends the user on to secure messages.
                    activity?.finishAffinity()
                }
            }
        }

        binding.blockCardLayout.setOnDebouncedClickListener {
            when (!session.isSessionExpired()) {
                true -> startActivity(Intent(activity, CardListActivity::class.java))
                false -> {
                    val intent = Intent(Intent.ACTION_VIEW)
                        .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
                        .apply {
                            data = Uri.Builder()
                                .scheme("velvivio")
                                .path(LaunchDestination.Route.CARDS.path)
                                .build()
                        }
                    startActivity(intent)
                    // Same as the secure messages row, but the deep link routes to cards after
                    // sign-in.
                    activity?.finishAffinity()
                }
            }
        }

        binding.faqLayout.setOnDebouncedClickListener {
            // Outside production the test page is opened without UTM parameters, while the tracked
            // URL matches the one opened.
            val url = if (AppEnvironment.isProduction()) {
                Uri.parse(getString(R.string.url_faq))
                    .appendUtm(ScreenRoute.CUSTOMER_SERVICE.path, getString(R.string.questions))
            } else {
                Uri.parse(getString(R.string.url_faq_test))
            }
            tracker.track(OutboundLinkClickEvent(ScreenRoute.CUSTOMER_SERVICE, url.toString()))
            startActivity(Intent(Intent.ACTION_VIEW, url))
        }

        binding.opinionsLayout.setOnDebouncedClickListener {
            startActivity(FeedbackMessageActivity.createIntent(requireContext(), getString(R.string.customer_service)))
        }

        binding.facebookLayout.setOnDebouncedClickListener {
            val url = Uri.parse(getString(R.string.url_facebook))
                .appendUtm(ScreenRoute.CUSTOMER_SERVICE.path, getString(R.string.facebook_office))
            tracker.track(OutboundLinkClickEvent(ScreenRoute.CUSTOMER_SERVICE, url.toString()))
            startActivity(Intent(Intent.ACTION_VIEW, url))
        }

        binding.openingHoursLayout.setOnDebouncedClickListener {
            val url = if (AppEnvironment.isProduction()) {
                Uri.parse(getString(R.string.url_opening_hours))
                    .appendUtm(ScreenRoute.CUSTOMER_SERVICE.path, getString(R.string.opening_hours))
            } else {
                Uri.parse(getString(R.string.url_opening_hours_test))
            }
            tracker.track(OutboundLinkClickEvent(ScreenRoute.CUSTOMER_SERVICE, url.toString()))
            startActivity(Intent(Intent.ACTION_VIEW, url))
        }

        binding.callButton.setOnClickListener {
            tracker.track(ContactEvent)
            startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse(getString(R.string.phone_number_customer_service))
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The host activity must be an AppCompatActivity, or this cast throws.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            actionBar.setCloseIcon()
        }

        // Must be set here before onActivityCreated runs, since every listener there reads the
        // binding.
        binding = ContactBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // A disposed CompositeDisposable does not hold later additions, so subscriptions cannot be
        // reused after this point.
        disposables.dispose()
    }
}
