/*
 * Lists savings goal categories as one step of the savings goal flow and stores the clicked
 * category in the shared request. After authorization it takes the presenter from the hosting
 * SavingsGoalActivity. It loads categories from the session's cache on the legacy provider
 * scheduler and fills the list on the main thread. A click writes the category and tells the
 * activity to go to the next step, so this step advances through the list rather than the next
 * button.
 */
package se.velvivio.ui.savings.goals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.databinding.SavingsGoalCategoryBinding;
import app.di3.ServiceLocator;
import com.stepstone.stepper.VerificationError;
import com.stepstone.stepper.Step;
import app.flow.Logger;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.provider.ProviderHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import app.savings.goal.SavingsGoalCategoryAdapter;

import java.util.List;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.SavingsGoalCategory;
import se.velvivio.api.domain.responses.SavingsGoalCategoriesResponse;

/**
 * Savings goal category fragment
 */
public class SavingsGoalCategoryFragment extends BaseFragment implements Step {

    private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
    /**
     * Holds the category load subscription. It is cleared in onDestroy so a late result is not
     * delivered to a destroyed fragment.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private SavingsGoalCategoryBinding binding;
    private CreateSavingsGoalPresenter presenter;

    private SavingsGoalActivity getSavingsGoalActivity() {
        return (SavingsGoalActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SavingsGoalCategoryBinding.inflate(inflater, container, false);
        return binding.getRootLayout();
    }

    /**
     * Copies the response list into an array for the adapter, so an item's list position equals
     * its array index, which onCategorySelected reads back by position.
     */
    private void showCategories(SavingsGoalCategoriesResponse response) throws Exception {
        List<SavingsGoalCategory> categories = response.getSavingsGoalCategories();

        binding.savingsGoalList.listView.setAdapter(new SavingsGoalCategoryAdapter(this.getActivity(),
                categories.toArray(new SavingsGoalCategory[categories.size()])));
    }

    /**
     * A failed load is only logged, and the list keeps whatever adapter it had.
     */
    private static void logError(Throwable throwable) throws Exception {
        Logger.error("SavingsGoalCategoryFragment", "", throwable);
    }

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        this.analytics.track(ScreenRoute.SAVINGS_GOAL_CATEGORY);
        // onSelected and the click handler use this presenter, so they expect onAuthorized to have
        // run first.
        this.presenter = getSavingsGoalActivity().getPresenter();

        this.disposables.add(getSession().getSavingsGoalCategoriesCache().load()
                .subscribeOn(ProviderHolder.getLegacyProvider())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categoriesResponse -> showCategories(categoriesResponse), throwable -> logError(throwable)));

        binding.savingsGoalList.listView.setOnItemClickListener((parent, view, position, id) -> onCategorySelected(parent, view, position, id));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposables.clear();
    }

    private void onCategorySelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Reads the category at the clicked position from the list's adapter and stores it in
            // the shared request before advancing. Any failure is logged and the step stays put.
            this.presenter.getRequest().setCategory(((SavingsGoalCategoryAdapter)binding.savingsGoalList.listView.getAdapter()).getItemAt(position));
            getSavingsGoalActivity().goToNextStep();
        } catch (Exception e) {
            Logger.error("SavingsGoalCategoryFragment", "AdapterView.OnItemClickListener", e);
        }
    }

    @Override
    public void onSelected() {
        // The request's name is shown as the activity title and in the header question only when
        // it is set and not empty; otherwise both keep their previous text.
        String categoryName = this.presenter.getRequest().getName();
        if (categoryName != null && !categoryName.isEmpty()) {
            showTitleInActivity(categoryName);
            binding.savingsGoalHeader.title.setText(getString(R.string.savings_goal_which_category, categoryName));
        }

        // false means invalid, so the next button is marked failed; the user moves on by picking a
        // category.
        getSavingsGoalActivity().setNextButtonFailed(false);
    }

    @Override
    public void onError(VerificationError event) {

    }

    @Override
    public VerificationError verifyStep() {
        // Always returns an error, so the stepper's own next action never passes this step.
        return new VerificationError("");
    }

    /**
     * Factory method, returns a new SavingsGoalCategoryFragment instance.
     *
     * @return new SavingsGoalCategoryFragment instance
     */
    public static SavingsGoalCategoryFragment newInstance() {
        return new SavingsGoalCategoryFragment();
    }
}
