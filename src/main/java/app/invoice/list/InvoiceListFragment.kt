/*
 * Shows invoices from InvoiceListViewModel in an Epoxy RecyclerView, and switches between the list
 * and an empty view. onCreateView inflates the binding, sets up the model builder, then observes
 * the view model's two LiveData streams. Each invoice update replaces the cached list and requests
 * a rebuild, and the rebuild reads that list. A Kivra update fills an info line. Tapping a row
 * opens TransferAssignmentActivity with that invoice's account number.
 */
package app.invoice.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentIcaInvoiceListBinding
import app.extensions.AmountFormatter
import app.flow.Logger
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.ICAInvoice
import se.velvivio.ui.assignment.TransferAssignmentActivity
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible
import se.velvivio.ui.withModels

class InvoiceListFragment : BaseFragment() {

    private lateinit var binding: FragmentIcaInvoiceListBinding

    private val viewModel by viewModel<InvoiceListViewModel>()

    /**
     * The model-building lambda reads this list. It must be replaced before requestModelBuild is
     * called, so that the rebuild sees the new list.
     */
    private var invoices: List<ICAInvoice> = emptyList()

    private val tracker: AnalyticsTracker by inject()

    private fun trackScreen() {
        tracker.trackScreen(ScreenRoute.PAY_ICA_INVOICES_LIST)
    }

    private fun setupRecyclerView() {
        binding.setViewModel(viewModel)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@InvoiceListFragment.context)

            // Exceptions raised while building models are handed to ErrorLogger.
            withModels(exceptionSwallowedCallback = ErrorLogger) {
                invoices.forEach { item ->
                    invoiceItem {
                        // The account number is the Epoxy model id, so two invoices with the same
                        // account number get duplicate ids.
                        id(item.accountNumber)
                        setAmount(AmountFormatter.format(item.displayAmount))
                        setDate(item.displayDate)
                        setRecipientName(item.accountName)
                        setOnClickListener {
                            startActivityForResult(
                                    Intent(requireContext(), TransferAssignmentActivity::class.java)
                                            .putExtra("IcaInvoiceAccountNumber", item.accountNumber),
                                    0
                            )
                        }
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.invoices.observe(viewLifecycleOwner, Observer(this::onInvoicesChanged))
        viewModel.kivraCustomer.observe(viewLifecycleOwner, Observer(this::onKivraChanged))
    }

    /**
     * A null update keeps the previous list and skips the rebuild, but its count is still 0. For
     * example, null gives count 0, which hides listContainer and shows emptyView.
     */
    private fun onInvoicesChanged(it: List<ICAInvoice>?) {
        if (it != null) {
            invoices = it
            binding.recyclerView.requestModelBuild()
        }

        val count = it?.size ?: 0

        // Screen tracking fires on every invoice emission, not once per screen view.
        trackScreen()
        if (count < 1) {
            showEmptyState(true)
        } else {
            showEmptyState(false)
        }
    }

    /**
     * Null leaves infoView untouched. True inserts the Kivra string into the description, and
     * false inserts the address string.
     */
    private fun onKivraChanged(isKivraCustomer: Boolean?) {
        if (isKivraCustomer != null) {
            binding.infoView.setVisible()

            binding.infoView.text = (getString(
                    R.string.ica_invoice_description,
                    if (isKivraCustomer) getString(R.string.ica_invoice_kivra) else getString(R.string.ica_invoice_address)
            ))
        }
    }

    private fun showEmptyState(state: Boolean) {
        if (state) {
            binding.listContainer.setGone()
            binding.emptyView.setVisible()
        } else {
            binding.listContainer.setVisible()
            binding.emptyView.setGone()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showTitleInActivity(getString(R.string.ica_invoice))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is inflated without a parent container. It must be assigned before
        // setupRecyclerView and observeViewModel run, because both read it.
        binding = FragmentIcaInvoiceListBinding.inflate(layoutInflater)
        // Lets LiveData-backed binding expressions update while this fragment is active.
        binding.lifecycleOwner = this

        setupRecyclerView()
        observeViewModel()

        return binding.root
    }

    /**
     * A function object passed as the swallowed-exception callback. It logs with fixed tag and
     * method labels.
     */
    private object ErrorLogger : (RuntimeException) -> Unit {
        override fun invoke(it: RuntimeException) {
            Logger.error("ICAInvoiceListFragment", "populateViews()", it)
        }
    }
}
