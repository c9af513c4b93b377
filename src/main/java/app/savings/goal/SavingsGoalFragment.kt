package app.savings.goal

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.squareup.picasso.Picasso
import app.databinding.SavingsGoalStartBinding
import com.stepstone.stepper.Step
import com.stepstone.stepper.VerificationError
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.savings.goals.SavingsGoalActivity

class SavingsGoalFragment : BaseFragment(), Step {

    companion object {
        @JvmStatic
        fun newInstance() = SavingsGoalFragment()
    }

    /**
     * lazy keeps the first result, so a null activity on first access leaves this null for the
     * fragment's lifetime.
     */
    private val goalViewModel by lazy { goalActivity?.presenter }

    private val analytics: AnalyticsTracker by inject()

    /**
     * Null passes the cast, but a host of any other activity type throws ClassCastException.
     */
    private val goalActivity: SavingsGoalActivity?
        get() = activity as SavingsGoalActivity?

    private fun showKeyboard(binding: SavingsGoalStartBinding) {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
            // Flag 1 is SHOW_IMPLICIT.
            showSoftInput(binding.goalNameInput, 1)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        when {
            // GO is consumed even when the name is invalid. The verifyStep() call also writes the current
            // text into the request before validating.
            actionId == EditorInfo.IME_ACTION_GO -> {
                // The user has pressed go button on the keyboard, lets navigate
                // to the next step if the savings goal name is valid.
                if (verifyStep() == null) {
                    goalActivity?.goToNextStep()
                }

                handled = true
            }
        }

        return handled
    }

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        analytics.trackScreen(ScreenRoute.SAVINGS_GOAL_START)

        Picasso.get().load(R.drawable.background_create_savings_goal).into(binding.startBackground)

        // Determine if a savings goal name has already been set before.
        val goalName = goalViewModel?.request?.name

        // A null name and an empty name are treated the same.
        if (goalName.isNullOrEmpty()) {
            // The keyboard is only requested when the field actually took focus.
            if (binding.goalNameInput.requestFocus()) {
                binding.goalNameInput.postDelayed({ showKeyboard(binding) }, 100)
            }

            // No name has been set so let's make sure that we disable the next
            // button until we receive something.
            goalActivity?.setNextButtonFailed(false)
        } else {
            // The goal name had already been set so lets populate the text field
            // with the saved name and enable the next step button.
            binding.goalNameInput.setText(goalName)
            goalActivity?.setNextButtonFailed(true)
        }

        binding.goalNameInput.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(view, actionId, event)
        }

        binding.goalNameInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Only emptiness is checked here. Full validity is checked through verifyStep().
                goalActivity?.setNextButtonFailed(s.isNotEmpty())
            }
        })
    }

    /**
     * Re-syncs the next button from the name saved in the request, not from the text field.
     */
    @Suppress("RedundantIf")
    override fun onSelected() {
        goalActivity?.apply {
            val goalName = goalViewModel?.request?.name

            if (goalName.isNullOrEmpty()) {
                setNextButtonFailed(false)
            } else {
                setNextButtonFailed(true)
            }
        }
    }

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SavingsGoalStartBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SavingsGoalStartBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Null means the name is valid; otherwise an VerificationError with an empty message is returned. The field
     * text is copied into the request even when invalid.
     */
    override fun verifyStep(): VerificationError? {
        goalViewModel?.request?.apply {
            name = binding.goalNameInput.text.toString()
        }

        return if (goalViewModel?.isNameValid() == true) {
            null
        } else {
            VerificationError("")
        }
    }

    /**
     * Errors get no handling here.
     */
    override fun onError(error: VerificationError) {
    }
}
