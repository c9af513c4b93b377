/*
 * Shows a receipt screen after signing a payment for the invoice and source account passed in the
 * intent. onCreate hands the invoice to InvoiceViewModel and builds Epoxy rows from
 * viewModel.invoices: a header naming the paying account, then detail rows or an itemized list
 * with a total, then a Done button that finishes the activity. Observing the invoices requests a
 * rebuild whenever the list changes. The print menu item saves the recycler view as an image
 * titled with the activity title.
 */
package se.velvivio.ui.melmevik

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.airbnb.epoxy.EpoxyController
import app.databinding.MelmeVikReceiptBinding
import app.extensions.format
import app.flow.Logger.error as flowError
import app.ui.models.DividerViewModel
import app.ui.models.GroupHeaderModel
import app.ui.models.ReceiptItemViewModel
import app.ui.models.SectionButtonFlatViewModel
import app.ui.models.SectionFooterFlatViewModel
import app.ui.models.SectionItemIconFlatModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.PrintHelper
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.MelmeVik
import se.velvivio.ui.setCloseIcon
import se.velvivio.ui.withModels
import app.invoice.InvoiceViewModel

class MelmeVikReceiptActivity : BaseActivity() {

    companion object {
        private const val TAG = "MelmeVikReceiptActivity"
    }

    private lateinit var binding: MelmeVikReceiptBinding

    private val viewModel by viewModel<InvoiceViewModel>()

    /**
     * Assigned in onCreate before withModels is set up, because the header model reads it on every
     * build.
     */
    private lateinit var fromAccount: Account

    override fun getContentView(): View {
        return layoutInflater.inflate(R.layout.fragment_successful_receipt, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MelmeVikReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras must be present with these types, or the casts throw and the activity fails
        // to start.
        viewModel.setInvoices(listOf(intent.getSerializableExtra("invoice") as MelmeVik))

        fromAccount = intent.getSerializableExtra("from_account") as Account

        // Build errors are logged under TAG rather than rethrown.
        binding.recyclerView.withModels({ e -> flowError(TAG, "getContentView()", e) }) {
            add(GroupHeaderModel().apply {
                id("account")
                title(
                    getString(
                        R.string.from_success_account_label,
                        fromAccount.name,
                        fromAccount.accountNumber
                    )
                )
            })
            // A null list counts as zero, which takes the else branch.
            val size = viewModel.invoices.value?.size ?: 0
            // One invoice shows its details; otherwise every invoice is listed, grouped by paying account, with a total
            when (size) {
                1 -> {
                    val invoice = viewModel.invoices.value?.first()

                    // Each value falls back to an empty string so the row still renders if the
                    // invoice is null.
                    addDetailModel(getString(R.string.to), invoice?.recipientName ?: "")
                    addDetailModel(
                        getString(R.string.amount),
                        invoice?.amount?.format() ?: ""
                    )
                    addDetailModel(getString(R.string.at_recipient), invoice?.payDate ?: "")
                }
                else -> {
                    // groupBy keeps keys in order of first appearance, so ids A, B, A come out as
                    // the two A invoices followed by the B one.
                    viewModel.invoices.value?.groupBy { it.fromAccountId }
                        ?.flatMap { it.value }?.forEach { item ->
                            add(ReceiptItemViewModel().apply {
                                // Epoxy expects ids to be unique within one build, so each invoice
                                // id must be distinct.
                                id(item.id)
                                setText(item.recipientName)
                                setContentDescription(item.payDate)
                                setLabel(item.amount.format())
                            })
                        }

                    add(DividerViewModel().apply {
                        id("divider")
                        setMarginStart(R.dimen.grid_9x)
                    })

                    add(SectionFooterFlatViewModel().apply {
                        id("totalAmount")
                        setSubtitle(
                            viewModel.invoices.value?.sumOf { it.amount }?.format()
                                ?: ""
                        )
                        setDescription(getString(R.string.print_events_total))
                    })
                }
            }

            add(SectionButtonFlatViewModel().apply {
                id("DoneButton")
                style(R.string.done)
                onClick { finish() }
            })
        }

        supportActionBar?.apply {
            setCloseIcon()
            setDisplayHomeAsUpEnabled(false)
        }
        binding.titleText.setText(getString(R.string.sign_success))
        binding.iconView.setImageResource(R.drawable.ic_check)

        // The controller rereads viewModel.invoices on each build, so the observed value only
        // triggers the rebuild.
        viewModel.invoices.observe(this) { requestRebuild(binding, it) }
    }

    private fun requestRebuild(
        binding: MelmeVikReceiptBinding,
        list: List<MelmeVik>?
    ) {
        binding.recyclerView.requestModelBuild()
    }

    private fun EpoxyController.addDetailModel(labelString: String, valueString: String) {
        add(SectionItemIconFlatModel().apply {
            // The id joins label and value, for example "Amount" and "100" give "Amount100", so
            // two identical rows would share an id.
            id(labelString + valueString)
            setDescription(labelString)
            setValue(valueString)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.print_menu_white, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.print -> {
                // The image is taken from the recycler view only, without the title and icon above
                // it.
                PrintHelper.saveViewAsImage(
                    this,
                    findViewById(R.id.recyclerView),
                    title.toString()
                )
            }
        }
        // The super result is returned even after printing, so other handlers still see the item.
        return super.onOptionsItemSelected(item)
    }
}
