/*
 * Obtains one location fix per instance and passes it on to the geofence refresh path, preferring
 * a cached fix over a new request. requestLocationUpdate checks the context, the one-shot flag,
 * the SDK intent service and the fine-location permission, then calls requestFromLocationManager.
 * That method chooses between a recent GPS fix, a recent and accurate network fix, or a single new
 * update delivered to the AccountsInteractor service.
 */
package location;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import app.logging.Logger;

import app.task.RefreshGeofencesTask;

import core.AccountsInteractor;
import app.collector.SasCollector;

public class LocationRequester {

    private static final String TAG = "b";
    /**
     * Cleared by the first call that passes every check, so later calls on this instance return
     * early even when no fix was obtained.
     */
    private boolean canRequest = true;

    private void requestFromLocationManager(Context context) {
        Activity currentActivity = SasCollector.getInstance().getCurrentActivity();
        if (currentActivity != null) {
            // This check runs only when a current activity exists; otherwise the permission check
            // in requestLocationUpdate is the only one.
            if (currentActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Logger.error(TAG, "Location permission not granted, unable request location update.");
                return;
            }
        }
        Logger.debug(TAG, "Requesting location update via location manager.");
        final Intent location_intent = new Intent(context, AccountsInteractor.class);
        location_intent.setAction(AccountsInteractor.LOCATION_ACTION);
        final LocationManager manager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        // See if we can use the last known location in the providers.
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        long time = System.currentTimeMillis();
        // A GPS fix counts as recent when it is less than 60000 ms old; its accuracy is not
        // checked.
        if (last == null || time - last.getTime() >= 60000) {
            last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // A network fix must also report accuracy under 50. For example, one that is 20 s old
            // with accuracy 30 is reused, while accuracy 80 leads to a new request.
            if (last == null || time - last.getTime() >= 60000 || last.getAccuracy() >= 50) {
                // Try to get a new location update.
                final Criteria criteria = new Criteria();
                // With default Criteria and enabledOnly set to true, only an enabled provider can
                // be returned; null means none is enabled.
                final String provider = manager.getBestProvider(criteria, true);
                if (provider != null) {
                    Logger.debug(TAG, "Best provider is " + provider);
                    final PendingIntent pending = PendingIntent.getService(context, 0, location_intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // The fix arrives later through the PendingIntent at the AccountsInteractor
                    // service, not in this method.
                    manager.requestSingleUpdate(criteria, pending);
                } else {
                    Logger.info(TAG, "No location provider available.");
                }
            } else {
                // We have a recently acquired result using the network provider.
                Logger.debug(TAG, "Using cached Network location: " + last.getAccuracy());
                location_intent.putExtra("location", last);
                context.startService(location_intent);
            }
        } else {
            // We have a recently acquired result using the GPS provider.
            Logger.debug(TAG, "Using cached GPS location: " + last.getAccuracy());
            // A fresh GPS fix skips the service and runs RefreshGeofencesTask directly.
            SasCollector.runTask(new RefreshGeofencesTask(context, last));
        }
    }

    /**
     * Requests a single location update, at most once per instance.
     * @param context the context used to request the update
     */
    public void requestLocationUpdate(Context context) {
        if (context == null) {
            Logger.error(TAG, "Null context provided to requestLocationUpdate");
            return;
        }
        if (!canRequest) {
            Logger.debug(TAG, "App is already resident, no location update.");
            return;
        }
        if (!SasCollector.getInstance().getEnvironment().hasSDKIntentService()) {
            Logger.error(TAG, "SASCollectorIntentService is not registered, unable to request location update.");
            return;
        }
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Logger.error(TAG, "ACCESS_FINE_LOCATION permission is not granted, unable to request location update.");
            return;
        }
        canRequest = false;
        requestFromLocationManager(context);
    }

}
