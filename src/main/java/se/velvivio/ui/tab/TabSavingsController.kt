/*
 * Turns account, fund depot and savings goal data into the rows of a savings tab as Epoxy models.
 * Each of the five mutable properties requests a new model build when assigned, and buildModels
 * reads all of them to rebuild the whole list from scratch. The list runs in a fixed order: a top
 * space, cards for completed goals, then own, joint and minors sections (each with a header, item
 * cards and a footer sum), then a loader, product cards and a bottom space. Every click listener
 * reports back through Callbacks, some after sending an analytics event, and access policies
 * decide which product cards appear.
 */
package se.velvivio.ui.tab

import app.analytics.CardClickEvent
import app.common.StringProvider
import app.extensions.AmountFormatter
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.service.AccessPolicyCache
import app.ui.models.CongratulatoryCardViewModel
import app.ui.models.DisclosureCardViewModel
import app.ui.models.LoaderViewModel
import app.ui.models.ProductCardViewModel
import app.ui.models.SectionFooterCardModel
import app.ui.models.SectionHeaderCardModel
import app.ui.models.SectionItemCardModel
import app.ui.models.SpaceModel

import com.airbnb.epoxy.EpoxyController

import se.velvivio.R
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.FundDepot
import se.velvivio.api.domain.FundDepotList
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.SavingsGoal
import se.velvivio.api.domain.responses.AccountsResponse

/**
 * hasDepots is fixed when the controller is built and only affects whether loading funds keeps the
 * loader visible, while accessPolicies is queried again on every build.
 */
class TabSavingsController(
    private val callbacks: Callbacks,
    private val hasDepots: Boolean,
    private val stringProvider: StringProvider,
    private val accessPolicies: AccessPolicyCache,
    private val analyticsHandler: AnalyticsTracker
) : EpoxyController() {
    /**
     * A null response makes every account getter return an empty list, so all account sections are
     * skipped rather than failing.
     */
    var accountsResponse: AccountsResponse? = null
        set(value) {
            // The field is stored before requestModelBuild so that the build it triggers reads the
            // new value; the same pattern holds for every property below.
            field = value
            requestModelBuild()
        }
    /**
     * Null is treated as having no depots: both depot getters return empty lists and the ISK
     * product card becomes eligible.
     */
    var fundDepots: FundDepotList? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    /**
     * Starts true so that fund product cards stay hidden, and the loader shows when hasDepots is
     * true, until the caller reports that funds have loaded.
     */
    var isLoadingFunds = true
        set(value) {
            field = value
            requestModelBuild()
        }
    /**
     * Starts true, which keeps the loader visible regardless of hasDepots until accounts have
     * loaded.
     */
    var isLoadingAccounts = true
        set(value) {
            field = value
            requestModelBuild()
        }
    /**
     * Only goals with isCompleted set are rendered; an empty list adds no congratulatory cards.
     */
    var savingsGoals: List<SavingsGoal> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Holds the callbacks needed from the controller back to the fragment.
     */
    interface Callbacks {
        /**
         * Request that the fragment opens details for specific account
         */
        fun openAccountDetails(accountId: String)

        /**
         * Request that the fragment opens details for specific savings goal
         */
        fun openSavingsGoal(id: Int)

        /**
         * Request that the fragment opens the list of funds; both the ISK product card's secondary
         * action and the funds disclosure card call it.
         */
        fun openFundList()

        /**
         * Request that the fragment opens the application for an ISK.
         */
        fun openIskApplication()

        /**
         * Request that the fragment opens the application for a Joint Account
         */
        fun applyForJointAccount()

        /**
         * Request that the fragment opens the first step to create a new Savings Goal
         */
        fun startSavingsGoal()

        /**
         * Notifies fragment of exception
         */
        fun reportException(e: RuntimeException)
    }

    /**
     * Epoxy calls this instead of throwing for errors it swallows, such as duplicate model ids
     * while duplicate filtering is on, so they reach the fragment for reporting.
     */
    protected override fun onExceptionSwallowed(exception: RuntimeException) {
        callbacks.reportException(exception)
    }

    init {
        // With filtering on, a model whose id repeats one already added is dropped and reported
        // through onExceptionSwallowed rather than crashing the build.
        setFilterDuplicates(true)
    }

    /**
     * Returns an EpoxyModel to show details about an Account.
     *
     * @param account model containing values in the list item.
     */
    private fun createSectionItemCardViewModel(account: Account, idPrefix: String): SectionItemCardModel {
        // The item card shows the account's currentAmount, formatted by AmountFormatter.
        val savingsAmount = account.currentAmount
        // Prefixing the id with the section name keeps ids distinct when the same account id could
        // appear in more than one section; the click passes the raw account id.
        return SectionItemCardModel().setIdWithSuffixes(idPrefix, account.id)
            .setIcon(R.drawable.ic_savings)
            .setTitle(account.name)
            .setAmount(AmountFormatter.format(savingsAmount))
            .setOnCardSelected { callbacks.openAccountDetails(account.id) }
    }

    /**
     * Get joint savings accounts from response
     */
    private fun getJointSavingsAccounts(): List<Account> {
        // Each missing link in the chain collapses to an empty list, so callers can use any() and
        // forEach without null checks.
        return accountsResponse?.accounts?.jointSavingsAccounts
            ?: emptyList()
    }

    /**
     * Get minors' savings account from response
     */
    private fun getMinorsSavingAccounts(): List<Account> {
        return accountsResponse?.accounts?.minorsSavingsAccounts
            ?: emptyList()
    }

    /**
     * Get own savings account from response
     */
    private fun getOwnSavingsAccounts(): List<Account> {
        return accountsResponse?.accounts?.ownSavingsAccounts
            ?: emptyList()
    }

    /**
     * Get fund depots belonging to minors
     */
    private fun getMinorsFundDepot(): List<FundDepot> {
        // Together with getOwnFundDepots this splits depots by isOwnerIsMinor, so each depot lands
        // in exactly one of the two lists.
        return fundDepots?.depots?.filter { it.isOwnerIsMinor } ?: emptyList()
    }

    /**
     * Get fund depots belonging to the user
     */
    private fun getOwnFundDepots(): List<FundDepot> {
        return fundDepots?.depots?.filterNot { it.isOwnerIsMinor } ?: emptyList()
    }

    /**
     * Checks if the user has any savings account
     */
    private fun hasSavingsAccount() = accountsResponse?.accounts?.savingAccounts?.any() ?: false

    /**
     * Epoxy runs this after requestModelBuild; the order of addTo and addIf calls is the order of
     * rows on screen.
     */
    override fun buildModels() {
        // Empty space at the top
        SpaceModel().id("emptySpaceStart").height(4).addTo(this)

        // The id is keyed by the goal id so that each completed goal gets its own stable row.
        savingsGoals.filter { it.isCompleted }.forEach { savingsGoal ->
            CongratulatoryCardViewModel().idWithKeyAndOrdinal("savingsGoal", savingsGoal.id)
                .setHeadline(stringProvider.getString(R.string.savings_goal))
                .setTitle(stringProvider.getString(R.string.congratulations))
                .setCongratulatoryText(
                    String.format(
                        stringProvider.getString(R.string.savings_goal_completed_text),
                        savingsGoal.name
                    )
                )
                .setCardButtonText(stringProvider.getString(R.string.finish_saving_goal))
                .setOnCardSelected {
                    // The click event is tracked before navigating, so it is recorded even though
                    // the fragment then leaves this screen.
                    analyticsHandler.track(
                        CardClickEvent(
                            screenName = ScreenRoute.SAVINGS,
                            cardTitle = stringProvider.getString(R.string.savings_goal)
                        )
                    )
                    // Passes the goal id so that the fragment opens that specific goal.
                    callbacks.openSavingsGoal(savingsGoal.id)
                }
                .addTo(this)
        }

        // The own section appears when there are own accounts or own depots, so it can hold depots
        // alone.
        if (getOwnSavingsAccounts().any() || getOwnFundDepots().any()) {
            SpaceModel().id("sectionHeaderCardViewOwnAccountsSpace").height(4).addTo(this)
            SectionHeaderCardModel().id("sectionHeaderCardViewOwnAccounts").headerRes(R.string.own_savings_accounts)
                .addTo(this)
            // Add savings own accounts
            getOwnSavingsAccounts().forEach { account ->
                createSectionItemCardViewModel(
                    account,
                    "ownSavingsAccount"
                ).addTo(this)
            }

            // Add own funds
            var funsTotalSum = 0.0
            // The depot totals are accumulated while their cards are added. For example, own
            // accounts with availableAmount 1000 and 500 plus a depot worth 2000 give a footer of
            // 3500.
            getOwnFundDepots().forEach { fundsDepots ->
                funsTotalSum += fundsDepots.totalValue
                // Depot cards reuse openAccountDetails with the depot id, so the fragment receives
                // depot ids through the same callback as account ids.
                SectionItemCardModel().setIdWithSuffixes("ownFundDepot", fundsDepots.id)
                    .setIcon(R.drawable.ic_funds)
                    .setTitle(fundsDepots.name)
                    .setAmount(AmountFormatter.format(fundsDepots.totalValue))
                    .setOnCardSelected { callbacks.openAccountDetails(fundsDepots.id) }
                    .addTo(this)
            }

            // Add footer card
            SectionFooterCardModel().setIdText("sectionFooterCardViewFunds")
                .setDescriptionRes(R.string.sum)
                .setLabel(
                    AmountFormatter.format(
                        getOwnSavingsAccounts().sumByDouble { it.availableAmount } + funsTotalSum
                    )
                )
                .addTo(this)
        }

        // The joint section contains accounts only, and its footer sums their availableAmount.
        if (getJointSavingsAccounts().any()) {
            SpaceModel().id("sectionHeaderCardViewJointAccountsSpace").height(4).addTo(this)
            SectionHeaderCardModel().id("sectionHeaderCardViewJointAccounts")
                .headerRes(R.string.joint_savings_accounts)
                .addTo(this)
            // Add joint savings accounts
            getJointSavingsAccounts().forEach { account ->
                createSectionItemCardViewModel(
                    account,
                    "jointSavingsAccount"
                ).addTo(this)
            }

            // Add footer card
            SectionFooterCardModel().setIdText("sectionFooterCardViewJointAccounts")
                .setSubtitle("")
                .setLabel(
                    AmountFormatter.format(
                        getJointSavingsAccounts().sumByDouble { it.availableAmount }
                    )
                )
                .addTo(this)
        }

        // The minors section appears when there are minors' accounts or minors' depots, like the
        // own section.
        if (getMinorsSavingAccounts().any() || getMinorsFundDepot().any()) {
            SpaceModel().id("sectionHeaderCardViewMinorAccountsSpace").height(4).addTo(this)
            SectionHeaderCardModel().id("sectionHeaderCardViewMinorAccounts")
                .headerRes(R.string.minors_savings_accounts)
                .addTo(this)
            // Add savings minor accounts
            getMinorsSavingAccounts().forEach { account ->
                createSectionItemCardViewModel(
                    account,
                    "minorSavingsAccount"
                ).addTo(this)
            }

            // Add minors funds
            var minorsAccountsTotalSum = 0.0
            // For example, a minors' account with currentAmount 300 and a depot worth 700 give a
            // footer of 1000.
            getMinorsFundDepot().forEach { fundsDepots ->
                minorsAccountsTotalSum += fundsDepots.totalValue
                SectionItemCardModel().setIdWithSuffixes("minorFundDepot", fundsDepots.id)
                    .setIcon(R.drawable.ic_funds)
                    .setTitle(fundsDepots.name)
                    .setAmount(AmountFormatter.format(fundsDepots.totalValue))
                    .setOnCardSelected { callbacks.openAccountDetails(fundsDepots.id) }
                    .addTo(this)
            }

            // Add footer card
            SectionFooterCardModel().setIdText("sectionFooterCardViewMinorAccountsTotal")
                .setDescriptionRes(R.string.sum)
                .setLabel(
                    AmountFormatter.format(
                        getMinorsSavingAccounts().sumByDouble { it.currentAmount.toDouble() } + minorsAccountsTotalSum
                    )
                )
                .addTo(this)
        }

        // The loader shows while accounts load, or while funds load if the user has depots. For
        // example, with accounts loaded, hasDepots false and isLoadingFunds true, no loader is
        // shown.
        LoaderViewModel().id("accountLoading")
            .addIf(isLoadingAccounts || (hasDepots and isLoadingFunds), this)

        // The spacer before the product cards depends on the accounts' savingAccounts list, not on
        // the three section lists.
        SpaceModel().id("product_cards_space").height(4).addIf(hasSavingsAccount(), this)
        // True when there are no fund depots
        val hasFunds = fundDepots?.depots?.isEmpty() ?: true
        // Without fund depots and with the policy, show the product card with the "open ISK" link,
        // otherwise show the card which links to the list of funds
        if (hasFunds && accessPolicies.isAllowed(Policy.APPLY_FOR_FUND)) {
            // Chosen only when there are no depots (or fundDepots is null) and APPLY_FOR_FUND is
            // allowed, and hidden until funds finish loading.
            ProductCardViewModel().id("productCardSavingIsk")
                .setTitle(R.string.start_monthly_saving)
                .setSubtitle(R.string.product_card_isk_subtitle)
                .setPrimaryActionText(R.string.open_isk)
                .setPrimaryActionIsExternalLinkButton(true)
                .setPrimaryActionSelectedListener { callbacks.openIskApplication() }
                .setSecondaryActionText(R.string.see_our_funds)
                .setSecondaryActionSelectedListener {
                    // The event names the fund list as its destination screen and is sent before
                    // openFundList.
                    analyticsHandler.track(
                        CardClickEvent(
                            screenName = ScreenRoute.SAVINGS,
                            cardTitle = stringProvider.getString(R.string.start_monthly_saving),
                            destinationScreenName = ScreenRoute.SAVINGS_FUNDS_FUNDLIST
                        )
                    )
                    callbacks.openFundList()
                }
                .addIf(!isLoadingFunds, this)
        } else {
            // Used when depots exist or the APPLY_FOR_FUND policy is denied; it is also hidden
            // while funds load, so neither fund card shows during loading.
            DisclosureCardViewModel()
                .id("fundsDisclosureCard")
                .setTitleRes(R.string.see_our_funds)
                .setOnCardSelected {
                    analyticsHandler.track(
                        CardClickEvent(
                            screenName = ScreenRoute.SAVINGS,
                            cardTitle = stringProvider.getString(R.string.see_our_funds),
                            destinationScreenName = ScreenRoute.SAVINGS_FUNDS_FUNDLIST
                        )
                    )
                    callbacks.openFundList()
                }
                .addIf(!isLoadingFunds, this)
        }

        // Savings Goal card visible for everyone that have savings goal policy active
        ProductCardViewModel().id("productCardSavingsGoal")
            .setTitle(R.string.savings_goal_dreams)
            .setSubtitle(R.string.savings_goal_dreams_description)
            .setSecondaryActionText(R.string.start_a_savings_goal)
            .setPrimaryActionText("")
            .setSecondaryActionSelectedListener {
                // The click is tracked with the savings goal start screen as destination before
                // starting the flow.
                analyticsHandler.track(
                    CardClickEvent(
                        screenName = ScreenRoute.SAVINGS,
                        cardTitle = stringProvider.getString(R.string.savings_goal_dreams),
                        destinationScreenName = ScreenRoute.SAVINGS_GOAL_START
                    )
                )
                callbacks.startSavingsGoal()
            }
            .addIf(accessPolicies.isAllowed(Policy.SAVINGS_GOAL), this)

        // The joint savings account product card is only shown when the user has
        //  the appropriate policy.
        ProductCardViewModel().id("ApplyJointAccounts")
            .setTitle(R.string.savings_joint_account_card_title)
            .setSubtitle(R.string.savings_joint_account_card_text)
            .setSecondaryActionText(R.string.savings_joint_account_card_link_text)
            .setSecondaryActionIsExternalLinkButton(true)
            .setSecondaryActionSelectedListener { callbacks.applyForJointAccount() }
            .addIf(accessPolicies.isAllowed(Policy.APPLY_FOR_SHARED_ACCOUNT), this)

        // Empty space at the bottom
        SpaceModel().id("emptySpaceEnd").height(26 * 4).addTo(this)
    }
}
