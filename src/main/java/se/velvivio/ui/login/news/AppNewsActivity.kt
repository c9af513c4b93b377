/*
 * Shows news as horizontally paged cards driven by AppNewsViewModel, and returns RESULT_OK to the
 * caller when the user leaves. onCreate sets up the list with a snap helper, a page-indicator
 * decoration and a model-building callback that reads the view model's current viewState. Each
 * viewState change asks for a rebuild, switches the buttons and scrolls to the state's page.
 * Settled swipes go to goToPage and the next button goes to showNextPage, while a NoNewsRoute
 * emission closes the screen. loadNews is called only after the observers and builder are in
 * place.
 */
package se.velvivio.ui.login.news

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.common.IntCallback
import app.common.PageIndicatorDecoration
import app.databinding.NewsActivityBinding
import app.extensions.ColorResolver.resolveColorAttr
import app.flow.Logger
import app.news.AppNews
import app.news.AppNewsViewModel
import app.news.ViewItem
import app.news.ViewState
import app.ui.cards.AppNewsContentBottomViewModel
import app.ui.cards.AppNewsContentTopViewModel
import app.ui.models.LoaderViewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setGone
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.setVisible
import se.velvivio.ui.util.SnapPositionScrollListener
import se.velvivio.ui.withModels
import subscriptions.addSubscription
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AppNewsActivity : BaseActivity() {

    /**
     * Lazy, so the view model is first looked up when onCreate touches it.
     */
    private val viewModel: AppNewsViewModel by lazy {
        getViewModel(AppNewsViewModel::class, null, null)
    }

    /**
     * Holds the routes subscription until onDestroy clears it.
     */
    private val disposables = CompositeDisposable()

    private val binding by lazy {
        NewsActivityBinding.inflate(layoutInflater)
    }

    /**
     * Every finish() in this class goes through here, so the caller gets RESULT_OK from back, both
     * app buttons and NoNewsRoute.
     */
    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun bindState(
        binding: NewsActivityBinding,
        pagerIndicator: PageIndicatorDecoration,
        state: ViewState?
    ) {

        // Rebuilds for every state, including Loading and null, because the builder reads the
        // current value itself rather than this argument.
        binding.viewPager.requestModelBuild()

        when (state) {
            is ViewState.Loaded -> {
                // With a single card, the page dots and paging buttons go away and only
                // goToAppButton is left.
                if (state.items.size == 1) {
                    binding.viewPager.removeItemDecoration(pagerIndicator)
                    binding.nextButton.setGone()
                    binding.toAppButton.setGone()
                    binding.goToAppButton.setVisible()
                } else {
                    binding.nextButton.setVisible()
                    binding.toAppButton.setVisible()
                    binding.goToAppButton.setGone()
                }

                binding.nextButton.isEnabled = state.enableNextButton
                // Scrolls to whatever page the state carries, so page changes from showNextPage
                // and goToPage both land here.
                binding.viewPager.smoothScrollToPosition(state.page)
            }
            else -> Unit
        }
    }

    /**
     * Only NoNewsRoute acts; other routes are ignored.
     */
    private fun onRouteChanged(route: AppNews) {
        when (route) {
            AppNews.NoNewsRoute -> finishWithResult()
            else -> {
                //no-op
            }
        }
    }

    private fun logRouteError(throwable: Throwable) {
        Logger.d(AppNewsActivity::class.java.simpleName, "Unexpected error, routes", throwable)
    }

    /**
     * Back also finishes with RESULT_OK instead of the default cancelled result.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Horizontal and not reversed, so position 0 is the leftmost card.
        binding.viewPager.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )

        val pagerIndicator = PageIndicatorDecoration()
        pagerIndicator.activeColor = (
            resolveColorAttr(
                this,
                R.attr.colorControlActivated,
                R.color.colorControlActivated
            )
        )

        pagerIndicator.inactiveColor = (
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.silver
            )
        )

        pagerIndicator.verticalOffset = (resources.getDimension(R.dimen.grid_4x))
        binding.viewPager.addItemDecoration(pagerIndicator)
        // PagerSnapHelper makes each fling settle on exactly one card.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.viewPager)
        // Notifies only when scrolling goes idle, so the view model gets one position per settled
        // swipe and none during the drag.
        val scrollListener =
            SnapPositionScrollListener(
                snapHelper,
                SnapPositionScrollListener.SnapNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE,
                object : IntCallback {
                    override fun accept(position: Int) {
                        viewModel.goToPage(position)
                    }
                }
            )
        binding.viewPager.addOnScrollListener(scrollListener)

        // Runs on each requestModelBuild and reads viewState directly, showing a loader while
        // loading and one card per item once loaded.
        binding.viewPager.withModels(null) {
            when (val state = viewModel.viewState.getValue()) {
                is ViewState.Loading -> {
                    LoaderViewModel()
                        .id("loader")
                        .addTo(this)
                }

                is ViewState.Loaded -> {
                    state.items.forEachIndexed { index, item ->
                        when (item) {
                            is ViewItem.ContentItem -> {
                                // When imageOnTop is true the Bottom model is built; when it is
                                // false the Top model is built.
                                if (item.imageOnTop) {
                                    AppNewsContentBottomViewModel()
                                        .setId("$index ${item.title}")
                                        .setTitle(item.title)
                                        .setDescription(item.description)
                                        .setImageUrl(item.fileName)
                                        .setIsWideImage(item.isWideImage)
                                        .addTo(this)
                                } else {
                                    AppNewsContentTopViewModel()
                                        .setId("$index ${item.title}")
                                        .setTitle(item.title)
                                        .setDescription(item.description)
                                        .setImageUrl(item.fileName)
                                        .setIsWideImage(item.isWideImage)
                                        .addTo(this)
                                }
                            }
                        }
                    }
                }
                // No state yet, so no models are built.
                null -> Unit
            }
        }

        // Tied to the activity lifecycle, so bindState only runs while the activity is active.
        viewModel.viewState.observe(this) { state -> bindState(binding, pagerIndicator, state) }

        // Route errors are only logged and do not close the screen.
        disposables addSubscription viewModel.routes.subscribe(
            ::onRouteChanged,
            ::logRouteError
        )

        binding.goToAppButton.setOnDebouncedClickListener { finishWithResult() }
        binding.toAppButton.setOnDebouncedClickListener { finishWithResult() }
        binding.nextButton.setOnDebouncedClickListener { viewModel.showNextPage() }

        viewModel.loadNews()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposes the routes subscription so no route callback reaches a destroyed activity.
        disposables.clear()
    }
}
