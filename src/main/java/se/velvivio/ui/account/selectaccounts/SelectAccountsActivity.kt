/*
 * Shows the user's accounts as a reorderable list and hands every user action to
 * SelectAccountsViewModel. Each LiveData view state is rendered by an Epoxy controller, either as
 * a loader or as the loaded rows. Drag-and-drop reports one move per completed drag. Two Rx
 * streams carry navigation effects and route events: Confirm opens the info screen and Dismiss
 * closes this one. Back presses never close the screen directly; they ask the view model to
 * confirm, and the screen goes back only when the routes stream answers Dismiss. fetchAccounts
 * runs last in onCreate, after every observer is in place.
 */
package se.velvivio.ui.account.selectaccounts

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.EpoxyModelGroup
import app.databinding.SelectAccountsBinding
import app.flow.Logger
import app.ui.models.GroupHeaderModel
import app.ui.models.LoaderViewModel
import app.ui.models.SectionSwitchFlatModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setBackArrow
import subscriptions.addSubscription

class SelectAccountsActivity : BaseActivity() {

    companion object {
        const val BUNDLE_KEY_FROM_INFO = "SelectAccountsFromInfo"
    }

    private val viewModelSelect: SelectAccountsViewModel by viewModel()

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val tracker: AnalyticsTracker by inject()

    /**
     * True only when the launching intent sets the flag, as the info screen's continue button
     * does; it is sent to the view model on every back press.
     */
    private var fromInfo = false

    private lateinit var binding: SelectAccountsBinding

    /**
     * Replaces the normal back behaviour; the real back step happens later, through
     * super.onBackPressed in the Dismiss route.
     */
    override fun onBackPressed() {
        viewModelSelect.onConfirmSelection(fromInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SelectAccountsBinding.inflate(layoutInflater)

        // The layout is added into the frame returned by contentFrame instead of being set with
        // setContentView.
        contentFrame().addView(binding.root)

        fromInfo = this.intent.extras?.getBoolean(BUNDLE_KEY_FROM_INFO) ?: false
        supportActionBar?.setBackArrow()

        setScreenTitle(getString(R.string.accounts_settings_title))

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Builds the rows from scratch for each state. Loading gives a single loader row, and
        // Loaded gives one model per item in list order. Any other value, including null, builds
        // no rows and empties the list.
        val controller = object : TypedEpoxyController<SelectAccountsLoadState>() {
            override fun buildModels(data: SelectAccountsLoadState?) {
                if (data == SelectAccountsLoadState.Loading) {
                    LoaderViewModel()
                        .id("loader")
                        .addTo(this)
                } else if (data is SelectAccountsLoadState.Loaded) {
                    data.items.forEach {
                        when (it) {
                            is SelectAccountsViewData.Header -> {
                                GroupHeaderModel()
                                    .id(it.title)
                                    .title(it.title)
                                    .addTo(this)
                            }
                            is SelectAccountsViewData.DropZone -> {
                                SelectAccountGroupModel(it, null)
                                    .addTo(this)
                            }
                            is SelectAccountsViewData.Space,
                            is SelectAccountsViewData.Divider,
                            is SelectAccountsViewData.Account -> {
                                SelectAccountGroupModel(it)
                                    .addTo(this)
                            }
                            is SelectAccountsViewData.Total -> {
                                // Total rows are the only group rows given a callback, and it
                                // calls toggleShowTotal.
                                SelectAccountGroupModel(it) {
                                    viewModelSelect.toggleShowTotal()
                                }.addTo(this)
                            }
                            is SelectAccountsViewData.Toggle -> {
                                // The id combines the title and the checked state, so flipping the
                                // switch produces a new id and Epoxy replaces the row instead of
                                // rebinding it.
                                SectionSwitchFlatModel()
                                    .id(it.title + it.isChecked)
                                    .setTitle(it.title)
                                    .setChecked(it.isChecked)
                                    .setIsEnabled(it.isEnabled)
                                    .setCheckboxClick {
                                        // The callback ignores the new switch state and only asks
                                        // the view model to refresh the accounts.
                                        viewModelSelect.refreshAccounts()
                                    }
                                    .addTo(this)
                            }
                        }
                    }
                }
            }
        }

        binding.recyclerView.setController(controller)

        // Drag and drop to reorder the accounts; the move is reported when the drag ends
        EpoxyTouchHelper.initDragging(controller)
            .withRecyclerView(binding.recyclerView)
            .forVerticalList()
            .withTarget(EpoxyModelGroup::class.java)
            .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<EpoxyModelGroup>() {
                // Kept across callbacks. Both are set when the drag starts, and toPosition then
                // follows every step.
                private var fromPosition = 0

                private var toPosition = 0

                override fun onDragReleased(model: EpoxyModelGroup?, view: View?) {
                    super.onDragReleased(model, view)
                    // Sends one move per drag, from the start index to the last index reached. For
                    // example, dragging from 3 through 4 to 5 calls moveAccount(3, 5), and a drag
                    // dropped where it began sends equal positions.
                    viewModelSelect.moveAccount(fromPosition, toPosition)
                }

                override fun onDragStarted(model: EpoxyModelGroup?, view: View?, position: Int) {
                    super.onDragStarted(model, view, position)
                    fromPosition = position
                    toPosition = position
                }

                override fun onModelMoved(from: Int, to: Int, model: EpoxyModelGroup?, view: View?) {
                    // Only the destination is kept, because fromPosition already holds where the
                    // drag started.
                    toPosition = to
                }
            })

        viewModelSelect.viewState.observe(this) {
            // Each emission passes the current state to setData, which runs buildModels again for
            // the whole list.
            controller.setData(viewModelSelect.viewState.getValue())
        }

        disposables.addSubscription(
            viewModelSelect.viewEffects.subscribe({
                // Only Navigate effects are acted on; any other effect is dropped.
                if (it is SelectAccountsViewEffect.Navigate) {
                    this.startActivity(it.target)
                }
            }, {
                // Errors are only logged. An Rx error ends the subscription, so no later effects
                // are received.
                Logger.d(
                    SelectAccountsActivity::class.java.simpleName,
                    "Unexpected error, viewEffects",
                    it
                )
            })
        )

        disposables.addSubscription(
            viewModelSelect.routes.subscribe({
                when (it) {
                    is SelectAccountsEvent.Confirm -> {
                        // Confirm opens the info screen directly on its SettingsInfo page.
                        val intent = Intent(this, SelectAccountsInfoActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable(
                            SelectAccountsInfoActivity.EXTRA_KEY,
                            InfoKind.SettingsInfo
                        )
                        intent.putExtras(bundle)
                        this.startActivity(intent)
                    }
                    // Calls the base back handling, which bypasses this class's override, so the
                    // activity actually goes back.
                    SelectAccountsEvent.Dismiss -> super.onBackPressed()
                }
            }, {
                Logger.d(SelectAccountsActivity::class.java.simpleName, "Unexpected error, routes", it)
            })
        )
        // Loading starts only after the observers and subscriptions above are attached, so no
        // state or event is missed.
        viewModelSelect.fetchAccounts()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops both Rx subscriptions so the view model's streams stop calling into this activity.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreen(ScreenRoute.SELECT_ACCOUNTS)
    }
}
