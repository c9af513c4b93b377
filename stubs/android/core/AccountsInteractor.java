// Stands in for the collector SDK's location service (not in the tree): a location it is handed
// refreshes the geofences around it.
package core;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;

import app.collector.SasCollector;
import app.task.RefreshGeofencesTask;

public class AccountsInteractor extends IntentService {
    public static final String LOCATION_ACTION = "core.AccountsInteractor.LOCATION";

    public AccountsInteractor() {
        super("AccountsInteractor");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Location location = intent == null ? null : intent.getParcelableExtra("location");
        if (location != null) {
            SasCollector.runTask(new RefreshGeofencesTask(getApplicationContext(), location));
        }
    }
}
