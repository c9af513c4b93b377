/*
 * Screen for deactivating a BankID: once authorized it records a screen view, fills its info text
 * and wires its button. Each tap fetches a list response on the IO scheduler and handles it on the
 * main thread, with loading shown on subscribe. A response that can list opens its URL, tagged
 * with UTM values, in an outside viewer; otherwise a not-found message is tracked and shown.
 * onAuthorized reads the lateinit binding, so it must run after onCreateView. All requests share
 * one CompositeDisposable, which is cleared in onDestroy.
 */
package app.bankid.deactivate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.ErrorEvent
import app.analytics.OutboundLinkClickEvent
import app.common.dismissAll
import app.common.showFragmentLoadingRes
import app.databinding.FragmentDeactivateCytaTorBinding
import app.extensions2.appendUtm
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.responses.CytaTorListResponse
import se.velvivio.ui.setOnDebouncedClickListener
import subscriptions.addSubscription

class DeactivateCytaTorFragment : BaseFragment() {
    private lateinit var binding: FragmentDeactivateCytaTorBinding
    private val disposables = CompositeDisposable()

    private val tracker: AnalyticsTracker by inject()

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        tracker.trackScreen(ScreenRoute.SECURITY_SETTINGS_BANK_ID_MANAGE)
        binding.infoText.title = getString(R.string.mobile_bank_id_deactivate_title)
        binding.infoText.text = getString(R.string.mobile_bank_id_deactivate_text)
        binding.deactivateButton.setOnDebouncedClickListener {
            // Each accepted tap adds a new subscription, so several requests can be pending at
            // once.
            disposables.addSubscription(
                serviceFacade.cytaTorList
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showFragmentLoadingRes(R.string.loading) }
                    .subscribe({ response -> handleListResponse(binding, response) }, ::onListError)
            )
        }
    }

    private fun handleListResponse(
        binding: FragmentDeactivateCytaTorBinding,
        response: CytaTorListResponse
    ) {
        // Runs first on the success path, as onListError does on failure, so the loading from
        // doOnSubscribe is dismissed either way.
        dismissAll()
        if (response.canList()) {
            // The UTM values are the screen route path and the button's current label.
            val uri = Uri.parse(response.listUrl).appendUtm(ScreenRoute.SECURITY_SETTINGS_BANK_ID_MANAGE.path, binding.deactivateButton.text.toString())
            tracker.track(OutboundLinkClickEvent(ScreenRoute.SECURITY_SETTINGS_BANK_ID_MANAGE, uri.toString()))
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else {
            tracker.track(ErrorEvent(getString(R.string.mobile_bank_id_not_found)))
            showMessageText(getString(R.string.mobile_bank_id_not_found))
        }
    }

    /**
     * Errors go to the shared handleError after the same dismissal as on success.
     */
    private fun onListError(e: Throwable) {
        dismissAll()
        handleError(e)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeactivateCytaTorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes pending requests so no late callback touches the binding; unlike
        // dispose(), it leaves the container usable.
        disposables.clear()
    }
}
