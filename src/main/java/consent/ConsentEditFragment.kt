/*
 * Shows the editable consent list during onboarding and forwards user actions to ConsentViewModel
 * as ConsentEvent values. onCreateView inflates the binding, and onActivityCreated then subscribes
 * to view effects, wires the list and the save button, and observes the item list, so it relies on
 * onCreateView having run first. Each new item list is stored in items and triggers a model
 * rebuild that maps every item to a header, description or switch row. Last, the fragment
 * announces itself with OnViewAttached(Edit), whether or not the binding was set up.
 */
package consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ConsentEditBinding
import app.flow.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.extensions2.setLiveDataValue
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.paging.DismissEvent
import app.paging.OnboardingFragment
import app.paging.OnboardingPage
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.withModels
import subscriptions.addSubscription

class ConsentEditFragment : OnboardingFragment() {

    private val disposables = CompositeDisposable()
    private val analytics: AnalyticsTracker by inject()

    private val viewModel: ConsentViewModel by viewModel()

    private lateinit var binding: ConsentEditBinding
    private var items: List<ConsentListItem> = emptyList()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Drops subscriptions from an earlier pass, so re-creating the view does not leave two
        // effect listeners running.
        disposables.clear()
        disposables.addSubscription(
            viewModel.viewEffects
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { effect ->
                        if (effect is ConsentEffect.OpenSettings) {
                            // An OpenSettings effect moves onboarding to the consent details page
                            // and reports the dismissal as ignored.
                            notifyPageEvent(OnboardingPage.ConsentDetailsPage, DismissEvent.Ignored)
                        }
                    },
                    {
                        Logger.error(tag, "viewEffects.subscribe", it)
                    },
                ),
        )

        // The list, the button and the item observer are wired only when onCreateView has produced
        // a binding; otherwise only the attach event below is sent.
        if (this::binding.isInitialized) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            // The builder runs again on every requestModelBuild and reads the current items field,
            // so the rows follow the latest list from the view model.
            binding.recyclerView.withModels(null) {
                items.forEach { item ->
                    if (item is ConsentListItem.Item) {
                        // Rows are keyed by their title text, so two items with the same title
                        // share a key. An item without a category is marked not visible, and its
                        // checkbox click sends nothing.
                        ConsentSwitchFlatViewModel()
                            .setKey(item.title)
                            .setTitle(item.title)
                            .setVisible(item.category != null)
                            .setChecked(item.enabled)
                            .setDescription(item.description)
                            .setCheckboxClick { _ ->
                                item.category?.also { category ->
                                    viewModel.actions.setLiveDataValue(ConsentEvent.OnConsentChanged(category))
                                }
                            }
                            .addTo(this)
                    } else if (item is ConsentListItem.Description) {
                        ConsentDescriptionFlatViewModel()
                            .setKey(item.description)
                            .setDescription(item.description)
                            .setMarginStart(R.dimen.grid_4x)
                            .setMarginEnd(R.dimen.grid_4x)
                            .addTo(this)
                    } else if (item is ConsentListItem.Header) {
                        ConsentHeaderViewModel()
                            .setKey(item.title)
                            .setTitle(item.title)
                            .addTo(this)
                    }
                }
            }

            binding.saveButton.setOnDebouncedClickListener {
                viewModel.actions.setLiveDataValue(ConsentEvent.SaveClicked)
            }

            // Tied to the view lifecycle, so the observer stops when the view is destroyed even
            // while the fragment lives on.
            viewModel.items.observe(viewLifecycleOwner, Observer { items ->
                this.items = items
                binding.recyclerView.requestModelBuild()
            })
        }

        // Sent on every onActivityCreated, so the view model hears about each attach of the edit
        // screen.
        viewModel.actions.setLiveDataValue(ConsentEvent.OnViewAttached(ConsentScreen.Edit))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConsentEditBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions last until onDestroy or until the view is created again.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on each resume rather than once per creation, so returning to the screen counts
        // again.
        analytics.trackScreen(ScreenRoute.ONBOARDING_CONSENT_EDIT)
    }
}
