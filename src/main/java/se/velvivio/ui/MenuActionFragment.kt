/*
 * Turns a chosen menu action into a new screen, an external link or an alert, and most actions are
 * first checked against the cached access policies. When a policy is denied, the user sees an
 * alert naming the feature instead. The savings-goal and savings-account actions first fetch the
 * accounts off the main thread under a loading dialog, then enforce a limit on saving accounts.
 * Link actions build a URI, tag it through appendUtm, log an outbound-click event and open it with
 * ACTION_VIEW. Account-fetch subscriptions are kept in one composite and are disposed when the
 * fragment is destroyed.
 */
package se.velvivio.ui

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.common.LoadingDialogs
import app.base.AppEnvironment
import app.analytics.ErrorEvent
import app.analytics.OutboundLinkClickEvent
import featureconfig.UrlProvider
import featureconfig.UrlProvider.UrlKey
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.extensions2.appendUtm
import org.koin.android.ext.android.inject
import app.service.AccessPolicyCache
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.AssignmentType
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.ui.account.openaccount.OpenAccountActivity
import se.velvivio.ui.account.openaccount.OpenAccountType
import se.velvivio.ui.assignment.PaymentAssignmentActivity
import se.velvivio.ui.assignment.TransferAssignmentActivity
import se.velvivio.ui.card.CardListActivity
import se.velvivio.ui.melmevik.payee.search.MelmeVikSearchActivity
import se.velvivio.ui.funds.FundListActivity
import se.velvivio.ui.savings.goals.SavingsGoalActivity

/**
 * Subclasses only supply screenRoute; the menu-handling logic below is shared by every subclass.
 */
abstract class MenuActionFragment : BaseFragment() {

    private val externalUrls: UrlProvider by inject()
    /**
     * Holds every account-fetch subscription started by fetchAccountsThenStart, so onDestroy can
     * cancel them all at once.
     */
    private val disposables = CompositeDisposable()
    private val policies: AccessPolicyCache by inject()
    private val eventBus: AnalyticsTracker by inject()

    /**
     * Used as the screen name in outbound-click events, and its path is passed to appendUtm
     * together with a label string for each link.
     */
    abstract val screenRoute: ScreenRoute

    enum class ActionType {
        NewPayment, NewTransfer, AddReceiver, OpenAccount,
        BlockCard, StartSavingsGoal, OpenISK, SavingAccount,
        FundMenu, InsuranceCarCalculate, BuyAccidentInsurance, InsuranceHomeCalculate, Insurance,
    }

    /**
     * Each branch either starts a screen, opens a link or shows the not-allowed alert. FundMenu
     * and the four link actions skip the policy check entirely. The payment and transfer screens
     * are started for a result with request code 0, so their results come back to this fragment.
     */
    fun handleMenuAction(actionType: ActionType) {
        when (actionType) {
            ActionType.NewPayment -> {
                // Payments and AddReceiver share the same policy, so denying it blocks both
                // entries.
                if (policies.isAllowed(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)) {
                    startActivityForResult(
                        Intent(app, PaymentAssignmentActivity::class.java), 0
                    )
                } else {
                    showAlertDialog(getString(R.string.add_a_payment), getString(R.string.feature_not_allowed_text), null)
                }
            }

            ActionType.NewTransfer -> {
                if (policies.isAllowed(Policy.INTERNAL_TRANSFERS)) {
                    // The transfer screen is told through the assignmentType extra that it handles
                    // a transfer.
                    startActivityForResult(
                        Intent(app, TransferAssignmentActivity::class.java)
                            .putExtra("assignmentType", AssignmentType.Transfer), 0
                    )

                } else {
                    showAlertDialog(getString(R.string.add_a_transfer), getString(R.string.feature_not_allowed_text), null)
                }
            }

            ActionType.AddReceiver -> if (policies.isAllowed(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)) {
                startActivity(
                    Intent(
                        context,
                        MelmeVikSearchActivity::class.java
                    )
                )
            } else {
                showAlertDialog(getString(R.string.add_a_receiver), getString(R.string.feature_not_allowed_text), null)
            }

            ActionType.OpenAccount -> if (policies.isAllowed(Policy.APPLY_ADDITIONAL_ACCOUNT)) {
                // If the fragment is no longer attached to an activity, the whole call returns
                // silently and nothing is shown.
                startActivityFromBottom(activity ?: return, OpenAccountActivity::class.java, null)
            } else {
                showAlertDialog(getString(R.string.open_account), getString(R.string.feature_not_allowed_text), null)
            }

            ActionType.BlockCard -> if (policies.isAllowed(Policy.MY_CARDS)) {
                startActivity(Intent(activity, CardListActivity::class.java))
            } else {
                showAlertDialog(getString(R.string.card_block_card), getString(R.string.feature_not_allowed_text), null)
            }

            ActionType.StartSavingsGoal -> if (policies.isAllowed(Policy.SAVINGS_GOAL)) {
                // Only the policy is checked here; the saving-account limit can only be checked
                // once the account list has arrived.
                fetchAccountsThenStart(ActionType.StartSavingsGoal)
            } else {
                showAlertDialog(getString(R.string.start_a_savings_goal), getString(R.string.feature_not_allowed_text), null)
            }

            ActionType.OpenISK -> {
                // In the live environment the resource link is tagged through appendUtm; in any
                // other environment a separate test link is opened without tags.
                val url = if (AppEnvironment.isLive()) {
                    Uri.parse(getString(R.string.fund_start_ISK_link))
                        .appendUtm(screenRoute.path, getString(R.string.open_isk))
                } else {
                    Uri.parse(getString(R.string.fund_start_ISK_link_test))
                }
                // The click is tracked before startActivity, so the event is logged even if
                // starting the view intent then throws because no app can handle it.
                eventBus.track(
                    OutboundLinkClickEvent(
                        screenName = screenRoute,
                        externalLink = url.toString()
                    )
                )
                startActivity(Intent(Intent.ACTION_VIEW, url))
            }

            // This checks the same policy as OpenAccount, but it leads to the saving-account form
            // via the account fetch.
            ActionType.SavingAccount -> if (policies.isAllowed(Policy.APPLY_ADDITIONAL_ACCOUNT)) {
                fetchAccountsThenStart(ActionType.SavingAccount)
            } else {
                showAlertDialog(getString(R.string.start_saving_account), getString(R.string.feature_not_allowed_text), null)
            }

            ActionType.FundMenu -> startActivity(Intent(activity, FundListActivity::class.java))

            ActionType.InsuranceCarCalculate -> {
                // This link comes from the UrlProvider under a key rather than from a string
                // resource, and it is tagged in every environment.
                val url = Uri.parse(externalUrls.fetchUrl(UrlKey.CALCULATE_CAR_INSURANCE))
                    .appendUtm(screenRoute.path, getString(R.string.insurance_car))
                eventBus.track(
                    OutboundLinkClickEvent(
                        screenName = screenRoute,
                        externalLink = url.toString()
                    )
                )
                startActivity(Intent(Intent.ACTION_VIEW, url))
            }

            ActionType.BuyAccidentInsurance -> {
                // This follows the same pattern as the car-insurance link, with its own key and
                // label.
                val url = Uri.parse(externalUrls.fetchUrl(UrlKey.APPLY_ACCIDENT_INSURANCE))
                    .appendUtm(screenRoute.path, getString(R.string.insurance_buy_accident_insurance))
                eventBus.track(
                    OutboundLinkClickEvent(
                        screenName = screenRoute,
                        externalLink = url.toString()
                    )
                )
                startActivity(Intent(Intent.ACTION_VIEW, url))
            }
            ActionType.InsuranceHomeCalculate -> {
                // This works like OpenISK: it uses a tagged live link, or an untagged test link
                // otherwise.
                val url = if (AppEnvironment.isLive()) {
                    Uri.parse(getString(R.string.calc_home_insurance_link))
                        .appendUtm(screenRoute.path, getString(R.string.insurance_home))
                } else {
                    Uri.parse(getString(R.string.calc_home_insurance_link_test))
                }
                eventBus.track(
                    OutboundLinkClickEvent(
                        screenName = screenRoute,
                        externalLink = url.toString()
                    )
                )
                startActivity(Intent(Intent.ACTION_VIEW, url))
            }

            ActionType.Insurance -> {
                // This also works like OpenISK, with its own live and test resources.
                val url = if (AppEnvironment.isLive()) {
                    Uri.parse(getString(R.string.insurance_link))
                        .appendUtm(screenRoute.path, getString(R.string.insurance_calculate))
                } else {
                    Uri.parse(getString(R.string.insurance_link_test))
                }
                eventBus.track(
                    OutboundLinkClickEvent(
                        screenName = screenRoute,
                        externalLink = url.toString()
                    )
                )
                startActivity(Intent(Intent.ACTION_VIEW, url))
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchAccountsThenStart(type: ActionType) {
        disposables.add(
            session.accountStore.accounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingDialogs.showFragmentLoadingRes(this, R.string.loading, null, null) }
                .subscribe({ accountsResponse: AccountsResponse ->
                    LoadingDialogs.dismiss(null)
                    if (type == ActionType.StartSavingsGoal) {
                        // The limit is five. For example, four existing saving accounts lets the
                        // user continue, but five or more logs an ErrorEvent and shows the max
                        // alert.
                        if (accountsResponse.accounts.savingAccounts.size >= 5) {
                            eventBus.track(
                                ErrorEvent(
                                    getString(R.string.saving_accounts_max),
                                    getString(R.string.saving_accounts)
                                )
                            )
                            showAlertDialog(
                                getString(R.string.saving_accounts),
                                getString(R.string.saving_accounts_max),
                                null
                            )
                        } else {
                            activity!!.startActivity(
                                Intent(
                                    activity,
                                    SavingsGoalActivity::class.java
                                )
                            )
                        }
                    } else if (type == ActionType.SavingAccount) {
                        // The policy is read from the cache again when the response arrives, so a
                        // change after the first check in handleMenuAction is still respected.
                        if (policies.isAllowed(Policy.APPLY_ADDITIONAL_ACCOUNT)) {
                            // This applies the same limit of five as the savings-goal path.
                            if (accountsResponse.accounts.savingAccounts.size >= 5) {
                                eventBus.track(
                                    ErrorEvent(
                                        getString(R.string.saving_accounts_max),
                                        getString(R.string.saving_accounts)
                                    )
                                )
                                showAlertDialog(
                                    getString(R.string.saving_accounts),
                                    getString(R.string.saving_accounts_max),
                                    null
                                )
                            } else {
                                val bundle = Bundle()
                                // The "type" entry is passed in the bundle to OpenAccountActivity,
                                // so the account form opens as a savings account rather than the
                                // default one OpenAccount starts with a null bundle.
                                bundle.putSerializable("type", OpenAccountType.SavingsAccount)
                                // If the activity is gone by the time the response arrives,
                                // nothing is started.
                                activity?.apply {
                                    startActivityFromBottom(
                                        this,
                                        OpenAccountActivity::class.java,
                                        bundle
                                    )
                                }
                            }
                        } else {
                            showAlertDialog(getString(R.string.start_saving_account), getString(R.string.feature_not_allowed_text), null)
                        }
                    }
                }) { error ->
                    handleError(error)
                    // Dismissing here as well as on success means a failed fetch does not leave
                    // the loading dialog on screen.
                    LoadingDialogs.dismiss(null)
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels any pending account fetch, so its callbacks do not run against a
        // destroyed fragment. The composite cannot be reused after this, which fits the end of the
        // fragment's life.
        disposables.dispose()
    }

}
