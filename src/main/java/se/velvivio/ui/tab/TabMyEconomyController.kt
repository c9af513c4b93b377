/*
 * Builds the card list of the my-economy tab with Epoxy. Each public property stores a value and
 * asks for a rebuild, and buildModels reads every property to emit the cards top to bottom in a
 * fixed order: spacing, an optional OS warning, a quick-function card, notice cards for pending
 * items, product and promotion cards, savings goals, a charity card, an account-selection hint, a
 * shortcut row, the account list, a loader and closing spacing. Taps go out through Callbacks,
 * usually after a CardClickEvent is tracked, and some taps also clear state and rebuild. A long
 * press on an account row runs handleAccountLongClick, which collects transfer targets. Exceptions
 * that Epoxy swallows while building are passed to the host through reportException.
 */
package se.velvivio.ui.tab

import app.analytics.CardClickEvent
import app.common.Campaign
import app.common.StringProvider
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.prefs.AmountDisplayPreferences
import app.prefs.AppSettings
import app.savings.goal.GoalFormHelper
import app.service.AccessPolicyCache
import app.ui.models.ClosableInformationViewModel
import app.ui.models.CongratulatoryCardViewModel
import app.ui.models.FlatButtonCardViewModel_
import app.ui.models.LoaderCardModel
import app.ui.models.LoaderViewModel
import app.ui.models.NoticeCardModel
import app.ui.models.NoticeCardWithButtonsViewModel
import app.ui.models.ProductInfoCardModel
import app.ui.models.RosaBandetCardViewModel
import app.ui.models.SavingsGoalCardModel
import app.ui.models.SavingsGoalCompletedCardModel
import app.ui.models.SectionFooterCardModel
import app.ui.models.SectionHeaderCardModel
import app.ui.models.SectionItemCardModel
import app.ui.models.SectionMessageCardViewModel
import app.ui.models.SpaceModel
import app.ui.models.ThreeCardRowModel
import app.ui.models.TwoCardRowModel
import com.airbnb.epoxy.EpoxyController
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.AccountNumber
import se.velvivio.api.domain.AccountValidFor
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.CardStatus
import se.velvivio.api.domain.MelmeVik
import se.velvivio.api.domain.Engagement
import se.velvivio.api.domain.FundDepotList
import se.velvivio.api.domain.ICAInvoice
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.SavingsGoal
import se.velvivio.api.domain.SecureMessage
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.status
import se.velvivio.R
import se.velvivio.ui.account.AccountsListItem
import se.velvivio.ui.removeOccurrences

/**
 * Epoxy controller that turns the tab's data into card models and never navigates by itself.
 * getCustomerEngagement and showAndroidVersionWarning are functions rather than values, so they
 * are called again at every build and at click time and always see the host's current state.
 */
class TabMyEconomyController(
    private val callbacks: Callbacks,
    private val charityHelper: Campaign,
    private val getCustomerEngagement: () -> Engagement?,
    private val accessPolicies: AccessPolicyCache,
    private val stringProvider: StringProvider,
    private val personalSettings: AppSettings,
    private val analyticsHandler: AnalyticsTracker,
    private var showAndroidVersionWarning: () -> Boolean,
) : EpoxyController() {

    init {
        // With duplicate filtering on, Epoxy removes any later model whose id repeats one already
        // added in the same build, instead of failing. Each removal is reported through
        // onExceptionSwallowed. Every id and key set in buildModels must therefore be unique per
        // build.
        setFilterDuplicates(true)
    }

    /** List of item to render in controller. */
    var accounts: List<AccountsListItem>? = null
        set(new) {
            // Every assignment schedules a rebuild, even when the new value equals the old one.
            // Epoxy runs buildModels later instead of inline, so the controller always renders
            // from the latest values of all properties together.
            field = new
            requestModelBuild()
        }

    /** All accounts for the user */
    var accountsResponse: AccountsResponse? = null
        set(new) {
            field = new
            requestModelBuild()
        }

    /** Fund depots of the user. */
    var fundDepots: FundDepotList? = null
        set(new) {
            field = new
            requestModelBuild()
        }

    /** Whether the call to load data is ongoing. */
    var isLoading: Boolean = false
        set(new) {
            field = new
            requestModelBuild()
        }

    /** Cards locked because of a wrong PIN, shown as cards that can be unlocked. */
    var pinLockedCards:List<Card>? = null
        set(new) {
            field = new
            requestModelBuild()
        }

    /** Quick function card to show. Null hides the card. */
    var quickFunctionType: QuickFunctionType? = null
        set(new) {
            // Setting null hides the quick-function card. Both of that card's buttons set this
            // back to null after calling their callback.
            field = new
            requestModelBuild()
        }

    /** Whether we should show card actions  row with "handle cards", "future actions" and "my bonus" */
    var showCardLink: Boolean = false
        set(new) {
            field = new
            requestModelBuild()
        }

    /** Whether to show the info card about new balance card. */
    var showIkkBalanceInfoCard: Boolean = false
        set(new) {
            field = new
            requestModelBuild()
        }

    /** Whether cards are loading; the card action row is hidden meanwhile. */
    var isLoadingCards = true
        set(new) {
            // Unlike most properties, this one rebuilds only when the value actually changes, so
            // repeated identical updates cost nothing. It starts as true, which keeps the shortcut
            // row hidden until the host reports that cards have loaded.
            if (new != field) {
                field = new
                requestModelBuild()
            }
        }

    /** What option are we currently displaying for the account balance. */
    var accountDisplayOption = AmountDisplayPreferences.AmountDisplayMode.AVAILABLE
        set(new) {
            // Stored here and rebuilds on change only. buildModels does not read it directly; the
            // amounts come already formatted in the accounts items.
            if (new != field) {
                field = new
                requestModelBuild()
            }
        }

    /** New electronic invoices */
    var electronicInvoices = listOf<MelmeVik>()
        set(new) {
            // An empty list, which is also the default, leaves the matching notice card out
            // entirely. The invoice count and the recipient names are read from this list at build
            // time.
            field = new
            requestModelBuild()
        }

    /** New ica faktura invoices */
    var icaInvoices = listOf<ICAInvoice>()
        set(new) {
            field = new
            requestModelBuild()
        }

    /** New cards */
    var unactivatedCards = listOf<Card>()
        set(new) {
            field = new
            requestModelBuild()
        }

    /** Rejected assignments */
    var rejectedNotViewedEvents = listOf<Assignment>()
        set(new) {
            field = new
            requestModelBuild()
        }

    /** Unsigned assignments */
    var unsignedAssignments = listOf<Assignment>()
        set(new) {
            field = new
            requestModelBuild()
        }

    /** Unread messages */
    var unreadMessages = listOf<SecureMessage>()
        set(new) {
            field = new
            requestModelBuild()
        }

    /** All savings goals. */
    var savingsGoals = listOf<SavingsGoal>()
        set(new) {
            field = new
            requestModelBuild()
        }

    /**
     * Implemented by the host screen. The controller only decides which callback to call and with
     * which arguments; all navigation and side effects happen on the other side.
     */
    interface Callbacks {
        /** Callback called when the icon of a section header is clicked. */
        fun onSpaceClicked()
        /**
         * Called from the charity card after its click is tracked.
         */
        fun openPayment()
        /**
         * Called from any ButtonItem in the account list. No item data is passed along, so every
         * such button leads to the same callback.
         */
        fun openHeaderLink()
        /** Callback called when accounts view should be shown. */
        fun openAccountSelection()
        /** Callback called when link to ikk_balance should be opened. */
        fun openIkkBalance()
        /** Callback called when link to loans should be opened. */
        fun openLoans()
        /** Callback called when user should be forwarded to my bonus view. */
        fun openBonus()
        /** Callback called when link to congratulations page should be opened. */
        fun openCongratulations()
        /** Callback called when list page. */
        fun openList(listType: ListType)
        /** Callback called when activate page for card shall be opened. */
        fun openActivateCard(cardId: Int)
        /** Callback called when unlock card dialog page for card shall be opened. */
        fun unlockCard(cardId: Int)
        /** Callback called when the handle cards view should be shown. */
        fun openCards()
        /** Callback called when the events view should be shown. */
        fun openEvents()
        /** Callback called when a assignment should be displayed */
        fun openAssignment(assignmentId: String)
        /**
         * Called when an account row is tapped, with that row's accountId.
         */
        fun openAccount(accountId: String)
        /** Callback called when activate quick functions is accepted. */
        fun onQuickFunctionAccepted(quickFunctionType: QuickFunctionType)
        /** Callback called when quick functions settings are activated. */
        fun openQuickFunctionSettings(quickFunctionType: QuickFunctionType)
        /** Callback called when transfers view should be shown. */
        fun openTransferDialog(transferFrom: AccountNumber, transferTo: List<AccountNumber>)
        /** Callback called when an exception was swallowed while building models. */
        fun reportException(exception: RuntimeException)
        /** Callback called when the insurances should be shown. */
        fun openInsurances()
        /** Callback called when the Android update on update view should be displayed. */
        fun onAndroidUpdateRequested()
        /** Callback called when a savings goal is clicked, with null for a completed goal. */
        fun openSavingsGoal(goalId: Int?)
    }

    /** Type of lists that user can navigate from my economy view. */
    enum class ListType {
        /**
         * The names of these constants also serve as model keys for the notice cards, for example
         * ELECTRONICINVOICES.name. Renaming a constant changes the card's id as well as the list
         * it opens.
         */
        ELECTRONICINVOICES,
        UNACTIVATEDCARDS,
        REJECTEDASSIGNMENTS,
        UNSIGNEDASSIGNMENTS,
        UNREADMESSAGES,
        OVERDRAWNACCOUNTS,
        ICAFAKTURAINVOICE
    }

    /** Type of quick functions to activate. */
    enum class QuickFunctionType {
        /** Type to activate all quick functions. */
        ActivateAll,
        /** Type to activate the balance quick function. */
        ActivateBalance,
        /** Type to activate the transfer quick function. */
        ActivateTransfer,

        /** Type for reactivating balance quick function. */
        ReactivateBalance,
        /** Type for reactivating transfer quick function. */
        ReactivateTransfer
    }

    /**
     * Handles a long press on an account row. It pools all accounts and fund depots, finds the
     * pressed one as the source, checks that it may be transferred from, filters the pool down to
     * valid targets, and opens the transfer dialog only if at least one target remains. Example
     * with MANAGE_FUNDS allowed and accounts A (TransferFrom and TransferTo), B (TransferTo) and
     * depot F: pressing A gives targets [B, F]; pressing F gives [A, B], because depot-to-depot is
     * excluded but accounts are not. An unknown id returns silently.
     */
    private fun handleAccountLongClick(accountId: String) {
        // A missing response or a missing accounts list counts as empty, so only fund depots may
        // remain in the pool.
        val allAccounts = (accountsResponse?.accounts?.allAccounts ?: emptyList())
        // Accounts and depots share the AccountNumber type, so one list holds both. The match on
        // id below is searched over both kinds.
        val accounts: List<AccountNumber> = (allAccounts + fundDepots?.depots.orEmpty())
        // Find accounts for the display accounts.
        val fromAccount = accounts.find { it.id == accountId } ?: return
        // Validate from user has access to from account.
        val fromFund = fromAccount.isFundDepot()
        // A fund depot may act as the source only when the user may manage funds.
        if ((fromFund && !accessPolicies.isAllowed(Policy.MANAGE_FUNDS))) return
        // Only Account sources carry validity flags. A depot that passed the policy check skips
        // this test.
        if (fromAccount is Account && !fromAccount.isValidFor(AccountValidFor.TransferFrom)) return
        // Find all valid accounts for transfer.
        val to = accounts
            .filter {
                // Can not transfer to the same account
                if (it.accountNumber == fromAccount.accountNumber) return@filter false
                // We should not allow transfer between funds.
                if (it.isFundDepot() && fromAccount.isFundDepot()) return@filter false
                // Fund depots can only be a transfer target from account if user has access rights to manage funds.
                if (it.isFundDepot() && !accessPolicies.isAllowed(Policy.MANAGE_FUNDS)) return@filter false
                // Any other target must be an Account that is valid to transfer to.
                it.isFundDepot() || (it is Account && it.isValidFor(AccountValidFor.TransferTo))
            }
        // Only allow opening the transfer dialog if there is any accounts that we can transfer to.
        if (to.isNotEmpty()) {
            // The source is passed as it is, together with the filtered targets, which keep the
            // pooled order: accounts first, then depots.
            callbacks.openTransferDialog(fromAccount, to)
        }
    }

    /**
     * The order of the calls below is the on-screen order. addIf adds a model only when its
     * condition is true, so each card's visibility is decided by that final argument.
     */
    override fun buildModels() {
        // A fixed 4dp top gap that is always present.
        SpaceModel()
            .id("emptySpaceStart")
            .heightInDp(4)
            .addTo(this)
        // Add warning message if app an android version that will not be supported in future releases.
        if (showAndroidVersionWarning()) {
            // showAndroidVersionWarning is called at each build, so the card appears or disappears
            // as that function's answer changes.
            ClosableInformationViewModel().let {
                it.key("androidVersionWarning")
                it.icon(R.drawable.ic_important)
                it.subtitle("Din version av Android är för gammal")
                it.title("Av säkerhetsskäl kommer ICA Bankens app inte gå att köra på denna version i framtiden. Uppdatera gärna operativsystemet så snart som möjligt.")
                it.isWarning(true)
                it.onCardSelected {
                    callbacks.onAndroidUpdateRequested()
                    // Rebuilding right after the callback lets the warning function be asked
                    // again, so the card can go away once the host has handled the request.
                    requestModelBuild()
                }
                add(it)
            }
        }
        // Show card for quick functions if type is set.
        quickFunctionType?.let { activateQuickFunctionType ->
            NoticeCardWithButtonsViewModel()
                .setTitle("QUICK_FUNCTION") // Set title just to be unique
                .setIcon(0)
                .setSubTitleMaxLines(5)
                .let {
                    // An exhaustive when over the enum: adding a QuickFunctionType will not
                    // compile until it gets a title here and a subtitle below.
                    val titleRes = when (activateQuickFunctionType) {
                        QuickFunctionType.ActivateAll -> R.string.quick_function_activate_all
                        QuickFunctionType.ActivateTransfer -> R.string.quick_function_activate_transfer
                        QuickFunctionType.ActivateBalance -> R.string.quick_function_activate_balance
                        QuickFunctionType.ReactivateBalance -> R.string.quick_function_reactivate_balance
                        QuickFunctionType.ReactivateTransfer -> R.string.quick_function_reactivate_transfer
                    }
                    // The header is set from titleRes, and the same titleRes is resolved again
                    // into a string for the analytics label in both click handlers.
                    val withHeader = it.setHeaderRes(titleRes)
                    // Both reactivate types share one subtitle, while each activate type has its
                    // own subtitle.
                    val subtitleRes = when (activateQuickFunctionType) {
                        QuickFunctionType.ActivateAll -> R.string.activate_quick_functions
                        QuickFunctionType.ActivateTransfer -> R.string.activate_quick_transfer
                        QuickFunctionType.ActivateBalance -> R.string.activate_quick_balance
                        QuickFunctionType.ReactivateBalance,
                        QuickFunctionType.ReactivateTransfer -> R.string.reactivate_quick_function
                    }
                    withHeader.setSubtitleRes(subtitleRes)
                        .setPositiveButtonTextRes(R.string.accept_reactivate_quick_function)
                        .setNegativeButtonTextRes(R.string.reject_reactivate_quick_function)
                        .setOnPositiveButtonSelected {
                            // Positive button: tracks the click with the quick balance settings
                            // list as destination, passes the current type to
                            // openQuickFunctionSettings, and then clears the type so the card is
                            // gone after the rebuild.
                            analyticsHandler.track(CardClickEvent(
                                ScreenRoute.MY_ECONOMY,
                                stringProvider.getString(titleRes),
                                destinationScreenName = ScreenRoute.SETTINGS_QUICK_BALANCE_LIST
                            ))
                            callbacks.openQuickFunctionSettings(activateQuickFunctionType)
                            // The setter already requests a build. The explicit call on the next
                            // line asks Epoxy again for the same build.
                            quickFunctionType = null
                            requestModelBuild()
                        }
                        .setOnNegativeButtonSelected {
                            // Negative button: tracks the click with no destination screen, then
                            // hands the type to onQuickFunctionAccepted and clears it the same way
                            // as the positive path.
                            analyticsHandler.track(CardClickEvent(
                                ScreenRoute.MY_ECONOMY,
                                stringProvider.getString(titleRes)
                            ))
                            callbacks.onQuickFunctionAccepted(activateQuickFunctionType)
                            quickFunctionType = null
                            requestModelBuild()
                        }
                        .addTo(this)
                }
        }
        // If there are any rejected assignments to show, add them as active cards.
        rejectedNotViewedEvents.forEach { assignment ->
            NoticeCardModel()
                .setKey(assignment.eventId)
                .setIcon(R.drawable.ic_important)
                .setTitle(
                    (if (assignment.isStandingTransaction()) stringProvider.getString(R.string.header_rejected_assignment_standing) else stringProvider.getString(R.string.header_rejected_assignment)) + " " + assignment.recipientName
                )
                .setIsWarning(true)
                .setSubtitle(assignment.rejectedReason)
                .setRightText("")
                .setOnCardSelected {
                    // Uses the generic rejected-assignment header as the analytics label, even
                    // when the card title used the standing-transaction variant.
                    analyticsHandler.track(CardClickEvent(
                        ScreenRoute.MY_ECONOMY,
                        stringProvider.getString(R.string.header_rejected_assignment),
                        destinationScreenName = ScreenRoute.PAY_ASSIGNMENT_REJECTED
                    ))
                    // The card key and the opened assignment both use eventId, so two rejected
                    // events sharing an eventId would leave one card after duplicate filtering.
                    callbacks.openAssignment(assignment.eventId)
                }
                .addIf(rejectedNotViewedEvents.isNotEmpty(), this)
        }
        // Put overdrawn error card.
        NoticeCardModel()
            .setKey(ListType.OVERDRAWNACCOUNTS.name)
            .setIcon(R.drawable.ic_important)
            .setTitleRes(R.string.overdrawn_accounts)
            .setIsWarning(true)
            .setSubtitleRes(R.string.overdrawn_account)
            .setRightText("")
            .setOnCardSelected {
                // This overdrawn card is added only when at least one account reports isOverDrawn.
                // A null response or a null accounts list resolves to false through the elvis
                // operator, so the card stays hidden.
                analyticsHandler.track(CardClickEvent(
                    ScreenRoute.MY_ECONOMY,
                    stringProvider.getString(R.string.overdrawn_accounts),
                    destinationScreenName = ScreenRoute.MY_ECONOMY_ACCOUNT_DETAILS
                ))
                // Opens the overdrawn list rather than a single account, even when only one
                // account is overdrawn.
                callbacks.openList(ListType.OVERDRAWNACCOUNTS)
            }
            .addIf(accountsResponse?.accounts?.allAccounts
                ?.any { it.isOverDrawn }
                ?: false, this)
        // Put PIN locked card error cards.
        pinLockedCards?.forEach { lockedCard ->
            NoticeCardWithButtonsViewModel()
                .setTitle("UnlockPinCard ${lockedCard.id}") // Add title just to have a unique ID for the card.
                .setTitleRes(R.drawable.ic_important)
                .setTitleText(String.format(stringProvider.getString(R.string.card_pin_locked_title), lockedCard.maskedCardNumber.removeOccurrences("#### #### ")))
                .setSubtitleRes(R.string.card_pin_locked_sub_title)
                .setPositiveButtonTextRes(R.string.card_pin_locked_unlock)
                .setOnPositiveButtonSelected {
                    // The analytics label formats the title with an empty string instead of the
                    // card number, so every locked card reports the same label.
                    analyticsHandler.track(CardClickEvent(
                        ScreenRoute.MY_ECONOMY,
                        String.format(stringProvider.getString(R.string.card_pin_locked_title), ""),
                        destinationScreenName = ScreenRoute.CARDS_UNLOCK_CARD_CODE_STEP_1
                    ))
                    // Passes the card id to the unlock flow. The rebuild that follows re-reads
                    // pinLockedCards, which the host may have changed by then.
                    callbacks.unlockCard(lockedCard.id)
                    // A card with status BLOCKED is skipped by the addIf below, so only cards in
                    // other statuses get an unlock card.
                    requestModelBuild()
                }
                .setNegativeButtonText("")
                .addIf(lockedCard.status != CardStatus.BLOCKED, this)
        }
        // Show electronic invoice card
        NoticeCardModel()
            .setKey(ListType.ELECTRONICINVOICES.name)
            .setIcon(R.drawable.ic_efaktura)
            .setTitleRes(R.string.new_electronic_invoices)
            .setSubtitle(electronicInvoices.joinToString { it.recipientName })
            .setRightText("${electronicInvoices.size} st")
            .setOnCardSelected {
                // The subtitle lists recipient names joined with ", " and the right text shows the
                // count, for example two invoices give "2 st". The card taps through to the
                // electronic invoice list.
                analyticsHandler.track(CardClickEvent(
                    ScreenRoute.MY_ECONOMY,
                    stringProvider.getString(R.string.new_electronic_invoices),
                    destinationScreenName = ScreenRoute.PAY_ELECTRONIC_INVOICES_LIST
                ))
                callbacks.openList(ListType.ELECTRONICINVOICES)
            }
            .addIf(electronicInvoices.isNotEmpty(), this)
        // Show new credit card
        NoticeCardModel()
            .setKey(ListType.UNACTIVATEDCARDS.name)
            .setIcon(R.drawable.ic_credit_card_small)
            .setTitleRes(R.string.new_cards)
            .setSubtitleRes(R.string.new_cards_sub_title)
            .setRightText("${unactivatedCards.size} st")
            .setOnCardSelected {
                // The lambda reads unactivatedCards when tapped, not when built. With exactly one
                // card it opens activation for unactivatedCards[0] directly; with two or more it
                // opens the list instead. Example: one card with id 17 calls openActivateCard(17).
                if (unactivatedCards.size == 1) {
                    analyticsHandler.track(CardClickEvent(
                        ScreenRoute.MY_ECONOMY,
                        stringProvider.getString(R.string.new_cards),
                        destinationScreenName = ScreenRoute.CARDS_ACTIVATE
                    ))
                    callbacks.openActivateCard(unactivatedCards[0].id)
                } else {
                    analyticsHandler.track(CardClickEvent(
                        ScreenRoute.MY_ECONOMY,
                        stringProvider.getString(R.string.new_cards),
                        destinationScreenName = ScreenRoute.CARDS_LIST
                    ))
                    callbacks.openList(ListType.UNACTIVATEDCARDS)
                }
            }
            .addIf(unactivatedCards.isNotEmpty(), this)
        // Put unsigned payment card
        NoticeCardModel()
            .setKey(ListType.UNSIGNEDASSIGNMENTS.name)
            .setIcon(R.drawable.ic_payment)
            .setTitleRes(R.string.unsigned_assignments)
            .setSubtitle(unsignedAssignments.joinToString { it.recipientName })
            .setRightText("${unsignedAssignments.size} st")
            .setOnCardSelected {
                // The subtitle joins the recipient names of the unsigned assignments. A tap opens
                // the unsigned assignments list.
                analyticsHandler.track(CardClickEvent(
                    ScreenRoute.MY_ECONOMY,
                    stringProvider.getString(R.string.unsigned_assignments),
                    destinationScreenName = ScreenRoute.PAY_BUNDLE_LIST
                ))
                callbacks.openList(ListType.UNSIGNEDASSIGNMENTS)
            }
            .addIf(unsignedAssignments.isNotEmpty(), this)
        // Put unread messages card
        NoticeCardModel()
            .setKey(ListType.UNREADMESSAGES.name)
            .setIcon(R.drawable.ic_message)
            .setTitleRes(R.string.new_messages)
            .setSubtitle(unreadMessages.joinToString { it.subject })
            .setRightText("${unreadMessages.size} st")
            .setOnCardSelected {
                // The subtitle joins message subjects with ", ", so long subjects can make it
                // long. A tap opens the secure message list.
                analyticsHandler.track(CardClickEvent(
                    ScreenRoute.MY_ECONOMY,
                    stringProvider.getString(R.string.new_messages),
                    destinationScreenName = ScreenRoute.CUSTOMER_SERVICE_SECURE_MESSAGES_LIST
                ))
                callbacks.openList(ListType.UNREADMESSAGES)
            }
            .addIf(unreadMessages.isNotEmpty(), this)
        // This invoice card has a fixed subtitle resource, and only the count comes from
        // icaInvoices.
        NoticeCardModel()
            .setKey(ListType.ICAFAKTURAINVOICE.name)
            .setIcon(R.drawable.ic_efaktura)
            .setTitleRes(R.string.ica_invoice)
            .setSubtitleRes(R.string.ica_card_plus)
            .setRightText("${icaInvoices.size} st")
            .setOnCardSelected {
                analyticsHandler.track(CardClickEvent(
                    ScreenRoute.MY_ECONOMY,
                    stringProvider.getString(R.string.ica_invoice),
                    destinationScreenName = ScreenRoute.PAY_ICA_INVOICES_LIST
                ))
                callbacks.openList(ListType.ICAFAKTURAINVOICE)
            }
            .addIf(icaInvoices.isNotEmpty(), this)
        // True only when the user lacks ACCOUNT_OVERVIEW. It gates the loan, insurance and
        // promotion cards below, so users with that policy never see any of the three.
        val showPromoLink = accessPolicies.isAllowed(Policy.ACCOUNT_OVERVIEW).not()
        // Add product cards.
        ProductInfoCardModel()
            .setId("my_economy_product_info_card_loans")
            .setTitle(LoanTitleFormatter.formatLoanTitle(getCustomerEngagement(), stringProvider))
            .setDescription(stringProvider.getString(R.string.product_info_loan_description))
            .setCardButtonText(stringProvider.getString(R.string.product_info_card_button))
            .setOnCardSelected {
                // The loan title is formatted again at click time from the current engagement, so
                // the tracked label matches what the card shows at that moment.
                analyticsHandler.track(CardClickEvent(
                    ScreenRoute.MY_ECONOMY,
                    LoanTitleFormatter.formatLoanTitle(getCustomerEngagement(), stringProvider),
                    destinationScreenName = ScreenRoute.LOANS
                ))
                callbacks.openLoans()
            }
            .addIf(showPromoLink && getCustomerEngagement()?.hasLoans ?: false, this)

        // The balance info card is gated only by showIkkBalanceInfoCard, ignoring showPromoLink,
        // and its tap is not tracked.
        CongratulatoryCardViewModel()
            .idWithKey("my_economy_product_info_card_ica_balance")
            .setHeadline(stringProvider.getString(R.string.product_card_ica_balance_header))
            .setTitle(stringProvider.getString(R.string.product_card_ica_balance_title))
            .setCongratulatoryText(stringProvider.getString(R.string.product_card_ica_balance_text))
            .setCardButtonText(stringProvider.getString(R.string.product_card_ica_balance_link_text))
            .setCardImage(R.drawable.ic_credit_card_small)
            .setOnCardSelected { callbacks.openIkkBalance() }
            .addIf(showIkkBalanceInfoCard, this)

        // Shown when showPromoLink holds and the engagement reports insurances. A null engagement
        // counts as no insurances.
        ProductInfoCardModel()
            .setId("my_economy_product_info_card_insurances")
            .setTitle(stringProvider.getString(R.string.product_info_insurance_title))
            .setDescription(stringProvider.getString(R.string.product_info_insurance_description))
            .setCardButtonText(stringProvider.getString(R.string.product_info_card_button))
            .setOnCardSelected {
                analyticsHandler.track(CardClickEvent(
                    ScreenRoute.MY_ECONOMY,
                    stringProvider.getString(R.string.product_info_insurance_title),
                    destinationScreenName = ScreenRoute.INSURANCES
                ))
                callbacks.openInsurances()
            }
            .addIf(showPromoLink && getCustomerEngagement()?.hasInsurances ?: false, this)

        // Shown whenever showPromoLink is true, independent of engagement, and its tap goes to
        // openCongratulations without tracking.
        CongratulatoryCardViewModel()
            .idWithKey("my_economy_product_promotion_card")
            .setHeadline(stringProvider.getString(R.string.congratulatory_card_my_economy_headline))
            .setTitle(stringProvider.getString(R.string.congratulatory_card_my_economy_title))
            .setCongratulatoryText(stringProvider.getString(R.string.congratulatory_card_my_economy_text))
            .setCardButtonText(stringProvider.getString(R.string.congratulatory_card_my_economy_action_text))
            .setCardImage(R.drawable.ic_credit_card_small)
            .setOnCardSelected { callbacks.openCongratulations() }
            .addIf(showPromoLink, this)
        // Add savings goals
        savingsGoals.forEach { goal ->
            if (goal.isCompleted) {
                // Completed goals use a two-part key of a fixed prefix and the goal id. A tap
                // sends null instead of the id, so the host opens the general savings screen.
                SavingsGoalCompletedCardModel()
                    .setKey("completedSavingsGoal", goal.id.toLong())
                    .setIcon(GoalFormHelper.getCategoryIcon(goal.categoryType))
                    .setName(goal.name)
                    .setOnCardSelected {
                        analyticsHandler.track(CardClickEvent(
                            ScreenRoute.MY_ECONOMY,
                            String.format(stringProvider.getString(R.string.you_reached_your_savings_goal), ""),
                            destinationScreenName = ScreenRoute.SAVINGS
                        ))
                        callbacks.openSavingsGoal(null)
                    }
                    .addTo(this)
            } else {
                // The label is name, " - ", the balance converted to an integer, then a trailing
                // space. For example a goal "Buffert" with balance 500 becomes "Buffert - 500 ".
                SavingsGoalCardModel()
                    .setIdWithSuffix("savingsGoal", goal.id)
                    .setIcon(GoalFormHelper.getCategoryIcon(goal.categoryType))
                    .setNameAndAmount(goal.name + " - " + goal.accountBalance.toInt() + " ")
                    .setProgress(goal.progress)
                    .setOnCardSelected {
                        analyticsHandler.track(CardClickEvent(
                            ScreenRoute.MY_ECONOMY,
                            stringProvider.getString(R.string.savings_goal),
                            destinationScreenName = ScreenRoute.SAVINGS_GOAL_EDIT
                        ))
                        // Active goals pass their own id, which the analytics event pairs with the
                        // goal edit screen.
                        callbacks.openSavingsGoal(goal.id)
                    }
                    .addTo(this)
            }
        }
        // Only show the charity model if user has access to payments
        val showRosaCharity = run {
            // Both conditions must hold, and charityHelper.isActive() is asked again at every
            // build.
            charityHelper.isActive() &&
            accessPolicies.isAllowed(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)
        }
        RosaBandetCardViewModel()
            .setStringId("rosaBandet")
            .setOnCardSelected {
                // Tracks the charity click with the payment screen as destination before opening
                // payment.
                analyticsHandler.track(CardClickEvent(
                    ScreenRoute.MY_ECONOMY,
                    stringProvider.getString(R.string.rosa_bandet_header),
                    destinationScreenName = ScreenRoute.PAY_PAYMENT
                ))
                callbacks.openPayment()
            }
            .setOnCloseSelected {
                // Records the card as shown and rebuilds, so the next build asks isActive() again
                // and can drop the card.
                charityHelper.markShown()
                requestModelBuild()
            }
            .addIf(showRosaCharity, this)
        // True when the setting has not been turned off (default true) and either there is at
        // least one account and VIEW_FUNDS is allowed, or there are more than one account.
        // Examples: one account with VIEW_FUNDS gives true; one account without it gives false;
        // two accounts give true either way; no accounts give false.
        val showSelectAccountsModel =
            ((accountsResponse?.accounts?.allAccounts?.takeIf { it.isNotEmpty() } != null && accessPolicies.isAllowed(Policy.VIEW_FUNDS)) || ((accountsResponse?.accounts?.allAccounts?.size ?: 0) > 1)) &&
                personalSettings.getBoolean(AppSettings.SettingKey.SHOW_ACCOUNTS_SELECT_PROMO, true)
        NoticeCardModel()
            .setKey("selectAccounts")
            .setIcon(R.drawable.ic_information)
            .setTitle(stringProvider.getString(R.string.chosen_accounts))
            .setSubtitle(stringProvider.getString(R.string.chosen_accounts_sub_title))
            .setRightText("")
            .setOnCardSelected {
                // The tap writes the setting as false before opening account selection. No rebuild
                // is requested here, so the hint disappears at the next build that reads the
                // setting.
                analyticsHandler.track(CardClickEvent(ScreenRoute.MY_ECONOMY, stringProvider.getString(R.string.chosen_accounts), destinationScreenName = ScreenRoute.SELECT_ACCOUNTS_INFO))
                personalSettings.setBoolean(AppSettings.SettingKey.SHOW_ACCOUNTS_SELECT_PROMO, false)
                callbacks.openAccountSelection()
            }
            .addIf(showSelectAccountsModel, this)
        // Show the three card row when the card link is shown and internal transfers are allowed.
        if (showCardLink && accessPolicies.isAllowed(Policy.INTERNAL_TRANSFERS)) {
            // The three-shortcut row needs both showCardLink and INTERNAL_TRANSFERS. Like the
            // two-card row, it is left out while isLoadingCards is true.
            ThreeCardRowModel()
                .id("threeCardRow")
                .setOnHandleCardsSelected {
                    analyticsHandler.track(CardClickEvent(
                        ScreenRoute.MY_ECONOMY,
                        stringProvider.getString(R.string.handle_cards),
                        destinationScreenName = ScreenRoute.CARDS_LIST
                    ))
                    callbacks.openCards()
                }
                .setOnFutureEventsSelected {
                    analyticsHandler.track(CardClickEvent(
                        ScreenRoute.MY_ECONOMY,
                        stringProvider.getString(R.string.future_events),
                        destinationScreenName = ScreenRoute.PAY_EVENTS_LIST
                    ))
                    callbacks.openEvents()
                }
                .setOnMyBonusSelected {
                    analyticsHandler.track(CardClickEvent(
                        ScreenRoute.MY_ECONOMY,
                        stringProvider.getString(R.string.my_bonus),
                        destinationScreenName = ScreenRoute.MY_ECONOMY_BONUS
                    ))
                    callbacks.openBonus()
                }
                .addIf(!isLoadingCards, this)
        } else {
            // Used whenever the three-card row is not. Card one, for events, is visible only with
            // INTERNAL_TRANSFERS, so showCardLink true without that policy still lands here with
            // card one hidden and only the bonus card left.
            TwoCardRowModel()
                .setId("twoCardRow")
                .setIconCardOne(R.drawable.ic_time)
                .setPrimaryTextCardOneRes(R.string.events)
                .setSecondaryTextCardOneRes(R.string.forthcoming)
                .setCardOneVisible(true && accessPolicies.isAllowed(Policy.INTERNAL_TRANSFERS))
                .setOnCardOneSelected {
                    analyticsHandler.track(CardClickEvent(
                        ScreenRoute.MY_ECONOMY,
                        stringProvider.getString(R.string.events),
                        destinationScreenName = ScreenRoute.PAY_EVENTS_LIST
                    ))
                    callbacks.openEvents()
                }
                .setIconCardTwo(R.drawable.ic_star)
                .setPrimaryTextCardTwoRes(R.string.my_bonus)
                .setSecondaryTextCardTwo("")
                .setOnCardTwoSelected {
                    analyticsHandler.track(CardClickEvent(
                        ScreenRoute.MY_ECONOMY,
                        stringProvider.getString(R.string.my_bonus),
                        destinationScreenName = ScreenRoute.MY_ECONOMY_BONUS
                    ))
                    callbacks.openBonus()
                }
                .addIf(!isLoadingCards, this)
        }
        // The account section is drawn straight from the prepared items, in their given order. A
        // null list adds nothing, and each item kind maps to exactly one model type.
        accounts?.forEach { item ->
            when (item) {
                is AccountsListItem.HeaderItem -> {
                    // Each header gets its own 4dp spacer keyed by the title. Two headers with the
                    // same title would collide on both ids, and the later one would be filtered
                    // out.
                    SpaceModel()
                        .id("space ${item.title}")
                        .heightInDp(4)
                        .addTo(this)
                    SectionHeaderCardModel()
                        .setId(item.title)
                        .header(item.title)
                        .setEndIcon(item.icon)
                        .setEndIconClick {
                            callbacks.onSpaceClicked()
                        }
                        .addTo(this)
                }
                is AccountsListItem.AccountRowItem -> {
                    // A row turns into an error row whenever errorMessage is non-null, and the
                    // same message is shown as its text.
                    SectionItemCardModel()
                        .setIdText(item.id)
                        .setIcon(item.icon)
                        .setTitle(item.title)
                        .setHeader(item.header)
                        .setAmount(item.amount)
                        .setMessage(item.errorMessage)
                        .setErrorMode(item.errorMessage != null)
                        .setOnCardSelected {
                            callbacks.openAccount(item.accountId)
                        }
                        .setLongClickListener {
                            // A long press hands the row's accountId to handleAccountLongClick,
                            // which may end without opening anything.
                            handleAccountLongClick(item.accountId)
                        }
                        .addTo(this)
                }
                is AccountsListItem.FooterItem -> {
                    // Footers show the section's title as subtitle and its amount as label, and
                    // they have no click handling.
                    SectionFooterCardModel()
                        .setIdText(item.id)
                        .setSubtitle(item.title)
                        .setLabel(item.amount)
                        .addTo(this)
                }
                is AccountsListItem.ButtonItem -> {
                    // The id is the button title, so two buttons with the same text would leave
                    // only the first.
                    FlatButtonCardViewModel_()
                        .id(item.title)
                        .text(item.title)
                        .onClick { callbacks.openHeaderLink() }
                        .addTo(this)
                }
                is AccountsListItem.SpaceItem -> {
                    // A spacer whose id and height both come from the item, unlike the fixed
                    // spacers around the list.
                    SpaceModel()
                        .id(item.id)
                        .heightInDp(item.heightInDp)
                        .addTo(this)
                }
                is AccountsListItem.LoadingItem -> {
                    // A loader shown inside the account section, keyed by the item id.
                    LoaderCardModel()
                        .setIdString(item.id)
                        .addTo(this)
                }
                is AccountsListItem.ErrorItem -> {
                    // Sets the item id as an unchecked text id and then the visible text from the
                    // item title.
                    SectionMessageCardViewModel()
                        .textUnchecked(item.id)
                        .text(item.title)
                        .addTo(this)
                }
            }
        }
        // This loader sits below the account list and appears only while isLoading is true. The
        // fixed 104dp spacer after it always closes the list.
        LoaderViewModel()
            .id("noticeCardsLoader")
            .addIf(isLoading, this)
        // Add empty space at the end of view.
        SpaceModel()
            .id("emptySpaceEnd")
            .heightInDp(104)
            .addTo(this)
    }

    /**
     * Epoxy reports here the problems it recovers from during a build, including each model
     * dropped for a duplicate id. They are passed on to the host unchanged.
     */
    override fun onExceptionSwallowed(exception: RuntimeException) {
        callbacks.reportException(exception)
    }
}
