/*
 * Steps through the rating screens (smiley selection, confirmation, a feedback message form and a
 * feedback-sent message) in whatever order RatingViewModel's viewState emits them. For each
 * RatingEffect the fragment builds a fresh view and swaps it into feedbackContainer as a Scene
 * with a transition. User actions go back to the view model as RatingEvents written into
 * feedbackMediator. Matching transition names on the smiley and background views let those two
 * move between screens while everything else fades. Closing, tapping outside the content or
 * cancelling the dialog notifies the host through RatingSheetListener.
 */
package app.rating

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.databinding.FeedbackDialogBinding
import app.extensions2.setLiveDataValue
import feedback.FeedbackViewModel
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import se.velvivio.R
import se.velvivio.ui.hideKeyboard
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.rating.RatingSource
import se.velvivio.ui.rating.feedback.FeedbackMessageView

/**
 * BottomSheet with feedback, dismissed when clicked.
 */
internal class RatingBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    private lateinit var binding: FeedbackDialogBinding
    /**
     * Host callback, set in onAttach only when the attached context implements the interface;
     * while null, dismissals go unreported.
     */
    private var listener: RatingSheetListener? = null

    private val feedbackViewModel: FeedbackViewModel by viewModel()

    /**
     * Arguments must come from factory with these same keys; the casts throw if a key is missing
     * or holds another type, so building the fragment any other way fails on first access to this
     * view model.
     */
    private val ratingViewModel: RatingViewModel by viewModel {
        parametersOf(
            requireArguments().getSerializable("host_screen_name") as ScreenRoute,
            requireArguments().getSerializable("rating_target") as RatingSource
        )
    }

    private val analyticsTracker: AnalyticsTracker by inject()

    /**
     * Uses the theme chosen in onCreate and configures the behavior to open at full height: the
     * collapsed state is skipped, peek height equals the screen height, and the sheet cannot be
     * dragged away.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            behavior.setState(3)
            behavior.setSkipCollapsed(true)
            behavior.setPeekHeight(resources.displayMetrics.heightPixels)
            behavior.setHideable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run here, before onCreateDialog reads theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle_Transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedbackDialogBinding.inflate(inflater, container, false)
        // Content views sit at the bottom of this full-height container, so a tap above them lands
        // on the container and dismisses. Each content view sets isClickable so taps on it are
        // consumed instead.
        binding.feedbackContainer.minimumHeight = resources.displayMetrics.heightPixels

        binding.feedbackContainer.setOnDebouncedClickListener {
            dismissSheet()
        }

        // Each emitted effect replaces the whole container content through showState.
        ratingViewModel.viewState.observe(this) { state ->
            showState(state)
        }

        return binding.rootView
    }

    /**
     * Every effect builds a new view and enters it as a Scene of feedbackContainer, which removes
     * the previous screen. Only views carrying the two shared transition names are moved; the rest
     * fade.
     */
    private fun showState(effect: RatingEffect) {
        when (effect) {

            is RatingEffect.ShowSelectRating -> {
                SelectRatingView(requireContext()).apply {
                    layoutParams =
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM
                        )
                    isClickable = true
                    backgroundView.transitionName = "shared_element_background"
                    title = effect.title
                    // Only the tapped smiley gets the shared smiley name, so only that one moves
                    // to the smiley position on the next screen. A null view becomes
                    // RatingLevel.UNDEFINED through smileyOf.
                    onRatingViewSelected = { clickedView ->
                        clickedView?.let {
                            it.transitionName = "shared_element_smiley"
                        }

                        ratingViewModel.feedbackMediator.setLiveDataValue(
                            RatingEvent.OnRatingSelected(smileyOf(clickedView))
                        )
                    }
                }.apply {
                    // The first screen slides up from the bottom instead of using the
                    // shared-element set.
                    TransitionManager.go(
                        Scene(
                            binding.feedbackContainer,
                            this
                        ),
                        createTransition(true)
                    )
                }
            }

            is RatingEffect.ShowRatingSelected -> {
                RatingConfirmView(requireContext()).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )
                    isClickable = true
                    title = effect.title
                    subTitle = effect.subTitle
                    // smileyIcon and smileyColor both return null for UNDEFINED.
                    smiley = smileyIcon(effect.smiley)
                    smileyColor = smileyColor(effect.smiley)
                    smileyView.transitionName = "shared_element_smiley"
                    backgroundView.transitionName = "shared_element_background"
                    onNegativeButtonSelected = {
                        dismissSheet()
                    }
                    // Does not change screens itself: it writes RatingEvent.Cancel, and the next
                    // screen comes from how the view model applies that event.
                    onPositiveButtonSelected = {
                        ratingViewModel.feedbackMediator.setLiveDataValue(
                            RatingEvent.Cancel
                        )
                    }
                }.apply {
                    TransitionManager.go(
                        Scene(
                            binding.feedbackContainer,
                            this
                        ),
                        createTransition(false)
                    )
                }
            }

            is RatingEffect.SendFeedbackMessage -> {
                FeedbackMessageView(requireContext()).apply {
                    // Unlike the other screens, this one fills the container's full height and has
                    // no bottom gravity.
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    isClickable = true
                    title = effect.title
                    infoText = effect.infoText
                    smiley = smileyIcon(effect.smiley)
                    smileyColor = smileyColor(effect.smiley)
                    smileyView.transitionName = "shared_element_smiley"
                    backgroundView.transitionName = "shared_element_background"
                    onCloseButtonSelected = {
                        dismissSheet()
                    }
                    // Hides the keyboard and submits the text with the effect's function name and
                    // rating. About 250 ms later it reports OnFeedbackSent, which moves the view
                    // model on to the next screen.
                    onSendFeedbackSelected = { feedback ->
                        view?.apply { hideKeyboard() }
                        feedbackViewModel.submitFeedback(feedback, effect.functionName, effect.rating)
                        Handler(Looper.getMainLooper()).postDelayed({
                            scheduleFeedbackSent(feedback)
                        }, 250)
                    }
                }.apply {
                    TransitionManager.go(
                        Scene(
                            binding.feedbackContainer,
                            this
                        ),
                        createTransition(false)
                    )
                }
            }

            is RatingEffect.ShowFeedbackSent -> {
                TitleSubtitleView(requireContext()).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )
                    title = effect.title
                    subTitle = effect.text
                    backgroundView.transitionName = "shared_element_background"
                }.apply {
                    TransitionManager.go(
                        Scene(
                            this@RatingBottomSheet.binding.feedbackContainer,
                            this
                        ),
                        createTransition(false)
                    )
                }
            }
        }
    }

    /**
     * Goes through the view's queue, so if the view is gone by the time the 250 ms delay ends, no
     * OnFeedbackSent event is sent.
     */
    private fun scheduleFeedbackSent(feedback: String) {
        view?.post {
            sendFeedback(feedback)
        }
    }

    private fun sendFeedback(feedback: String) {
        ratingViewModel.feedbackMediator.setLiveDataValue(
            RatingEvent.OnFeedbackSent(feedback)
        )
    }

    /**
     * With slideUp false the set runs in sequence: fade out for 150 ms, then the smiley and
     * background move together, then fade in for 150 ms. The fades alone add 300 ms on top of the
     * move. Both fades exclude the shared names, so those two views are only moved, never faded.
     */
    private fun createTransition(slideUp: Boolean): Transition {
        if (slideUp) {
            return TransitionInflater.from(requireContext())
                .inflateTransition(android.R.transition.slide_bottom).apply {
                    interpolator = AccelerateDecelerateInterpolator()
                }
        } else {
            val smileyTransition =
                TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
                    .apply {
                        addTarget("shared_element_smiley")
                    }
            val backgroundTransition =
                TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
                    .apply {
                        addTarget("shared_element_background")
                    }

            val sharedElementsTransition = TransitionSet().apply {
                ordering = TransitionSet.ORDERING_TOGETHER
                addTransition(smileyTransition)
                addTransition(backgroundTransition)
            }

            return TransitionSet().apply {
                ordering = TransitionSet.ORDERING_SEQUENTIAL
                addTransition(Fade(Fade.OUT).apply {
                    duration = 150
                    excludeTarget("shared_element_smiley", true)
                    excludeTarget("shared_element_background", true)
                })
                addTransition(sharedElementsTransition)
                addTransition(Fade(Fade.IN).apply {
                    duration = 150
                    excludeTarget("shared_element_smiley", true)
                    excludeTarget("shared_element_background", true)
                })
            }
        }
    }

    /**
     * Notifies the host first; dismissAllowingStateLoss also works after the fragment's state has
     * been saved, where a plain dismiss would throw.
     */
    private fun dismissSheet() {
        listener?.onDismissed()
        dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves listener null when the host does not implement RatingSheetListener.
        listener = context as? RatingSheetListener
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the sheet logs the screen again.
        analyticsTracker.trackScreen(ScreenRoute.FEEDBACK)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends Dismiss each time a view is created, including after recreation; its effect on the
        // state depends on how the view model applies it.
        ratingViewModel.feedbackMediator.setLiveDataValue(RatingEvent.Dismiss)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling the dialog does not go through dismissSheet, so the listener is notified here
        // as well.
        listener?.onDismissed()
    }

    companion object {
        /**
         * Shows feedback in a bottom sheet covering the entire screen.
         */
        fun factory(
            screenRoute: ScreenRoute,
            source: RatingSource
        ): RatingBottomSheet {
            // Keys must match the ones read in the ratingViewModel initializer; both values are
            // stored as Serializable.
            val args = Bundle().apply {
                putSerializable("host_screen_name", screenRoute)
                putSerializable("rating_target", source)
            }
            return RatingBottomSheet().apply {
                arguments = args
            }
        }
    }
}
