/*
 * Shows the confirmation screen after assignments are signed. It lists the signed payments grouped
 * by source account, with a total per group, an optional micro-savings row or card, and a done
 * button at the end. The shared view model's view state drives the screen: each emission is stored
 * in state and triggers an Epoxy rebuild, and buildList's builder reads that stored state to
 * produce rows. User actions leave the screen through view model transfer calls, an intent to the
 * apply activity, the host's listener on done, and an optional rating dialog.
 */
package app.signing

import android.app.ActivityOptions
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import app.databinding.SuccessfulReceiptBinding
import app.extensions.format
import app.flow.ErrorReporter
import app.flow.Logger
import app.flow.RatingPrompt
import app.ui.models.DividerViewModel
import app.ui.models.GroupHeaderModel
import app.ui.models.MicroSavingsCardViewModel
import app.ui.models.MicroSavingsToastCardViewModel
import app.ui.models.ReceiptItemViewModel
import app.ui.models.SectionButtonFlatViewModel
import app.ui.models.SectionFooterFlatViewNoMarginModel
import app.ui.models.SpaceModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.velvivio.BaseActivity
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.AssignmentType
import se.velvivio.ui.melmevik.payee.apply.MelmeVikApplyActivity
import se.velvivio.ui.setBackArrowEnabled
import se.velvivio.ui.sign.ReceiptActivity
import se.velvivio.ui.withModels
import io.reactivex.disposables.CompositeDisposable

class SuccessfulReceiptFragment : BaseFragment() {
    private val disposables = CompositeDisposable()

    /**
     * Resolved on the first .value access, which happens when onActivityCreated subscribes to
     * viewState, so the view model is created no earlier than that.
     */
    private val viewModel: Lazy<SignReceiptViewModel> = lazy {
        getViewModel(SignReceiptViewModel::class)
    }

    /**
     * Set in onResume from the host activity. It stays null when the host is not a
     * ReceiptActivity, and then notifyDone does nothing.
     */
    private var listener: ReceiptListener? = null

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onActivityCreated, so the
     * read in onActivityCreated finds it initialised.
     */
    private lateinit var binding: SuccessfulReceiptBinding

    /**
     * Latest view state. It is null until the first emission, and while it is null the list
     * builder adds no rows at all.
     */
    private var state: SuccessfulReceiptViewState? = null

    interface ReceiptListener {
        fun onReceiptDone()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val binding = this.binding

        val parent = activity
        // Toolbar setup runs only for BaseActivity hosts; any other host keeps its own action bar
        // as it is.
        if (parent is BaseActivity) {
            parent.setSupportActionBar(binding.toolbar)
            val ab = parent.supportActionBar
            if (ab != null) {
                ab.show()
                ab.setBackArrowEnabled()
                ab.setDisplayShowTitleEnabled(false)
            }
        }

        val recyclerView = binding.recyclerView
        // Installs the row builder. It reads state, which the observer below fills in before each
        // rebuild.
        buildList(recyclerView)

        // Observing with viewLifecycleOwner ties the subscription to the view's lifetime rather
        // than the fragment's.
        viewModel.value.viewState.observe(viewLifecycleOwner) { viewState ->
            onStateChanged(binding, viewState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SuccessfulReceiptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // This assignment compiles only because ReceiptActivity is a ReceiptListener. The safe
        // cast leaves listener null for any other host.
        listener = activity as? ReceiptActivity
    }

    private fun addAssignmentModel(
        controller: EpoxyController,
        assignment: Assignment,
        userSelectedAmount: Boolean
    ) {
        // Transfers put the draw date in the content description. Every other type uses the due
        // date and may also get the apply action.
        if (assignment.getType() == AssignmentType.Transfer) {
            val item = ReceiptItemViewModel()
            item.setHint(assignment.getRegistrationId())
            item.setText(assignment.getRecipientName())
            item.setContentDescription(assignment.getDrawDate())
            item.setLabel(assignment.getAmount().format())
            controller.add(item)
        } else {
            val item = ReceiptItemViewModel()
            item.setHint(assignment.getRegistrationId())

            item.setText(assignment.getRecipientName())
            item.setContentDescription(assignment.getDueDate())
            item.setLabel(assignment.getAmount().format())

            // Payees that accept e-invoices get an action to apply for one
            if (assignment.getRecipientEgiroPayee() == true && state?.showApplyEgiro == true) {
                item.setTextConfigurer(createApplyAction(assignment))
            }

            // Visible only when the payee flag is true and showApplyEgiro is true; a null state
            // counts as false.
            item.setVisible(assignment.getRecipientEgiroPayee() == true && state?.showApplyEgiro == true)
            // Only the micro-savings row built in buildList passes true; the signed assignments
            // pass false.
            item.setEnabled(userSelectedAmount)
            controller.add(item)
        }
    }

    private fun notifyDone() {
        listener?.onReceiptDone()
    }

    private fun onStateChanged(binding: SuccessfulReceiptBinding, viewState: SuccessfulReceiptViewState) {
        // The state must be stored before the rebuild is requested, because the builder reads this
        // field and not the argument.
        this.state = viewState
        binding.recyclerView.requestModelBuild()
        // Each emission with this flag set calls showRateDialog again.
        if (state?.showRateDialogMaybe == true) {
            showRateDialog()
        }
    }

    /**
     * Returns a configurer instead of acting at once. When it is invoked with a TextView, it
     * builds the apply intent from the assignment and starts it with a scene transition that
     * shares that view under its transition name.
     */
    private fun createApplyAction(assignment: Assignment): (TextView) -> Unit {
        return { textView: TextView ->
            val intent = Intent(activity, MelmeVikApplyActivity::class.java)
            val bundle = Bundle()
            // These key names are the contract with MelmeVikApplyActivity, so renaming
            // one here alone breaks the handoff. The memo travels under "ocr".
            bundle.putSerializable("recipientType", assignment.getRecipientType())
            bundle.putString("recipientAccountNumber", assignment.getRecipientAccountNumber())
            bundle.putString("recipientName", assignment.getRecipientName())
            bundle.putString("payDate", assignment.getDueDate())
            bundle.putDouble("payAmount", assignment.getAmount())
            bundle.putString("ocr", assignment.getMemo())
            intent.putExtras(bundle)
            val options = ActivityOptions.makeSceneTransitionAnimation(
                activity,
                textView,
                textView.getTransitionName()
            )
            startActivity(intent, options.toBundle())
        }
    }

    private fun buildList(recyclerView: EpoxyRecyclerView) {
        // The first lambda receives RuntimeExceptions from model building and logs them. The
        // second is the builder, with the controller as its receiver.
        recyclerView.withModels(
            { e: RuntimeException -> Logger.error("SignReceiptActivity", "getContentView()", e) }
        ) {
            // One section per account the assignments were paid from
            state?.signedAssignments?.groupBy { it.getFromAccountName() }?.forEach { entry ->

                add(GroupHeaderModel().apply {
                    // Ids include the account name so that each group's models stay distinct.
                    // Assignments with the same fromAccountName share one group, and groupBy keeps
                    // the order in which names first appear.
                    id("success${entry.key}")
                    // The account number is taken from the group's first assignment. groupBy never
                    // yields an empty list, so first() cannot throw.
                    title(
                        getString(
                            R.string.from_success_account_label,
                            entry.key,
                            entry.value.first().getFromAccountNumber()
                        )
                    )
                })

                entry.value.forEach {
                    // Passing false keeps these rows disabled.
                    addAssignmentModel(this, it, false)
                }

                // Example: assignments of 100.0 and 250.0 from one account, plus a transferred
                // micro saving of 5.0, give a footer of 355.0.
                var totalAmount = entry.value.sumOf { assignment -> assignment.getAmount() }

                // Read inside the per-group loop, so a micro-savings result is rendered in every
                // account group, not just once overall.
                val microSavingsItem = state?.microSavingsItem

                // A completed micro saving is shown as an extra row and counted in the total
                if (microSavingsItem is ConfirmResult.Transferred) {
                    totalAmount += microSavingsItem.amount
                    // A synthetic Assignment carries the saving into addAssignmentModel: title
                    // goes into the due-date slot and value into the recipient name.
                    val assignment = Assignment().also {
                        it.setAmount(microSavingsItem.amount)
                        it.setDueDate(microSavingsItem.title)
                        it.setRecipientName(microSavingsItem.value)
                    }
                    // Passing true enables this row, unlike the signed assignments.
                    addAssignmentModel(this, assignment, true)
                }

                add(DividerViewModel().apply {
                    id("divider${entry.key}")
                    setMarginStart(R.dimen.grid_9x)
                })

                add(SectionFooterFlatViewNoMarginModel().apply {
                    // The key includes the account name so that footers from different groups do
                    // not collide.
                    setKey("totalAmount${entry.key}")
                    setValue(totalAmount.format())
                    setLabel(getString(R.string.events_total))
                })


                // Captures the target account and amount once, so the callbacks below use these
                // values.
                if (microSavingsItem is ConfirmResult.Dialog) {
                    val toAccountId = microSavingsItem.toAccountId
                    val toAccountName = microSavingsItem.toAccountName
                    val toAccountNumber = microSavingsItem.toAccountNumber
                    val amount = microSavingsItem.amount

                    add(MicroSavingsCardViewModel().apply {
                        key("microTransaction${entry.key}")
                        subtitle(
                            java.lang.String.format(
                                getString(R.string.micro_savings_amount),
                                toAccountName,
                                toAccountNumber
                            )
                        )
                        buttonText(
                            java.lang.String.format(
                                getString(R.string.micro_savings_from_account),
                                microSavingsItem.fromAccountName
                            )
                        )
                        // Rounded amounts with decimals use the default format, whole ones no decimals
                        val title = if (microSavingsItem.shouldDoRounding &&
                            microSavingsItem.amount - microSavingsItem.amount.toInt() != 0.0
                        ) {
                            microSavingsItem.amount.format()
                        } else if (microSavingsItem.shouldDoRounding &&
                            microSavingsItem.amount - microSavingsItem.amount.toInt() == 0.0
                        ) {
                            microSavingsItem.amount.format(0)
                        } else {
                            // Without rounding, the amount is truncated, so 12.7 shows as 12. With
                            // rounding, 12.5 goes through format() and 12.0 through format(0).
                            microSavingsItem.amount.toInt().toString()
                        }
                        title(title)
                        // The card is enabled only when rounding applies.
                        enabled(microSavingsItem.shouldDoRounding)

                        onAmountRounded {
                            // Every transfer here debits the account of the group's first
                            // assignment. Rounding sends the captured amount.
                            viewModel.value.transferToSavings(
                                entry.value.first().getFromAccountId(),
                                toAccountId,
                                toAccountNumber,
                                toAccountName,
                                amount
                            )
                        }

                        onCardRemoved {
                            // Removing and tapping the card pass fixed amounts instead of the
                            // captured amount.
                            viewModel.value.transferToSavings(
                                entry.value.first().getFromAccountId(),
                                toAccountId,
                                toAccountNumber,
                                toAccountName,
                                50.0
                            )
                        }

                        onCardTapped {
                            viewModel.value.transferToSavings(
                                entry.value.first().getFromAccountId(),
                                toAccountId,
                                toAccountNumber,
                                toAccountName,
                                100.0
                            )
                        }

                        onCardLongPressed {
                            // A long press turns micro savings off instead of starting a transfer.
                            viewModel.value.disableMicroSavings()
                        }
                    })
                } else if (microSavingsItem is ConfirmResult.Saving) {
                    // Saving and NotNow render the same toast card and differ only in id and
                    // checked state. Any other result kind adds nothing here.
                    add(MicroSavingsToastCardViewModel().apply {
                        id("microTransaction saving${entry.key}")
                        setSubtitle(microSavingsItem.title)
                        setChecked(true)
                    })
                } else if (microSavingsItem is ConfirmResult.NotNow) {
                    add(MicroSavingsToastCardViewModel().apply {
                        id("microTransaction not now${entry.key}")
                        setSubtitle(microSavingsItem.title)
                        setChecked(false)
                    })
                }
            }

            // isNullOrEmpty on the nullable chain treats a null state as empty, so the spacers and
            // done button appear only once at least one signed assignment exists.
            if (!state?.signedAssignments.isNullOrEmpty()) {
                add(SpaceModel().apply {
                    id("ButtonBottomSpace")
                    height(32)
                })

                add(SectionButtonFlatViewModel().apply {
                    id("DoneButton")
                    text(R.string.done)
                    // Tapping calls notifyDone, which forwards to the host listener if one is set.
                    onClickThrottled { notifyDone() }
                })

                add(SpaceModel().apply {
                    id("BottomSpace")
                    height(16)
                })
            }
        }
    }

    private fun showRateDialog() {
        // Resolved from Koin on its first read, which is the next line.
        val ratingPrompt: RatingPrompt by inject()
        ratingPrompt.maybeShowRating {
            // When the fragment has no activity, activity is null and no dialog is built.
            activity?.let { activity ->
                AlertDialog.Builder(activity)
                    .setTitle(R.string.please_rate_title)
                    .setMessage(R.string.please_rate_message)
                    .setNegativeButton(R.string.no_thank_you) { _: DialogInterface, _: Int -> }
                    .setPositiveButton(R.string.yes_please) { _: DialogInterface, _: Int ->
                        try {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.example.app")
                            )
                            // NO_HISTORY keeps the opened page off the back stack. MULTIPLE_TASK
                            // together with NEW_DOCUMENT opens it as a separate document task.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                            startActivity(intent)
                        } catch (e: Exception) {
                            // Any failure to launch, such as no app handling the URI, is reported
                            // here instead of propagating.
                            get<ErrorReporter>().report(e)
                        }
                    }
                    .create()
                    .show()
            }
        }
    }
}
