/*
 * Keeps the device's registered geofences in step with a given list of fences, using the Play
 * services geofencing client and a private shared-preferences entry under the key "geofences".
 * updateGeofences is the hub. When the geofences field is empty, it loads the last persisted list
 * into it, removes those fence ids from the client, then registers the new list and saves it as
 * JSON. If the new list is null or empty, it deletes the key instead. clearGeofences and
 * restoreGeofences both go through it, and getBeaconsForFence reads the same field and preference.
 * Transitions are delivered as broadcasts to GeofenceReceiver.
 */
package location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ralnoro.mkt.mobile.sdk.domain.AppEnvironment;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleGeofence;

import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import app.collector.GeofenceReceiver;
import app.collector.GsonHelper;
import app.collector.SasCollector;

public class GeofenceManager {

    public static final String TAG = "a";
    private GsonHelper serializer = new GsonHelper();
    /**
     * In-memory copy of the fences last applied. An empty array is treated as unknown, so the
     * methods below reload it from preferences before relying on it.
     */
    private SimpleGeofence[] geofences = new SimpleGeofence[0];

    private void registerGeofences(final Context context, SimpleGeofence[] geofences) {
        Logger.debug(TAG, "Registering " + geofences.length + " regions.");
        final GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // The optional "geofence.responsiveness" property applies to every fence in this request;
        // null leaves the client's default in place.
        final Integer responsiveness = SasCollector.getInstance().getIntegerProperty("geofence.responsiveness", null);
        for (SimpleGeofence fence: geofences) {
            builder.addGeofence(buildGeofence(fence, responsiveness));
        }

        // With INITIAL_TRIGGER_ENTER, a device already inside a fence when it is added gets an
        // enter transition right away.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);

        final Intent transitionIntent = new Intent(context, GeofenceReceiver.class);
        transitionIntent.setAction(GeofenceReceiver.TRANSITION_ACTION);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each call, so
        // every registration reports to the one receiver action.
        final PendingIntent pending = PendingIntent.getBroadcast(context, 0, transitionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The add completes asynchronously and its result is only logged; updateGeofences saves
        // the list without waiting for it.
        LocationServices.getGeofencingClient(context).addGeofences(builder.build(), pending)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (!task.isSuccessful()) {
                            if (task.getException() != null) {
                                Logger.error(TAG, "Error adding geofences: (" + task.getException().getClass().getSimpleName() + ") " + task.getException().getMessage());
                            } else {
                                Logger.error(TAG, "Error adding geofences.");
                            }
                        } else {
                            Logger.debug(TAG, "Geofence registration complete.");
                        }
                    }
                });
    }

    private Geofence buildGeofence(SimpleGeofence mobileGeofence, Integer responsiveness) {
        final Geofence.Builder geofencebuilder = new Geofence.Builder();
        // The fence id becomes the request id, which updateGeofences later passes to
        // removeGeofences to unregister it; each fence reports both enter and exit.
        geofencebuilder.setRequestId(mobileGeofence.getId())
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .setCircularRegion(mobileGeofence.getLatitude(), mobileGeofence.getLongitude(), mobileGeofence.getRadius())
                .setExpirationDuration(-1);
        if (responsiveness != null) {
            geofencebuilder.setNotificationResponsiveness(responsiveness);
        }
        return geofencebuilder.build();
    }

    public void clearGeofences(Context context) {
        // An empty array makes updateGeofences unregister the current fences and delete the stored
        // key.
        updateGeofences(context, new SimpleGeofence[0]);
    }

    /**
     * Returns the beacons of every fence whose id equals fenceId, or an empty list. Fences with null
     * beacons are skipped. If memory is empty, the persisted list is loaded first.
     */
    public List<SimpleBeacon> getBeaconsForFence(Context context, String fenceId) {
        List<SimpleBeacon> list = new ArrayList<SimpleBeacon>();

        // Same lazy reload as in updateGeofences; a missing entry or a null parse result leaves
        // the field empty, and the returned list stays empty.
        if (geofences.length == 0) {
            SharedPreferences prefs = context.getSharedPreferences("com.ralnoro.mkt.mobile.sdk.SASCollector", Context.MODE_PRIVATE);
            String json = prefs.getString("geofences", null);
            if (json != null) {
                SimpleGeofence[] previous = serializer.fromString(json, SimpleGeofence[].class);
                if (previous != null) {
                    geofences = previous;
                }
            }
        }
        SimpleGeofence[] fencelist = geofences;
        // If several fences share fenceId, their beacon lists are concatenated in array order.
        for (int i = 0, j = fencelist.length; i < j; i++) {
            if (fencelist[i].getBeacons() != null) {
                if (fencelist[i].getId().equals(fenceId)) {
                    list.addAll(fencelist[i].getBeacons());
                }
            }
        }
        return list;
    }

    public void restoreGeofences(Context context) {
        // Re-registers the geofences stored in the preferences.
        SharedPreferences prefs = context.getSharedPreferences("com.ralnoro.mkt.mobile.sdk.SASCollector", Context.MODE_PRIVATE);
        String string = prefs.getString("geofences", null);
        if (string != null) {
            SimpleGeofence[] fences = serializer.fromString(string, SimpleGeofence[].class);
            if (fences != null) {
                // When the field is still empty, updateGeofences reloads this same stored list,
                // removes those ids, then registers them again. For example, 3 stored fences lead
                // to one remove of 3 ids followed by one add of 3 fences.
                updateGeofences(context, fences);
            }
        }
    }

    public void updateGeofences(final Context context, final SimpleGeofence[] newGeofences) {
        final AppEnvironment env = SasCollector.getInstance().getEnvironment();
        // Without an environment or Play services nothing changes: no fences are removed,
        // registered or persisted.
        if (env != null && env.hasPlayServices()) {
            final SharedPreferences prefs = context.getSharedPreferences("com.ralnoro.mkt.mobile.sdk.SASCollector", Context.MODE_PRIVATE);
            // After a restart the field is empty, so the persisted list is taken as what the
            // client still has registered.
            if (geofences.length == 0) {
                String string = prefs.getString("geofences", null);
                if (string != null) {
                    SimpleGeofence[] previousGeofences = serializer.fromString(string, SimpleGeofence[].class);
                    if (previousGeofences != null) {
                        Logger.debug(TAG, "Read " + previousGeofences.length + " fences from persistence.");
                        geofences = previousGeofences;
                    }
                }
            }
            if(geofences.length > 0) {
                List<String> oldIds = new ArrayList<String>();
                SimpleGeofence[] fenceList = geofences;
                for (int i = 0, j = fenceList.length; i < j; i++) {
                    oldIds.add(fenceList[i].getId());
                }
                Logger.debug(TAG, "Removing " + oldIds.size() + " existing fences.");
                // Removal runs first, and the new list is applied only in its success callback, so
                // the field and the preferences change after this method has returned.
                LocationServices.getGeofencingClient(context).removeGeofences(oldIds)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (task.isSuccessful()) {
                                    // Reset before registering, so the field stops holding the
                                    // removed fences as soon as removal has succeeded.
                                    geofences = new SimpleGeofence[0];
                                    SharedPreferences.Editor editor = prefs.edit();
                                    if (newGeofences != null && newGeofences.length > 0) {
                                        registerGeofences(context, newGeofences);
                                        geofences = newGeofences;
                                        editor.putString("geofences", serializer.toJson(geofences));
                                    } else {
                                        editor.remove("geofences");
                                        Logger.debug(TAG, "List of new fences is empty.");
                                    }
                                    editor.apply();
                                } else {
                                    // On failure the new fences are not registered, and both the
                                    // field and the stored JSON keep the old list.
                                    if (task.getException() != null) {
                                        Logger.error(TAG, "Error clearing fences: (" + task.getException().getClass().getSimpleName() + ") " + task.getException().getMessage());
                                    } else {
                                        Logger.error(TAG, "Error clearing fences.");
                                    }
                                }
                            }
                        });
            } else {
                Logger.debug(TAG, "No existing fences to remove.");
                // Nothing needs removing, so the new list is applied at once on the calling
                // thread.
                geofences = new SimpleGeofence[0];
                SharedPreferences.Editor editor = prefs.edit();
                if (newGeofences != null && newGeofences.length > 0) {
                    registerGeofences(context, newGeofences);
                    geofences = newGeofences;
                    editor.putString("geofences", serializer.toJson(geofences));
                } else {
                    editor.remove("geofences");
                    Logger.debug(TAG, "List of new fences is empty.");
                }
                editor.apply();
            }
        } else {
            Logger.warn(TAG, "Play services not available, unable to set geofences");
        }
    }

}
