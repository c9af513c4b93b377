/*
 * Shows the pay tab as a scrolling list of cards built from a PaymentState snapshot, along with a
 * floating add menu and navigation to the payment-related screens. The fragment passes itself to
 * PaymentsTabPresenter as the view. onCreateView inflates the binding, and onViewCreated installs
 * the model-building block. onActivityCreated then refreshes the tab chrome and asks the presenter
 * to load data. The presenter delivers results through render, which stores the new state and
 * triggers a rebuild of the list. Each card tap records an analytics event and then calls a
 * presenter method, while the open* overrides start the matching activities.
 */
package se.velvivio.ui.tab

import app.analytics.CardClickEvent
import app.analytics.NewInvoiceButtonClickEvent
import app.analytics.NewTransferButtonClickEvent
import app.analytics.PayPlusButtonClickEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.StringProvider
import featureconfig.UrlProvider
import featureconfig.FeatureToggles
import app.databinding.CustomRecyclerViewBinding
import app.extensions2.appendUtm
import app.extensions2.hasTransferPolicy
import app.extensions2.openUri
import app.flow.ErrorReporter
import app.ui.models.CongratulatoryCardViewModel
import app.ui.models.NoticeCardModel
import app.ui.models.ProductCardViewModel
import app.ui.models.SpaceModel
import app.ui.models.TwoButtonRowViewModel
import app.ui.models.TwoCardRowModel
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import app.prefs.AppSettings
import app.schedulers.SchedulerProvider
import se.velvivio.R
import se.velvivio.TabActivity
import se.velvivio.api.domain.Policy
import se.velvivio.ui.MenuActionFragment
import se.velvivio.ui.assignment.PaymentAssignmentActivity
import se.velvivio.ui.assignment.PaymentBundleActivity
import se.velvivio.ui.assignment.TransferAssignmentActivity
import se.velvivio.ui.assignment.applycsnaccount.ApplyCsnAccountActivity
import se.velvivio.ui.melmevik.invoicelist.MelmeVikListActivity
import se.velvivio.ui.icainvoice.ICAInvoiceListActivity
import se.velvivio.ui.recipient.RecipientListActivity
import se.velvivio.ui.recipient.RecipientsActivity
import se.velvivio.ui.swish.activation.SwishActivationActivity
import se.velvivio.ui.widget.ICAFloatingActionButtonMenu
import se.velvivio.ui.withModels
import app.service.AccessPolicyCache

class PaymentTabFragment : MenuActionFragment(), PaymentsTabView, TabActivity.FragmentRefreshable,
        TabActivity.TabReselectable {

    /**
     * Assigned in onCreateView. scrollToTop checks isInitialized, but render does not, so render
     * must not run before the view is created.
     */
    private lateinit var binding: CustomRecyclerViewBinding

    private val paymentService: SchedulerProvider by inject()

    private val accountPolicy: AccessPolicyCache by inject()

    private val sessionStore: AppSettings by inject()

    private val stringResources: StringProvider by inject()

    private val recipientRepository: UrlProvider by inject()

    private val invoiceRepository: ErrorReporter by inject()

    private val featureToggles: FeatureToggles by inject()

    private val tracker: AnalyticsTracker by inject()

    /**
     * Starts with empty lists and all flags false. Until the first render, the list therefore
     * holds only the two spacers that are always added, plus the joint-account card if that policy
     * is present.
     */
    private var paymentState = PaymentState(emptyList(), emptyList(),
            emptyList(), false, false, false, false)

    /**
     * Created lazily on first use, which happens in onAuthorized, onActivityCreated, a click
     * handler or onDestroy. It receives this fragment as its view together with the injected
     * services.
     */
    private val viewModel: PaymentsTabPresenter by lazy {
        PaymentsTabPresenter(this, serviceFacade, paymentService, accountPolicy, sessionStore,
                stringResources, recipientRepository, tracker)
    }

    override fun onAuthorize() {
        // Delegates to the inherited session check. Data loading happens separately, in
        // onAuthorized.
        checkSession()
    }

    override fun onAuthorized() {
        // Reloads data once authorization succeeds, in addition to the load started in
        // onActivityCreated.
        viewModel.loadData()
    }

    /**
     * Builds three menu entries that share one icon. Each click re-reads its title string, sends
     * it in a PayPlusButtonClickEvent and then dispatches the matching MenuActionFragment action.
     */
    private fun buildFabMenuItems(): List<ICAFloatingActionButtonMenu.FabItem> {
        val items = listOf(
                ICAFloatingActionButtonMenu.FabItem(icon = R.drawable.ic_payment_nopadding,
                        title = getString(R.string.add_a_receiver)) {

                    val item = getString(R.string.add_a_receiver)
                    tracker.track(PayPlusButtonClickEvent(item))
                    handleMenuAction(MenuActionFragment.ActionType.AddReceiver)
                },

                ICAFloatingActionButtonMenu.FabItem(icon = R.drawable.ic_payment_nopadding,
                        title = getString(R.string.add_a_transfer)) {

                    val item = getString(R.string.add_a_transfer)
                    tracker.track(PayPlusButtonClickEvent(item))
                    handleMenuAction(MenuActionFragment.ActionType.NewTransfer)
                },

                ICAFloatingActionButtonMenu.FabItem(icon = R.drawable.ic_payment_nopadding,
                        title = getString(R.string.add_a_payment)) {

                    val item = getString(R.string.add_a_payment)
                    tracker.track(PayPlusButtonClickEvent(item))
                    handleMenuAction(MenuActionFragment.ActionType.NewPayment)
                }
        )
        return items
    }

    /**
     * Does nothing unless the host is a TabActivity. Otherwise it toggles the add menu, sets the
     * activity title and records a PAY screen view.
     */
    override fun refresh() {
        val tabActivity = activity as? TabActivity
        tabActivity?.let { tab ->
            // The add menu is only shown when the transfer policy is present
            when (accountPolicy.hasTransferPolicy()) {
                // The menu items are rebuilt on every refresh, so their titles follow the current
                // string resources.
                true -> tab.showFabMenu(buildFabMenuItems())
                false -> tab.collapseFabMenu()
            }

            showTitleInActivity(getString(R.string.pay_transfer))
            tracker.trackScreen(ScreenRoute.PAY)
        }
    }

    override fun openTransactions() {
        activity?.let { startActivity(Intent(it, ICAInvoiceListActivity::class.java)) }
    }

    override fun openAddAccount() {
        activity?.let { startActivity(Intent(it, MelmeVikListActivity::class.java)) }
    }

    override fun openUrl(url: String, textLink: String) {
        // Tags the link with UTM data made from the PAY route path and the link text. The tracked
        // URL is this tagged URI, not the raw input.
        val uri = Uri.parse(url).appendUtm(ScreenRoute.PAY.path, textLink)
        tracker.track(CardClickEvent(ScreenRoute.PAY, textLink, uri.toString()))
        // Errors raised while opening the URI are passed to invoiceRepository.report instead of
        // being thrown.
        openUri(uri) { invoiceRepository.report(it) }
    }

    override fun openSavingsGoal() {
        activity?.let { startActivity(Intent(it, PaymentBundleActivity::class.java)) }
    }

    override fun openSupport() {
        // The SHOW_NEW_RECIPIENTS_LIST toggle chooses between the two recipient screens. Both are
        // opened without a result.
        if (featureToggles.isEnabled(FeatureToggles.Feature.SHOW_NEW_RECIPIENTS_LIST)) {
            activity?.let { startActivity(Intent(it, RecipientsActivity::class.java)) }
        } else {
            activity?.let { startActivity(Intent(it, RecipientListActivity::class.java)) }
        }
    }

    override val screenRoute: ScreenRoute
        get() = ScreenRoute.PAY

    override fun scrollToTop(position: Int) {
        // Can be called by the tab host before the view exists, so it returns silently in that
        // case. It also does nothing if the layout manager is not a LinearLayoutManager.
        if (this::binding.isInitialized) {
            val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
            layoutManager?.let { l ->
                l.smoothScrollToPosition(binding.recyclerView, null, position)
            }
        }
    }

    override fun openInternalTransfer() {
        // Started for a result with request code 0. This fragment defines no onActivityResult
        // handler.
        activity?.let { startActivityForResult(Intent(it, TransferAssignmentActivity::class.java), 0) }
    }

    override fun openExternalPayment() {
        // Uses the same request code 0 as the internal transfer screen.
        activity?.let { startActivityForResult(Intent(it, PaymentAssignmentActivity::class.java), 0) }
    }

    override fun openWish() {
        activity?.let {
            startActivity(Intent(it, SwishActivationActivity::class.java))
        }
    }

    override fun openCsnCard() {
        activity?.let { startActivity(Intent(it, ApplyCsnAccountActivity::class.java)) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // refresh runs before loadData, so the title and menu are set up even while data is still
        // loading. onActivityCreated follows onViewCreated, so the binding exists before any
        // render can arrive.
        refresh()
        viewModel.loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is disposed in onDestroy rather than onDestroyView, so it outlives a
        // destroyed view while the fragment lives on.
        viewModel.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The block reruns on every requestModelBuild call, and build errors are routed to
        // showError. The order of the add calls below sets the order of the rows on screen.
        binding.recyclerView.withModels(this::showError) {

            // Takes one snapshot of the state so every model in a single build sees the same
            // values, even if render swaps paymentState in the meantime.
            val state = paymentState

            SpaceModel()
                    .id("emptySpaceStart")
                    .height(4)
                    .addTo(this@withModels)
            // Shown only when there is at least one e-invoice assignment. For example, two
            // assignments produce a subtitle of both items joined by ", " and a right text of "2
            // st".
            NoticeCardModel()
                    .key("noticeCardEinvoice")
                    .icon(R.drawable.ic_efaktura)
                    .titleRes(R.string.electronic_invoices)
                    .subtitle(state.melmeVikAssignments.joinToString())
                    .rightText("${state.melmeVikAssignments.size} st")
                    .onCardSelected {
                        tracker.track(CardClickEvent(
                                ScreenRoute.PAY,
                                stringResources.getString(R.string.electronic_invoices),
                                destinationScreenName = ScreenRoute.PAY_ELECTRONIC_INVOICES_LIST))
                        viewModel.onAddAccountClicked()
                    }
                    .addIf(state.melmeVikAssignments.any(), this@withModels)

            // Unlike the other notice cards, its subtitle is a fixed resource. Only the count
            // comes from the state.
            NoticeCardModel()
                    .key("noticeCardICAInvoice")
                    .icon(R.drawable.ic_efaktura)
                    .titleRes(R.string.ica_invoice)
                    .subtitleRes(R.string.ica_card_plus)
                    .rightText("${state.icaInvoiceAssignments.size} st")
                    .onCardSelected {
                        tracker.track(CardClickEvent(
                                ScreenRoute.PAY,
                                stringResources.getString(R.string.ica_invoice),
                                destinationScreenName = ScreenRoute.PAY_ICA_INVOICES_LIST))
                        viewModel.onTransactionsClicked()
                    }
                    .addIf(state.icaInvoiceAssignments.any(), this@withModels)
            // The unsigned-assignments card opens the bundle list through onSavingsGoalClicked, as
            // its tracked destination PAY_BUNDLE_LIST shows.
            NoticeCardModel()
                    .key("assignments")
                    .icon(R.drawable.ic_information)
                    .titleRes(R.string.event_to_sign)
                    .subtitle(state.unsignedAssignments.joinToString())
                    .rightText("${state.unsignedAssignments.size} st")
                    .onCardSelected {
                        tracker.track(CardClickEvent(
                                ScreenRoute.PAY,
                                stringResources.getString(R.string.event_to_sign),
                                destinationScreenName = ScreenRoute.PAY_BUNDLE_LIST))
                        viewModel.onSavingsGoalClicked()
                    }
                    .addIf(state.unsignedAssignments.any(), this@withModels)
            // This row's first card and the e-invoice notice card above both track the e-invoice
            // list destination and call onAddAccountClicked.
            TwoCardRowModel()
                    .id("twoCardRow")
                    .iconCardOne(R.drawable.ic_efaktura)
                    .primaryTextCardOneRes(R.string.electronic_invoices)
                    .secondaryTextCardOneRes(R.string.manage)
                    .onCardOneSelected {
                        tracker.track(CardClickEvent(
                                ScreenRoute.PAY,
                                stringResources.getString(R.string.electronic_invoices),
                                destinationScreenName = ScreenRoute.PAY_ELECTRONIC_INVOICES_LIST))
                        viewModel.onAddAccountClicked()
                    }
                    .iconCardTwo(R.drawable.ic_users)
                    .primaryTextCardTwoRes(R.string.recipient)
                    .secondaryTextCardTwoRes(R.string.manage)
                    .onCardTwoSelected {
                        tracker.track(CardClickEvent(
                                ScreenRoute.PAY,
                                stringResources.getString(R.string.recipient),
                                destinationScreenName = ScreenRoute.RECIPIENTS_LIST))
                        viewModel.onSupportClicked()
                    }
                    .addIf(state.showPaymentActions, this@withModels)
            // The same showPaymentActions flag controls the two-card row, this spacer and the
            // button row, so they appear or disappear together.
            SpaceModel()
                    .id("emptySpaceSecond")
                    .height(8)
                    .addIf(state.showPaymentActions, this@withModels)
            // Each button records its own event type before telling the presenter which flow to
            // start.
            TwoButtonRowViewModel()
                    .id("twoButtonRowView")
                    .primaryTextButtonOne(R.string.add_new_transfer)
                    .onButtonOneSelected {
                        tracker.track(NewTransferButtonClickEvent(ScreenRoute.PAY))
                        viewModel.onInternalTransferClicked()
                    }
                    .primaryTextButtonTwo(R.string.add_new_payment)
                    .onButtonTwoSelected {
                        tracker.track(NewInvoiceButtonClickEvent(ScreenRoute.PAY))
                        viewModel.onPaymentClicked()
                    }
                    .addIf(state.showPaymentActions, this@withModels)

            // Added when the promotion card or the CSN card will show. A Swish card alone does not
            // add this spacer.
            SpaceModel()
                    .id("emptySpaceThird")
                    .height(8)
                    .addIf(state.showPaymentProductPromotionCard || state.showCsnCard, this@withModels)

            // No analytics event is recorded before this card's click reaches the presenter.
            CongratulatoryCardViewModel()
                    .idWithKey("payment_product_promotion_card")
                    .headline(stringResources.getString(R.string.payment_product_promotion_headline))
                    .title(stringResources.getString(R.string.payment_product_promotion_title))
                    .congratulatoryText(stringResources.getString(R.string.payment_product_promotion_text))
                    .cardImage(R.drawable.ic_credit_card_small)
                    .cardButtonText(stringResources.getString(R.string.payment_product_promotion_action_text))
                    .onCardSelected { viewModel.openCardAndAccount() }
                    .addIf(state.showPaymentProductPromotionCard, this@withModels)

            // Shown only when showSwishCard is true. Its action tracks the first Swish activation
            // step as the destination.
            ProductCardViewModel()
                    .id("SwishCard")
                    .title(R.string.start_swish)
                    .subtitle(R.string.begin_swish)
                    .secondaryActionText(R.string.get_started_swish)
                    .secondaryActionSelectedListener {
                        tracker.track(CardClickEvent(
                                ScreenRoute.PAY,
                                stringResources.getString(R.string.start_swish),
                                destinationScreenName = ScreenRoute.SWISH_ACTIVATE_STEP_1))
                        viewModel.onWishClicked()
                    }
                    .addIf(state.showSwishCard, this@withModels)
            // Shown only when showCsnCard is true. Its action tracks the CSN application settings
            // screen as the destination.
            ProductCardViewModel()
                    .id("StudentCard")
                    .title(R.string.ica_student)
                    .subtitle(R.string.csn_to_ica_banken)
                    .secondaryActionText(R.string.ica_student_get_started)
                    .secondaryActionSelectedListener {
                        tracker.track(CardClickEvent(
                                ScreenRoute.PAY,
                                stringResources.getString(R.string.ica_student),
                                destinationScreenName = ScreenRoute.SETTINGS_CSN_APPLY))
                        viewModel.onTransferCsnClicked()
                    }
                    .addIf(state.showCsnCard, this@withModels)
            // Read from the policy cache on each build, not from PaymentState. A policy change
            // therefore appears only after the next render or rebuild.
            val isAccountShareApplicationPolicyPresent = accountPolicy.hasPolicy(Policy.APPLY_FOR_SHARED_ACCOUNT)
            ProductCardViewModel()
                    .id("ApplyJointAccounts")
                    .title(R.string.payments_joint_account_card_title)
                    .subtitle(R.string.payments_joint_account_card_text)
                    .secondaryActionText(R.string.payments_joint_account_card_link_text)
                    .secondaryActionIsExternalLinkButton(true)
                    .secondaryActionSelectedListener {
                        // No analytics event is recorded here. The presenter opens the link, and
                        // the button is styled as an external link.
                        viewModel.openJointAccountLink()
                    }
                    .addIf(isAccountShareApplicationPolicyPresent, this@withModels)
            // Always added, so the list ends with a 40-unit space whatever the state.
            SpaceModel()
                    .id("emptySpaceView")
                    .height(40)
                    .addTo(this@withModels)
        }

    }

    override fun showMessage(title: String, message: String) {
        // Shows the alert with no third argument, so any behaviour tied to that parameter is
        // skipped.
        showAlertDialog(title, message, null)
    }

    override fun render(paymentState: PaymentState) {
        // Replaces the whole state and asks for a rebuild. The model block reads this field on its
        // next run, and the view must already be created.
        this.paymentState = paymentState
        binding.recyclerView.requestModelBuild()
    }
}
