/*
 * Shows the details of a single payment-type assignment in a sectioned list and offers delete,
 * edit, copy and print actions from the options menu. When the activity is created it zips seven
 * session data streams into one AssignmentData snapshot and stores it in data. bindAssignment then
 * picks the assignment named by the hosting intent's "eventId" or "registrationId" extra and
 * builds the list. Which menu entries appear depends on the assignment's type, its rejected state
 * and the payment policy. A deletion takes one of three paths: a registration delete, a direct
 * event delete, or a signing dialog whose result is handled by the hosting activity.
 */
package se.velvivio.ui.assignment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import app.analytics.ErrorEvent;
import app.common.AssignmentDetailsBuilder;
import app.common.LoadingDialogs;
import app.common.PrintHelper;
import app.di3.ServiceLocator;
import app.flow.ErrorReporter;
import app.flow.Logger;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.payment.AssignmentLookup;
import app.service.AccessPolicyCache;
import app.signing.SignDialogFragment;

import java.util.ArrayList;
import java.util.List;

import se.velvivio.BaseActivity;
import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.Assignment;
import se.velvivio.api.domain.AssignmentType;
import se.velvivio.api.domain.Customer;
import se.velvivio.api.domain.FundDepotList;
import se.velvivio.api.domain.Policy;
import se.velvivio.api.domain.Recipient;
import se.velvivio.api.domain.responses.AccountsResponse;
import se.velvivio.api.domain.responses.AutogirosResponse;
import se.velvivio.api.domain.responses.EventsResponse;
import se.velvivio.api.domain.responses.SignResponse;
import se.velvivio.ui.melmevik.MelmeVikEditActivity;
import se.velvivio.ui.melmevik.viewer.MelmeVikViewerActivity;
import se.velvivio.ui.widget.SectionedListAdapter;

import kotlin.Unit;

public class AssignmentDetailsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Holds every Rx subscription started here so that onDestroy can dispose of them together.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private ListView listView;

    /**
     * Null until bindAssignment runs. It also stays null when no assignment matches the intent
     * extras, and then the list and the menu stay empty.
     */
    private Assignment assignment;
    /**
     * Set by loadAssignment to the "eventId" extra, or to "registrationId" when that is absent. It
     * is null only when neither extra was given, and that is the case in which the print menu is
     * shown.
     */
    private String eventId;

    /**
     * Both helpers are taken from the service locator when the fragment is constructed.
     */
    private final AccessPolicyCache policyChecker = ServiceLocator.get(AccessPolicyCache.class);
    private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);

    /**
     * The registered assignment was deleted, so the loader and the hosting activity are closed.
     */
    private void onDeleteSuccess() throws Exception {
        LoadingDialogs.dismiss(null);
        getActivity().finish();
    }

    private void onDeleteError(Throwable error) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(error);
    }

    /**
     * Handles the result of a direct event delete. When the customer owns the recipient account,
     * the loader switches to a removal message and the activity finishes through
     * finishAfterRemoval. Otherwise the loader closes and the activity finishes at once. Reads
     * data.accounts, so data must already be loaded.
     */
    private void onSignResponse(SignResponse signResponse) throws Exception {
        boolean moreAccounts = getSession().getAccountStore().ownsRecipientAccount(data.accounts.getAccounts(), assignment);
        if (moreAccounts) {
            LoadingDialogs.setMessage(null, getString(R.string.event_removed), this::finishAfterRemoval);
        } else {
            LoadingDialogs.dismiss(null);
            getActivity().finish();
        }
    }

    private void onSignError(Throwable error) throws Exception {
        LoadingDialogs.dismiss(null);
        handleError(error);
    }

    private void showUpdateLoading(io.reactivex.disposables.Disposable d) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.loading, null, null);
    }

    /**
     * Returns Unit because it is passed as a Kotlin function callback to
     * LoadingDialogs.setMessage.
     */
    private Unit finishAfterRemoval() {
        getActivity().finish();
        return Unit.INSTANCE;
    }

    /**
     * Immutable snapshot of everything the zip in onActivityCreated gathered. loadAssignment,
     * buildListSections and the delete paths read from it.
     */
    private static final class AssignmentData {
        private final FundDepotList fundDepots;
        private final AutogirosResponse autogiros;
        private final EventsResponse events;
        private final EventsResponse pendingEvents;
        private final AccountsResponse accounts;
        private final List<Recipient> recipients;
        private final EventsResponse futureEvents;

        public AssignmentData(FundDepotList fundDepots, AutogirosResponse autogiros, EventsResponse events, EventsResponse pendingEvents, AccountsResponse accounts, List<Recipient> recipients, EventsResponse futureEvents) {
            this.fundDepots = fundDepots;
            this.autogiros = autogiros;
            this.events = events;
            this.pendingEvents = pendingEvents;
            this.accounts = accounts;
            this.recipients = recipients;
            this.futureEvents = futureEvents;
        }
    }

    /**
     * Null until the first zip emission, so code that dereferences it must run only after
     * onDataLoaded.
     */
    private AssignmentData data;

    /**
     * Fallback for a failing fund depot stream, so the zip still emits with an empty depot list
     * instead of failing as a whole.
     */
    private static FundDepotList emptyFundDepots(Throwable throwable) throws Exception {
        return new FundDepotList();
    }

    /**
     * A customer without depots gets one empty list straight away, and the depot store is never
     * queried.
     */
    private org.reactivestreams.Publisher<FundDepotList> loadFundDepots(Boolean hasDepots) throws Exception {
        if (hasDepots) {
            return getSession().getFundDepotStore().fundDepotsStream()
                    .onErrorReturn(AssignmentDetailsFragment::emptyFundDepots);
        } else {
            return io.reactivex.Flowable.just(new FundDepotList());
        }
    }

    /**
     * Zip combiner. Its arguments arrive in the order of the zip sources, so the
     * events-with-fallback cache fills pendingEvents and the unsigned events fill futureEvents.
     */
    private AssignmentData buildAssignmentData(FundDepotList fundDepotList,
                                               AutogirosResponse autogirosResponse,
                                               EventsResponse eventsResponse,
                                               EventsResponse pendingEvents,
                                               AccountsResponse accountsResponse,
                                               List<Recipient> recipients,
                                               EventsResponse futureEvents) throws Exception {
        return new AssignmentData(fundDepotList, autogirosResponse, eventsResponse, pendingEvents, accountsResponse, recipients, futureEvents);
    }

    private void showDetailsLoading(org.reactivestreams.Subscription subscription) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.loading, null, null);
    }

    /**
     * data must be set before bindAssignment runs, because loadAssignment and buildListSections
     * read it.
     */
    private void onDataLoaded(AssignmentData assignmentData) throws Exception {
        LoadingDialogs.dismiss(null);
        data = assignmentData;
        bindAssignment();
    }

    /**
     * An error from any zipped source other than the fund depots ends here. Only a generic message
     * is shown and the list is never bound.
     */
    private void onDataError(Throwable error) throws Exception {
        LoadingDialogs.dismiss(null);
        showMessageText(getString(R.string.default_error_message));
    }

    /**
     * A non-autogiro event explicitly marked as not updatable is refused with an error dialog; a
     * null updatable flag counts as allowed. An event with an ID is deleted directly when the
     * customer owns the recipient account, and through signing when not. An assignment without an
     * event ID is deleted as a registration. Example: a Payment with event ID "e1", isUpdatable
     * true and an owned recipient account goes to sendDeleteEventRequest.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        if ((assignment.getType() != AssignmentType.Autogiro) && assignment.isUpdatable() != null && !assignment.isUpdatable() && assignment.getEventId() != null) {
            showErrorDialog(this.getResources().getString(R.string.event_not_updateable_message));
        } else {
            if (assignment.getEventId() != null) {
                boolean moreAccounts = getSession().getAccountStore().ownsRecipientAccount(data.accounts.getAccounts(), assignment);
                if (moreAccounts) {
                    sendDeleteEventRequest();
                } else {
                    showSignDeleteDialog();
                }
            } else {
                deleteRegisteredAssignment();
            }
        }
    }

    private void showMarkViewedLoading(io.reactivex.disposables.Disposable disposable) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.loading, null, null);
    }

    /**
     * These are static because they only close every loading dialog; the result of marking the
     * event viewed is not used otherwise.
     */
    private static void hideLoadingOnSuccess() throws Exception {
        LoadingDialogs.dismissAll();
    }

    private static void hideLoadingOnError(Throwable t) throws Exception {
        LoadingDialogs.dismissAll();
    }

    private static void onOkClicked(DialogInterface dialog, int which) {
        //Do nothing
    }

    private static void onCancelClickedNoOp(DialogInterface dialogInterface, int i) {
        //Do nothing
    }

    /**
     * Only the positive button leads anywhere. The cancel button and back both dismiss the dialog
     * without any action.
     */
    private void showDeleteConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.event_updateable_message));
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.no, AssignmentDetailsFragment::onCancelClickedNoOp);
        builder.setPositiveButton(R.string.yes, this::onDeleteConfirmed);
        builder.create().show();
    }

    /**
     * Runs only for a non-empty event ID. A loader is shown while the mark-viewed request is in
     * flight and is dismissed on either outcome.
     */
    private void markRejectedViewed(){
        String eventId = assignment.getEventId();
        if(eventId != null && !eventId.isEmpty()){
            disposables.add(getSession().markEventViewed(eventId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showMarkViewedLoading)
                    .subscribe(AssignmentDetailsFragment::hideLoadingOnSuccess, AssignmentDetailsFragment::hideLoadingOnError));
        }
    }

    /**
     * Does nothing when the fragment is detached. The hosting AssignmentDetailsActivity implements
     * SignDialogFragment.SignListener and finishes itself on a DELETE_ASSIGNMENT action.
     */
    private void showSignDeleteDialog() {
        FragmentManager fragmentManager = null;
        if (getActivity() != null) {
            fragmentManager =  getActivity().getSupportFragmentManager();
        }

        if (fragmentManager != null) {
            SignDialogFragment signDialogFragment = SignDialogFragment.createForDeletion(assignment);
            signDialogFragment.show(fragmentManager, "signDeletePaymentDialog");
        }
    }

    private void openInvoiceViewer() {
        Intent intent = new Intent(getActivity(), MelmeVikViewerActivity.class);
        // The viewer receives the invoice ID under "id" and the source account ID under
        // "account_id".
        intent.putExtra("id", assignment.getMelmeVikId());
        intent.putExtra("account_id", assignment.getFromAccountId());
        getActivity().startActivity(intent);
    }

    /**
     * Builds one disclaimer row, bound to textView1 of the disclaimer layout.
     */
    private List<SectionedListAdapter.ListItem> buildDisclaimerItems() {
        List<SectionedListAdapter.ListItem> items = new ArrayList<>();
        String content = "";
        items.add(new SectionedListAdapter.ListItem(
                Integer.valueOf(0),
                new Object[]{content},
                R.layout.list_item_disclaimer,
                new int[]{R.id.textView1}, 6));
        return items;
    }

    /**
     * Builds a single centered row with the show-invoice label. The two trailing booleans are
     * passed straight to ListItem.
     */
    private List<SectionedListAdapter.ListItem> buildInvoiceButtonItems() {
        List<SectionedListAdapter.ListItem> items = new ArrayList<>();
        items.add(new SectionedListAdapter.ListItem(
                Integer.valueOf(0),
                new Object[]{getString(R.string.electronic_invoice_show_invoice)},
                R.layout.list_item_center,
                new int[]{R.id.textView1},
                2,
                true,
                false));
        return items;
    }

    /**
     * The first section always holds the detail rows. An e-invoice with a link gets two more
     * sections: the show-invoice button and the disclaimer. Example: an Egiro whose
     * getMelmeVikHasLink is false yields one section, and a linked Egiro yields three.
     */
    private List<SectionedListAdapter.SectionItem> buildListSections(Assignment assignment) {
        List<SectionedListAdapter.SectionItem> result = new ArrayList<>();

        List<SectionedListAdapter.ListItem> detailItems = AssignmentDetailsBuilder.buildDetailItems(
                data.accounts.getAccounts(), data.recipients, data.fundDepots, assignment, getSession());
        result.add(new SectionedListAdapter.SectionItem("", detailItems));

        if (assignment.getType() == AssignmentType.Egiro) {
            if (assignment.getMelmeVikHasLink()) {
                result.add(new SectionedListAdapter.SectionItem("", buildInvoiceButtonItems()));
                result.add(new SectionedListAdapter.SectionItem("", buildDisclaimerItems()));
            }
        }

        return result;
    }

    /**
     * Deletes by registration ID, so this path serves assignments that have no event ID.
     */
    private void deleteRegisteredAssignment() {
        String registrationId = assignment.getRegistrationId();

        disposables.add(getSession().deleteAssignmentBundle(registrationId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showRegistrationLoading)
                .subscribe(
                        this::onDeleteSuccess, this::onDeleteError));
    }

    /**
     * The result goes to onSignResponse, which decides whether to show a removal message before
     * finishing.
     */
    private void sendDeleteEventRequest() {
        disposables.add(getSession().deleteAssignmentEvent(null, null, assignment)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showUpdateLoading)
                .subscribe(
                        this::onSignResponse, this::onSignError));
    }

    /**
     * Called only from onDataLoaded. The options menu is rebuilt at the end, because
     * onCreateOptionsMenu adds nothing until assignment is set.
     */
    private void bindAssignment() {
        assignment = loadAssignment();
        showTitleInActivity(getTitleForType());

        // A null adapter leaves the list empty when no assignment was found.
        listView.setAdapter(assignment == null ? null : new SectionedListAdapter(getActivity(), buildListSections(assignment)));

        // Assignments without an event ID are tracked as assignment details, and events are
        // tracked as event details.
        if (assignment == null || assignment.getEventId() == null) {
            analytics.trackScreen(ScreenRoute.PAY_ASSIGNMENT_DETAILS);
        } else {
            String rejectedReason = assignment.getRejectedReason();
            analytics.trackScreen(ScreenRoute.PAY_EVENT_DETAILS);
            // A rejected event that is not yet viewed is reported as viewed; a null viewed flag
            // skips the call.
            if(assignment.getIsRejected() && assignment.isRejectedViewed() != null && !assignment.isRejectedViewed()){
                markRejectedViewed();
            }
        }
        listView.setOnItemClickListener(this);

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Returns a fixed title for each assignment type. A generic title is used when no assignment
     * is known or its type has no case.
     */
    private String getTitleForType() {
        if (assignment == null) {
            return "Detaljer";
        }

        switch (assignment.getType()) {
            case Payment:
                return "Betalning";
            case Transfer:
                return "Överföring";
            case Egiro:
                return "E-faktura";
            case Autogiro:
                return "Autogiro";
            case InternationalPayment:
                return "Utlandsbetalning";
            default:
                return "Detaljer";
        }
    }

    /**
     * An "eventId" extra is searched in pending events, past events and future autogiro
     * transactions. Failing that, a "registrationId" extra is searched in the future events. With
     * neither extra, the session's current assignment is used. Also stores the chosen ID in the
     * eventId field, and needs data to be set.
     */
    private Assignment loadAssignment() {
        eventId = getActivity().getIntent().getStringExtra("eventId");
        if (eventId == null) {
            eventId = getActivity().getIntent().getStringExtra("registrationId");
            if (eventId == null) {
                return getSession().getAssignment();
            } else {
                return AssignmentLookup.findByRegistrationId(data.futureEvents,
                        getSession(), eventId);
            }
        } else {
            return AssignmentLookup.findByEventId(data.pendingEvents.getAssignments(),
                    data.events.getAssignments(),
                    data.autogiros.getFutureAutogiroTransactions(),
                    getSession(),
                    eventId);
        }
    }

    /**
     * Uses the same extra precedence as loadAssignment but leaves the eventId field alone. Returns
     * null when the intent has neither extra.
     */
    private String getEventOrRegistrationId() {
        String eventOrRegistrationId = getActivity().getIntent().getStringExtra("eventId");
        if (eventOrRegistrationId == null) {
            eventOrRegistrationId = getActivity().getIntent().getStringExtra("registrationId");
        }
        return eventOrRegistrationId;
    }

    /**
     * Each error message is reported to analytics before the dialog appears.
     */
    protected void showErrorDialog(String message) {
        analytics.trackError(new ErrorEvent(message, ""));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.ok, AssignmentDetailsFragment::onOkClicked);
        builder.create().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assignment_details, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        // The list view is looked up here, after the fragment's view exists, and before the load
        // that will bind it starts.
        listView = getView().findViewById(R.id.listView);

        Customer customer = getSession().getCustomer();
        // A missing customer is reported but is not fatal: hasDepots becomes false and loading
        // continues.
        if (customer == null) {
            ServiceLocator.get(ErrorReporter.class)
                    .report(new IllegalStateException("Customer is null. User is logged in: "
                            + !getSession().isLoggedOut() + ", session is expired: "
                            + getSession().isSessionExpired()));
        }
        boolean hasDepots = customer != null && customer.getEngagement().getHasDepots();

        // Wrapping the flag in just and flatMap defers the depot store call until subscription.
        io.reactivex.Flowable<FundDepotList> fundDepotsSource = io.reactivex.Flowable.just(hasDepots)
                .flatMap(this::loadFundDepots);
        // zip waits for one item from each of the seven sources and emits one combined
        // AssignmentData. The work runs on the io scheduler, results arrive on the main thread,
        // and the loader is shown on subscription.
        disposables.add(io.reactivex.Flowable.zip(
                fundDepotsSource,
                getSession().getAutogirosCache().load(),
                getSession().getEventsCache().load(),
                getSession().getEventsWithFallbackCache().load(),
                getSession().getAccountStore().accountsStream(),
                getSession().getRecipientStore().recipientsStream(),
                getSession().unsignedEvents().toFlowable(),

                this::buildAssignmentData
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showDetailsLoading)
                .subscribe(this::onDataLoaded, this::onDataError)
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes of pending requests so that their callbacks do not touch a destroyed fragment.
        disposables.clear();
    }

    /**
     * Every row click, at any position, opens the invoice viewer for the current assignment.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openInvoiceViewer();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Nothing is added until bindAssignment has set assignment.
        if (assignment == null) {
            return;
        }

        // An autogiro counts as active only when it is not rejected. It is deletable when it is
        // also within the deletion window.
        boolean isActiveAutogiro = false;
        boolean isDeletableAutogiro = false;
        if (assignment.getType() == AssignmentType.Autogiro) {
            if (!assignment.getIsRejected()) {
                isActiveAutogiro = true;
                isDeletableAutogiro = assignment.getIsWithinTimeForDeletion();
            }
        }

        // Because && binds tighter than ||, the type test reads as (not international and not an
        // active autogiro) or (an active and deletable autogiro). Example: a non-rejected Transfer
        // opened by ID gets delete, while a rejected autogiro and an active autogiro outside the
        // window get neither. Both actions also need the payment and external transfers policy.
        if (getEventOrRegistrationId() != null && !assignment.getIsRejected() &&
                (assignment.getType() != AssignmentType.InternationalPayment && !isActiveAutogiro || isActiveAutogiro && isDeletableAutogiro)) {
            if (policyChecker.hasPolicy(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)) {
                inflater.inflate(R.menu.delete_menu, menu);
                // Edit is offered for registrations and for events whose updatable flag is true or
                // unknown.
                if (assignment.getEventId() == null || assignment.isUpdatable() == null || assignment.isUpdatable()) {
                    inflater.inflate(R.menu.edit_menu, menu);
                }
            }
        }

        // Rejected e-invoices and rejected payments can be copied into a new payment.
        if (getEventOrRegistrationId() != null && assignment.getIsRejected()) {
            if (assignment.getType() == AssignmentType.Egiro || assignment.getType() == AssignmentType.Payment) {
                inflater.inflate(R.menu.copy_menu, menu);
            }
        }

        // eventId is null only when the intent carried neither extra, so printing is offered only
        // for the session's current assignment.
        if (eventId == null) {
            inflater.inflate(R.menu.print_menu, menu);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The policy is checked again on selection. Without it the activity shows its
        // policy-denied message, and the item still counts as handled.
        if (id == R.id.delete) {
            if (policyChecker.hasPolicy(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)) {
                showDeleteConfirmation();
                return true;
            } else {
                ((BaseActivity) getActivity()).showPolicyDenied();
                return true;
            }
        } else if (id == R.id.edit) {
            if (policyChecker.hasPolicy(Policy.PAYMENT_AND_EXTERNAL_TRANSFERS)) {
                editAssignment();
                return true;
            } else {
                ((BaseActivity) getActivity()).showPolicyDenied();
                return true;
            }
        } else if (id == R.id.print) {
            // Saves the details view as an image named after the activity title.
            PrintHelper.saveViewAsImage(getActivity(), getView().findViewById(R.id.fragment_assignment_details), getActivity().getTitle().toString());
            return true;
        } else if (id == R.id.copy) {
            // Copies the assignment's fields into a "CopyBundle" extra for a new payment screen.
            // When assignment is null, the item is only consumed.
            if (assignment != null) {
                Logger.debug("copy", "sending copy intent!");
                Intent intent = new Intent(getActivity(), PaymentAssignmentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("fromAccountId", assignment.getFromAccountId());
                bundle.putString("account", assignment.getFromAccountNumber());
                bundle.putDouble("sum", assignment.getAmount());
                bundle.putString("account", assignment.getRecipientAccountNumber());
                bundle.putSerializable("accountType", assignment.getRecipientType());
                bundle.putString("Memo", assignment.getMemo());
                bundle.putSerializable("referenceType", assignment.getReferenceType());
                bundle.putString("reference", assignment.getReference());
                intent.putExtra("CopyBundle", bundle);
                startActivity(intent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the same loader as the other requests, here for the registration delete.
     */
    private void showRegistrationLoading(io.reactivex.disposables.Disposable d) throws Exception {
        LoadingDialogs.showFragmentLoadingRes(this, R.string.loading, null, null);
    }

    @Override
    public void onAuthorize() {
        // On authorization the fragment only re-checks the session.
        checkSession();
    }

    /**
     * Applies the same not-updatable rule as deletion, but to every type, autogiro included.
     * Payments and transfers open their own edit screens, and every other type opens the invoice
     * edit screen with the event ID. The ID is passed under the extra key matching the kind of ID
     * it is, and this activity finishes after starting the editor.
     */
    public void editAssignment() {
        if (assignment.isUpdatable() != null && !assignment.isUpdatable() && assignment.getEventId() != null) {
            showErrorDialog(this.getResources().getString(R.string.event_not_updateable_message));
        } else {
            Intent intent;

            if (assignment.getType() == AssignmentType.Payment) {
                intent = new Intent(getActivity(), PaymentAssignmentActivity.class);
            } else if (assignment.getType() == AssignmentType.Transfer) {
                intent = new Intent(getActivity(), TransferAssignmentActivity.class);
            } else {
                intent = new Intent(getActivity(), MelmeVikEditActivity.class);
                intent.putExtra("assignment_invoice_id", assignment.getEventId());
            }

            if (assignment.getEventId() != null) {
                intent.putExtra("eventId", assignment.getEventId());
            } else {
                intent.putExtra("registrationId", assignment.getRegistrationId());
            }

            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }
}
