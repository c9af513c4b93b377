/*
 * Declares how a savings goal form shows loading, save availability and an amount summary.
 */
package app.savings.goal;

import app.flow.CardLostListener;

public interface GoalFormView extends CardLostListener {

    void setLoading(boolean loading);

    void setSaveEnabled(boolean enabled);

    void showSummary(String message, double amount);
}
