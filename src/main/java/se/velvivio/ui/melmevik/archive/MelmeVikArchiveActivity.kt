/*
 * Lists archived invoices from the view model, with a loading row while a fetch is in progress.
 * Two observed streams, invoices and progress, write the fields invoices and loading, and each
 * then asks the recycler view to rebuild. The build closure reads only those two fields, so rows
 * always reflect the latest values. Tapping a row opens the viewer with the invoice's uniqueId
 * passed as the "id" extra. The empty view is toggled from the size of each incoming list.
 */
package se.velvivio.ui.melmevik.archive

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import app.archive.ArchiveRowViewModel
import app.archive.ArchivedInvoicesViewModel
import app.databinding.MelmeVikArchiveListBinding
import app.extensions.AmountFormatter.formatAmount
import app.flow.Logger
import app.flow.NetworkState
import app.flow.NetworkStatus
import app.ui.models.LoaderViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.api.domain.ArchivedMelmeVik
import se.velvivio.ui.melmevik.viewer.MelmeVikViewerActivity
import se.velvivio.ui.setHomeIconVisible
import se.velvivio.ui.withModels

class MelmeVikArchiveActivity : BaseActivity() {

    private val viewModel: ArchivedInvoicesViewModel by viewModel()
    /**
     * Snapshot read by the model build closure; replaced only when a non-null list arrives.
     */
    private var invoices: List<ArchivedMelmeVik> = emptyList()
    /**
     * Starts true so the loader row shows before the first progress update.
     */
    private var loading = true
    private lateinit var binding: MelmeVikArchiveListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MelmeVikArchiveListBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        val recyclerView = binding.recyclerView
        val contentView = contentView
        contentView.addView(binding.root)
        setTitle(R.string.electronic_invoice_archive)
        supportActionBar?.setHomeIconVisible()
        viewModel.invoices.observe(this) { onInvoicesChanged(recyclerView, it) }
        viewModel.progress.observe(this) { onLoadingStateChanged(recyclerView, it) }
        // The closure reruns on every requestModelBuild; exceptions thrown while building go to
        // ErrorLogger.
        recyclerView.withModels(ErrorLogger) {
            if (loading) {
                add(LoaderViewModel().apply {
                    id("transactionLoader")
                })
            }
            invoices.forEachIndexed { index, invoice ->
                add(ArchiveRowViewModel().apply {
                    // Ids come from the position, so three invoices get ids 0, 1 and 2 and a row's
                    // identity follows its index, not the invoice.
                    id(index)
                    setDate(invoice.payDate)
                    setRecipientName(invoice.recipientName)
                    setAmount(formatAmount(invoice.amount))
                    setClickListener {
                        Intent(this@MelmeVikArchiveActivity, MelmeVikViewerActivity::class.java).let {
                            it.putExtra("id", invoice.uniqueId)
                            startActivity(it)
                        }
                    }
                })
            }
        }
    }

    private fun onInvoicesChanged(recyclerView: EpoxyRecyclerView, list: List<ArchivedMelmeVik>?) {
        (list?.size ?: 0).run {
            if (this < 1) {
                setEmptyViewVisible(true)
            } else {
                setEmptyViewVisible(false)
            }
        }
        list?.let {
            invoices = list
            recyclerView.requestModelBuild()
        }
    }

    private fun onLoadingStateChanged(recyclerView: EpoxyRecyclerView, state: NetworkState?) {
        // Any status other than IN_PROGRESS, including a null state, hides the loader.
        loading = state?.networkStatus == NetworkStatus.IN_PROGRESS
        recyclerView.requestModelBuild()
    }

    private fun setEmptyViewVisible(visible: Boolean) {
        binding.linearLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Handles errors raised while building the list models
    private object ErrorLogger : (RuntimeException) -> Unit {
        /**
         * Logs the full stack trace instead of rethrowing, so a failed build does not crash the
         * screen.
         */
        override fun invoke(it: RuntimeException) {
            Logger.log("MelmeVikArchiveActivity", Log.getStackTraceString(it))
        }
    }

}
