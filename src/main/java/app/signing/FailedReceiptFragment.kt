/*
 * Shows the failed payments from a signing attempt as a list of recipient and amount rows, with an
 * OK button. Each `viewState` emission from `ReceiptViewModel` is stored in the `viewState` field
 * and triggers a model rebuild. The `withModels` block then reads that field, so the list always
 * shows the latest emission. A tap on OK goes to the listener, which is set in `onResume` from the
 * hosting `ReceiptActivity`.
 */
package app.signing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FailedReceiptBinding
import app.ui.models.FailedPaymentFlatViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.velvivio.BaseFragment
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.sign.ReceiptActivity
import se.velvivio.ui.withModels

class FailedReceiptFragment : BaseFragment() {

    private val viewModel : ReceiptViewModel by lazy {
        getViewModel(ReceiptViewModel::class)
    }

    private lateinit var binding: FailedReceiptBinding

    private var viewState : ReceiptViewState? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FailedReceiptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.okButton.setOnDebouncedClickListener {
            listener?.onOkClicked()
        }

        // Observing with `viewLifecycleOwner` ties the observer to the view, so it stops once the
        // view is destroyed and never touches a stale `binding`.
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            this.viewState = it
            binding.recyclerView.requestModelBuild()
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.withModels(null) {
            // Until the first emission `viewState` is null, and the list builds no rows.
            viewState?.let { viewState ->
                viewState.items.forEachIndexed { index, item ->
                    add(
                        FailedPaymentFlatViewModel().apply {
                            // Adding the index keeps ids distinct when titles repeat. For example,
                            // two unmatched errors both have the title "" and get the ids "0" and
                            // "1".
                            stringId(item.title + index)
                            title(item.title)
                            value(item.amount)
                        }
                    )
                }
            }
        }
    }

    /**
     * Stays null until `onResume`, so an OK tap before then does nothing. It also stays null if
     * the activity is not a `ReceiptActivity`.
     */
    private var listener : ReceiptListener? = null

    interface ReceiptListener {
        fun onOkClicked()
    }

    override fun onResume() {
        super.onResume()
        this.listener = activity as? ReceiptActivity
    }
}
