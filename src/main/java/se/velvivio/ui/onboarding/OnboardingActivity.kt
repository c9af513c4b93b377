/*
 * Hosts a multi-phase onboarding flow driven by OnboardingViewModel. The activity observes phase.
 * Each first or second phase is shown as a PageIndicator tagged with the phase title inside
 * onboardingContent, and the finish phase returns RESULT_OK and closes. Page events from the
 * fragments come back through onPageEvent and are sent to the view model as actions. The view
 * model's next phase then comes back through the observer. Back presses are ignored, so moving
 * through the flow depends on these events.
 */
package se.velvivio.ui.onboarding

import app.navigation.AnalyticsTracker
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import app.databinding.OnboardingActivityBinding
import app.extensions2.setLiveDataValue
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.paging.DismissEvent
import app.paging.FragmentPageFactory
import app.paging.OnboardingAction
import app.paging.OnboardingHelper
import app.paging.OnboardingPage
import app.paging.OnboardingPageListener
import app.paging.OnboardingPagerAdapter
import app.paging.OnboardingPhase
import app.paging.OnboardingViewModel
import app.paging.PageIndicator
import app.paging.createFragmentPageFactory
import se.velvivio.BaseActivity
import se.velvivio.R

class OnboardingActivity : BaseActivity(), OnboardingPageListener {

    private val viewModel: OnboardingViewModel by viewModel()
    private val binding: OnboardingActivityBinding by lazy { OnboardingActivityBinding.inflate(LayoutInflater.from(this)) }
    private val pageFactory: FragmentPageFactory by lazy { createFragmentPageFactory() }
    private val onboardingHelper: OnboardingHelper by inject()
    private val trackingViewModel: AnalyticsTracker by inject()

    companion object {
        // The first phase shows the page indicator and the second hides it. The finish phase
        // reports RESULT_OK to the caller and closes the activity.
        private fun onStateChanged(self: OnboardingActivity, c: OnboardingPhase) {
            when (c) {
                is OnboardingPhase.FirstPhase -> self.showState(c, showButton = true)
                is OnboardingPhase.SecondPhase -> self.showState(c, showButton = false)
                is OnboardingPhase.FinishPhase -> {
                    self.setResult(Activity.RESULT_OK)
                    self.finish()
                }
            }
        }

        private fun scrollToPage(pageIndicator: PageIndicator, page: OnboardingPage) {
            pageIndicator.scrollToPage(page, smoothScroll = true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        // IdleAction is sent on each creation, after the phase observer has been registered.
        viewModel.phase.observe(this) { onStateChanged(this, it) }
        viewModel.events.setLiveDataValue(OnboardingAction.IdleAction)
    }

    /**
     * Back is swallowed so the user cannot leave the flow with the back button.
     */
    override fun onBackPressed() {
        // Do nothing
    }

    /**
     * Wraps the page and its dismiss event into an action for the view model.
     */
    override fun onPageEvent(page: OnboardingPage, event: DismissEvent) {
        viewModel.events.setLiveDataValue(OnboardingAction.PageEventAction(page, event))
    }

    private fun showState(c: OnboardingPhase, showButton: Boolean) {
        // An empty container fades in. Otherwise the direction depends on the phase: going to the
        // first phase slides in from the left, and going to the second slides in from the right.
        // Only these two phases reach here from onStateChanged.
        val entry = if (binding.onboardingContent.childCount == 0) R.anim.fade_in
        else if (c is OnboardingPhase.FirstPhase) R.anim.slide_in_from_left
        else if (c is OnboardingPhase.SecondPhase) R.anim.slide_in_from_right
        else R.anim.fade_in

        // The exit animation is chosen by the incoming phase and played on the outgoing view. For
        // example, switching to the first phase slides the old view out to the right while the new
        // one enters from the left.
        val exit = if (c is OnboardingPhase.FirstPhase) R.anim.slide_out_to_right
        else if (c is OnboardingPhase.SecondPhase) R.anim.slide_out_to_left
        else android.R.anim.fade_out

        val entryAnimation = AnimationUtils.loadAnimation(this, entry)
        val exitAnimation = AnimationUtils.loadAnimation(this, exit)

        // A match means an indicator for this phase title is already shown. It is reused in place,
        // with no transition, and gets a fresh adapter.
        val viewPager = binding.onboardingContent.findViewWithTag<PageIndicator>(c.title)

        if (viewPager == null) {
            PageIndicator(this).apply {
                setPageIndicatorVisible(showButton)
                setAdapter(
                    OnboardingPagerAdapter(
                        c.pages,
                        pageFactory,
                        supportFragmentManager,
                        lifecycle
                    )
                )
                tag = c.title
                // Jumps without animation while the new indicator is still detached, so the phase
                // opens on its current page.
                c.currentPage?.let { this.scrollToPage(it, smoothScroll = false) }
            }.also {
                with(binding.onboardingContent) {
                    // Clears views still animating out from earlier switches, so rapid phase
                    // changes do not stack old indicators on screen.
                    clearDisappearingChildren()
                    getChildAt(0)?.let { viewToRemove ->
                        viewToRemove.clearAnimation()
                        // The animation starts before removeView, so the container keeps drawing
                        // the removed view until its exit animation ends.
                        viewToRemove.startAnimation(exitAnimation)
                        removeView(viewToRemove)
                    }
                    addView(it)
                }
                it.startAnimation(entryAnimation)
            }
        } else {
            with(viewPager) {
                setPageIndicatorVisible(showButton)
                setAdapter(
                    OnboardingPagerAdapter(
                        c.pages,
                        pageFactory,
                        supportFragmentManager,
                        lifecycle
                    )
                )
                // Posted so the smooth scroll runs after this call returns rather than right after
                // the adapter swap.
                c.currentPage?.let { page ->
                    this.post {
                        scrollToPage(
                            this,
                            page
                        )
                    }
                }
            }
        }
    }
}
