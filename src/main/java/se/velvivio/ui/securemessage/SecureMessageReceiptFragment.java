package se.velvivio.ui.securemessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.di3.ServiceLocator;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.repository.SecureMessagesCache;

import java.util.ArrayList;
import java.util.List;

import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.api.domain.SecureMessage;
import se.velvivio.api.domain.responses.SecureMessageResponse;
import se.velvivio.ui.widget.SectionedListAdapter;

/**
 * Fragment for the secure message receipt UI
 */
public class SecureMessageReceiptFragment extends BaseFragment {

    private SecureMessage message;

    /**
     * Id of the message to show. It comes from the launching intent's "id" extra and is 0 when
     * that extra is absent.
     */
    private int messageId;

    private ListView listView;

    /**
     * Holds the load subscription for the lifetime of the fragment.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private final AnalyticsTracker analyticsTracker = ServiceLocator.get( AnalyticsTracker.class );

    /**
     * Builds one untitled section holding the single receipt text row.
     */
    private SectionedListAdapter.SectionItem createHeaderSection() {

        List<SectionedListAdapter.ListItem> listItems = new ArrayList<SectionedListAdapter.ListItem>();

        String message = this.getResources().getString( R.string.message_receipt_message );

        // Add the receipt message row
        listItems.add( new SectionedListAdapter.ListItem( message, 2 ) );

        // Create a section item
        return new SectionedListAdapter.SectionItem( "", listItems );
    }

    /**
     * Creates the sections of the list
     *
     * @return all sections in the list
     */
    private List<SectionedListAdapter.SectionItem> createSections() {

        // Create section list
        List<SectionedListAdapter.SectionItem> sections = new ArrayList<SectionedListAdapter.SectionItem>();

        // Add the header section
        sections.add( createHeaderSection() );

        // Add the general section containing detail rows
        sections.add( new SectionedListAdapter.SectionItem( "", createDetailRows() ) );

        return sections;
    }

    /**
     * Creates the list items with secure message details
     *
     * @return list items with secure message details
     */
    private List<SectionedListAdapter.ListItem> createDetailRows() {

        // Create general list items
        List<SectionedListAdapter.ListItem> listItems = new ArrayList<SectionedListAdapter.ListItem>();

        // Add errand id
        listItems.add( new SectionedListAdapter.ListItem( message.getId(), new Object[]{ getResources().getString( R.string.errand_id ), message.getErrand() }, R.layout.two_columns_list_item, new int[]{ R.id.textView1, R.id.textView2 }, 1, false, false ) );

        // Add subject
        listItems.add( new SectionedListAdapter.ListItem( message.getId(), new Object[]{ getResources().getString( R.string.subject ), message.getSubject() }, R.layout.two_columns_list_item, new int[]{ R.id.textView1, R.id.textView2 }, 1, false, false ) );

        return listItems;
    }

    /**
     * Creates the adapter to fill the list with data
     *
     * @return adapter to fill the list with data
     */
    private SectionedListAdapter createAdapter() {
        return new SectionedListAdapter( getActivity(), createSections() );
    }

    /**
     * Looks up the message with messageId in the response. When nothing matches, message stays
     * null and the list gets no adapter, so the screen stays empty.
     */
    private void onMessageLoaded( final SecureMessageResponse response ) throws Exception {

        // Get the message
        message = SecureMessagesCache.findMessageById( response, messageId );

        // Create the adapter if message is available
        if ( message != null ) {

            // Relies on listView having been found in onActivityCreated.
            listView.setAdapter( createAdapter() );

        }

    }

    @Override
    public void onAuthorize() {

        checkSession();

    }

    @Override
    public void onAuthorized() {

        // The id is read before subscribing because onMessageLoaded matches against it. Load
        // failures go to onError.
        analyticsTracker.track( ScreenRoute.CUSTOMER_SERVICE_SECURE_MESSAGES_RECEIPT );

        // Get id of selected message
        messageId = getActivity().getIntent().getIntExtra(  "id", 0 );

        // Load secure messages
        disposables.add( getSession().getSecureMessagesCache().getCurrent()
                .subscribeOn( io.reactivex.schedulers.Schedulers.io() )
                .observeOn( io.reactivex.android.schedulers.AndroidSchedulers.mainThread() )
                .subscribe( this::onMessageLoaded, this::report )
        );

    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {

        super.onActivityCreated( savedInstanceState );

        // The list lives in the layout inflated by onCreateView.
        listView = getView().findViewById( R.id.listView );

    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate( R.layout.list, container, false );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if ( disposables != null ) {
            disposables.clear();
        }
    }
}
