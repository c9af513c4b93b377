/*
 * Lists the user's redeemed vouchers in a model-built RecyclerView that renders whatever view
 * state the view model currently holds. Each LiveData state emission only requests a model
 * rebuild, and the build callback then reads the state: Empty shows a top spacer and a loader,
 * Loaded shows the spacer and one card with the vouchers, and any other state builds no rows. A
 * separate Rx effect stream handles errors, loading starts once in onCreate, and a screen view is
 * tracked on every resume.
 */
package se.velvivio.ui.loyalty.redeemed

import android.os.Bundle
import app.databinding.RedeemedVouchersBinding
import app.flow.Logger
import io.reactivex.disposables.CompositeDisposable
import loyalty.LoyaltyBonusFragment
import app.ui.models.loaderView
import app.ui.models.spaceModel
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import se.velvivio.BaseActivity
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.withModels
import subscriptions.addSubscription
import app.voucher.RedeemedViewState
import voucher.RedeemedVouchersEffect
import app.voucher.RedeemedVouchersViewModel
import voucher.redeemedVouchersCardModel

class RedeemedVouchersActivity : BaseActivity() {

    private lateinit var binding: RedeemedVouchersBinding

    private val disposables = CompositeDisposable()

    /**
     * Injected directly rather than scoped as an Android ViewModel, so the instance is not tied to
     * the configuration-surviving ViewModel store.
     */
    private val viewModel by inject<RedeemedVouchersViewModel>()

    private val tracker by inject<AnalyticsTracker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RedeemedVouchersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setBackArrow()
        setTitle(se.velvivio.R.string.used_bonus)

        binding.recyclerView.withModels(
            { handleError(it) },
            buildModelsCallback = {
                val viewState = viewModel.viewState.value
                if (viewState is RedeemedViewState.Empty) {
                    spaceModel {
                        id("top_space")
                        constraintTopMargin(8)
                    }
                    loaderView {
                        id("loaderView")
                    }
                } else if (viewState is RedeemedViewState.Loaded) {
                    spaceModel {
                        id("top_space")
                        constraintTopMargin(8)
                    }
                    redeemedVouchersCardModel {
                        withId("redeemed_vouchers")
                        redeemedVouchers(viewState.redeemedVouchers)
                    }
                }
            }
        )

        // Every emission triggers a rebuild; the state passed in is not used because the build
        // callback reads it from the view model.
        viewModel.viewState.observe(this@RedeemedVouchersActivity) {
            binding.refreshList(it)
        }
        disposables.addSubscription(
            viewModel.viewEffects.subscribe(
                { handleViewEffect(it) },
                { logError(it) }
            )
        )
        // Called once per creation, so a recreated activity loads again.
        viewModel.loadRedeemedVouchers()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        tracker.track(ScreenRoute.BONUS_REEDEMED)
    }

    companion object {
        private fun logError(e: Throwable) {
            Logger.d(
                LoyaltyBonusFragment::class.java.simpleName,
                "Unexpected error, viewEffects",
                e
            )
        }

        /**
         * Only ShowError has a handler here; every other effect is ignored.
         */
        private fun RedeemedVouchersActivity.handleViewEffect(effect: RedeemedVouchersEffect) {
            when (effect) {
                is RedeemedVouchersEffect.ShowError -> handleError(effect.message)
                else -> {
                }
            }
        }

        private fun RedeemedVouchersBinding.refreshList(state: RedeemedViewState) {
            recyclerView.requestModelBuild()
        }
    }
}
