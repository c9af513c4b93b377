/*
 * Declares the callbacks a savings goal editing screen implements so a presenter can fill in its
 * form fields, amounts, dates, account choices and category, and report progress, messages and
 * errors. It also receives card-lost events through CardLostListener.
 */
package app.savings.goal;

import app.flow.CardLostListener;

import org.joda.time.LocalDate;

import se.velvivio.api.domain.SavingsGoalCategory;

public interface GoalEditView extends CardLostListener {

    void clearForm();

    void setAutoSave(boolean autoSave);

    void setProgress(double progress);

    void setMaxAmount(double maxAmount);

    void setRecurringAmount(double amount);

    void setTargetAmount(double amount);

    void showError(Throwable error);

    void showTitle(String title);

    void setName(String name);

    void showAccountName(String name);
    void setFromAccountName(String name);

    /**
     * Takes display labels such as the "number, name" strings
     * GoalFormHelper.getTransferAccountLabels builds.
     */
    void setAccountChoices(CharSequence[] contents);

    void showIcon(int resId);

    void showDates(LocalDate opened, LocalDate nextTransferDate, LocalDate desiredDate);

    void showMessage(String message);

    void setCategory(SavingsGoalCategory.SavingsGoalCategoryType category);

    void setCategoryIcon(int resId);

    void showDatePicker();

    void showProgress();

    void hideProgress();

    void setMonthlyAmount(double amount);
}
