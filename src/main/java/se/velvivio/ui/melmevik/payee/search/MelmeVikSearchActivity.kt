/*
 * Shows a searchable list of payees. Each text change in the search field is sent to the view
 * model. Each viewState it emits is stored in payeeState and triggers a rebuild of the list
 * models. The model builder reads payeeState at build time and turns headers, payee items and a
 * loading placeholder into rows between a fixed top spacer and a fixed bottom spacer. Selecting a
 * card opens MelmeVikPayeeDetailsActivity with that payee's data. Error effects arrive on a
 * separate Rx stream, and analytics records the screen on every resume.
 */
package se.velvivio.ui.melmevik.payee.search

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MelmeVikSearchBinding
import app.invoicesearch.MelmeVikSearchViewModel
import app.invoicesearch.SearchEffect
import app.invoicesearch.SearchResultItem
import app.invoicesearch.SearchViewState
import app.ui.models.loaderView
import models.searchResultCard
import models.sectionHeaderItem
import app.ui.models.spaceView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseActivity
import se.velvivio.ui.melmevik.payee.MelmeVikPayeeDetailsActivity
import se.velvivio.ui.addAfterTextChangedListener
import se.velvivio.ui.hideKeyboard
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.startActivityWithSlideAndFlags
import se.velvivio.ui.withModels

@SuppressLint("CheckResult")
class MelmeVikSearchActivity : BaseActivity() {

    private val viewModel: MelmeVikSearchViewModel by viewModel()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val analytics: AnalyticsTracker by inject()
    /**
     * Inflated on first access, which is the setContentView call in onCreate, when the activity is
     * ready to act as the inflater's context.
     */
    private val binding: MelmeVikSearchBinding by lazy {
        MelmeVikSearchBinding.inflate(
            LayoutInflater.from(
                this
            )
        )
    }

    /**
     * Latest state from the view model. It stays null until the first viewState arrives, so until
     * then the list holds only the two spacers.
     */
    private var payeeState: SearchViewState? = null

    /**
     * v and event are not read; only actionId decides the result.
     */
    private fun onEditorAction(
        binding: MelmeVikSearchBinding,
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Returning true consumes the action. Only the search or done IME action hides the
        // keyboard; other IME actions get default handling.
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE -> {
                binding.searchEditText.hideKeyboard()
                true
            }
            else -> false
        }
    }

    /**
     * The state must be stored before requesting the build, because the builder closure reads
     * payeeState rather than taking it as a parameter.
     */
    private fun onPayeesLoaded(binding: MelmeVikSearchBinding, viewState: SearchViewState) {
        payeeState = viewState
        binding.recyclerView.requestModelBuild()
    }

    /**
     * HandleError is the only effect handled here.
     */
    private fun handleEvent(event: SearchEffect) {
        when (event) {
            is SearchEffect.HandleError -> handleError(event.throwable)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.run {
            setSupportActionBar(toolbar)
            supportActionBar?.setBackArrow()
            searchEditText.addAfterTextChangedListener {
                viewModel.search(it)
            }
            searchEditText.setOnEditorActionListener { v, actionId, event ->
                onEditorAction(binding, v, actionId, event)
            }
            imageView.setOnDebouncedClickListener {
                binding.searchEditText.setText("")
            }
            // Observed with the activity as lifecycle owner, so states are delivered only while it
            // is active and the observer goes away when it is destroyed.
            viewModel.viewState.observe(this@MelmeVikSearchActivity) {
                onPayeesLoaded(binding, it)
            }
            // Effects are observed on the main thread, so handleError can touch the UI.
            disposables.add(
                viewModel.viewEffects.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    ::handleEvent,
                    ::ignoreError
                )
            )

            recyclerView.layoutManager = LinearLayoutManager(this@MelmeVikSearchActivity)
            // This block runs on each requestModelBuild and builds the whole list again from the
            // current payeeState.
            recyclerView.withModels(null) {
                spaceView {
                    id("space start")
                    heightDp(8)
                }
                payeeState?.run {
                    items?.forEach { searchResultItem ->
                        when (searchResultItem) {
                            is SearchResultItem.Header -> {
                                spaceView {
                                    // Ids must be unique within one build. Header spacers and
                                    // headers derive theirs from the title, so each title should
                                    // appear only once per state.
                                    id("space ${searchResultItem.title}")
                                    heightDp(4)
                                }
                                sectionHeaderItem {
                                    id("header ${searchResultItem.title}")
                                    header(searchResultItem.title)
                                }
                            }
                            is SearchResultItem.Item -> {
                                searchResultCard {
                                    setTitle(searchResultItem.nameOfPayee)
                                    setInfoText(searchResultItem.nameOfPayee)
                                    setIcon(searchResultItem.icon)
                                    setOnCardSelected {
                                        val bundle = Bundle().apply {
                                            this.putString("fui", searchResultItem.fui)
                                            this.putString("payee", searchResultItem.nameOfPayee)
                                            this.putString(
                                                "linkToApply",
                                                searchResultItem.linkToApply
                                            )
                                            this.putBoolean(
                                                "isSecureLink",
                                                searchResultItem.secureLink
                                            )
                                            this.putString("infoLink", searchResultItem.infoLink)
                                        }
                                        // With FLAG_ACTIVITY_CLEAR_TOP, if a details activity is
                                        // already in the task, the activities above it are cleared
                                        // and it is reused instead of a new one being stacked.
                                        startActivityWithSlideAndFlags(
                                            MelmeVikPayeeDetailsActivity::class.java,
                                            bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        )
                                    }
                                }
                            }
                            // EmptyItem is matched as a single value, not by type. Its fixed
                            // "loader" id allows one loader row per build.
                            SearchResultItem.EmptyItem -> {
                                loaderView {
                                    id("loader")
                                }
                            }
                        }
                    }
                }

                // The bottom spacer is always added, even with no state or no items.
                spaceView {
                    id("space end")
                    heightDp(24)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Runs on every resume, so coming back from the details screen records the screen again.
     */
    override fun onResume() {
        super.onResume()
        analytics.trackScreen(ScreenRoute.PAY_ELECTRONIC_INVOICES_PAYEE_LIST)
    }

    /**
     * Receives the error that ends the effects stream; after it no further effects are handled.
     */
    private fun ignoreError(e: Throwable) {

    }
}
