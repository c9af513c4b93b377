/*
 * Hosts a sequence of product pages driven by UpdateKdkViewModel. On activity creation it
 * subscribes to view effects on the main thread, observes view state, and then posts
 * NavigationEvent.Initial to the view model's actions. Each non-loading state updates the step
 * indicator and swaps a child fragment into the content frame: a customer info page for Kdk, and a
 * product group page for Savings and Payments. Child pages report back through the listener and
 * host callbacks, which post NavigationEvent.Back. A Navigate effect hands control back to the
 * onboarding flow.
 */
package app.kdk.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.customerinfo.ProductGroupFragment
import app.databinding.UpdateKdkBinding
import app.extensions2.setLiveDataValue
import app.flow.Logger
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.paging.DismissEvent
import app.paging.OnboardingFragment
import app.paging.OnboardingPage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.customerinfo.CustomerInfoFragment
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible
import subscriptions.addSubscription

class ProductPagerFragment : OnboardingFragment(),
    CustomerInfoFragment.InfoListener,
    ProductGroupFragment.Host {

    /**
     * clear disposes the held subscriptions but leaves the container usable, so a later
     * onActivityCreated can add to it again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val viewModel: UpdateKdkViewModel by viewModel()

    private lateinit var binding: UpdateKdkBinding
    private val analytics: AnalyticsTracker by inject()
    /**
     * Navigate is the only effect; it reports KdkDetailsPage to the onboarding host, and the when
     * is exhaustive because ViewEffect is sealed.
     */
    private fun handleViewEffect(viewEffect: ViewEffect) = when (viewEffect) {
        is ViewEffect.Navigate -> notifyPageEvent(
            OnboardingPage.KdkDetailsPage,
            DismissEvent.Ignored
        )
    }

    /**
     * After onError the RxJava subscription has ended, so no further effects arrive until
     * onActivityCreated subscribes again.
     */
    private fun handleViewEffectError(error: Throwable) {
        Logger.error(tag, "viewEffects.subscribe", error)
    }

    /**
     * While loading, only the progress bar changes. Every non-loading emission, even a repeated
     * one, builds a fresh child fragment and replaces the current one.
     */
    private fun handleViewState(state: ViewState) {

        if (state.loading) {
            setVisible(binding.progressBar)
        } else {
            setGone(binding.progressBar)

            // The step indicator is updated only for two or more pages; for example, pageCount 3
            // and currentPageIndex 1 set three steps and pass 1 to setCurrentStep.
            if (state.pageCount > 1) {
                binding.steps.run {
                    setSteps(state.pageCount)
                    setCurrentStep(state.currentPageIndex)
                }
            }

            // A non-loading state must carry a page, because a null page throws here.
            val fragment: BaseFragment = when (state.page) {
                ProductType.Kdk -> CustomerInfoFragment.newInstance(CustomerInfoFragment.InfoType.Update).apply {
                    listener = this@ProductPagerFragment
                }
                ProductType.Savings,
                ProductType.Payments -> ProductGroupFragment.factory.newInstance(state.data).apply {
                    host = this@ProductPagerFragment
                }
                null -> throw NoWhenBranchMatchedException()
            }

            // The slide-in and slide-out animations apply only to this replace. commit schedules
            // the transaction, so it does not run immediately.
            childFragmentManager.beginTransaction().apply {
                val enterAnim = R.anim.slide_in_from_right
                val exitAnim = R.anim.slide_out_to_left
                setCustomAnimations(
                    enterAnim,
                    exitAnim
                )
                replace(binding.contentFrame.id, fragment)
                commit()
            }
        }
    }

    /**
     * The address, email and telephone values are ignored; finishing the page only posts Back.
     */
    override fun onCustomerInfoUpdated(
        address: String?,
        email: String?,
        telephoneNumber: String?
    ) {
        viewModel.actions.setLiveDataValue(NavigationEvent.Back)
    }


    override fun onCloseRequested() {
        viewModel.actions.setLiveDataValue(NavigationEvent.Back)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The subscription is collected in disposables, which onDestroyView clears.
        disposables.addSubscription(
            viewModel
                .viewEffects
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::handleViewEffect, ::handleViewEffectError)
        )

        // The state is observed only when the binding exists, because handleViewState reads it.
        // Initial is posted either way.
        if (::binding.isInitialized) {
            viewModel.viewState.observe(viewLifecycleOwner) { viewState -> handleViewState(viewState) }
        }
        // Posted only after the effect subscription and the state observer are in place.
        viewModel.actions.setLiveDataValue(NavigationEvent.Initial)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UpdateKdkBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * A second clear covers anything added after the view was destroyed; clearing an empty
     * container does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * The screen view is tracked on every resume, so returning to this screen counts again.
     */
    override fun onResume() {
        super.onResume()
        analytics.track(ScreenRoute.PRODUCT_KDK)
    }
}
