/*
 * Shows one savings goal for editing and passes every user action to a SavingsGoalPresenter, which
 * calls back through the GoalEditView methods to fill the screen. The presenter is built in
 * onActivityCreated with the session, the main-thread scheduler and goalId. Listeners are wired
 * and presenter.load() runs in onAuthorized. onPause clears the presenter's subscriptions.
 * Callbacks are used for what their bodies do, not their names: for example showProgress opens the
 * pause confirmation, showDatePicker posts the goal-ended message and setCategoryIcon moves the
 * progress bar.
 */
package se.velvivio.ui.savings.goals;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import app.analytics.SavingGoalEndedEvent;
import app.analytics.SavingGoalPausedEvent;
import app.common.LoadingDialogs;
import app.databinding.SavingsGoalEditBinding;
import app.di3.ServiceLocator;
import app.extensions.LayoutInflaterExtensionsKtKt;
import app.savings.goal.GoalEditView;
import app.savings.goal.GoalFormHelper;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.select.DateRangePickerDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.LocalDate;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.TabActivity;
import se.velvivio.api.domain.SavingsGoalCategory;
import se.velvivio.ui.account.AccountFragment;

import kotlin.Unit;

public class SavingsGoalEditFragment extends BaseFragment implements GoalEditView, TabActivity.FragmentRefreshable {
    private SavingsGoalPresenter presenter;
    private SavingsGoalEditBinding binding;
    /**
     * Goal id given to newInstance and passed to the presenter, which matches it against each
     * goal's getId().
     */
    private int goalId;
    private final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);

    public static SavingsGoalEditFragment newInstance(int goalIndex) {
        SavingsGoalEditFragment fragment = new SavingsGoalEditFragment();
        // goalId is a plain field and is not in the arguments bundle, so keeping the instance
        // across configuration changes is what keeps it set.
        fragment.setRetainInstance(true);
        fragment.goalId = goalIndex;
        return fragment;
    }

    /**
     * Handler for the cancel button of the finish dialog; AlertDialog buttons dismiss the dialog
     * themselves, so nothing else is needed.
     */
    private static void doNothing(DialogInterface dialog, int which) {
    }

    @Override
    public void setAutoSave(boolean value) {
        binding.pauseSwitch.setChecked(value);
        binding.controlsView.setVisibility(value ? View.GONE : View.VISIBLE);
        binding.saveButton.setVisibility(!value ? View.VISIBLE : View.GONE);

        binding.headerView.setAlpha(value ? .6f : 1f);
        if (value)
            binding.scrollView.scrollTo(0, binding.scrollView.getTop());

        LoadingDialogs.setMessage(null, "Ändringarna har sparats", null);
    }

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        showTitleInActivity(getString(R.string.savings_goal));

        // load() is called only after these listeners are attached; its results come back through
        // the setters below.
        binding.targetAmountCombo.setOnValueChangedListener(f -> onTargetChanged(f));
        binding.monthlyAmountCombo.setOnValueChangedListener(f -> onMonthlyAmountChanged(f));
        binding.transferDatePicker.setOnClickListener(v -> onDatePickerClicked(v));
        binding.accountPurposePicker.setOnClickListener(v -> onAccountPickerClicked(v));
        binding.transactionHistoryLink.setOnClickListener(v -> onToAccountClicked(v));
        binding.pauseSwitch.setOnClickListener(v -> onPauseToggled(v));
        binding.saveButton.setOnClickListener(v -> onCreateClicked(v));
        binding.finishButton.setOnClickListener(v -> onDeleteClicked(v));

        presenter.load();
    }

    private void onTargetChanged(double amount) {
        presenter.setTargetAmount(amount);
    }

    @Override
    public void setTargetAmount(double amount) {
        // Only logs the pause analytics event; the presenter calls this from onPauseSuccess, so it
        // fires once per successful pause.
        tracker.track(SavingGoalPausedEvent.INSTANCE);
    }

    private void onMonthlyAmountChanged(double amount) {
        presenter.setMonthlyAmount(amount);
    }

    private void onDatePickerClicked(View view) {
        presenter.showDatePicker();
    }

    private void onAccountPickerClicked(View view) {
        presenter.showAccounts();
    }

    private void onToAccountClicked(View view) {
        presenter.showToAccount();
    }

    private void onPauseToggled(View view) {
        dismissMessage();

        // The click has already flipped the switch, so the new state is passed. The presenter does
        // nothing if it equals the goal's paused flag, asks for confirmation before pausing, and
        // resumes at once.
        presenter.togglePaused(binding.pauseSwitch.isChecked(), R.string.saving);
    }

    private void onCreateClicked(View view) {
        dismissMessage();

        // Saving is validated in the presenter, which shows its own error and sends nothing when a
        // check fails.
        presenter.createGoal(R.string.saving);
    }

    private void onDeleteClicked(View view) {
        dismissMessage();
        showDeleteDialog();
    }

    @Override
    public void showTitle(String value) {
        // The presenter passes savingsGoal.getToAccountId() here, so this opens the target
        // account's screen.
        notifyFragmentAttached(AccountFragment.newInstance(value));
    }

    /**
     * Returns Unit so it can serve as a Kotlin function callback, and only goes back while still
     * attached to an activity.
     */
    private Unit onFinishedBack() {
        if (getActivity() != null)
            getActivity().onBackPressed();

        return Unit.INSTANCE;
    }

    private Unit onSavedBack() {
        if (getActivity() != null)
            getActivity().onBackPressed();

        return Unit.INSTANCE;
    }

    @Override
    public void setFromAccountName(String value) {
        binding.accountPurposePicker.setText(value);
    }

    @Override
    public void refresh() {
        tracker.trackScreen(ScreenRoute.SAVINGS_GOAL_EDIT);
    }

    /**
     * id is the tapped row's position in the label list, which the presenter uses as an index into
     * its TransferFrom account list.
     */
    private void onAccountSelected(DialogInterface dialog, int id) {
        dialog.dismiss();
        presenter.selectFromAccount(id);
    }

    private void onDatePicked(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only dayOfMonth is used; the date is placed in the current month, and setNextDate moves
        // it a month ahead when it is not after today. Example: picking the 5th when today is the
        // 20th gives the 5th of this month, then the 5th of next month. withDayOfMonth throws if
        // the current month has no such day.
        LocalDate localDate = LocalDate.now().withDayOfMonth(dayOfMonth);
        presenter.setNextDate(localDate);
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Vill du avsluta ditt sparmål?");
        builder.setMessage("Sparmålet försvinner men sparkontot är kvar.");
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> onFinishConfirmed(dialog, which));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> doNothing(dialog, which));
        builder.create().show();
    }

    private void onPauseConfirmed(DialogInterface dialogInterface, int resId) {
        // Pausing starts only here, after the user confirms the dialog opened by showProgress.
        presenter.pause(R.string.saving);
    }

    private void onPauseCancelled(DialogInterface dialogInterface, int resId) {
        // Unchecks the switch and restores the edit controls, because the click that opened the
        // dialog had already checked it.
        setAutoSave(false);
    }

    private void onFinishConfirmed(DialogInterface dialogInterface, int resId) {
        presenter.deleteGoal(R.string.finishing);
    }

    @Override
    public void setCategoryIcon(int progress) {
        // Receives a percentage, either the goal's getProgress() or the value worked out in
        // updateProgress.
        binding.progressBar.setProgress(progress);
    }

    @Override
    public void setRecurringAmount(double targetAmount) {
        // Only logs the goal-ended analytics event; the presenter calls it after a delete
        // completes.
        tracker.track(SavingGoalEndedEvent.INSTANCE);
    }

    @Override
    public void setProgress(double progress) {
        // Fills the target amount field; the presenter passes the goal's target amount.
        binding.targetAmountCombo.setAmount(progress);
    }

    @Override
    public void showDatePicker() {
        // Posts the "goal ended" message with onFinishedBack as its callback; called after the
        // delete succeeds.
        LoadingDialogs.setMessage(null, "Ditt sparmål har avslutats", () -> onFinishedBack());
    }

    @Override
    public void showAccountName(String localDate) {
        // Gets either an estimated completion date as yyyy-MM-dd or the placeholder "---- -- --".
        binding.estimatedCompletionDate.setText("I mål " + localDate);
    }

    @Override
    public void setMaxAmount(double amount) {
        // The pattern groups thousands with the default locale's separator, and the int cast drops
        // decimals: 12345.67 becomes 12345 and is shown with one grouping separator before "345".
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance();
        formatter.applyPattern("#,###");

        int roundedAmount = (int) amount;

        binding.currentAmount.setText(formatter.format(roundedAmount) + " kr hittills");
    }

    @Override
    public void showIcon(int msg) {
        // Shows a loading dialog with the given message resource when a delete subscription
        // starts; clearForm dismisses it on error.
        LoadingDialogs.showFragmentLoadingRes(this, msg, null, null);
    }

    @Override
    public void clearForm() {
        LoadingDialogs.dismiss(null);
    }

    @Override
    public void showDates(LocalDate initialDate, LocalDate minDate, LocalDate maxDate) {
        DatePickerDialog.OnDateSetListener dateListener = (view, year, month, dayOfMonth) ->
                onDatePicked(view, year, month, dayOfMonth);

        // Bounds are turned into Calendars at the start of their day in the default locale.
        Calendar min = minDate.toDateTimeAtStartOfDay().toCalendar(Locale.getDefault());
        Calendar max = maxDate.toDateTimeAtStartOfDay().toCalendar(Locale.getDefault());
        // Joda months run 1–12 and the picker's run 0–11, so March (3) is passed as 2.
        new DateRangePickerDialog(getActivity(), dateListener, initialDate.getYear(), initialDate.getMonthOfYear() - 1, initialDate.getDayOfMonth(), min, max).show();
    }

    @Override
    public void setCategory(SavingsGoalCategory.SavingsGoalCategoryType savingsGoalCategoryType) {
        binding.categoryImage.setBackgroundResource(GoalFormHelper.getCategoryIcon(savingsGoalCategoryType));
    }

    @Override
    public void showMessage(String day) {
        // day is an ordinal label built from the next transfer's day of month.
        binding.transferDatePicker.setText(getString(R.string.the_xxx_every_month, day));
    }

    @Override
    public void setAccountChoices(CharSequence[] labels) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.choose_account);
        builder.setItems(labels, (dialog, which) -> onAccountSelected(dialog, which));

        builder.create().show();
    }

    @Override
    public void hideProgress() {
        // Called after a save succeeds; onSavedBack then leaves the screen.
        LoadingDialogs.setMessage(null, "Ändringarna har sparats", () -> onSavedBack());
    }

    @Override
    public void showProgress() {
        // Confirmation for pausing: OK goes to onPauseConfirmed, cancel to onPauseCancelled.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Vill du pausa sparmålet?");
        builder.setMessage("De stående överföringarna upphör. Du kan när som helst börja igen.");
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> onPauseConfirmed(dialog, which));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> onPauseCancelled(dialog, which));

        builder.create().show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The main-thread scheduler makes presenter callbacks that touch views run on the UI
        // thread.
        presenter = new SavingsGoalPresenter(getSession(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), this, goalId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the AppTheme_Secondary theme instead of the fragment's default inflater
        // theme.
        binding = SavingsGoalEditBinding.inflate(LayoutInflaterExtensionsKtKt.inflaterForTheme(inflater, R.style.AppTheme_Secondary, getActivity()), container, false);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The presenter clears rather than disposes its CompositeDisposable, so it can still
        // accept new requests afterwards.
        presenter.dispose();
    }

    @Override
    public void setName(String title) {
        binding.goalName.setText(title);
    }

    @Override
    public void setMonthlyAmount(double monthlyAmount) {
        binding.monthlyAmountCombo.setAmount(monthlyAmount);
    }
}
