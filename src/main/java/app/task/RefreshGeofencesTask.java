/*
 * Refreshes the device's registered geofences around a given location. run first turns off beacon
 * scanning on the current collector. Only when Play services are available does it fetch the
 * geofence container for the location's latitude and longitude. The returned regions, plus the
 * bounding region renamed "INDEX" and added last, are passed together to a new GeofenceManager.
 * Errors are logged and reported without being rethrown.
 */
package app.task;

import android.content.Context;
import android.location.Location;

import com.ralnoro.mkt.mobile.sdk.domain.GeofenceContainer;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleGeofence;

import java.util.ArrayList;
import java.util.List;

import app.collector.Collector;
import app.collector.SasCollector;

import app.api.ApiClient;
import app.api.ApiProvider;

import app.logging.Logger;

import location.GeofenceManager;

public class RefreshGeofencesTask extends Task {
  private final String TAG = RefreshGeofencesTask.class.getSimpleName();
  private Context context;
  private Location location;

  public RefreshGeofencesTask(Context applicationContext, Location location) {
    this.location = location;
    this.context = applicationContext;
  }

  @Override
  public void run() {

    ApiClient apiClient = ApiProvider.getClient();
    try {

      ((SasCollector)Collector.current()).disableBeaconScan();

      // Beacon scanning is already disabled at this point, whether or not Play services are
      // present.
      if (SasCollector.getInstance().getEnvironment().hasPlayServices()) {

        GeofenceContainer geofenceContainer =
            apiClient.getGeofences(location.getLatitude(), location.getLongitude());

        // A null container skips updateGeofences, so the registered set is left as it was.
        if (geofenceContainer != null) {

          List<SimpleGeofence> fences = new ArrayList<>();

          if (geofenceContainer.getRegions() != null) {
            for (SimpleGeofence fence : geofenceContainer.getRegions()) {
              fences.add(fence);
            }
          }
          if (geofenceContainer.getBoundingRegion() != null) {
            geofenceContainer.getBoundingRegion().setId("INDEX");
            fences.add(geofenceContainer.getBoundingRegion());
          }

          GeofenceManager gfm = new GeofenceManager();
          gfm.updateGeofences(context, fences.toArray(new SimpleGeofence[0]));
        } else {
          Logger.debug(TAG, "No geofences available for this app.");
        }
      } else {
        Logger.warn(TAG, "Play services not available, geofences will not be queried.");
      }

    } catch (Throwable t) {
      Logger.error(TAG, "Error refreshing geofences: " + t.getLocalizedMessage());
      Logger.report(TAG, "Refreshing Geofences", t);
    }
  }
}
