/*
 * Shows the user's electronic invoice recipients as a list. From it the user can open a
 * recipient's external page, remove a recipient, or open search to add new ones. Loading and
 * position lookups live in MelmeVikPayeePresenter, which answers through showRecipients,
 * showError, confirmDelete and openExternalUrl. Each row opens a context menu whose chosen
 * position is handed to the presenter. Removal goes from a confirm dialog to a signing dialog, and
 * the hosting activity shows the final message.
 */
package se.velvivio.ui.melmevik.payee;

import melmevik.MelmeVikPayeeView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.databinding.MelmeVikPayeesBinding;
import app.di3.ServiceLocator;
import app.signing.SignDialogFragment;
import app.analytics.OutboundLinkClickEvent;

import java.util.ArrayList;
import java.util.List;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.MelmeVikRecipient;
import se.velvivio.ui.melmevik.payee.search.MelmeVikSearchActivity;
import se.velvivio.ui.widget.SectionedListAdapter;

public class MelmeVikPayeeFragment extends BaseFragment implements MelmeVikPayeeView {

    private MelmeVikPayeePresenter presenter;

    /**
     * Spinner in the list footer added in onAuthorized. It is kept hidden and not clickable, and
     * is hidden again on errors.
     */
    private ProgressBar loadMoreProgressBar;

    private MelmeVikPayeesBinding binding;

    private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);

    private void openSearch() {
        startActivity(new Intent(getContext(), MelmeVikSearchActivity.class));
    }

    /**
     * Builds the single untitled section. It holds one row per name in the given order, or one
     * placeholder row with the empty-list text when the list is null or empty; that placeholder is
     * built without the third argument the name rows pass.
     */
    private SectionedListAdapter.SectionItem buildRecipientSection(List<String> recipients) {

        List<SectionedListAdapter.ListItem> listItems = new ArrayList<>();

        if (recipients == null || recipients.isEmpty()) {
            listItems.add(new SectionedListAdapter.ListItem(getString(R.string.electronic_invoice_empty_recipient_list), 2));
            return new SectionedListAdapter.SectionItem("", listItems);
        }

        for (String name : recipients) {
            listItems.add(new SectionedListAdapter.ListItem(name, 2, true));
        }

        return new SectionedListAdapter.SectionItem("", listItems);
    }

    private List<SectionedListAdapter.SectionItem> buildSections(List<String> recipients) {

        List<SectionedListAdapter.SectionItem> sections = new ArrayList<>();
        sections.add(buildRecipientSection(recipients));
        return sections;
    }

    /**
     * An adapter with no sections, used to clear the list after a load error.
     */
    private ListAdapter emptyAdapter() {
        List<SectionedListAdapter.SectionItem> sections = new ArrayList<>();
        return new SectionedListAdapter(getActivity(), sections);
    }

    private ListAdapter adapterFor(List<String> recipients) {
        return new SectionedListAdapter(getActivity(), buildSections(recipients));
    }

    /**
     * A plain tap opens the same context menu as a long press, since onAuthorized registers the
     * list for context menus.
     */
    private static void showItemMenu(AdapterView<?> parent, View view, int pos, long id) {
        view.showContextMenu();
    }

    private boolean onAddClicked(MenuItem item) {
        openSearch();
        // Returning false leaves the item to the normal options menu handling as well.
        return false;
    }

    private static void ignoreDialogClick(DialogInterface dialog, int which) {
        // noop
    }

    /**
     * Confirming does not delete right away. It opens the signing dialog, and
     * MelmeVikPayeeActivity shows the removal message from onSigned.
     */
    private void onDeleteConfirmed(final MelmeVikRecipient recipient, DialogInterface dialog, int which) {

        showDeleteDialog(recipient);
    }

    /**
     * The signing dialog is shown only while the fragment is attached to an activity; otherwise
     * the request is dropped without notice.
     */
    private void showDeleteDialog(MelmeVikRecipient recipient) {

        FragmentManager fragmentManager = (getActivity() != null) ? getActivity().getSupportFragmentManager() : null;
        if (fragmentManager != null) {
            SignDialogFragment currentDialog = SignDialogFragment.createForRecipient(recipient);
            currentDialog.show(fragmentManager, "signDeleteMelmeVikRecipientDialog");
        }
    }

    @Override
    public void openExternalUrl(String externalUrl) {

        // The outbound click is recorded against the payee list screen before the viewer is
        // launched.
        analytics.trackEvent(new OutboundLinkClickEvent(ScreenRoute.PAY_ELECTRONIC_INVOICES_PAYEE_LIST, externalUrl));
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl)));
    }

    @Override
    public void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {

        analytics.trackScreen(ScreenRoute.PAY_ELECTRONIC_INVOICES_PAYEE_LIST);
        showTitleInActivity(getString(R.string.electronic_invoice_payee_manage));

        presenter.release();

        // Results are delivered on the main thread because showRecipients sets the list view's
        // adapter.
        presenter.loadRecipients(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        binding.listView.setOnItemClickListener((parent, view, pos, id) -> MelmeVikPayeeFragment.showItemMenu(parent, view, pos, id));

        // The footer is inflated with the list as its layout parent but not attached, then added
        // as a footer below the adapter's rows.
        RelativeLayout loadMoreLayout = (RelativeLayout) ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.list_view_progress_footer, binding.listView, false);

        binding.listView.addFooterView(loadMoreLayout);

        loadMoreProgressBar = loadMoreLayout.findViewById(R.id.load_more_progressBar);

        loadMoreProgressBar.setVisibility(View.GONE);
        loadMoreProgressBar.setOnClickListener(null);

        registerForContextMenu(binding.listView);
    }

    @Override
    public void confirmDelete(final MelmeVikRecipient recipient) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The message template gets the recipient's name. No only closes the dialog, while Yes
        // moves on to signing through onDeleteConfirmed.
        builder.setMessage(String.format(getString(R.string.electronic_invoice_remove_payee_confirmation), recipient.getName()))
                .setNegativeButton(R.string.no, (dialog, which) -> MelmeVikPayeeFragment.ignoreDialogClick(dialog, which))
                .setPositiveButton(R.string.yes, (dialog, which) -> MelmeVikPayeeFragment.this.onDeleteConfirmed(recipient, dialog, which));
        builder.create().show();
    }

    @Override
    public void showError(Throwable t) {
        // Hides the footer spinner and swaps in an empty adapter, so no earlier rows remain,
        // before the base error handling runs.
        loadMoreProgressBar.setVisibility(View.GONE);
        binding.listView.setAdapter(emptyAdapter());
        super.showError(t);
    }

    @Override
    public void showRecipients(List<String> recipients) {
        binding.listView.setAdapter(adapterFor(recipients));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs each time the fragment is attached to a newly created activity. A fresh presenter
        // with no loaded recipients then replaces any earlier one, even though the fragment
        // instance itself is retained.
        presenter = new MelmeVikPayeePresenter(getSession(), this);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Item ids are the array indexes given in onCreateContextMenu, so this mapping follows the
        // order of that string array: id 0 requests deletion and id 1 opens the recipient's page.
        // Any other id does nothing, yet true still marks the selection as handled.
        switch (item.getItemId()) {
            case 0:
                presenter.requestDelete(info.position);
                break;
            case 1:
                presenter.openRecipientUrl(info.position);
                break;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps this instance across configuration changes. The options menu flag makes
        // onCreateOptionsMenu run, which adds the add-payee item.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        if (v.getId() == R.id.listView) {

            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
            // The row position is used directly as an index into the presenter's recipient list,
            // so the menu title is the name of the recipient loaded at that position.
            menu.setHeaderTitle(presenter.recipientName(info.position));
            String[] menuItems = getResources().getStringArray(R.array.electronic_invoice_recipient_actions);
            for (int i = 0; i < menuItems.length; i++) {
                // Each action's id and order are its index in the array; for example, the second
                // string gets id 1.
                menu.add(Menu.NONE, i, i, menuItems[i]);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.add_electronic_invoice_payees_menu, menu);
        menu.findItem(R.id.add_einvoice).setOnMenuItemClickListener(item -> MelmeVikPayeeFragment.this.onAddClicked(item));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        binding = MelmeVikPayeesBinding.inflate(inflater, containerView, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the presenter's subscriptions here means a load still running when the screen
        // pauses never reaches showRecipients or showError.
        presenter.dispose();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads the recipients through the presenter, with results delivered on
        // the main thread.
        if (isVisibleToUser) {
            presenter.loadRecipients(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
    }

}
