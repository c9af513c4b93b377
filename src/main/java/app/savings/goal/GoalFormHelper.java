/*
 * Static helpers for savings goal forms: one turns accounts that can be transferred from into
 * display labels, the other maps a goal category to a drawable resource.
 */
package app.savings.goal;

import java.util.List;

import se.velvivio.R;
import se.velvivio.api.domain.Account;
import se.velvivio.api.domain.AccountValidFor;
import se.velvivio.api.domain.Accounts;
import se.velvivio.api.domain.SavingsGoalCategory;

public class GoalFormHelper {

    public static CharSequence[] getTransferAccountLabels(List<Account> accounts) {

        // Only accounts valid for TransferFrom get a label, in the order the filter returns them;
        // an empty result gives an empty array.
        final List<Account> accountsTransferFrom = Accounts.filterAccounts(accounts, AccountValidFor.TransferFrom);

        CharSequence[] result = new CharSequence[accountsTransferFrom.size()];
        for (int i = 0; i < accountsTransferFrom.size(); i++) {
            result[i] = String.format("%s, %s", accountsTransferFrom.get(i).getAccountNumber(),
                    accountsTransferFrom.get(i).getName());
        }
        return result;
    }

    public static int getCategoryIcon(SavingsGoalCategory.SavingsGoalCategoryType category) {

        // A null category throws NullPointerException at the switch; any category not listed falls
        // through to the question-mark icon.
        switch (category) {

            case HomeAndInterior:
                return R.drawable.ic_home;
            case Buffer:
                return R.drawable.ic_payment;
            case Leisure:
                return R.drawable.ic_heart;
            case Shopping:
                return R.drawable.ic_shoppingcart;
            case Vehicles:
                return R.drawable.ic_car;
            case Travel:
                return R.drawable.ic_globe;
            case Family:
                return R.drawable.ic_family;
        }
        return R.drawable.ic_question;
    }
}
