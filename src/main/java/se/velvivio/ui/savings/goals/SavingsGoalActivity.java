/*
 * Runs the multi-step savings goal flow in a StepperLayout and owns the CreateSavingsGoalPresenter
 * that its step fragments fetch through getPresenter. The presenter holds one
 * CreateSavingsGoalRequest that the steps fill in. That request and the current step index are
 * saved in onSaveInstanceState and restored in onCreate, so the flow resumes where it was.
 * currentStep mirrors the stepper: goToNextStep and onBackPressed change it and move the stepper,
 * and onStepSelected copies the position back. The complete button hands creation to the
 * presenter, and openReceipt replaces this activity with the receipt screen.
 */
package se.velvivio.ui.savings.goals;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.stepstone.stepper.StepperLayout;

import app.di3.ServiceLocator;
import com.stepstone.stepper.VerificationError;
import app.flow.Logger;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.service.AccessPolicyCache;

import se.velvivio.BaseActivity;
import se.velvivio.R;
import se.velvivio.api.domain.request.CreateSavingsGoalRequest;
import se.velvivio.ui.util.UiHelper;

public class SavingsGoalActivity extends BaseActivity implements StepperLayout.StepperListener {

    private final AccessPolicyCache accountService = ServiceLocator.get(AccessPolicyCache.class);
    private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
    private StepperLayout stepper;
    private CreateSavingsGoalPresenter presenter;
    private int currentStep = 0;

    public CreateSavingsGoalPresenter getPresenter() {
        return presenter;
    }

    /**
     * Called by step fragments, such as the category step after a pick, to move the stepper
     * straight to the next position.
     */
    public void goToNextStep() {
        // hide keyboard when leaving the first step
        if (currentStep == 0) {
            UiHelper.hideKeyboard(this);
        }
        currentStep++;
        stepper.setCurrentStepPosition(currentStep);
    }

    /**
     * The receipt gets the goal name as the name extra. This activity finishes, so Back from the
     * receipt does not return into the flow.
     */
    public void openReceipt(String name) {
        Intent intent = new Intent(this, SavingsGoalReceiptActivity.class);
        intent.putExtra("name", name);
        startActivity(intent);
        finish();
    }

    /**
     * Takes whether the step is valid and inverts it, because the stepper flag marks failure:
     * passing false shows the complete button as failed.
     */
    public void setCompleteButtonFailed(boolean valid) {
        stepper.setCompleteButtonVerificationFailed(!valid);
    }

    public void setNextButtonFailed(boolean valid) {
        stepper.setNextButtonVerificationFailed(!valid);
    }

    @Override
    public void onError(VerificationError event) {
        // do nothing here
    }

    @Override
    public void onStepSelected(int position) {
        // Keeps currentStep in step with the stepper when it changes position by itself, so Back
        // and goToNextStep start from the right index.
        currentStep = position;

        // Elevation is 0 on every step except the first one, where it is 4
        try {
            // getSupportActionBar returns null when no action bar is set. Any failure here is only
            // logged, so the rest of the step change still runs.
            if (position != 0) {
                getSupportActionBar().setElevation(0f);
            } else {
                getSupportActionBar().setElevation(4f);
            }
        } catch (Exception e) {
            Logger.error("SavingsGoalActivity", "setElevation", e);
        }

        // hide keyboard on the category and account steps
        if (position == 1 | position == 3) {
            UiHelper.hideKeyboard(this);
        }

        if (position == 0) {
            setToolbarTitle(getString(R.string.new_savings_goal));
        }

        switch (position) {
            case 0:
                analytics.track(ScreenRoute.SAVINGS_GOAL_START);
                break;
            case 1:
                analytics.track(ScreenRoute.SAVINGS_GOAL_CATEGORY);
                break;
            case 2:
                analytics.track(ScreenRoute.SAVINGS_GOAL_AMOUNT);
                break;
            case 3:
                analytics.track(ScreenRoute.SAVINGS_GOAL_ACCOUNT);
                break;
            case 4:
                analytics.track(ScreenRoute.SAVINGS_GOAL_TERMS);
                break;
            case 5:
                analytics.track(ScreenRoute.SAVINGS_GOAL_RECEIPT);
                break;
        }
    }

    @Override
    public void onReturn() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back moves one step back inside the flow and leaves the activity only from step 0; for
        // example, from step 3 it goes to step 2.
        if (currentStep == 0) {
            super.onBackPressed();
        } else {
            currentStep--;
            stepper.setCurrentStepPosition(currentStep);
        }
    }

    @Override
    public void onCompleted(View completeButton) {
        presenter.createGoal(R.string.one_moment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CreateSavingsGoalRequest createSavingsGoalRequest = null;
        // Set only after recreation. On a fresh start the request stays null and the step stays 0.
        if (savedInstanceState != null) {
            createSavingsGoalRequest = (CreateSavingsGoalRequest)savedInstanceState.getSerializable("SAVINGS_GOAL");
            currentStep = savedInstanceState.getInt("current_step");
        }

        if (createSavingsGoalRequest == null) {
            createSavingsGoalRequest = new CreateSavingsGoalRequest();
        }

        // Built before the stepper is set up, because step fragments read it through getPresenter
        // once they are authorized.
        presenter = new CreateSavingsGoalPresenter(getServiceFacade(), AndroidSchedulers.mainThread(), createSavingsGoalRequest, accountService);
        presenter.attachView(this);

        FrameLayout frame = findViewById(R.id.content_frame);

        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.savings_goal, frame, true);

        stepper = findViewById(R.id.stepperLayout);
        stepper.setListener(this);
        stepper.setAdapter(new ViewStateMapper(fragmentManager(), this), currentStep);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same keys that onCreate reads, so the partly filled request and the step
        // survive recreation.
        outState.putSerializable("SAVINGS_GOAL", presenter.getRequest());
        outState.putInt("current_step", currentStep);
        super.onSaveInstanceState(outState);
    }
}
