/*
 * Hosts the list of Swish connections and turns view-model output into screen changes.
 * `renderViewState` toggles the add-number container, the connect button and the title, then asks
 * the list to rebuild. The model builder set up in `onActivityCreated` reads the current
 * `viewState` each time it runs and draws one card group per entry, with spacers around it. Card
 * taps, dialog choices and the remove confirmation go back to the view model, which answers with
 * `SwishListViewEffect` values that `handleViewEffect` turns into navigation, dialogs, loading
 * indicators or error messages.
 */
package swish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.base.BaseStateFragment
import app.common.LoadingDialogs
import app.databinding.SwishConnectionsBinding
import app.flow.BankIdIntents
import app.flow.DialogUtils
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.ui.models.SpaceModel
import app.ui.models.SwishCardGroup

import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnDebounceClickListener
import se.velvivio.ui.setVisible
import se.velvivio.ui.startActivityFromBottom
import se.velvivio.ui.startActivityWithDefaults
import se.velvivio.ui.startActivityWithSlide
import se.velvivio.ui.swish.SwishAboveLimitInfoActivity
import se.velvivio.ui.swish.SwishAction
import se.velvivio.ui.swish.SwishSettingsActivity
import se.velvivio.ui.swish.SwishTemporaryAmountActivity
import se.velvivio.ui.swish.activation.SwishActivationActivity
import se.velvivio.ui.withModels

class SwishListFragment : BaseStateFragment<SwishListViewModel, SwishConnectionsState, SwishGroups,
    SwishListViewEffect>() {

    /**
     * Inflated in `onCreateView`, so it must not be touched before that runs; `onActivityCreated`
     * and `renderViewState` both depend on it.
     */
    private lateinit var binding: SwishConnectionsBinding

    override val viewModel: SwishListViewModel by lazy {
        getViewModel<SwishListViewModel>()
    }

    private val tracker: AnalyticsTracker by lazy {
        get<AnalyticsTracker>()
    }

    /**
     * The screen is reported to analytics only once authorization succeeds, not on every view
     * creation.
     */
    override fun onAuthorized() {
        super.onAuthorized()
        tracker.trackScreen(ScreenRoute.SWISH_LIST)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The block runs again on every `requestModelBuild` and reads whatever `viewState` holds
        // at that moment, so a null state or null group list produces an empty list.
        binding.recyclerView.withModels(null) {
            viewState?.groups?.forEachIndexed { position, group ->
                add(SpaceModel().apply {
                    // The spacer above each group takes its position as its id; for example, the
                    // group at position 2 gets spacer ids 2 and 12.
                    id(position.toLong())
                    setHeight(8)
                })
                // While the fragment has no context, the card group is skipped but its two spacers
                // are still added.
                context?.let {
                    SwishCardGroup(
                        context = it,
                        entries = group,
                        onClick = { action: SwishAction, connectionId: String ->
                            viewModel.handleAction(action, connectionId)
                        }
                    ).addTo(this)
                }
                add(SpaceModel().apply {
                    id(position + 10)
                    setHeight(8)
                })
            }
        }
        // A debounced click starts activation directly, the same screen that the
        // `OpenSwishActivation` effect opens.
        binding.connect.setOnDebounceClickListener {
            startActivityWithDefaults(SwishActivationActivity::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SwishConnectionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun handleViewEffect(viewEffects: SwishListViewEffect) {
        when (viewEffects) {
            is SwishListViewEffect.OpenSwishSettings -> {
                // Settings and temporary-amount screens both receive the connection under the key
                // "id".
                val args = Bundle().apply { putString("id", viewEffects.connectionId) }
                startActivityWithSlide(SwishSettingsActivity::class.java, args)
            }
            is SwishListViewEffect.OpenSwishActivation -> {
                startActivityWithDefaults(SwishActivationActivity::class.java)
            }
            is SwishListViewEffect.OpenTemporaryAmount -> {
                val args = Bundle().apply { putString("id", viewEffects.connectionId) }
                startActivityFromBottom(SwishTemporaryAmountActivity::class.java, args)
            }
            is SwishListViewEffect.ConfirmRemoveConnection -> {
                confirmRemove(viewEffects.connectionId)
            }
            is SwishListViewEffect.HandleError -> {
                (activity as BaseActivity).showErrorMessage(viewEffects.throwable.message)
            }
            is SwishListViewEffect.StartCytaTor -> startActivityForResult(
                BankIdIntents.createAutostartIntent(viewEffects.autoStartToken),
                0
            )
            is SwishListViewEffect.ShowError -> {
                (activity as BaseActivity).showErrorMessage(getString(viewEffects.resId))
            }
            is SwishListViewEffect.ShowLoading -> {
                // The loading dialog is shown under a fixed tag, and `HideLoading` dismisses it by
                // that same tag, so the two strings must stay equal.
                LoadingDialogs.showFragmentLoadingRes(
                    fragment = this,
                    title = viewEffects.resId,
                    tag = "swish_connection_loading_tag"
                )
            }
            is SwishListViewEffect.HideLoading -> {
                LoadingDialogs.dismiss("swish_connection_loading_tag")
            }
            is SwishListViewEffect.ShowTemporaryAmountLimitDialog -> {
                // Whatever the user picks in the dialog goes through the same `handleAction` path
                // as taps on the cards.
                showTemporaryAmountDialog(viewEffects.items, { action, connectionId ->
                    viewModel.handleAction(action, connectionId)
                })
            }
            is SwishListViewEffect.ShowAboveLimitInfo -> {
                startActivityWithDefaults(SwishAboveLimitInfoActivity::class.java)
            }
        }
    }

    override fun renderViewState(viewState: SwishGroups) {
        // The add container is shown only if the last group has a non-empty phone number; an empty
        // group list or a null number gives "" and hides it.
        if (viewState.groups.lastOrNull()?.phoneNumber.orEmpty().isNotEmpty()) {
            binding.addSwishContainer.setVisible()
        } else {
            binding.addSwishContainer.setGone()
        }

        // When Swish is enabled the connect button is hidden and the title reports the maximum
        // connections; otherwise the button is shown with the phone-number title.
        if (viewState.isSwishEnabled) {
            binding.connect.setGone()
            binding.titleTextView.text = getString(R.string.swish_list_maximum_connections_reached)
        } else {
            binding.titleTextView.text = getString(R.string.swish_list_maximum_phone_numbers)
            binding.connect.setVisible()
        }

        // Rendering the state alone does not refresh the list; this call re-runs the model builder
        // so it picks up the new groups.
        binding.recyclerView.requestModelBuild()
    }

    /**
     * Removal only happens when "yes" is tapped; the dialog cannot be dismissed by tapping
     * outside, and cancel does nothing. Without an attached activity no dialog is shown.
     */
    private fun confirmRemove(connectionId: String) {
        activity?.let {
            DialogUtils.showAlertDialog(
                activity = it,
                message = getString(R.string.swish_list_remove_temporary_amount_message),
                cancelable = false,
                positiveText = getString(R.string.yes),
                positiveListener = { _, _ -> viewModel.selectConnection(connectionId) },
                negativeText = getString(R.string.cancel),
                negativeListener = null
            )
        }
    }

    private fun showTemporaryAmountDialog(items: List<SwishTemporaryAmountItem>, onAction: (SwishAction, String) -> Unit) {
        context?.let { ctx ->
            val title = getString(R.string.swish_temporary_amount_dialog_title)
            // Items are keyed by title, so if two items share a title only the last one remains in
            // the dialog.
            val mappedItems = items.associateBy { it.title }
            // If the chosen entry is not a `SwishTemporaryAmountItem` or has no `clickType`,
            // nothing happens.
            DialogUtils.showItemsDialog(ctx, title, mappedItems) { selectedItem ->
                (selectedItem as? SwishTemporaryAmountItem)?.let { item ->
                    item.clickType?.let { clickType ->
                        onAction(clickType, item.connectionId)
                    }
                }
            }
        }
    }
}
