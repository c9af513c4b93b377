/*
 * Drives the savings-goal creation flow by filling a CreateSavingsGoalRequest from user choices
 * and pushing labels and button states to two separately attached views, the settings view and the
 * form view. Accounts, money-origin master data, fund depots and marketing choices load in the
 * background; each call subscribes on the io scheduler, delivers on the injected scheduler and is
 * kept in one CompositeDisposable. Loaded data is cached in fields, so whichever comes second, the
 * data or the settings view, triggers the refresh. Submitting runs createGoal, then an optional
 * marketing update, then the summary.
 */
package se.velvivio.ui.savings.goals;

import app.flow.CardLostListener;

import java.util.List;

import org.joda.time.LocalDate;

import app.savings.goal.GoalFormHelper;
import app.savings.goal.GoalFormView;
import app.service.AccessPolicyCache;
import app.service.BankRepository;
import app.common.Validators;

import se.velvivio.api.domain.Account;
import se.velvivio.api.domain.AccountChoice;
import se.velvivio.api.domain.AccountNumber;
import se.velvivio.api.domain.AccountValidFor;
import se.velvivio.api.domain.FundDepotList;
import se.velvivio.api.domain.MarketingChoices;
import se.velvivio.api.domain.Policy;
import se.velvivio.api.domain.SavingsAccountMasterData;
import se.velvivio.api.domain.SavingsGoal;
import se.velvivio.api.domain.request.CreateSavingsGoalRequest;
import se.velvivio.api.domain.responses.AccountsResponse;
import se.velvivio.ui.util.UiHelper;

import io.reactivex.Scheduler;

public class CreateSavingsGoalPresenter {

    private final BankRepository api;
    private final Scheduler scheduler;
    private final CreateSavingsGoalRequest request;
    private final AccessPolicyCache policies;
    /**
     * Holds every subscription started here; detachView clears it, which disposes running calls
     * while leaving the container usable for later adds.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Null until attachView receives a SavingsGoalSettingsView, and again after detachView removes
     * it; most callbacks check it before touching the UI.
     */
    private SavingsGoalSettingsView view;
    private GoalFormView formView;

    /**
     * Stays null if the accounts call fails, because that error is dropped; showTransferAccounts
     * and loadFromAccount test for this.
     */
    private AccountsResponse accountsResponse;
    private List<AccountChoice> moneyOriginChoices;
    private MarketingChoices marketingChoices;

    /**
     * Read only in onGoalCreated, so the value set before creation finishes decides whether
     * marketing choices are uploaded.
     */
    private boolean marketingConsent;

    public CreateSavingsGoalPresenter(BankRepository api, Scheduler scheduler,
                                 CreateSavingsGoalRequest request, AccessPolicyCache policies) {

        this.api = api;
        this.scheduler = scheduler;
        this.request = request;
        this.policies = policies;

        // Loading starts in the constructor, before any view is attached; results wait in fields
        // until attachView calls refreshForm.
        loadMasterData();

        subscriptions.add(api.getAccountStore().accountsOnce()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler)
                .subscribe(this::setAccounts, CreateSavingsGoalPresenter::ignoreAccountsError));
    }

    /**
     * Stores the response first so a later attachView can still use it; without a settings view
     * the account label is not drawn yet.
     */
    private void setAccounts(AccountsResponse response) throws Exception {
        this.accountsResponse = response;
        if (view != null) {
            loadFromAccount();
        }
    }

    private void onMarketingUpdated(String name, double targetAmount) throws Exception {
        showSummary(name, targetAmount);
    }

    /**
     * A failed marketing update still ends in the summary; the goal already exists, so the error
     * is dropped.
     */
    private void onMarketingUpdateFailed(String name, double targetAmount, Throwable e) throws Exception {
        showSummary(name, targetAmount);
    }

    /**
     * Continues to the marketing step only while the settings view is attached, using the consent
     * stored by setMarketingConsent.
     */
    private void onGoalCreated(SavingsGoal goal) throws Exception {
        if (view != null) {
            submitWithMarketing(marketingConsent, goal.getName(), goal.getTargetAmount());
        }
    }

    /**
     * Sets the form view's loading flag back to true (createGoal set it to false) and, with the
     * settings view attached, hides the spinner and passes the error to the form view.
     */
    private void onGoalCreateFailed(Throwable e) throws Exception {
        formView.setLoading(true);
        if (view != null) {
            view.hideLoading();
            formView.report(e);
        }
    }

    /**
     * With fund access, the chosen from-id is looked up among both the accounts and the fund
     * depots, so a depot can be shown as the source.
     */
    private void onFundDepotsLoaded(FundDepotList list) throws Exception {
        AccountNumber number = this.api.getAccountStore().findAccountOrDepot(accountsResponse.getAccounts(), list,
                request.getFromAccountId());
        view.showAccountName(number.getName());
        updateSubmitButton();
    }

    /**
     * Shared end of all three submit paths: success with or without marketing, and a failed
     * marketing update.
     */
    private void showSummary(String name, double targetAmount) {
        formView.setLoading(true);
        view.hideLoading();
        formView.showSummary(name, targetAmount);
    }

    /**
     * Order matters only in that each step reads the request; each one also refreshes the submit
     * button.
     */
    private void refreshForm() {
        if (view == null) {
            return;
        }

        loadFromAccount();
        loadMoneyOrigin();
        showNextTransaction();
    }

    private void updateSubmitButton() {
        // The button receives the result of isFormValid, which may also write a default date into
        // the request.
        view.setNextButtonFailed(isFormValid());
    }

    /**
     * Turns the stored date into a day-of-month label; any exception from parsing or formatting is
     * swallowed, so neither the label nor the submit button is refreshed then.
     */
    private void showNextTransaction() {
        String s = ensureNextTransaction();

        try {
            view.showMonthlySaving(UiHelper.toOrdinalSuffix(UiHelper.parseDayOfMonth(s)));
            updateSubmitButton();
        } catch (Exception ignored) {
            // An unparseable date leaves the view unchanged
        }
    }

    /**
     * Nothing is shown until a from-account id is set and the accounts have arrived.
     */
    private void loadFromAccount() {
        if (request.getFromAccountId() != null && accountsResponse != null) {
            // With VIEW_FUNDS the name must be resolved asynchronously once fund depots arrive;
            // without it the name comes straight from the cached accounts.
            if (policies.hasPolicy(Policy.VIEW_FUNDS)) {
                subscriptions.add(api.getFundDepotStore().fundDepots()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(scheduler)
                        .subscribe(this::onFundDepotsLoaded, CreateSavingsGoalPresenter::ignoreFundDepotsError));
            } else {
                AccountNumber number = api.getAccountStore().findAccount(accountsResponse.getAccounts(),
                        request.getFromAccountId());
                view.showAccountName(number.getName());
                updateSubmitButton();
            }
        }
    }

    /**
     * Shows the description of the first choice whose code equals the request's code; with no
     * match the label stays as it was, but the button is still refreshed.
     */
    private void loadMoneyOrigin() {
        if (moneyOriginChoices == null || moneyOriginChoices.size() == 0) {
            return;
        }

        for (AccountChoice choice : moneyOriginChoices) {
            if (choice.getCode().equals(request.getMoneyOriginCode())) {
                view.showMoneyOrigin(choice.getDescription());
                break;
            }
        }

        updateSubmitButton();
    }

    private void loadMasterData() {
        subscriptions.add(api.getSavingsAccountMasterDataCache().load()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler)
                .subscribe(this::onMasterDataLoaded, CreateSavingsGoalPresenter::ignoreMasterDataError));
    }

    /**
     * Load errors are dropped; the matching field stays null, and the parts of the form that need
     * it stay empty.
     */
    private static void ignoreAccountsError(Throwable e) throws Exception {
    }

    private static void ignoreFundDepotsError(Throwable e) throws Exception {
    }

    private static void ignoreMasterDataError(Throwable e) throws Exception {
    }

    /**
     * Writes the default back into the request, so later calls, the date picker and the submitted
     * request all see the same value.
     */
    private String ensureNextTransaction() {
        String nextTransaction = request.getNextTransaction();
        if (nextTransaction == null || nextTransaction.isEmpty()) {
            nextTransaction = UiHelper.getNextDueDate(28);
            request.setNextTransaction(nextTransaction);
        }

        return nextTransaction;
    }

    private void onMasterDataLoaded(SavingsAccountMasterData data) throws Exception {
        moneyOriginChoices = data.getMoneyOriginChoices();
        refreshForm();
    }

    /**
     * Saving is enabled only when the choices, their bank entry and its electronic-marketing flag
     * are all present and true; a null response gives false.
     */
    private void onMarketingChoicesLoaded(MarketingChoices choices) throws Exception {
        marketingChoices = choices;
        boolean enableSubmit = choices != null
                && choices.getBank() != null
                && choices.getBank().isElectronicMarketingOk();

        formView.setSaveEnabled(enableSubmit);
    }

    private void onMarketingChoicesError(Throwable e) throws Exception {
        formView.setSaveEnabled(false);
    }

    /**
     * With consent, the cached bank choice gets electronic marketing set to true, or new choices
     * are built when nothing usable was cached, and the result is uploaded; the summary follows on
     * success or failure. Without consent the summary is shown at once.
     */
    public void submitWithMarketing(boolean consent, String name, double targetAmount) {
        if (consent) {
            if (marketingChoices == null || marketingChoices.getBank() == null) {
                marketingChoices =
                        new MarketingChoices(new MarketingChoices.Choice(false, true, false), null);
            } else {
                marketingChoices.getBank().setElectronicMarketingOk(true);
            }

            subscriptions.add(api.updateMarketingChoices(marketingChoices)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(scheduler)
                    .subscribe(() -> onMarketingUpdated(name, targetAmount),
                            e -> onMarketingUpdateFailed(name, targetAmount, e)));
        } else {
            showSummary(name, targetAmount);
        }
    }

    /**
     * Needs both views attached: the form view gets loading set to false and the settings view
     * shows a spinner with the given message.
     */
    public void createGoal(int messageRes) {
        formView.setLoading(false);
        view.showLoading(messageRes);

        subscriptions.add(api.createSavingsGoal(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler)
                .subscribe(this::onGoalCreated, this::onGoalCreateFailed));
    }

    public void setMarketingConsent(boolean consent) {
        this.marketingConsent = consent;
    }

    /**
     * A date strictly after today is kept; today or an earlier day moves one month forward, so
     * choosing today yields the same day next month. The stored text is later read back by
     * LocalDate.parse in showDatePicker.
     */
    public void setNextTransactionDate(LocalDate date) {
        LocalDate next;
        LocalDate now = LocalDate.now();
        if (date.isAfter(now)) {
            next = date;
        } else {
            next = date.plusMonths(1);
        }

        request.setNextTransaction(next.toString("YYYY-MM-dd"));
        showNextTransaction();
    }

    /**
     * The index refers to the list filtered by TransferFrom, and the accounts must already be
     * loaded.
     */
    public void selectFromAccount(int which) {
        List<Account> accounts = accountsResponse.getAccounts().getAllAccounts(AccountValidFor.TransferFrom);
        request.setFromAccountId(accounts.get(which).getId());
        loadFromAccount();
    }

    /**
     * The index follows the same order that showMoneyOriginChoices used to build its labels.
     */
    public void selectMoneyOrigin(int which) {
        if (moneyOriginChoices == null || moneyOriginChoices.size() == 0) {
            return;
        }

        request.setMoneyOriginCode(moneyOriginChoices.get(which).getCode());
        loadMoneyOrigin();
    }

    /**
     * Inclusive threshold: a target of exactly 300000 counts as large.
     */
    public boolean isLargeTarget() {
        return request.getTargetAmount() >= 300000;
    }

    public void showTransferAccounts() {
        // Nothing to offer while the accounts have not arrived, or when they failed to load.
        if (accountsResponse == null) {
            return;
        }

        List<Account> accounts = accountsResponse.getAccounts().getAllAccounts();
        view.showAccountChoices(GoalFormHelper.getTransferAccountLabels(accounts));
    }

    /**
     * The picker opens on the stored date (a default is set first if none exists) and allows from
     * tomorrow up to one month from today.
     */
    public void showDatePicker() {
        LocalDate date = LocalDate.parse(ensureNextTransaction());
        LocalDate min = LocalDate.now().plusDays(1);
        LocalDate max = LocalDate.now().plusMonths(1);

        view.showDateRangePicker(date, min, max);
    }

    public void showMoneyOriginChoices() {
        if (moneyOriginChoices == null || moneyOriginChoices.size() == 0) {
            return;
        }

        CharSequence[] choices = new CharSequence[moneyOriginChoices.size()];
        for (int i = 0; i < moneyOriginChoices.size(); i++) {
            choices[i] = moneyOriginChoices.get(i).getDescription();
        }

        view.showMoneyOriginChoices(choices);
    }

    /**
     * Valid only when the from-account id and the money-origin code are both non-empty; the date
     * check always passes after ensureNextTransaction has filled it in.
     */
    public boolean isFormValid() {
        return ((request.getFromAccountId() != null && !request.getFromAccountId().isEmpty())
                && (request.getMoneyOriginCode() != null && !request.getMoneyOriginCode().isEmpty())
                && (!ensureNextTransaction().isEmpty()));
    }

    public void refreshSubmitButton() {
        updateSubmitButton();
    }

    /**
     * Both amounts must be strictly positive; the non-short-circuit & evaluates both getters.
     */
    public boolean hasTargetAndRecurring() {
        return (request.getTargetAmount() > 0)
                & (request.getRecurringAmount() > 0);
    }

    /**
     * One object may implement both views; only the settings view triggers refreshForm, while the
     * form view is just stored.
     */
    void attachView(Object view) {
        if (view instanceof SavingsGoalSettingsView) {
            this.view = (SavingsGoalSettingsView) view;
            refreshForm();
        }

        if (view instanceof GoalFormView) {
            this.formView = (GoalFormView) view;
        }
    }

    /**
     * Subscriptions are cleared only when no settings view remains, so removing just the form view
     * leaves background calls running.
     */
    void detachView(CardLostListener listener) {
        if (listener instanceof SavingsGoalSettingsView) {
            view = null;
        }

        if (listener instanceof GoalFormView) {
            formView = null;
        }

        if (view == null) {
            subscriptions.clear();
        }
    }

    public void loadMarketingChoices() {
        subscriptions.add(api.getMarketingChoices()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(scheduler)
                .subscribe(this::onMarketingChoicesLoaded, this::onMarketingChoicesError));
    }

    public CreateSavingsGoalRequest getRequest() {
        return request;
    }

    /**
     * Delegates to the shared text validator on the request's current name.
     */
    public boolean isNameValid() {
        return Validators.isValidText(request.getName());
    }
}
