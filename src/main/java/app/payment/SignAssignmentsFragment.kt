/*
 * Shows the list of unsigned payment assignments as a recycler built from a single state object,
 * and lets the user sign them, add new payments or transfers, open details, or make a quick
 * donation. The fragment acts as the view for an AssignmentPresenter: once onAuthorized runs it
 * asks the presenter to load, the presenter calls back through the overrides here, and
 * showPaymentBundle stores the new state and triggers a model rebuild. The model block in
 * onViewCreated reads only paymentBundleState, so every screen change goes through that field.
 * Presenter work is disposed in onPause.
 */
package app.payment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.analytics.NewInvoiceButtonClickEvent
import app.analytics.NewTransferButtonClickEvent
import app.common.Campaign
import app.common.StringProvider
import app.common.dismissAll
import app.common.dismiss
import app.common.showFragmentLoading
import app.databinding.CustomRecyclerFlatBinding
import app.extensions.format
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.prefs.AppSettings
import app.schedulers.SchedulerProvider
import app.signing.SignDialogFragment
import app.ui.models.GroupHeaderModel
import app.ui.models.RosaBandetQuickPaymentViewModel_
import app.ui.models.SectionButtonFlatViewModel
import app.ui.models.SectionFooterFlatViewModel
import app.ui.models.SectionItemBundleViewModel_
import app.ui.models.SpaceModel
import app.ui.models.TwoWhiteButtonRowModel
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.RecipientType
import se.velvivio.api.domain.ReferenceType
import se.velvivio.ui.assignment.AssignmentDetailsActivity
import se.velvivio.ui.assignment.PaymentAssignmentActivity
import se.velvivio.ui.assignment.TransferAssignmentActivity
import se.velvivio.ui.setBackArrowEnabled
import se.velvivio.ui.withModels

class SignAssignmentsFragment : BaseFragment(), DonationPaymentView {

    private lateinit var binding: CustomRecyclerFlatBinding

    private val schedulers: SchedulerProvider by inject()
    private val campaign: Campaign by inject()
    private val strings: StringProvider by inject()
    private val appSettings: AppSettings by inject()
    private val tracker: AnalyticsTracker by inject()

    /**
     * Starts with an empty state, so a build before the presenter answers shows only a zero total,
     * the buttons and the sign button, with the donation block hidden because its first flag is
     * false.
     */
    private var paymentBundleState = PaymentBundleState(
        unsignedAssignments = emptyList(),
        totalAmount = 0.0,
        donationQuickPaymentViewData = DonationQuickPaymentViewData(false, false, false, "")
    )

    /**
     * Built on first use and given this fragment as its view, so presenter callbacks land in the
     * overrides below.
     */
    private val presenter: AssignmentPresenter by lazy {
        AssignmentPresenter(
            this,
            serviceFacade,
            schedulers,
            campaign,
            strings,
            appSettings,
            tracker
        )
    }

    override fun showPaymentAssignment(
        fromAccountId: String?,
        recipientAccountNumber: String,
        recipientAccountType: RecipientType,
        reference: String,
        referenceType: ReferenceType,
        memo: String,
        paymentType: String,
        sum: Double
    ) {
        // Closes any open dialogs or loading UI before leaving for the payment screen.
        dismissAll()

        // If the fragment is no longer attached, nothing is launched.
        activity?.let {
            val bundle = Bundle().apply {
                // Keys are case-sensitive; Memo and PaymentType are capitalized, unlike the
                // others.
                putString("fromAccountId", fromAccountId)
                putDouble("sum", sum)
                putString("account", recipientAccountNumber)
                putSerializable("accountType", recipientAccountType)
                putSerializable("referenceType", referenceType)
                putString("reference", reference)
                putString("Memo", memo)
                putString("PaymentType", paymentType)
            }
            PaymentAssignmentActivity.start(bundle, it)
        }
    }

    override fun showTransferConfirmation(
        message: String,
        confirmationButtonTitle: String,
        cancelButtonTitle: String,
        amount: Double
    ) {

        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(confirmationButtonTitle) { dialog, _ ->
                dialog.dismiss()
                // The transfer runs only from the positive button; the negative button just closes
                // the dialog.
                presenter.transfer(amount)
            }
            .setNegativeButton(cancelButtonTitle) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun showMessage(message: String) {
        // Messages are shown through the fragment loading UI, not a dialog or toast.
        showFragmentLoading(message)
    }

    override fun navigateBack() {
        dismiss()
    }

    override fun showFailure(throwable: Throwable) = handleError(throwable)

    /**
     * A session check comes first; onAuthorized then loads the data.
     */
    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        showTitleInActivity(getString(R.string.event_to_sign))
        presenter.loadUnsignedEvents()
        tracker.trackScreen(ScreenRoute.PAY_BUNDLE_LIST)
    }

    /**
     * Replaces the whole state, then asks the recycler to rerun the withModels block, which
     * rebuilds every model from this field.
     */
    override fun showPaymentBundle(paymentBundleState: PaymentBundleState) {
        this.paymentBundleState = paymentBundleState
        binding.recyclerView.requestModelBuild()
    }

    private fun trackAndOpenPayment() {
        tracker.track(NewInvoiceButtonClickEvent(ScreenRoute.PAY_BUNDLE_LIST))
        // Both new-payment and new-transfer use request code 0.
        startActivityForResult(Intent(getApp(), PaymentAssignmentActivity::class.java), 0)
    }

    private fun trackAndOpenTransfer() {
        tracker.track(NewTransferButtonClickEvent(ScreenRoute.PAY_BUNDLE_LIST))
        startActivityForResult(Intent(getApp(), TransferAssignmentActivity::class.java), 0)
    }

    private fun openDetails(registrationId: String) {
        val intent = Intent(activity, AssignmentDetailsActivity::class.java).apply {
            putExtra("registrationId", registrationId)
        }
        activity?.startActivity(intent)
    }

    private fun showSignUnsignedDialog() {
        // Asks the presenter to count assignment types before the sign dialog is shown.
        presenter.countAssignmentTypes()
        activity?.let {
            val manager = it.supportFragmentManager
            if (manager != null) {
                SignDialogFragment.createForUnsigned().show(manager, "signUnsignedDialog")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as AppCompatActivity).supportActionBar?.setBackArrowEnabled()
        // The binding is only set here, so showPaymentBundle or onViewCreated running before
        // onCreateView would throw on the lateinit field.
        binding = CustomRecyclerFlatBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Presenter work is cancelled whenever the fragment leaves the foreground.
        presenter.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Build errors are routed to handleError.
        binding.recyclerView.withModels(::handleError) {

            // One header per source account, followed by its unsigned assignments
            val groups = paymentBundleState.unsignedAssignments.groupBy { it.fromAccountName }
            // groupBy keeps first-seen order: assignments from accounts A, B, A give header A with
            // two items, then header B with one.
            for ((name, items) in groups) {
                add(GroupHeaderModel().apply {
                    // Headers are keyed by account name, so two groups can't share a name without
                    // clashing ids.
                    id(name)
                    title(name)
                })

                items.forEach {
                    add(SectionItemBundleViewModel_().apply {
                        // Items are keyed by registrationId, which keeps ids stable across
                        // rebuilds.
                        id(it.registrationId)
                        setTextRes(R.drawable.ic_payment)
                        setTitle(it.recipientName)
                        setLabel(it.drawDate)
                        setSubtitle(it.amount.format())
                        // Tapping an item opens its details screen by registrationId.
                        setOnClick { openDetails(it.registrationId) }
                    })
                }
            }

            // The total comes from the state as given and is not summed from the listed items.
            add(SectionFooterFlatViewModel().apply {
                id("totalAmount")
                setIcon(R.string.print_events_total)
                setSubtitle(paymentBundleState.totalAmount.format())
            })

            add(SpaceModel().apply {
                id("emptySPaceView")
                height(16)
            })

            add(TwoWhiteButtonRowModel().apply {
                id("twoWhiteButtonRowView")
                setTitleRes(R.string.add_a_transfer)
                setIconRes(R.string.add_a_payment)
                // The same row uses long click for a new transfer and plain click for a new
                // payment.
                setOnLongClick { trackAndOpenTransfer() }
                setOnClick { trackAndOpenPayment() }
            })

            add(SectionButtonFlatViewModel().apply {
                id("SignButton")
                text(R.string.sign)
                // Tapping sign counts types and opens the sign dialog.
                onClickThrottled { showSignUnsignedDialog() }
            })

            // Donation quick-payment block, only shown when enabled in the state
            if (paymentBundleState.donationQuickPaymentViewData.showDonationQuickPayment) {

                // Fixed ids on the spacers around the donation block keep them distinct from the
                // one above the buttons.
                add(SpaceModel().apply {
                    id("id_emptySPaceViewRosaBandet_top")
                    height(16)
                })

                add(RosaBandetQuickPaymentViewModel_().apply {
                    id("id_rosaBandetQuickPayment")
                    // The subtitle shows the selected payment account from the state.
                    setSubtitle(paymentBundleState.donationQuickPaymentViewData.selectedPaymentAccount)
                    // Action slots map as tertiary to 50, primary to 100, quaternary to 200,
                    // dismiss to showing the donation payment, and secondary to resetting the
                    // charity choice.
                    setOnTertiaryAction { presenter.donate50() }
                    setOnPrimaryAction { presenter.donate100() }
                    setOnQuaternaryAction { presenter.donate200() }
                    setOnDismissAction { presenter.showDonationPayment() }
                    setOnSecondaryAction { presenter.resetCharity() }
                })

                add(SpaceModel().apply {
                    id("id_emptySPaceViewRosaBandet_bottom")
                    height(16)
                })
            }
        }
    }
}
