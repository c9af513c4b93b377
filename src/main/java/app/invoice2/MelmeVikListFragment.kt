/*
 * Shows electronic invoices as an Epoxy list that is rebuilt from the latest view state of
 * MelmeVikListViewModel. Each LiveData emission is cached in a field and triggers a model build.
 * Two Rx streams from the view model carry one-off effects, such as the accept progress dialog,
 * and navigation routes. User actions in list items, such as checking an invoice or pressing
 * approve, call the view model, which answers with new state, effects or routes. Subscriptions are
 * made in onActivityCreated and cleared when the view or the fragment is destroyed.
 */
package app.invoice2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AccountPickerDialog
import app.common.LoadingDialogs
import app.databinding.EpoxyListBinding
import app.epoxy.AcceptedInvoiceItemModel
import app.epoxy.DebitAccountItemModel
import app.epoxy.MelmeVikItemModel
import app.epoxy.MelmeVikListFooterModel
import app.epoxy.InvoiceSectionHeaderModel
import app.epoxy.InvoiceTotalItemModel
import app.flow.Logger
import app.invoice2.MelmeVikList.ViewEffects
import app.invoice.EmptyItemModel
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.service.AccessPolicyCache
import app.ui.models.LoaderViewModel
import app.ui.models.SpaceModel
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.AccountValidFor
import se.velvivio.api.domain.Policy
import se.velvivio.ui.melmevik.MelmeVikEditActivity
import se.velvivio.ui.melmevik.archive.MelmeVikArchiveActivity
import se.velvivio.ui.melmevik.payee.MelmeVikPayeeActivity
import se.velvivio.ui.withModels
import subscriptions.addSubscription
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MelmeVikListFragment : BaseFragment() {

    /**
     * Lazy, so the view model is resolved on first use inside a lifecycle callback rather than at
     * construction.
     */
    private val viewModel by lazy { getViewModel(MelmeVikListViewModel::class, null, null) }
    /**
     * The most recent viewState value, read by the model builder. It stays null until the first
     * emission, and the builder adds no models then.
     */
    private var state: InvoiceSectionsState? = null

    /**
     * Taken from the Koin root scope on first use; it is read only when the Retry route opens the
     * account picker.
     */
    private val policyChecker: AccessPolicyCache by lazy { getKoin().rootScope.get<AccessPolicyCache>(AccessPolicyCache::class, null, null) }
    private val tracker: AnalyticsTracker by lazy { getKoin().rootScope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null) }

    /**
     * Holds the effect and route subscriptions. clear() disposes them but keeps the container
     * usable, so a recreated view can subscribe again.
     */
    private val subscriptions = io.reactivex.disposables.CompositeDisposable()

    /**
     * Set in onCreateView, which runs before onActivityCreated reads it.
     */
    private lateinit var binding: EpoxyListBinding

    override fun onAuthorize() {
        super.onAuthorize()
        checkSession()
    }

    override fun onAuthorized() {
        super.onAuthorized()
        // Invoices are requested here, after authorization; later screen updates arrive through
        // viewState.
        viewModel.loadInvoices()
        tracker.trackScreen(ScreenRoute.PAY_ELECTRONIC_INVOICES_LIST)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showTitleInActivity(getString(R.string.electronic_invoices))

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Exceptions raised while building models are passed to the first lambda, which logs them
        // under this class's tag.
        binding.recyclerView.withModels(
            { e -> Logger.error("MelmeVikListFragment", "setupViews()", e) }
        ) {

            // The local copy shadows the mutable field so the branches can smart-cast one stable
            // snapshot.
            when (val state = state) {
                is InvoiceSectionsState.Loaded -> {
                    // Index-based ids keep rows unique across sections. For example, two sections
                    // give invoice-section-header-0 and invoice-section-header-1.
                    state.invoiceSections.forEachIndexed { index, section ->
                        InvoiceSectionHeaderModel()
                            .id("invoice-section-header-$index")
                            .header(section.header)
                            .addIf(section.showHeader, this)

                        // The 8-unit gap is added only when the section has invoices.
                        SpaceModel()
                            .id("invoice_section_space_$index")
                            .height(8)
                            .addIf(section.invoices.isNotEmpty(), this)

                        // Selectable rows use the invoice id as their model id. Checking a box
                        // sends the id and flag to selectInvoice, and tapping the row asks the
                        // view model to navigate to that invoice.
                        section.invoices.forEach { invoice ->
                            when (invoice) {
                                is Invoice.SelectableMelmeVik -> {
                                    MelmeVikItemModel()
                                        .id(invoice.id)
                                        .recipientName(invoice.recipient)
                                        .invoiceDate(invoice.date)
                                        .invoiceAmount(invoice.amount)
                                        .isChecked(invoice.isChecked)
                                        .isCheckboxEnabled(invoice.isCheckable)
                                        .isError(invoice.isError)
                                        .setHelperText(invoice.helperText)
                                        .onInvoiceCheckedChanged { checked ->
                                            viewModel.selectInvoice(invoice.id, checked)
                                        }
                                        .onMelmeVikSelected { viewModel.navigateToInvoice(invoice.id) }
                                        .addTo(this)
                                }
                                is Invoice.AcceptedInvoice -> {
                                    // Accepted invoices are read-only rows with no callbacks.
                                    AcceptedInvoiceItemModel()
                                        .setIdText(invoice.id)
                                        .setRecipientName(invoice.recipient)
                                        .setInvoiceDate(invoice.date)
                                        .setInvoiceAmount(invoice.amount)
                                        .setInvoiceIcon(invoice.icon)
                                        .addTo(this)
                                }
                            }
                        }

                        // The total row is added only when the section asks for it.
                        InvoiceTotalItemModel()
                            .id("invoice_section_total_$index")
                            .total(section.totalInvoiceAmount)
                            .addIf(section.showTotalInvoiceAmount, this)
                    }

                    // In the Loaded state, the debit account block always follows the sections,
                    // even when there are zero sections.
                    SpaceModel()
                        .id("debit_account_top_space")
                        .height(24)
                        .addTo(this)

                    val debitAccount = state.debitAccount
                    // Tapping the debit account calls navigateToSettings on the view model.
                    DebitAccountItemModel()
                        .setIdText("debit_account_item")
                        .setIcon(debitAccount.icon)
                        .setHint(debitAccount.hint)
                        .setDebitAccountText(debitAccount.text)
                        .setOnDebitAccountSelected { viewModel.navigateToSettings() }
                        .addTo(this)

                    // The approve button is always visible when loaded, and state decides whether
                    // it is enabled. The id "footer" is shared with the Failed branch, so at most
                    // one footer exists per build.
                    MelmeVikListFooterModel()
                        .id("footer")
                        .approveInvoicesButtonVisible(true)
                        .approveInvoicesButtonEnabled(state.acceptInvoicesButtonEnabled)
                        .onApproveInvoicesSelected { viewModel.acceptInvoices() }
                        .onInvoiceArchiveSelected { viewModel.navigateToAssignments() }
                        .onManageRecipientsSelected { viewModel.navigateToAccounts() }
                        .addTo(this)
                }

                // Waiting for state
                is InvoiceSectionsState.Empty -> {
                    // The Empty state shows only a spaced loading spinner.
                    SpaceModel()
                        .id("top_loader_space")
                        .height(8)
                        .addTo(this)

                    LoaderViewModel()
                        .id("loaderView")
                        .addTo(this)
                }

                is InvoiceSectionsState.Failed -> {

                    // On failure, a placeholder is shown, and the footer hides the approve button
                    // but keeps the archive and recipient links.
                    EmptyItemModel()
                        .setId("empty_view")
                        .addTo(this)

                    MelmeVikListFooterModel()
                        .id("footer")
                        .approveInvoicesButtonVisible(false)
                        .onInvoiceArchiveSelected { viewModel.navigateToAssignments() }
                        .onManageRecipientsSelected { viewModel.navigateToAccounts() }
                        .addTo(this)
                }
                // Before the first emission, nothing is added and the list stays blank.
                null -> {}
            }
        }

        // The observer is tied to the view lifecycle. The field must be set before
        // requestModelBuild, because the builder reads it.
        viewModel.viewState.observe(viewLifecycleOwner) {
            state = it
            binding.recyclerView.requestModelBuild()
        }

        // Every dialog call uses the tag "accept_invoices", so later effects update or close the
        // dialog that Accepting opened. Error keeps the dialog open and swaps in the throwable's
        // message, or an empty string when that message is null.
        subscriptions.addSubscription(viewModel.viewEffects.subscribe(
            { when (it) {
                is ViewEffects.Accepting -> LoadingDialogs.showFragmentLoading(this, it.message, "accept_invoices")
                // Closes the dialog without showing any text.
                ViewEffects.NotAllAccepted -> LoadingDialogs.dismiss("accept_invoices")
                is ViewEffects.Error -> LoadingDialogs.setMessage("accept_invoices", it.throwable.message.orEmpty())
                is ViewEffects.Accepted -> {
                    LoadingDialogs.dismiss("accept_invoices")
                    // The result message is shown after the dialog is dismissed.
                    showMessageText(it.message)
                }
            } }, { Logger.warning("MelmeVikListFragment", "viewModel.viewEffects.subscribe", it) }
        ))

        // Each route is mapped to a screen: Dismiss opens the payee screen and Confirm opens the
        // archive. Stream errors are logged as warnings.
        subscriptions.addSubscription(viewModel.routes.subscribe(
            { when (it) {
                is InvoiceEvent.Dismiss -> {
                    // Nothing starts if the fragment is no longer attached to an activity.
                    activity?.let { act -> startActivity(Intent(act, MelmeVikPayeeActivity::class.java)) }
                }
                is InvoiceEvent.Confirm -> activity?.let { act -> startActivity(Intent(act, MelmeVikArchiveActivity::class.java)) }

                is InvoiceEvent.InvoiceDetails -> {
                    activity?.let { intent ->
                        activity?.startActivity(Intent(intent, MelmeVikEditActivity::class.java).apply {
                            // Inside the apply block, it is still the route event, so its
                            // invoiceId is sent under the "invoice_id" extra.
                            putExtra("invoice_id", it.invoiceId)
                        })
                    }
                }

                is InvoiceEvent.Retry -> fragmentManager?.let {
                    // The picker offers TransferFrom accounts and is told whether MANAGE_FUNDS is
                    // allowed. The chosen account number goes to selectAccount. The step is
                    // skipped when fragmentManager is null.
                    AccountPickerDialog.newInstance(AccountValidFor.TransferFrom, policyChecker.isAllowed(Policy.MANAGE_FUNDS)).apply {
                        onAccountSelected = { accountNumber -> viewModel.selectAccount(accountNumber) }
                    }.show(it, "account_picker")
                }
            } }, { Logger.warning("MelmeVikListFragment", "viewModel.routes.subscribe", it) }
        ))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container here; the fragment framework adds the returned root
        // itself.
        binding = EpoxyListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the subscriptions when the view goes, so effects and routes stop reaching a
        // destroyed binding.
        subscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears again at fragment destruction. On an already-cleared composite this does nothing.
        subscriptions.clear()
    }
}
