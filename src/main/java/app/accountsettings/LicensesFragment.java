/*
 * Fragment that only inflates the licenses layout and reports the licenses screen to analytics.
 * Tracking happens in onAuthorized, not when the view is created.
 */
package app.accountsettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.di3.ServiceLocator;
import app.navigation.AnalyticsTracker;
import app.navigation.ScreenRoute;
import se.velvivio.BaseFragment;
import se.velvivio.R;

public class LicensesFragment extends BaseFragment {

    private final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);

    @Override
    public void onAuthorize() {
        // Calls checkSession without calling the base onAuthorize. The screen is tracked only when
        // onAuthorized is later invoked.
        checkSession();
    }

    @Override
    public void onAuthorized() {
        tracker.trackScreen(ScreenRoute.SETTINGS_ABOUT_LICENSES);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_licenses, container, false);
    }

}
