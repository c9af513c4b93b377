package se.velvivio.ui.savings.goals;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

import app.savings.goal.GoalFormFragment;

/**
 * The steps of a new savings goal, in the order SavingsGoalActivity tracks them: start, category,
 * amount, account and terms. The terms step opens the receipt.
 */
class ViewStateMapper extends AbstractFragmentStepAdapter {

    ViewStateMapper(FragmentManager fm, Context context) {
        super(fm, context);
    }

    @Override
    public Step createStep(int position) {
        switch (position) {
            case 0:
                return app.savings.goal.SavingsGoalFragment.Companion.newInstance();
            case 1:
                return SavingsGoalCategoryFragment.newInstance();
            case 2:
                return GoalFormFragment.newInstance();
            case 3:
                return SavingsGoalSettingsFragment.newInstance();
            default:
                return SavingsGoalFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 5;
    }
}
