package se.velvivio.ui.savings.goals;

import app.flow.CardLostListener;

import org.joda.time.LocalDate;

/**
 * View side of the savings goal settings step. Implementers also receive CardLostListener
 * callbacks. For setNextButtonFailed, true means the step passes; the activity negates this for
 * the stepper.
 */
interface SavingsGoalSettingsView extends CardLostListener {
    /**
     * Show the given name on the purpose picker.
     * @param name The name to show.
     */
    void showAccountName(String name);

    /**
     * Show a list of choices for the money origin.
     * @param categories The choices to show.
     */
    void showMoneyOriginChoices(CharSequence[] categories);

    /**
     * Set state of next button.
     * @param valid Whether the step passes verification.
     */
    void setNextButtonFailed(boolean valid);

    /**
     * Show a loading dialog.
     * @param prompt String resource of the message to show.
     */
    void showLoading(int prompt);

    /**
     * Dismiss the loading dialog.
     */
    void hideLoading();

    /**
     * Show a date picker limited to a range of dates.
     * @param selectedDate The initially selected date.
     * @param minDate The earliest selectable date.
     * @param maxDate The latest selectable date.
     */
    void showDateRangePicker(LocalDate selectedDate, LocalDate minDate, LocalDate maxDate);

    /**
     * Show the monthly schedule text.
     * @param value The value inserted into the text.
     */
    void showMonthlySaving(String value);

    /**
     * Show available accounts to choose from.
     * @param From accounts
     */
    void showAccountChoices(CharSequence[] From);

    /**
     * Show the given text on the origin picker, unless it is empty.
     * @param number The text to show.
     */
    void showMoneyOrigin(String number);
}
