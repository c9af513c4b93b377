/*
 * Shows a cancelable yes/no survey prompt whose buttons forward to the view model. The dialog then
 * acts on the routes the view model emits, either opening the survey URL in a custom tab or
 * dismissing itself. Route subscriptions live from activity creation until destroy.
 */
package app.survey

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.extensions2.appendUtm
import app.flow.Logger
import androidx.browser.customtabs.CustomTabsIntent
import se.velvivio.R
import subscriptions.addSubscription
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.getKoin

internal class CustomerSurveyDialog : DialogFragment() {
    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily from the Koin root scope on first use, not through a ViewModel provider.
     */
    private val viewModel: CustomerSurveyViewModel by lazy {
        getKoin().rootScope.get(CustomerSurveyViewModel::class, null, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Routes come from a PublishSubject that does not replay, so any route emitted before this
        // point is never handled.
        disposables.addSubscription(
            viewModel.routes.subscribe(
                { handleRoute(it) },
                { logSubscriptionError(it) }
            )
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Cancelling with back or an outside touch calls neither handler, so the survey stays
        // unmarked.
        return AlertDialog.Builder(context)
            .setTitle(R.string.survey_title)
            .setMessage(R.string.survey_description)
            .setCancelable(true)
            .setNegativeButton(R.string.no, ::onNegativeClicked)
            .setPositiveButton(R.string.yes, ::onPositiveClicked)
            .create()
    }

    override fun onDestroy() {
        // Stops route delivery so handleRoute never runs on a destroyed fragment.
        disposables.clear()
        super.onDestroy()
    }

    private fun handleRoute(route: SurveyRoute) {
        when (route) {
            is SurveyRoute.OpenUrl -> {
                // A detached fragment drops the route and opens no tab.
                val activity = activity ?: return
                val customTabsIntent = CustomTabsIntent.Builder().setToolbarColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white)).build()
                customTabsIntent.launchUrl(activity, Uri.parse(route.url).appendUtm())
            }
            is SurveyRoute.Close -> dismissAllowingStateLoss()
        }
    }

    private fun logSubscriptionError(error: Throwable) {
        Logger.error("CustomerSurveyDialog", "viewModel.routes.subscribe", error)
    }

    private fun onNegativeClicked(dialog: DialogInterface, which: Int) {
        viewModel.dismissSurvey()
    }

    private fun onPositiveClicked(dialog: DialogInterface, which: Int) {
        viewModel.openSurvey()
    }

    companion object {
        @kotlin.jvm.JvmStatic
        fun show(
            fragmentManager: FragmentManager
        ) {
            // A fragment already under this tag means a prompt exists, so no second one is added.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            val newFragment = CustomerSurveyDialog()
            newFragment.show(fragmentManager, TAG)
        }

        private const val TAG = "customer_survey_dialog"
    }
}
