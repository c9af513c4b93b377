/*
 * Shows the terms step of the savings-goal stepper: two required checkboxes, links that open
 * external documents in a browser, and an optional marketing-consent box. Once authorized it takes
 * the presenter from the host SavingsGoalActivity, attaches as its GoalFormView and asks for
 * marketing choices; the presenter then shows or hides the consent box through setSaveEnabled and
 * opens the receipt through showSummary. The step verifies only when both required boxes are
 * checked, and the same condition is sent to the host's complete button.
 */
package se.velvivio.ui.savings.goals;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.analytics.OutboundLinkClickEvent;
import app.base.AppEnvironment;
import app.databinding.SavingsGoalTermsBinding;
import app.di3.ServiceLocator;
import app.extensions2.UtmUriKt;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.savings.goal.GoalFormView;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;

import se.velvivio.BaseFragment;
import se.velvivio.R;

public class SavingsGoalFragment extends BaseFragment implements Step,
        GoalFormView {

    /**
     * Looked up from the service locator when the fragment is constructed, not per click.
     */
    private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);

    private SavingsGoalTermsBinding binding;
    private CreateSavingsGoalPresenter presenter;

    /**
     * Assumes the host is a SavingsGoalActivity; any other host makes the cast throw.
     */
    private SavingsGoalActivity getHostActivity() {
        return (SavingsGoalActivity) getActivity();
    }

    private void onTermsCheckedChanged(CompoundButton button, boolean b) {
        updateContinueButton();
    }

    private void onWarrantCheckedChanged(CompoundButton button, boolean b) {
        updateContinueButton();
    }

    /**
     * Picks the production or test address, records the outbound click, then hands the address to
     * any app handling ACTION_VIEW.
     */
    private void openAccountTerms(View unusedView) {
        String url;
        if (AppEnvironment.isProduction()) {
            url = getString(R.string.url_terms_open_account);
        } else {
            url = getString(R.string.url_terms_open_account_test);
        }

        analytics.track(new OutboundLinkClickEvent(ScreenRoute.SAVINGS_GOAL_TERMS, url));
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * Only the production address gets UTM parameters, built from the route path and the link's
     * visible text; the test address is used unchanged.
     */
    private void openPriceList(View unusedView) {
        Uri uri;
        if (AppEnvironment.isProduction()) {
            uri = UtmUriKt.appendUtm(
                    Uri.parse(getString(R.string.url_pricelist_open_account)),
                    ScreenRoute.SAVINGS_GOAL_TERMS.getPath(),
                    binding.priceListText.getText().toString());

        } else {
            uri = Uri.parse(getString(R.string.url_pricelist_open_account_test));
        }

        analytics.track(new OutboundLinkClickEvent(ScreenRoute.SAVINGS_GOAL_TERMS, uri.toString()));
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(browserIntent);
    }

    private void openGovernmentWarrant(View unusedView) {
        String url;
        if (AppEnvironment.isProduction()) {
            url = getString(R.string.url_terms_government_warrant);
        } else {
            url = getString(R.string.url_terms_government_warrant_test);
        }

        analytics.track(new OutboundLinkClickEvent(ScreenRoute.SAVINGS_GOAL_TERMS, url));
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * Tapping the whole row flips the box, which fires its checked-change listener and so
     * refreshes the continue button.
     */
    private void toggleTermsCheckbox(View unusedView) {
        binding.termsCheckBox.setChecked(!binding.termsCheckBox.isChecked());
    }

    private void toggleWarrantCheckbox(View unusedView) {
        binding.warrantCheckBox.setChecked(!binding.warrantCheckBox.isChecked());
    }

    /**
     * Only stored here; the presenter reads it once the goal has been created.
     */
    private void onMarketingCheckedChanged(CompoundButton button, boolean value) {
        presenter.setMarketingConsent(value);
    }

    public static SavingsGoalFragment newInstance() {
        return new SavingsGoalFragment();
    }

    /**
     * Passes true only when both boxes are checked; & evaluates both reads.
     */
    private void updateContinueButton() {
        getHostActivity().setCompleteButtonFailed(
                binding.termsCheckBox.isChecked() & binding.warrantCheckBox.isChecked());
    }

    @Override
    protected void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        // The presenter is set only here, so methods that use it depend on authorization having
        // run first.
        presenter = getHostActivity().getPresenter();
        presenter.attachView(this);
        presenter.loadMarketingChoices();
    }

    @Override
    public void setLoading(boolean b) {
        // Forwards the presenter's loading flag unchanged to the host's complete button.
        getHostActivity().setCompleteButtonFailed(b);
    }

    @Override
    public void showSummary(String s, double v) {
        // Only the goal name reaches the receipt; the target amount is not used.
        getHostActivity().openReceipt(s);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // GONE also removes the views from layout, so the screen closes up when marketing consent
        // is not offered.
        binding.marketingCheckBox.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.marketingText.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSelected() {
        // Runs each time the stepper shows this step, so the button reflects the boxes' current
        // state.
        binding.infoBox.message.setText(R.string.savings_goal_soon_finished);
        updateContinueButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are inflated without attaching to the container; all listeners are wired here,
        // before the presenter exists.
        binding = SavingsGoalTermsBinding.inflate(inflater, container, false);

        binding.termsCheckBox.setOnCheckedChangeListener(
                (button, b) -> onTermsCheckedChanged(button, b));

        binding.warrantCheckBox.setOnCheckedChangeListener(
                (button, b) -> onWarrantCheckedChanged(button, b));

        binding.termsLink.setOnClickListener(
                view -> openAccountTerms(view));

        binding.priceListLink.setOnClickListener(
                view -> openPriceList(view));

        binding.warrantLink.setOnClickListener(
                view -> openGovernmentWarrant(view));

        binding.termsRow.setOnClickListener(
                v -> toggleTermsCheckbox(v));

        binding.warrantRow.setOnClickListener(
                v -> toggleWarrantCheckbox(v));

        binding.marketingCheckBox.setOnCheckedChangeListener(
                (checkView, checked) -> onMarketingCheckedChanged(checkView, checked));

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches only as the form view; the presenter keeps its calls running unless its
        // settings view is also gone.
        presenter.detachView(this);
    }

    @Override
    public VerificationError verifyStep() {
        // Returning null lets the stepper move on; otherwise an error with an empty message blocks
        // it.
        if (binding.termsCheckBox.isChecked() & binding.warrantCheckBox.isChecked()) {
            return null;
        }

        return new VerificationError("");
    }

    @Override
    public void onError(VerificationError event) {
    }
}
