/*
 * Shows a dialog of dispute options loaded by DialogListViewModel and reports the chosen option to
 * the fragment that opened it. The title and DisputeKind travel in the argument bundle, and the
 * view model is created with both as Koin parameters. Once the view exists, the fragment observes
 * the view state and renders only its Loaded items. A tap calls the matching Listener method on
 * the target fragment, then dismisses the dialog. ListDialogFragment offers the same entry points
 * under another name.
 */
package app.dialoglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.databinding.DialogListBinding
import app.ui.models.DialogHeaderModel
import app.ui.models.DialogItemViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import se.velvivio.ui.withModels

/** The name the purchase error step uses for [DialogListFragment]. */
object ListDialogFragment {
    /**
     * Because it extends DialogListFragment.Listener, any implementer is accepted as a target by
     * select.
     */
    interface Listener : DialogListFragment.Listener

    fun create(title: String, cardId: Int, kind: DisputeKind) = DialogListFragment.newInstance(title, cardId, kind)
}

/**
 * Lists the options of one [DisputeKind]; the chosen option's id goes to the target fragment's
 * [Listener] and the dialog closes.
 */
class DialogListFragment : DialogFragment() {

    interface Listener {
        /**
         * The empty default bodies let a target implement only the callback for the kind it opens.
         */
        fun onReasonSelected(id: String) {}
        fun onWrongPurchaseEventSelected(id: String) {}
    }

    /**
     * Lazy, so the arguments are read only after the fragment has them; if kind is missing, the
     * cast throws.
     */
    private val kind by lazy { requireArguments().getSerializable("kind") as DisputeKind }

    /**
     * The title must come before the kind, matching the order of DialogListViewModel's definition
     * parameters.
     */
    private val viewModel by viewModel<DialogListViewModel> { parametersOf(requireArguments().getString("title"), kind) }

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: DialogListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.viewState.observe(viewLifecycleOwner, Observer { render(it) })
        viewModel.loadOptions()
    }

    private fun render(state: ViewState) {
        // Any state other than Loaded leaves the list unchanged.
        val items = (state as? ViewState.Loaded)?.items ?: return
        binding.recyclerView.withModels(null) {
            items.forEach { item ->
                when (item) {
                    is ListItem.Header -> DialogHeaderModel().setTitle(item.title).setSubTitle(item.title).addTo(this)
                    is ListItem.Item -> DialogItemViewModel().withId(item.id).setSubtitle(item.title).setButtonText(item.subTitle)
                        .setAction { select(item.id) }.addTo(this)
                }
            }
        }
    }

    private fun select(id: String) {
        (targetFragment as? Listener)?.let {
            // Only CardDisputeReason goes to onReasonSelected; every other kind goes to
            // onWrongPurchaseEventSelected.
            if (kind == DisputeKind.CardDisputeReason) it.onReasonSelected(id) else it.onWrongPurchaseEventSelected(id)
        }
        // Dismisses even when the target is not a Listener, in which case the choice is dropped.
        dismiss()
    }

    companion object {
        fun newInstance(title: String, cardId: Int, kind: DisputeKind) = DialogListFragment().apply {
            // The bundle holds title and kind, the keys read back by the viewModel and kind
            // properties.
            arguments = Bundle().apply {
                putString("title", title)
                putSerializable("kind", kind)
            }
        }
    }
}
