/*
 * Handles platform broadcasts for geofences. A boot-completed broadcast restores the registered
 * geofences on a new thread. A transition broadcast is parsed into a GeofencingEvent and, if it
 * has no error, passed to handleGeofenceEvent. That method stops any beacon scan and then walks
 * each triggering fence: leaving the "INDEX" fence refreshes the nearby fences from the triggering
 * location, while entering or leaving any other fence sends an event, notifies the region listener
 * and may start a beacon scan. The fence last entered is kept in shared preferences, so entering
 * the same fence again sends no event.
 */
package app.collector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;

import app.task.RefreshGeofencesTask;

import app.logging.Logger;

import location.GeofenceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Handle native geofence events and send them to the collector */
public class GeofenceReceiver extends BroadcastReceiver {

    // Geofence transition actions
    public static final String TRANSITION_ACTION =  GeofenceReceiver.class.getName() + "_GEOFENCE_TRANSITION";

    // Simple log tag
    private final String tag = GeofenceReceiver.class.getSimpleName();
    // Application context
    private Context context = null;
    // Stored Shared Prefs
    private SharedPreferences prefs = null;

    private void handleGeofenceEvent(Context context, GeofencingEvent event) {
        List<Geofence> fences;
        int transitionType;

        // Opened lazily and kept for the life of this receiver object. It is the same preferences
        // file the collector opens during initialization, and it holds the "current.fence" key
        // used below.
        if (prefs == null) {
            prefs = context.getSharedPreferences("com.ralnoro.mkt.mobile.sdk.SASCollector", Context.MODE_PRIVATE);
        }
        // Disable any active beacon scan
        SasCollector.getInstance().disableBeaconScan();

        // Only an enter transition on a fence with registered beacons restarts the scan stopped
        // above. If several fences are entered at once, the collector ignores later start requests
        // while a scan is running.
        transitionType = event.getGeofenceTransition();
        fences = event.getTriggeringGeofences();
        GeofenceManager geofenceManager = new GeofenceManager();

        // With a null list the method does nothing beyond stopping the beacon scan.
        if (fences != null) {
            for (Geofence fence : fences) {
                Logger.debug(tag, "Geofence transition: " + fence.getRequestId() + " " + transitionType);
                // Check for the Index fence, used to calculate closest geofences
                if (fence.getRequestId().equals("INDEX")) {
                    // Entering the index fence does nothing. Leaving it queues the recalculation
                    // as a task on the collector's executor.
                    if (transitionType == Geofence.GEOFENCE_TRANSITION_EXIT) {
                        // Get currently known location
                        Location currentLocation = event.getTriggeringLocation();
                        // Recalculate the closest geofences
                        SasCollector.runTask(new RefreshGeofencesTask(SasCollector.getInstance().getApplication(),
                                currentLocation));
                    }
                }
                // Process individual fence IDs
                else {
                    // Stays null for repeated entries and unhandled transitions, so no event is
                    // sent at the end of the loop body.
                    String eventName = null;
                    switch (transitionType) {
                        case Geofence.GEOFENCE_TRANSITION_ENTER:
                            // Ensure we arent re-entering the same geofence
                            String lastFence = prefs.getString("current.fence", null);
                            // Example: with "A" stored, entering "B" stores "B" and sends
                            // enter_geofence, while entering "A" again sends nothing. In both
                            // cases the beacon check and region listener below still run.
                            if (lastFence == null || !lastFence.equals(fence.getRequestId())) {
                                prefs.edit().putString("current.fence", fence.getRequestId()).apply();
                                eventName = "enter_geofence";
                            } else {
                                Logger.debug(tag, "Ignoring fence transition (%s) already in this fence.",
                                        fence.getRequestId());
                            }
                            // Check for beacons in this region and start beacon scan.
                            List<SimpleBeacon> beacons =
                                    geofenceManager.getBeaconsForFence(context, fence.getRequestId());
                            // Scanning needs beacons registered for this fence and a non-null
                            // environment that reports Bluetooth permission.
                            if (beacons != null && beacons.size() > 0) {
                                // Check for bluetooth permissions before starting scan
                                if (SasCollector.getInstance().getEnvironment() != null &&
                                        SasCollector.getInstance().getEnvironment().hasBluetoothPermissions()) {
                                    ((SasCollector) Collector.current()).enableBeaconScan(beacons, fence.getRequestId());
                                } else {
                                    Logger.info(tag, "App does not have bluetooth permissions, beacon scanning disabled.");
                                }
                            } else {
                                Logger.debug(tag, "No beacons registered for region: " + fence.getRequestId());
                            }
                            if (SasCollector.getInstance().getRegionListener() != null) {
                                SasCollector.getInstance().getRegionListener().onRegionEntered(fence.getRequestId());
                            }
                            break;
                        // The stored fence is removed whichever fence is exited. Leaving "B" while
                        // "A" is stored also clears "A", so a later entry to "A" sends an event
                        // again.
                        case Geofence.GEOFENCE_TRANSITION_EXIT:
                            // Clear any current region settings
                            prefs.edit().remove("current.fence").apply();
                            eventName = "exit_geofence";
                            if (SasCollector.getInstance().getRegionListener() != null) {
                                SasCollector.getInstance().getRegionListener().onRegionExited(fence.getRequestId());
                            }
                            break;
                        default:
                            Logger.debug(tag, "Discarding transition.");
                    }
                    // Enter and exit events carry only the fence id and ask not to start a new
                    // session.
                    if (eventName != null) {
                        Map<String, String> payload = new HashMap<>();
                        payload.put("geofence_id", fence.getRequestId());
                        SasCollector.getInstance().sendEvent(new AppEvent(eventName, payload),
                                MobileEvent.SessionIndicator.NO_NEW_SESSION);
                    }
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field because the boot thread below reads it after onReceive has returned.
        this.context = context;
        // Recreate all Geofences after reboot
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Logger.debug(tag, "Boot Complete detected.");
            // Restoring runs on its own thread so the broadcast callback does not wait for it.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Recreate geofences
                    GeofenceManager manager = new GeofenceManager();
                    manager.restoreGeofences(GeofenceReceiver.this.context);
                }
            });
            t.start();
        // Handle geofence transitions if detected
        } else if (TRANSITION_ACTION.equals(intent.getAction())) {
            GeofencingEvent event = GeofencingEvent.fromIntent(intent);
            // An errored event is logged with its error code and otherwise dropped.
            if (event.hasError()) {
                Logger.error(tag, "Error in geofencing event: " + event.getErrorCode());
            } else {
                handleGeofenceEvent(context, event);
            }
        } else {
            Logger.warn(tag, "Unexpected intent action: " + intent.getAction());
        }
    }
}
