// Stands in for the collector SDK's client of the ad/marketing service (not in the tree). The service is
// not rebuilt and nothing is sent: there is no ad, no geofence and no identity store behind it.
package app.api;

import com.ralnoro.mkt.mobile.sdk.domain.AdRequestRedirect;
import com.ralnoro.mkt.mobile.sdk.domain.EventList;
import com.ralnoro.mkt.mobile.sdk.domain.GeofenceContainer;
import com.ralnoro.mkt.mobile.sdk.domain.IdentityData;

import app.collector.SasCollector;

public class ApiClient {

    /** The session is the one the event queue opened. */
    public boolean hasSession() {
        return SasCollector.getInstance().getSession().getCurrentSessionId() != null;
    }

    /** No ad service: no spot has a redirect. */
    public AdRequestRedirect getAdRedirect(String spotId, String deviceId, String appId) throws AdLoadException {
        return null;
    }

    public void postEvents(EventList events) throws AdLoadException {
    }

    public void sendIdentity(String key, IdentityData identity) {
    }

    public void detachIdentity(String deviceId) {
    }

    /** No geofences are served for this app. */
    public GeofenceContainer getGeofences(double latitude, double longitude) {
        return null;
    }
}
