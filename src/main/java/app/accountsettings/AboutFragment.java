/*
 * Shows an About screen as one list section with two rows: the app's version name and code, and a
 * "Licenser" row. When the activity is created it reports the screen to the analytics tracker,
 * finds the list in the inflated layout, and attaches this fragment as click listener along with a
 * freshly built adapter. Clicks are dispatched on each row's integer value: the version row
 * increments a counter and the Licenser row starts the licenses activity.
 */
package app.accountsettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.di3.ServiceLocator;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import se.velvivio.BaseFragment;
import se.velvivio.R;
import se.velvivio.ui.settings.LicensesActivity;
import se.velvivio.ui.widget.SectionedListAdapter;
import se.velvivio.ui.widget.SectionedListAdapter.ListItem;
import se.velvivio.ui.widget.SectionedListAdapter.SectionItem;

public class AboutFragment extends BaseFragment implements OnItemClickListener {
	
	private final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);
	
	private ListView listView;
	
	/**
	 * Counts taps on the version row and starts at zero for each fragment instance.
	 */
	private int clickCount = 0;
	
	private SectionItem buildVersionSection() {

		List<ListItem> items = new ArrayList<ListItem>();
		
		 // Value 1 marks this row for onItemClick. The second column shows the name followed by
		 // the code in brackets, so version name 2.4 with code 57 reads "2.4 (57)".
		 items.add(new ListItem(1, new Object [] {"Version", getApp().getVersionName() + " ("+ getApp().getVersionCode() + ")"}, R.layout.two_columns_list_item,
               new int[] { R.id.textView1, R.id.textView2}, 1, true, false));
		 
		 // Value 2 marks the row whose click starts LicensesActivity.
		 items.add(new ListItem(2, new Object [] {"Licenser", ""}, R.layout.two_columns_list_item,
                 new int[] { R.id.textView1, R.id.textView2}, 1, true, false));
		 
		
		return new SectionItem("", items);
	}
	
	private List<SectionItem> buildSections() {

		List<SectionItem> dataItems = new ArrayList<SectionItem>();
		dataItems.add(buildVersionSection());
		
		return dataItems;
	}
	
	@Override
	public void onAuthorize() {
		super.onAuthorize();
	}
	
	public SectionedListAdapter createAdapter() {
		
		return new SectionedListAdapter(getActivity(), buildSections());
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tracker.trackScreen(ScreenRoute.SETTINGS_ABOUT);
		// getView() is non-null here because onCreateView has already returned the inflated list
		// layout. That layout must contain R.id.listView, or the next line throws.
		listView = (ListView) getView().findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		listView.setAdapter(createAdapter());
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.list, container, false);
		
		return view;
	}
	

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		ListItem selectedItem = (ListItem) parent.getItemAtPosition(position);
		// The row value is cast to Integer and unboxed, so every row must carry a non-null
		// Integer. Values other than 1 and 2 fall through to default and do nothing.
		switch (((Integer) selectedItem.getValue())) {
		case 1:
			clickCount ++;
			break;
		case 2:
			Intent intent = new Intent(getActivity(),  LicensesActivity.class);
			getActivity().startActivity(intent);
			break;

		default:
			break;
		}
		
	}
	

}
