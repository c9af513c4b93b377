/*
 * Implements the account step of the savings goal flow as the SavingsGoalSettingsView of the
 * shared CreateSavingsGoalPresenter. Clicks on the purpose, origin and date pickers ask the
 * presenter for choices. The presenter calls the show methods back to open dialogs or update
 * picker texts, and the dialog listeners pass the picked index or date to the presenter. The view
 * attaches in onAuthorized and detaches in onPause. verifyStep lets the stepper go on only when
 * the presenter reports a valid form.
 */
package se.velvivio.ui.savings.goals;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import app.select.DateRangePickerDialog;

import app.databinding.SavingsGoalAccountBinding;
import app.di3.ServiceLocator;
import com.stepstone.stepper.VerificationError;
import com.stepstone.stepper.Step;
import app.common.LoadingDialogs;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.LocalDate;

import se.velvivio.BaseFragment;
import se.velvivio.R;

/**
 * Savings goal settings fragment.
 */
public class SavingsGoalSettingsFragment extends BaseFragment implements Step, SavingsGoalSettingsView {

    private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
    private SavingsGoalAccountBinding binding;
    private CreateSavingsGoalPresenter presenter;

    private SavingsGoalActivity getSavingsGoalActivity() {
        return (SavingsGoalActivity)getActivity();
    }

    @Override
    public void showAccountName(String name) {
        // The account name goes on the purpose picker, the same view whose click asks the
        // presenter for transfer accounts.
        binding.purposePicker.setText(name);
    }

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        // The presenter comes from the activity and is shared with the other steps; attaching this
        // view lets it send dialogs and texts here.
        presenter = getSavingsGoalActivity().getPresenter();
        presenter.attachView(this);
        analytics.track(ScreenRoute.SAVINGS_GOAL_ACCOUNT);
    }

    @Override
    public void showMoneyOriginChoices(CharSequence[] categories) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.choose).setItems(categories, (dialog, which) -> {
            SavingsGoalSettingsFragment.this.onMoneyOriginChosen(dialog, which);
        });
        builder.create().show();
    }

    @Override
    public void setNextButtonFailed(boolean valid) {
        // Only forwards the value. The activity inverts it, so passing true clears the failed
        // state of the next button.
        getSavingsGoalActivity().setNextButtonFailed(valid);
    }

    @Override
    public void onSelected() {
        // Recomputed each time the step is shown, because the request can change on other steps.
        presenter.refreshSubmitButton();
        String categoryName = presenter.getRequest().getName();
        if (categoryName != null && !categoryName.isEmpty()) {
            showTitleInActivity(categoryName);
        }
    }

    @Override
    public void showLoading(int stringRes) {
        LoadingDialogs.showFragmentLoadingRes(this, stringRes, null, null);
    }

    @Override
    public void hideLoading() {
        LoadingDialogs.dismiss(null);
    }

    @Override
    public void showDateRangePicker(LocalDate selectedDate, LocalDate minDate, LocalDate maxDate) {

        DatePickerDialog.OnDateSetListener listener = (DatePicker view, int year, int month, int day) -> SavingsGoalSettingsFragment.this.onDateChosen(view, year, month, day);
        // The bounds become Calendars at the start of their day in the default locale, the form
        // the range dialog takes.
        Calendar minCalendar = minDate.toDateTimeAtStartOfDay().toCalendar(Locale.getDefault());
        Calendar maxCalendar = maxDate.toDateTimeAtStartOfDay().toCalendar(Locale.getDefault());
        // Joda months run 1 to 12 and the picker's run 0 to 11, hence the minus one: Joda month 6
        // is passed as 5.
        DateRangePickerDialog dialog = new DateRangePickerDialog(getActivity(),
                listener,
                selectedDate.getYear(),
                selectedDate.getMonthOfYear() - 1,
                selectedDate.getDayOfMonth(),
                minCalendar,
                maxCalendar);
        dialog.show();
    }

    @Override
    public void showMonthlySaving(String amount) {
        // The amount fills the placeholder of the_xxx_every_month, and the result is shown on the
        // date picker view.
        binding.datePicker.setText(getString(R.string.the_xxx_every_month, amount));
    }

    @Override
    public void showAccountChoices(CharSequence[] accounts) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.choose_account).setItems(accounts, (dialog, which) -> {
            SavingsGoalSettingsFragment.this.onAccountChosen(dialog, which);
        });
        builder.create().show();
    }

    @Override
    public void showMoneyOrigin(String origin) {
        // A null or empty text leaves the previous text in place.
        if (origin != null && !origin.isEmpty()) {
            binding.originPicker.setText(origin);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SavingsGoalAccountBinding.inflate(inflater, container, false);
        binding.savingsGoalHeader.textView.setText(getString(R.string.savings_goal_settings));
        binding.infoText.setText(Html.fromHtml(getString(R.string.savings_goal_start_new_account)));

        // Each listener only forwards to the presenter, which decides what dialog or text to show
        // next.
        binding.purposePicker.setOnClickListener(view -> onPurposePickerClick(view));
        binding.originPicker.setOnClickListener(view -> onOriginPickerClick(view));
        binding.datePicker.setOnClickListener(view -> onDatePickerClick(view));

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching on pause stops the presenter from calling back into this view while it is not
        // in the foreground.
        presenter.detachView(this);
    }

    @Override
    public VerificationError verifyStep() {
        // Returning null lets the stepper advance; the error with an empty message keeps the step
        // in place.
        if (presenter.isFormValid()) {
            return null;
        }
        return new VerificationError("");
    }

    @Override
    public void onError(VerificationError event) {
        // Do nothing here.
    }

    private void onPurposePickerClick(View view) {
        presenter.showTransferAccounts();
    }

    private void onOriginPickerClick(View view) {
        presenter.showMoneyOriginChoices();
    }

    private void onDatePickerClick(View view) {
        presenter.showDatePicker();
    }

    private void onAccountChosen(DialogInterface dialog, int which) {
        // which is the index of the tapped entry in the array passed to showAccountChoices.
        dialog.dismiss();
        presenter.selectFromAccount(which);
    }

    private void onDateChosen(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // only the day of month is used, applied to the current month
        LocalDate date = LocalDate.now().withDayOfMonth(dayOfMonth);
        presenter.setNextTransactionDate(date);
    }

    /**
     * The items come from showMoneyOriginChoices, so which is an index into the money origin choices.
     */
    private void onMoneyOriginChosen(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.selectMoneyOrigin(which);
    }

    /**
     * Factory method, returns a new SavingsGoalSettingsFragment instance.
     *
     * @return new SavingsGoalSettingsFragment instance
     */
    public static SavingsGoalSettingsFragment newInstance() {
        return new SavingsGoalSettingsFragment();
    }
}
