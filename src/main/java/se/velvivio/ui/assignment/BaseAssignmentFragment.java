/*
 * Base fragment for assignment forms that pick a source account, a recipient and a draw date. On
 * activity creation it reads ids from the launching intent and combines five session streams into
 * one LoadedData snapshot. Each snapshot is delivered on the main thread, stored in loadedData,
 * passed to the subclass through bindData and then fed to initializeForm. Subclasses supply the
 * abstract hooks that react to account, recipient and assignment changes, and the shared dialogs
 * and pickers call back into those hooks. Any method that reads loadedData needs a first snapshot
 * to have arrived, and onDestroy disposes every subscription.
 */
package se.velvivio.ui.assignment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.flow.ErrorReporter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.common.AccountLookup;
import app.common.CurrencyFormat;
import app.common.LoadingDialogs;
import app.di3.ServiceLocator;
import app.select.AccountNumberAdapter;
import app.select.DateDialogFragment;
import app.service.AccessPolicyCache;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.Account;
import se.velvivio.api.domain.AccountNumber;
import se.velvivio.api.domain.AccountValidFor;
import se.velvivio.api.domain.Assignment;
import se.velvivio.api.domain.Customer;
import se.velvivio.api.domain.FundDepotList;
import se.velvivio.api.domain.Policy;
import se.velvivio.api.domain.Recipient;
import se.velvivio.api.domain.RecipientType;
import se.velvivio.api.domain.responses.AccountsResponse;
import se.velvivio.api.domain.responses.EventsResponse;
import se.velvivio.ui.util.UiHelper;

public abstract class BaseAssignmentFragment extends BaseFragment {
    /**
     * Holds the data subscription and any depot lookup started by showAccountSelector, so
     * onDestroy can dispose all of them together.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    private final AccessPolicyCache permissions = ServiceLocator.get(AccessPolicyCache.class);
    /**
     * Stays null until the first combined emission reaches onDataLoaded, so the lookup helpers
     * below must not run before that.
     */
    private LoadedData loadedData;
    protected Recipient recipient;
    protected String registrationId;
    protected String eventId;
    protected boolean hasEvent;
    /**
     * year, month and day all at zero is the "unset" state that initDateIfUnset checks for; month
     * is zero-based as in Calendar.MONTH.
     */
    protected int year;
    protected int month;
    protected int day;
    /**
     * Stays null until initializeForm first runs and is set to an empty string when no eligible
     * account exists; later changes come from the account picker or an applied assignment.
     */
    protected String fromAccountId;
    /**
     * Makes initializeForm apply a found assignment only once, even when the combined stream emits
     * again.
     */
    boolean assignmentApplied = false;

    protected abstract void onAccountChanged();
    protected abstract void onRecipientChanged();
    protected abstract void loadInitialData();
    protected abstract boolean isCustomerWithDepots();
    protected abstract void onRecipientChosen(String accountNumber);
    protected abstract void bindData(LoadedData data);
    protected abstract void refreshUi();
    protected abstract void onAssignmentApplied();
    protected abstract AccountValidFor resolveValidFor();
    protected abstract String getInitialAccountId();
    protected abstract void onPickerResult(int requestCode, int resultCode, Intent data);

    @Override
    public void onAuthorize() {
        checkSession();
    }

    /**
     * Looks up by registrationId first, among the fourth stream's events; only when that is null
     * does it search by eventId among the fifth stream's events. Returns the first match, or null
     * when neither id is set or nothing matches.
     */
    protected Assignment findAssignment() {
        if (registrationId != null) {
            for (Assignment a : loadedData.getEvents().getAssignments()) {
                if (a.getRegistrationId().equals(registrationId)) return a;
            }
        } else if (eventId != null) {
            for (Assignment a : loadedData.getPendingEvents().getAssignments()) {
                if (a.getEventId() != null && a.getEventId().equals(eventId)) return a;
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        registrationId = getActivity().getIntent().getStringExtra("registrationId");

        eventId = getActivity().getIntent().getStringExtra("eventId");
        // hasEvent is true whenever an eventId extra was supplied, whether or not a matching
        // assignment is found later.
        hasEvent = !(eventId == null);

        try {
            // A failure here is only printed, so loading still goes ahead.
            this.loadInitialData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Customer customer = getSession().getCustomer();
        // A missing customer is reported but not fatal: customerHasDepots becomes false and only
        // an empty depot list is loaded.
        if (customer == null) {
            ServiceLocator.get(ErrorReporter.class).report(new IllegalStateException("Customer is null. User is logged in: " + !getSession().isLoggedOut() + ", session is expired: " + getSession().isSessionExpired()));
        }
        final boolean customerHasDepots = customer != null && customer.getEngagement().getHasDepots();
        io.reactivex.Flowable<Boolean> latestFunds = io.reactivex.Flowable.just(customerHasDepots);
        // Turns the depot flag into a depot stream, so the combined stream has a depot value even
        // for customers without depots.
        io.reactivex.Flowable<FundDepotList> fundsFlowable = latestFunds.flatMap(hasDepots -> loadDepots(hasDepots));

        // combineLatest emits only after all five sources have emitted at least once, then again
        // whenever any source emits. That is why initializeForm can run several times and guards
        // its steps.
        io.reactivex.Flowable<LoadedData> combined = io.reactivex.Flowable.combineLatest(getSession().getAccountStore().accountsStream(),
                fundsFlowable,
                getSession().getRecipientStore().recipientsStream(),
                getSession().unsignedEvents().toFlowable(),
                getSession().getEventsWithFallbackCache().load(),
                (accounts, depots, recipients, events, pendingEventsResponse) ->
                        createLoadedData(accounts, depots, recipients, events, pendingEventsResponse));

        // Work runs on the io scheduler and results arrive on the main thread; the loading dialog
        // opens on subscribe and closes on the first result or error.
        subscriptions.add(combined
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showLoadingIndicator(subscription))
                .subscribe(data -> onDataLoaded(data), throwable -> onLoadFailed(throwable)));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes the subscriptions, so no callback touches the destroyed fragment's views.
        subscriptions.clear();
    }

    private org.reactivestreams.Publisher<FundDepotList> loadDepots(Boolean customerHasDepots) throws Exception {
        // A failing depot stream is turned into one empty FundDepotList, so a depot error does not
        // fail the whole combined load.
        if (customerHasDepots) {
            return getSession().getFundDepotStore().fundDepotsStream().onErrorReturn(throwable -> emptyDepots(throwable));
        }
        return io.reactivex.Flowable.just(new FundDepotList());
    }

    private static FundDepotList emptyDepots(Throwable throwable) throws Exception {
        return new FundDepotList();
    }

    private LoadedData createLoadedData(AccountsResponse accounts, FundDepotList depots, List<Recipient> recipients, EventsResponse events, EventsResponse pendingEventsResponse) throws Exception {
        return new LoadedData(accounts, depots, recipients, events, pendingEventsResponse);
    }

    private void showLoadingIndicator(org.reactivestreams.Subscription subscription) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(BaseAssignmentFragment.this, R.string.loading, "loadingTag", null);
    }

    private void onDataLoaded(LoadedData data) throws Exception {
        // Dismisses the dialog under the same tag that showLoadingIndicator used; later emissions
        // dismiss it again and then re-bind and re-initialize.
        LoadingDialogs.dismiss("loadingTag");
        loadedData = data;
        bindData(data);
        initializeForm();
    }

    private static void logError(Throwable e) throws Exception {
    }

    private void onLoadFailed(Throwable throwable) throws Exception {
        // The error is handled before the loading dialog is closed.
        handleError(throwable);
        LoadingDialogs.dismiss("loadingTag");
    }

    private void onMessageOk(DialogInterface dialogInterface, int which) {
        onMessageAcknowledged();
    }

    /**
     * Runs on the message dialog's OK button; by default it refreshes the UI, and subclasses may
     * override it.
     */
    protected void onMessageAcknowledged() {
        refreshUi();
    }

    /**
     * Empty by default; runs on the message dialog's "Avbryt" button.
     */
    protected void onMessageCancelHook() {

    }

    private void onDepotSelected(AccountNumberAdapter adapter, DialogInterface dialogInterface, int which) {
        // Dismisses first, then stores the chosen item's id and notifies the subclass about the
        // new account and the choice.
        dialogInterface.dismiss();
        fromAccountId = adapter.getItem(which).getId();
        onAccountChanged();
        onRecipientChosen(fromAccountId);
    }

    private void onMessageCancelled(DialogInterface dialog, int which) {
        onMessageCancelHook();
    }

    private void showAccountPicker(AlertDialog.Builder builder, FundDepotList list) throws Exception {
        // Offers depots together with accounts only when a depot list was loaded and the user has
        // the MANAGE_FUNDS policy; otherwise only accounts valid for TransferFrom are listed.
        AccountNumberAdapter adapter = list != null && permissions.hasPolicy(Policy.MANAGE_FUNDS)
                ? AccountNumberAdapter.create(getActivity(), list.getDepots(), loadedData.getAccounts().getAccounts().getAllAccounts(), AccountValidFor.TransferFrom, false, false)
                : AccountNumberAdapter.createForAccounts(getActivity(), loadedData.getAccounts().getAccounts().getAllAccounts(), AccountValidFor.TransferFrom);
        showFundPicker(builder, adapter);
    }

    // Visar kontona med tillgängligt belopp som val i dialogen
    private void showFundPicker(AlertDialog.Builder builder, AccountNumberAdapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each label is the item's name followed by its available amount, formatted as Swedish
            // currency; the list position is the index later handed to onDepotSelected.
            items.add(adapter.getItem(i).getName() + " " + CurrencyFormat.formatSwedishCurrency(Double.valueOf(adapter.getItem(i).getAvailableAmount())));
        }
        builder.setItems(items.toArray(new CharSequence[items.size()]), (dialog, which) -> onDepotSelected(adapter, dialog, which));
        builder.create().show();
    }

    /**
     * Runs on the confirm dialog's OK button; by default it refreshes the UI.
     */
    protected void onConfirmAction() {
        refreshUi();
    }

    /**
     * Empty by default; runs on the confirm dialog's "Avbryt" button.
     */
    protected void onCancelHook() {

    }

    private void onConfirmCancelled(DialogInterface dialog, int which) {
        onCancelHook();
    }

    private void onConfirmOk(DialogInterface dialog, int which) {
        onConfirmAction();
    }

    protected void initDateIfUnset() {
        // Only a fully zero date counts as unset, because all three parts are non-negative as
        // produced by Calendar.
        if (year + month + day == 0) {
            final Calendar calendar = Calendar.getInstance();
            // For depot customers after the 09:31 cutoff the default is tomorrow: at 10:00 it is
            // the next day, at 09:00 it is today.
            if (isCustomerWithDepots() && isAfterCutoff()) {
                calendar.add(Calendar.DATE, 1); // Next day
            }
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    protected void showDatePicker() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        int styleResId = 0;
        // The picker opens on the current year/month/day fields and allows dates from today up to
        // getMaxSelectableDate; a style id of 0 is passed as is.
        DateDialogFragment newFragment = DateDialogFragment.newInstance(styleResId, year, month, day, UiHelper.getToday(), getMaxSelectableDate());
        newFragment.show(fm, "fragment_date_dialog");
        UiHelper.hideKeyboard(getActivity());
    }

    protected void showMessageDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // setCancelable(true) lets back or an outside tap close the dialog without calling either
        // button listener.
        builder.setMessage(text).setCancelable(true)
                .setNegativeButton("Avbryt", this::onMessageCancelled)
                .setPositiveButton(R.string.ok, this::onMessageOk);

        AlertDialog alert = builder.create();
        alert.show();
    }

    protected void showAccountSelector() {
        AlertDialog.Builder accountListBuilder = new AlertDialog.Builder(getActivity());
        accountListBuilder.setTitle("Välj konto");

        // Depot customers choose straight away from accounts valid for PaymentFrom, minors'
        // accounts left out. Otherwise the depot list is fetched first and then shown through
        // showAccountPicker.
        if (isCustomerWithDepots()) {
            AccountNumberAdapter adapter = AccountNumberAdapter.createForAccounts(getActivity(), loadedData.getAccounts().getAccounts().getAllAccountsExceptMinor(), AccountValidFor.PaymentFrom);
            showFundPicker(accountListBuilder, adapter);
        } else {
            subscriptions.add(getSession().getFundDepotStore().fundDepotsStream()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(fundDepotList -> showAccountPicker(accountListBuilder, fundDepotList),
                            e -> handleError(e)));
        }
    }

    protected void showConfirmDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Same layout as the message dialog, but the buttons go to onConfirmCancelled and
        // onConfirmOk.
        builder.setMessage(text).setCancelable(true)
                .setNegativeButton("Avbryt", this::onConfirmCancelled)
                .setPositiveButton(R.string.ok, this::onConfirmOk);

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onAuthorized() {
    }

    protected void applyAssignment(Assignment assignment) {
        String recipientAccountNumber = assignment.getRecipientAccountNumber();
        RecipientType recipientType = assignment.getRecipientType();
        String recipientName = assignment.getRecipientName();

        // Looks the recipient up by the id of the assignment matching the intent's ids, not by the
        // argument. Only when no such assignment exists does it fall back to the argument's
        // recipient account number.
        if (findAssignment() != null) {
            recipient = findRecipientById(findAssignment().getRecipientId());
        } else {
            recipient = findRecipientByAccount(recipientAccountNumber);
        }

        // Om mottagaren inte finns bland våra mottagare måste vi skapa det
        if (recipient == null) {
            // PaymentBg and PaymentPg build a giro recipient of the same kind; any other type,
            // null included, builds a bank-account recipient. Each is built with no id.
            if (recipientType == RecipientType.PaymentBg) {
                recipient = Recipient.createPgBgRecipient(null, recipientName, recipientAccountNumber, Recipient.PgBgType.PaymentBg, null);
            } else if (recipientType == RecipientType.PaymentPg) {
                recipient = Recipient.createPgBgRecipient(null, recipientName, recipientAccountNumber, Recipient.PgBgType.PaymentPg, null);
            } else {
                recipient = Recipient.createBankAccountRecipient(null, recipientName, recipientAccountNumber, null, null);
            }
        }
    }

    /**
     * Immutable snapshot of one combined emission. Its fields are in the order combineLatest
     * passes them: accounts, depots, recipients, the fourth stream's events and the fifth stream's
     * events.
     */
    public class LoadedData {
        private final AccountsResponse accounts;
        private final FundDepotList depots;
        private final List<Recipient> recipients;
        private final EventsResponse events;
        private final EventsResponse pendingEvents;

        public LoadedData(AccountsResponse accounts,
                          FundDepotList depots,
                          List<Recipient> recipients,
                          EventsResponse events,
                          EventsResponse pendingEvents) {
            this.accounts = accounts;
            this.depots = depots;
            this.recipients = recipients;
            this.events = events;
            this.pendingEvents = pendingEvents;
        }

        AccountsResponse getAccounts() {
            return accounts;
        }

        EventsResponse getEvents() {
            return events;
        }

        FundDepotList getDepots() {
            return depots;
        }

        EventsResponse getPendingEvents() {
            return pendingEvents;
        }

        List<Recipient> getRecipients() {
            return recipients;
        }
    }

    private AccountNumber findAccountNumber(String accountNumber) {
        try {
            // Searches both own accounts and fund depots; any exception goes to handleError and
            // the method returns null.
            return getSession().getAccountStore().findAccountOrDepot(loadedData.getAccounts().getAccounts(), loadedData.getDepots(), accountNumber);
        } catch (Exception e) {
            handleError(e);
        }

        return null;
    }

    /**
     * Wraps an own account or depot as an internal recipient whose id is the given number, or
     * returns null when nothing matches.
     */
    protected Recipient findAccountRecipient(String accountNumber) {
        Recipient recipient = null;
        final AccountNumber account = findAccountNumber(accountNumber);
        if (account != null)
            recipient = Recipient.createInternalAccountRecipient(accountNumber, account.getName(), account.getAccountNumber());

        return recipient;
    }

    /**
     * Sets the upper bound for the date picker to 13 months from today. Calendar.add clamps a day
     * that doesn't exist in the target month, so a start on the 31st that lands in a 30-day month
     * becomes the 30th. When the day of month shifted so, the result moves back one more day.
     */
    private Calendar getMaxSelectableDate() {
        Calendar maxDate = Calendar.getInstance();
        int year = maxDate.get(Calendar.YEAR);
        int month = maxDate.get(Calendar.MONTH);
        int dayOfMonth = maxDate.get(Calendar.DAY_OF_MONTH);
        // Only year, month and day are set, so the time of day stays as it is.
        maxDate.set(year, month, dayOfMonth);
        maxDate.add(Calendar.MONTH, 13);
        // Kolla om vi verkligen landat på ett giltigt datum
        if (maxDate.get(Calendar.DAY_OF_MONTH) != dayOfMonth) {
            maxDate.add(Calendar.DATE, -1); // Sätt en dag innan nuvarande maxDatum
        }

        return maxDate;
    }

    private Recipient findRecipientByAccount(String accountNumber) {
        // Saved recipients are checked first; own accounts are only checked when no saved
        // recipient has this number.
        Recipient recipient = AccountLookup.findRecipientByNumber(accountNumber, loadedData.getRecipients());
        if (recipient != null) return recipient;

        Account account = (Account) AccountLookup.findAccountByNumber(accountNumber, loadedData.getAccounts().getAccounts().getAllAccounts());
        if (account != null) {
            recipient = Recipient.createInternalAccountRecipient(accountNumber, account.getName(), account.getAccountNumber());
        }

        return recipient;
    }

    private Recipient findRecipientById(String id) {
        Recipient recipient = getSession().getRecipientStore().findRecipient(loadedData.getRecipients(), id);
        if (recipient != null) return recipient;

        // When no saved recipient has this id, the id is tried as an account or depot number.
        AccountNumber account = findAccountNumber(id);
        if (account != null) {
            recipient = Recipient.createInternalAccountRecipient(id, account.getName(), account.getAccountNumber());
        }

        return recipient;
    }

    /**
     * Om nuvarande tid är efter dagens stängning (09:31), returnera true
     *
     * @return true om efter dagens stängning
     */
    private boolean isAfterCutoff() {
        boolean afterCutoff = false;
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sdfDate.format(new Date());

        SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Builds today's 09:31 in the default time zone by parsing today's formatted date plus
            // the fixed time.
            Date cutoffDateTime = sdfDateTime.parse(dateString + " 09:31");
            Date now = new Date();
            // Strictly after the cutoff: at 09:30 it returns false and at 09:32 it returns true. A
            // parse failure is printed and also yields false.
            if (cutoffDateTime.before(now)) {
                afterCutoff = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return afterCutoff;
    }

    public void initializeForm() {
        // The source account is set only once. It comes from the subclass, or else from the first
        // account valid for resolveValidFor(), or an empty string when there is none.
        if (fromAccountId == null) {
            String initialAccountId = getInitialAccountId();
            fromAccountId = initialAccountId;
            if (initialAccountId == null || initialAccountId.isEmpty()) {
                AccountNumberAdapter adapter = AccountNumberAdapter.createForAccounts(getContext(), loadedData.getAccounts().getAccounts().getAllAccounts(), resolveValidFor());
                fromAccountId = !adapter.isEmpty() ? adapter.getItem(0).getId() : "";
            }
            onAccountChanged();
        }

        // A "RecipientID" extra takes precedence; "toAccountId" is used only when it is absent and
        // no recipient is set yet.
        String recipientId = getActivity().getIntent().getStringExtra("RecipientID");
        if (recipientId != null) {
            if ((recipient = findRecipientById(recipientId)) == null) {
                // When the recipient cannot be resolved, the method returns here, so an assignment
                // is not applied on this pass.
                return;
            }
            onRecipientChanged();
        } else {
            String toAccountId = getActivity().getIntent().getStringExtra("toAccountId");
            if (recipient == null && toAccountId != null) {
                if ((recipient = findAccountRecipient(toAccountId)) == null) {
                    return;
                }
                onRecipientChanged();
            }
        }

        Assignment assignment = findAssignment();
        // A found assignment overrides the source account, recipient and date chosen above. It is
        // applied once, and assignmentApplied is set only after onAssignmentApplied.
        if (assignment != null && !assignmentApplied) {
            fromAccountId = assignment.getFromAccountId();
            onAccountChanged();
            applyAssignment(assignment);
            onRecipientChanged();
            year = UiHelper.parseYear(assignment.getDrawDate());
            month = UiHelper.parseMonthIndex(assignment.getDrawDate());
            day = UiHelper.parseDayOfMonth(assignment.getDrawDate());
            // If the draw date parses to all zeros, this falls back to the default date.
            initDateIfUnset();
            onAssignmentApplied();
            assignmentApplied = true;
        }
    }

    public void onDateSelected(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;

        // A date of all zeros is replaced by today or tomorrow, the same as when the form is
        // opened.
        initDateIfUnset();
    }

}
