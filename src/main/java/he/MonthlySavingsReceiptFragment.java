/*
 * Shows a confirmation screen once a monthly saving has been created or deleted, and lets the user
 * save the screen as an image. The view binding is inflated in onCreateView and is read later in
 * onAuthorized and in the print action, so the view must exist before either runs. The launching
 * activity's intent decides which headline and text are shown. Analytics records a screen view
 * each time authorization completes.
 */
package he;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.MonthlySavingReceiptBinding;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import app.di3.ServiceLocator;
import app.common.PrintHelper;

import se.velvivio.BaseFragment;
import se.velvivio.R;

public class MonthlySavingsReceiptFragment extends BaseFragment {

	private MonthlySavingReceiptBinding binding;
	private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);

	@Override
	public void onAuthorize() {
		checkSession();
	}

	@Override
	public void onAuthorized() {
		setHasOptionsMenu(true);
		analytics.trackScreen(ScreenRoute.SAVINGS_FUNDS_MONTHLY_SAVINGS_RECEIPT);

		// A missing extra reads as false, so any intent without this flag shows the "created"
		// wording.
		boolean deleteMonthlySaving = super.getActivity().getIntent().getBooleanExtra("deleteMonthlySaving", false);

		if (deleteMonthlySaving) {
			binding.receiptHeadline.setText(getString(R.string.funds_monthly_saving_deleted_receipt_headline));
			binding.receiptText.setText(getString(R.string.funds_monthly_saving_deleted_receipt_text));
		} else {
			binding.receiptHeadline.setText(getString(R.string.funds_monthly_saving_created_receipt_headline));
			binding.receiptText.setText(getString(R.string.funds_monthly_saving_created_receipt_text));
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The print entry is only added on KitKat or later; on older versions the menu has no
		// print item, so the branch in onOptionsItemSelected never matches there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			inflater.inflate(R.menu.print_menu, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.print) {
			// The whole receipt layout is captured, and the activity title is passed as the third
			// argument.
			PrintHelper.saveViewAsImage(getActivity(), binding.getRoot(), getActivity().getTitle().toString());
		}

		// The superclass is still called after printing, so the selection is not reported as
		// consumed here.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// onAuthorized and the print action dereference binding, so they rely on this having run
		// first.
		binding = MonthlySavingReceiptBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}
}
