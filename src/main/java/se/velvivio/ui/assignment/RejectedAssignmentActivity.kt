/*
 * Shows a rejected assignment, loaded by the "eventId" extra, as a list built from the view
 * model's state. State updates are stored in the state field and trigger a model rebuild that
 * reads that field. One-off effects arrive on an Rx stream observed on the main thread and lead to
 * navigation, dialogs or loading messages. Copying opens the transfer or payment form with request
 * code 1001; a successful return from it sends CONFIRMED_REMOVE, the same action the remove dialog
 * sends.
 */
package se.velvivio.ui.assignment

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.common.LoadingDialogs
import app.common.PrintHelper
import app.databinding.RejectedAssignmentBinding
import app.flow.DialogUtils
import app.ui.models.AssignmentHeaderCardViewModel
import app.ui.models.AssignmentItemCardViewModel_
import app.ui.models.InformationCardModel
import app.ui.models.LoaderViewModel
import app.ui.models.SectionButtonFlatViewModel
import app.ui.models.SectionSecondaryButtonFlatViewModel
import app.ui.models.SpaceModel
import org.koin.android.ext.android.get
import app.payment.DonationPaymentEffect
import app.payment.RejectedAssignmentItem
import app.payment.RejectedAssignmentViewModel
import app.payment.RejectedAssignmentViewState
import app.schedulers.SchedulerProvider
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.api.domain.Assignment
import se.velvivio.ui.melmevik.viewer.MelmeVikViewerActivity
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.withModels

class RejectedAssignmentActivity : BaseActivity() {

    /**
     * Resolved from Koin on first use, which is in onCreate.
     */
    private val viewModel by lazy { get<RejectedAssignmentViewModel>() }
    /**
     * Holds the effect subscription, which is cleared in onDestroy.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val analytics by lazy { get<AnalyticsTracker>() }

    private lateinit var binding: RejectedAssignmentBinding
    /**
     * Null until the first state arrives, so the first build shows only the two spacers.
     */
    private var state : RejectedAssignmentViewState? = null


    /**
     * Prefills the transfer form from the rejected assignment; the amount becomes a Double and the
     * assignment's reference goes under "recipientMemo".
     */
    private fun openTransferAssignment(assignment: Assignment) {
        val myIntent = Intent(applicationContext, TransferAssignmentActivity::class.java)
        val bundle = Bundle()
        bundle.putString("fromAccountId", assignment.fromAccountId)
        bundle.putString("toAccountId", assignment.recipientId)
        bundle.putDouble("sum", assignment.amount.toDouble())
        bundle.putString("memo", assignment.memo)
        bundle.putString("recipientMemo", assignment.reference)
        myIntent.putExtra("CopyBundle", bundle)
        startActivityForResult(myIntent, 1001)
    }

    /**
     * Uses keys other than the transfer variant, such as "account" for the recipient account and
     * "Memo" with a capital letter, and passes the recipient and reference types as serializables.
     */
    private fun openPaymentAssignment(assignment: Assignment) {
        val myIntent = Intent(applicationContext, PaymentAssignmentActivity::class.java)
        val bundle = Bundle()
        bundle.putString("fromAccountId", assignment.fromAccountId)
        bundle.putString("account", assignment.recipientAccountNumber)
        bundle.putDouble("sum", assignment.amount.toDouble())
        bundle.putSerializable("accountType", assignment.recipientType)
        bundle.putString("Memo", assignment.memo)
        bundle.putSerializable("referenceType", assignment.referenceType)
        bundle.putSerializable("reference", assignment.reference)
        myIntent.putExtra("CopyBundle", bundle)
        startActivityForResult(myIntent, 1001)
    }

    private fun openAssignment(assignment: Assignment, isTransfer: Boolean) {
        if (isTransfer)
            openTransferAssignment(assignment)
        else
            openPaymentAssignment(assignment)
    }

    /**
     * OK triggers the confirmed removal; no listener is set for cancel, so it only closes the
     * dialog.
     */
    private fun showRemoveDialog(message: String) {
        DialogUtils.showAlertDialog(this, message,
                positiveText = getString(R.string.ok),
                positiveListener = { _, _ -> onRemoveConfirmed() },
                negativeText = getString(R.string.cancel))
    }

    companion object {
        /**
         * Saves the state before requesting the build, because the model builder reads this field
         * rather than receiving the state.
         */
        private fun RejectedAssignmentActivity.onStateChanged(binding: RejectedAssignmentBinding, state: RejectedAssignmentViewState) {
            this.state = state
            binding.epoxyRecyclerView.requestModelBuild()
        }

        private fun RejectedAssignmentActivity.handleEvent(event: DonationPaymentEffect) {
            when (event) {
                is DonationPaymentEffect.HandleError -> handleError(event.throwable)
                is DonationPaymentEffect.CopyAssignment -> openAssignment(event.assignment, event.isTransfer)
                is DonationPaymentEffect.GoToEgiro -> {
                    // The viewer gets the effect's event id under the key "id".
                    val intent = Intent(applicationContext, MelmeVikViewerActivity::class.java)
                    intent.putExtra("id", event.eventId)
                    startActivity(intent)
                }
                is DonationPaymentEffect.ShowDialog -> showRemoveDialog(event.title)
                // Shows the removal message and finishes the screen in the callback passed after
                // it.
                DonationPaymentEffect.Dismiss -> {
                    LoadingDialogs.setMessage(null, "Uppdraget borttaget") {
                        finish()
                    }
                }
                is DonationPaymentEffect.ShowLoading -> LoadingDialogs.showLoading(this, event.message)
                // Close only hides the loading dialog; the screen stays open.
                DonationPaymentEffect.Close -> LoadingDialogs.dismiss()
            }
        }

        private fun RejectedAssignmentActivity.onError(e: Throwable) {
            // Errors from the effect stream are ignored
        }

        /**
         * Sends the same action as a successful copy, so both paths remove the rejected
         * assignment.
         */
        private fun RejectedAssignmentActivity.onRemoveConfirmed() {
            viewModel.onAction(AssignmentAction.CONFIRMED_REMOVE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result from either copy form removes the original; cancelling leaves
        // it in place.
        if(resultCode == Activity.RESULT_OK && requestCode == 1001) {
            viewModel.onAction(AssignmentAction.CONFIRMED_REMOVE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RejectedAssignmentBinding.inflate(layoutInflater)
        val content = binding.root
        setContentView(content)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setBackArrow()
        }


        setScreenTitle(getString(R.string.header_rejected_assignment))



        // Runs on every requestModelBuild; ids link each model to its row between builds.
        binding.epoxyRecyclerView.withModels(null) {

            add(SpaceModel().apply {
                id("spaceTop")
                height(8)
            })

            // The index is used only in spacer ids, so repeated buttons or clickable items get
            // distinct spacers.
            state?.items?.forEachIndexed {  index, it ->
                when(it) {
                    is RejectedAssignmentItem.Information -> {
                        add(InformationCardModel().apply {
                            // The description doubles as the id, so two information cards with the
                            // same description share an id.
                            setId(it.description)
                            setTitle(it.header)
                            setSubtitle(it.description)
                        })
                    }
                    is RejectedAssignmentItem.Button -> {
                        add(SpaceModel().apply {
                            id("emptySpaceViewButton", index)
                            height(16)
                        })
                        add(SectionButtonFlatViewModel().apply {
                            id(it.title)
                            text(it.title)
                            // The click sends the item's own action to the view model.
                            onClickThrottled {
                                viewModel.onAction(it.action)
                            }
                        })
                    }
                    is RejectedAssignmentItem.Header -> {
                        add(AssignmentHeaderCardViewModel().apply {
                            id(it.title)
                            setIconResId(it.icon)
                            setMessage(it.title)
                        })
                    }
                    is RejectedAssignmentItem.Item -> {
                        add(AssignmentItemCardViewModel_().apply {
                            // The id joins header and title, for example "Amount" and "100" give
                            // "Amount100".
                            id(it.header + it.title)
                            setSubtitle(it.header)
                            setTitle(it.title)
                        })
                    }
                    // The empty item shows a loader with a fixed id, so at most one is expected
                    // per build.
                    RejectedAssignmentItem.EmptyItem -> {
                        add(LoaderViewModel().apply {
                            id("loader")
                        })
                    }
                    is RejectedAssignmentItem.SecondaryButton -> {
                        add(SectionSecondaryButtonFlatViewModel().apply {
                            id(it.title)
                            setText(it.title)
                            setOnClickThrottled {
                                viewModel.onAction(it.action)
                            }
                        })
                    }
                    is RejectedAssignmentItem.ClickableItem -> {
                        add(SpaceModel().apply {
                            id("assignmentHeaderSpace", index)
                            height(8)
                        })
                        add(AssignmentHeaderCardViewModel().apply {
                            withId(it.title)
                            setIconResId(it.icon)
                            setMessage(it.title)
                            // Unlike the button rows, this click is not throttled.
                            setOnClickListener(View.OnClickListener { _ ->
                                viewModel.onAction(it.action)
                            })
                        })
                    }
                }

            }

            add(SpaceModel().apply {
                id("spaceBottom")
                height(16)
            })

        }


        // The observer is bound to this activity's lifecycle, and each new state causes a rebuild.
        viewModel.viewState.observe(this) { state ->
            onStateChanged(binding, state)
        }

        // Effects are handled on the main thread because every branch touches the UI or starts an
        // activity.
        disposables.add(viewModel.viewEffects
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ handleEvent(it) }) {
                // An error ends the Rx subscription, so no later effects reach this screen.
                onError(it)
            })

        // With no "eventId" extra, an empty string is passed to the view model.
        viewModel.loadAssignment(intent?.extras?.getString("eventId") ?: "")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.print_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the effect subscription so it cannot act on a destroyed activity.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.print) {
            // Saves the list view as an image named after the screen title.
            PrintHelper.saveViewAsImage(this, binding.epoxyRecyclerView, title.toString())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a copy form logs the screen again.
        analytics.trackScreen(ScreenRoute.PAY_ASSIGNMENT_REJECTED)
    }
}
