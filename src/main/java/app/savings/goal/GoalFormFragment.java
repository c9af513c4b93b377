/*
 * Runs one stepper step where the user enters a savings goal's target and monthly amounts, and
 * writes each change into the request held by the hosting activity's presenter. After
 * authorization it loads the stored amounts into both inputs, shows either a prompt or an
 * estimated completion date, and listens for edits, which onPause detaches again. verifyStep
 * blocks advancing until both amounts are set, and blocks once more for a large target so a
 * one-time warning can be shown.
 */
package app.savings.goal;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.SavingsGoalAmountBinding;

import app.extensions.LayoutInflaterExtensionsKtKt;

import app.flow.FlowUtils;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;

import org.joda.time.DateTime;
import org.joda.time.Period;

import se.velvivio.R;
import se.velvivio.BaseFragment;
import se.velvivio.ui.savings.goals.SavingsGoalActivity;
import se.velvivio.ui.savings.goals.CreateSavingsGoalPresenter;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.di3.ServiceLocator;

public class GoalFormFragment extends BaseFragment implements Step {

    private SavingsGoalAmountBinding binding;

    /**
     * Fetched from ServiceLocator in the constructor, so the locator must be set up before the
     * fragment is instantiated.
     */
    private final AnalyticsTracker analyticsLogger;

    /**
     * Taken from the hosting activity in onAuthorized; onSelected, updateSummary, the change
     * handlers and verifyStep all read it, so they rely on onAuthorized having run first.
     */
    private CreateSavingsGoalPresenter goalPresenter;

    /**
     * Set the first time the large-target warning is shown, so the warning blocks the step only
     * once per fragment instance.
     */
    private boolean warningShown = false;

    public GoalFormFragment() {
        analyticsLogger = ServiceLocator.get(AnalyticsTracker.class);
    }

    public static GoalFormFragment newInstance() {
        return new GoalFormFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Wraps the inflater with the secondary app theme so the inflated layout resolves its
        // attributes against that theme.
        inflater = LayoutInflaterExtensionsKtKt.inflaterForTheme(inflater, R.style.AppTheme_Secondary, getActivity());
        binding = SavingsGoalAmountBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAuthorize() {

        checkSession();
    }

    @Override
    public void onAuthorized() {
        analyticsLogger.track(ScreenRoute.SAVINGS_GOAL_AMOUNT);

        goalPresenter = getGoalActivity().getPresenter();

        binding.savingsGoalHeader.title.setText(R.string.savings_goal_how_long);

        binding.targetAmountInput.setAmount(goalPresenter.getRequest().getTargetAmount());
        binding.monthlyAmountInput.setAmount(goalPresenter.getRequest().getRecurringAmount());

        updateSummary();

        // Listeners are attached only after the initial setAmount calls and summary, and onPause
        // removes them again.
        binding.targetAmountInput.setOnValueChangedListener(this::onTargetAmountChanged);

        binding.monthlyAmountInput.setOnValueChangedListener(this::onRecurringAmountChanged);
    }

    @Override
    public void onSelected() {
        var goalName = goalPresenter.getRequest().getName();
        // A null or empty name leaves the activity title unchanged.
        if (goalName != null && !goalName.isEmpty()) {
            showTitleInActivity(goalName);
        }
    }

    private void updateSummary() {
        var target = goalPresenter.getRequest().getTargetAmount();
        var recurring = goalPresenter.getRequest().getRecurringAmount();

        // Both amounts must be strictly positive for a date estimate; zero or a negative value in
        // either shows the prompt with the info icon instead.
        if (target > 0 && recurring > 0) {
            binding.iconInfo.setVisibility(View.GONE);
            binding.iconTime.setVisibility(View.VISIBLE);

            var date = computeCompletionDate();
            var text = String.format(getString(R.string.if_you_start_today), date);
            binding.infoText.setText(Html.fromHtml(text));
        } else {
            binding.iconInfo.setVisibility(View.VISIBLE);
            binding.iconTime.setVisibility(View.GONE);
            binding.infoText.setText(this.getString(R.string.pull_slider_or_type));
        }
    }

    private void onTargetAmountChanged(double value) {

        // The value goes into the shared request before the summary refresh, because updateSummary
        // and the completion date read the amounts back from there.
        goalPresenter.getRequest().setTargetAmount(value);
        updateSummary();
        getGoalActivity().setNextButtonFailed(goalPresenter.hasTargetAndRecurring());
    }

    private void onRecurringAmountChanged(double value) {

        goalPresenter.getRequest().setRecurringAmount(value);
        updateSummary();
        getGoalActivity().setNextButtonFailed(goalPresenter.hasTargetAndRecurring());
    }

    /**
     * Estimates completion as today plus the months needed to save the target, rounded to the
     * nearest month and formatted with the full month name; returns an empty string when either
     * amount is not positive.
     */
    private String computeCompletionDate() {
        var target = goalPresenter.getRequest().getTargetAmount();
        var recurring = goalPresenter.getRequest().getRecurringAmount();
        // A recurring amount above the target still counts as one month of saving
        var money = Math.max(target, recurring);
        var mTarget = money;
        var mRecurring = recurring;

        if (mTarget <= 0 || mRecurring <= 0) {
            FlowUtils.reset();
            return "";
        }

        // Adding 0.5 before the int cast rounds to nearest: a target of 10000 at 3000 a month
        // gives 3.33 + 0.5, truncated to 3 months; at 4000 a month it gives exactly 3.0, so also
        // 3.
        var months = (int)(mTarget / mRecurring + 0.5);

        var period = Period.months((int)months);
        var date = new DateTime().plus(period);

        var completionDate = date.toString("d MMMMM yyyy");

        return completionDate;
    }

    private SavingsGoalActivity getGoalActivity() {
        return (SavingsGoalActivity) this.getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();

        binding.targetAmountInput.setOnValueChangedListener(null);
        binding.monthlyAmountInput.setOnValueChangedListener(null);
    }

    @Override
    public VerificationError verifyStep() {
        // Returning a VerificationError keeps the stepper on this step; null lets it advance.
        if (!goalPresenter.hasTargetAndRecurring()) {
            return new VerificationError("");
        } else {
            if (!warningShown && goalPresenter.isLargeTarget()) {
                warningShown = true;

                showAlertDialog(
                        getString(R.string.savings_goal),
                        getString(R.string.large_savings_amount_warning),
                        null
                );
                return new VerificationError("");
            } else {
                return null;
            }
        }
    }

    @Override
    public void onError(VerificationError result) { }
}
