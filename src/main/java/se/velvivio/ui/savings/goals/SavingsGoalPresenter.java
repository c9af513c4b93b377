/*
 * Loads one savings goal together with the account list and keeps the goal as a working copy whose
 * fields are pushed to the GoalEditView. Edits to target, monthly amount, date and source account
 * change only that copy. createGoal, pause, resume and deleteGoal send requests through
 * BankRepository on the io scheduler and handle results on the injected scheduler. Successful
 * save, pause and resume replace the copy with the returned goal and render it again. All
 * subscriptions go into one CompositeDisposable that dispose() clears. Methods other than load and
 * renderGoal expect savingsGoal, and the account-related ones accounts, to be set by a successful
 * load.
 */
package se.velvivio.ui.savings.goals;

import error.BaseError;
import flow.FlowHelper;
import flow.RequestHelper;
import app.savings.goal.GoalEditView;
import app.savings.goal.GoalFormHelper;
import app.service.BankRepository;

import org.joda.time.LocalDate;
import org.joda.time.Period;

import se.velvivio.api.domain.Account;
import se.velvivio.api.domain.AccountNumber;
import se.velvivio.api.domain.AccountValidFor;
import se.velvivio.api.domain.FundDepotList;
import se.velvivio.api.domain.SavingsGoal;
import se.velvivio.api.domain.request.PauseSavingsGoalRequest;
import se.velvivio.api.domain.request.ResumeSavingsGoalRequest;
import se.velvivio.api.domain.responses.AccountsResponse;
import se.velvivio.api.domain.responses.SavingsGoalsResponse;
import se.velvivio.ui.util.UiHelper;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

class SavingsGoalPresenter {
    private final BankRepository service;
    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    private final Scheduler scheduler;
    private final GoalEditView view;
    private final int goalIndex;
    /**
     * Set by onLoaded; showAccounts, selectFromAccount and loadFromAccountName read it.
     */
    private AccountsResponse accounts;
    /**
     * Working copy of the goal: user edits change it in place. It is null after a load error or
     * when no goal matches goalIndex.
     */
    private SavingsGoal savingsGoal;

    SavingsGoalPresenter(BankRepository service, Scheduler scheduler, GoalEditView view, int goalIndex) {
        this.service = service;
        this.scheduler = scheduler;
        this.view = view;
        this.goalIndex = goalIndex;
    }

    /**
     * Runs when the delete subscription starts, so the loading dialog appears before the request
     * is sent.
     */
    private void onDeleteStep(int messageRes, io.reactivex.disposables.Disposable disposable) throws Exception {
        view.showIcon(messageRes);
    }

    private void onDeleteComplete() throws Exception {
        view.showDatePicker();
        // savingsGoal still holds the deleted goal, so its target amount can be passed after the
        // server call.
        view.setRecurringAmount(savingsGoal.getTargetAmount());
    }

    private void onDeleteError(Throwable error) throws Exception {
        view.clearForm();
        view.showError(error);
    }

    /**
     * Unlike save, pause and resume, the delete is not wrapped in RequestHelper; it shows and
     * dismisses its own loading dialog through showIcon and clearForm.
     */
    void deleteGoal(int messageRes) {
        subscriptions.add(service.deleteSavingsGoal(savingsGoal.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler)
                .doOnSubscribe(d -> onDeleteStep(messageRes, d))
                .subscribe(() -> onDeleteComplete(), e -> onDeleteError(e)));
    }

    void togglePaused(boolean value, int messageRes) {
        // If the switch already matches the goal's state, nothing is sent. Turning pause on only
        // opens a confirmation, while turning it off resumes right away.
        if (value == savingsGoal.isPaused()) {
            FlowHelper.signalUnchanged();
            return;
        }

        if (value)
            view.showProgress();
        else
            resume(messageRes);
    }

    private void onSaveSuccess(SavingsGoal savings) throws Exception {
        // The server's copy replaces the local one, so later edits start from what was saved.
        this.savingsGoal = savings;
        renderGoal();
        view.hideProgress();
    }

    private void onSaveError(Throwable error) throws Exception {
        view.clearForm();
        view.showError(error);
    }

    void createGoal(int messageRes) {
        if (!validate())
            return;

        // The whole edited copy is sent, including any next transfer date filled in locally by
        // getOrCreateNextTransaction.
        subscriptions.add(RequestHelper.wrap(service.editSavingsGoal(savingsGoal).toObservable(), this.view, messageRes)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler)
                .subscribe(savings -> onSaveSuccess(savings), e -> onSaveError(e)));
    }

    public void load() {
        // zip emits only once both the goals cache and the account stream have emitted, pairing
        // them in order; each later pair triggers onLoaded again.
        subscriptions.add(Flowable.zip(service.getSavingsGoalsCache().load(), service.getAccountStore().accountsStream(), (g, a) ->
                onCombine(g, a))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler)
                .subscribe(r -> onLoaded(r), e -> onLoadError(e)));
    }

    private ResponsePair onCombine(SavingsGoalsResponse g, AccountsResponse a) throws Exception {
        return new ResponsePair(g, a);
    }

    private void onLoaded(ResponsePair responsePair) throws Exception {
        this.accounts = ResponsePair.getAccounts(responsePair);
        // goalIndex holds the goal id the callers pass (SavingsGoalEditFragment.newInstance(goal.getId())).
        this.savingsGoal = ResponsePair.getGoals(responsePair).getSavingsGoals().stream().filter(g -> g.getId() == goalIndex).findFirst().orElse(null);

        renderGoal();
    }

    private void onLoadError(Throwable error) throws Exception {
        savingsGoal = null;
        view.showError(error);
    }

    void pause(int messageRes) {
        subscriptions.add(RequestHelper.wrap(service.pauseSavingsGoal(new PauseSavingsGoalRequest(savingsGoal)).toObservable(), view, messageRes)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler)
                .subscribe(a -> onPauseSuccess(a), e -> onPauseError(e)));
    }

    private void onPauseSuccess(SavingsGoal savings) throws Exception {
        // The view goes to the paused layout before renderGoal runs; renderGoal then sets the
        // layout again from the returned goal's isPaused().
        savingsGoal = savings;

        view.setAutoSave(true);
        view.setTargetAmount(savings.getTargetAmount());
        view.setAutoSave(true);

        renderGoal();
    }

    private void onPauseError(Throwable error) throws Exception {
        // Puts the switch back to unpaused, because the click had checked it before the request.
        view.setAutoSave(false);
        view.showError(error);
    }

    private void resume(int messageRes) {
        subscriptions.add(RequestHelper.wrap(service.resumeSavingsGoal(new ResumeSavingsGoalRequest(savingsGoal)).toObservable(), view, messageRes)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler)
                .subscribe(a -> onResumeSuccess(a), e -> onResumeError(e)));
    }

    private void onResumeSuccess(SavingsGoal savings) throws Exception {
        savingsGoal = savings;

        view.setAutoSave(false);
        renderGoal();
    }

    private void onResumeError(Throwable error) throws Exception {
        // Puts the switch back to paused, because the click had unchecked it before the request.
        view.setAutoSave(true);
        view.showError(error);
    }

    /**
     * The completion date, transfer-day label and date picker all read the next transfer date
     * through getOrCreateNextTransaction, so rendering can write a default date into the copy.
     * setAutoSave comes last and also posts the "saved" message.
     */
    private void renderGoal() {
        if (savingsGoal == null)
            return;

        view.setName(savingsGoal.getName());
        view.setMaxAmount(savingsGoal.getAccountBalance());
        view.setCategoryIcon(savingsGoal.getProgress());
        view.setCategory(savingsGoal.getCategoryType());

        showNextTransactionDate();
        loadFromAccount();
        showNextTransactionLabel();

        view.setMonthlyAmount(savingsGoal.getRecurringTransfer());
        view.setProgress(savingsGoal.getTargetAmount());
        view.setAutoSave(savingsGoal.isPaused());
    }

    /**
     * A missing or empty date is replaced by UiHelper.getNextDueDate(28) and stored in the copy,
     * so every later read gets the same value and a save sends it.
     */
    private String getOrCreateNextTransaction() {
        String nextTransaction = savingsGoal.getNextTransaction();

        if (nextTransaction == null || nextTransaction.isEmpty()) {
            nextTransaction = UiHelper.getNextDueDate(28);
            savingsGoal.setNextTransaction(nextTransaction);
        }

        return nextTransaction;
    }

    private static void ignoreError(Throwable e) throws Exception {
    }

    void showDatePicker() {
        String nextTransaction = getOrCreateNextTransaction();

        // LocalDate.parse expects an ISO date such as yyyy-MM-dd; the picker allows only dates
        // from tomorrow up to one month from today.
        LocalDate selectedDate = LocalDate.parse(nextTransaction);
        LocalDate minDate = LocalDate.now().plusDays(1);
        LocalDate maxDate = LocalDate.now().plusMonths(1);

        view.showDates(selectedDate, minDate, maxDate);
    }

    void setNextDate(LocalDate localDate) {
        // Ändrar datumet i lokala fältet. Ändringen sparas inte förrän man skapar
        if (!localDate.isAfter(LocalDate.now()))
            localDate = localDate.plusMonths(1);

        // In Joda patterns Y is year of era, so this gives the same four-digit year as yyyy.
        savingsGoal.setNextTransaction(localDate.toString("YYYY-MM-dd"));

        showNextTransactionLabel();
        showNextTransactionDate();
    }

    public void showAccounts() {
        view.setAccountChoices(GoalFormHelper.getTransferAccountLabels(accounts.getAccounts().getAllAccounts()));
    }

    public void selectFromAccount(int index) {
        // index comes from the row tapped in the list built by showAccounts.
        Account account = accounts.getAccounts().getAllAccounts(AccountValidFor.TransferFrom).get(index);
        savingsGoal.setFromAccountId(account.getId());

        loadFromAccount();
    }

    /**
     * Without a source account, nothing is fetched and the account label is left as it is.
     */
    private void loadFromAccount() {
        if (savingsGoal.getFromAccountId() == null)
            return;

        // Fund depots are fetched because findAccountOrDepot needs them and the accounts to turn
        // the id into a name. Results come back on the Android main thread, not the injected
        // scheduler, and errors are dropped, so the label stays unchanged.
        subscriptions.add(service.getFundDepotStore().fundDepots()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(t -> loadFromAccountName(t), o -> ignoreError(o)));
    }

    private void loadFromAccountName(FundDepotList transferAccounts) throws Exception {
        AccountNumber accountNumber = service.getAccountStore().findAccountOrDepot(accounts.getAccounts(), transferAccounts, savingsGoal.getFromAccountId());
        view.setFromAccountName(accountNumber.getName());
    }

    void showToAccount() {
        view.showTitle(savingsGoal.getToAccountId());
    }

    void setMonthlyAmount(double amount) {
        savingsGoal.setRecurringTransfer(amount);
        showNextTransactionDate();
    }

    void setTargetAmount(double amount) {
        savingsGoal.setTargetAmount(amount);
        showNextTransactionDate();

        updateProgress();
    }

    /**
     * Example: target 10000, balance 2500 and monthly 1000 leave 7500, and 7.5 + 0.5 truncates to
     * 8 months. If the transfer day is 25 and today is the 10th, one month is taken off because
     * this month's transfer is still to come, giving the 25th seven months from now. It returns
     * null when nothing remains, the monthly amount is not positive, or any step throws.
     */
    LocalDate calculateCompletionDate() {
        LocalDate completion;

        try {
            double monthly = getSavingsGoal().getRecurringTransfer();

            final double amount = getSavingsGoal().getTargetAmount();
            double remainingAmount = (amount) - getSavingsGoal().getAccountBalance();
            if (remainingAmount <= 0 || monthly <= 0)
                return null;

            int months = (int) (remainingAmount / monthly + .5);

            String nextTransaction = getOrCreateNextTransaction();
            // Takes everything from index 8 on, which for a yyyy-MM-dd string is the two-digit
            // day.
            String remaining = nextTransaction.substring(8);

            int day = Integer.parseInt(remaining);
            if (day > new LocalDate().getDayOfMonth())
                months -= 1;

            completion = new LocalDate().withDayOfMonth(day).plus(Period.months(months));
        } catch (Exception ex) {
            // No date can be calculated from the current values
            completion = null;
        }

        return completion;
    }

    private void showNextTransactionDate() {
        LocalDate date = calculateCompletionDate();

        // Placeholder shown when no estimate can be made.
        if (date == null)
            view.showAccountName("---- -- --");
        else
            view.showAccountName(date.toString("yyyy-MM-dd"));
    }

    private void showNextTransactionLabel() {
        String nextTransaction = getOrCreateNextTransaction();

        try {
            int day = UiHelper.parseDayOfMonth(nextTransaction);

            String label = UiHelper.toOrdinalSuffix(day);
            view.showMessage(label);
        } catch (Exception ex) {
            // Leave the label as it is when the date can't be read
        }
    }

    private void updateProgress() {
        // Example: balance 2500 and target 10000 give (int) 25.0 = 25. A balance at or above the
        // target is capped at 100.
        if (savingsGoal.getTargetAmount() <= savingsGoal.getAccountBalance())
            view.setCategoryIcon(100);
        else
            view.setCategoryIcon((int) (savingsGoal.getAccountBalance() / savingsGoal.getTargetAmount() * 100));
    }

    public SavingsGoal getSavingsGoal() {
        return savingsGoal;
    }

    public void dispose() {
        // clear() disposes every current subscription but keeps the container usable, so load or
        // other requests can run after onPause.
        subscriptions.clear();
    }

    public boolean validate() {
        // Checks run in order and only the first failure is shown. Example: monthly 500 and target
        // 300 fails the first check. With both at 0, the first check passes and the second reports
        // the target.
        if (savingsGoal.getRecurringTransfer() > savingsGoal.getTargetAmount()) {
            view.showError(new BaseError("Ditt totala sparbelopp måste vara högre eller lika stort som ditt månadssparande."));
            return false;
        }

        if (savingsGoal.getTargetAmount() <= 0) {
            view.showError(new BaseError("Sparbeloppet måste överstiga 0 kr."));
            return false;
        }

        if (savingsGoal.getRecurringTransfer() <= 0) {
            view.showError(new BaseError("Månadsbeloppet måste överstiga 0 kr."));
            return false;
        }

        return true;
    }

    /**
     * Carries one zipped pair of goals and accounts from onCombine to onLoaded.
     */
    private class ResponsePair {
        private final SavingsGoalsResponse goals;
        private final AccountsResponse accounts;

        public ResponsePair(SavingsGoalsResponse g, AccountsResponse a) {
            goals = g;
            accounts = a;
        }

        static SavingsGoalsResponse getGoals(ResponsePair pair) {
            return pair.goals;
        }

        static AccountsResponse getAccounts(ResponsePair pair) {
            return pair.accounts;
        }
    }
}
