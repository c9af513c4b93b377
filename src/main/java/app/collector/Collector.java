package app.collector;

import android.content.Context;
import android.content.res.Configuration;

import inappmessage.MessageEventListener;

import java.util.Map;

/**
 * Base declaration of the collector interface and its callbacks
 */
public class Collector {

    /** Log tag shared by the collector classes */
    protected static final String TAG = "e";

    /** The collector instance */
    private static Collector instance;

    //**************************************************************************************************

    /**
     * Callback invoked when the identity has been processed by the collector
     */
    public interface IdentityCallback {

        /**
         * Invoked when the identity has been successfully set
         *
         * @param success true if successful, false otherwise
         */
        void onIdentitySet(boolean success);
    }

    //**************************************************************************************************

    /**
     * Callback invoked when the identity has been removed from the collector
     */
    public interface DetachCallback {

        /**
         * Invoked when the identity has been successfully detached
         *
         * @param success true if successful, false otherwise
         */
        void onIdentityDetached(boolean success);
    }

    //**************************************************************************************************

    /**
     * Listener called when the current page has changed.
     */
    public interface PageListener {

        /**
         * Called when the page changes on the collector
         *
         * @param activityClassName the name of the new page
         */
        void onPageChanged(String activityClassName);
    }

    //**************************************************************************************************

    /**
     * Interface for listening for any geofence related transitions.
     */
    public interface RegionListener {

        /**
         * The app device has entered geofence region
         *
         * @param geofenceId the id of the geofence entered
         *
         */
        void onRegionEntered(String geofenceId);

        /**
         * The app device has exited a geofence region
         *
         * @param geofenceId the id of the geofence exited
         */
        void onRegionExited(String geofenceId);

        /**
         * Called when a beacon is detected via a device scan
         *
         * @param uuid The beacon uuid
         * @param major The major value of the beacon
         * @param minor The minor value of the beacon
         */
        void onBeaconRanged(String uuid, short major, short minor);
    }

    //**************************************************************************************************

    /**
     * Retrieve the default instance of the collector, or create it.
     *
     * @return the current collector instance, or a default instance if one has not been created
     */
    public static Collector current() {
        // The first call creates an anonymous SasCollector subclass, so the instanceof check in
        // SasCollector.getInstance accepts it. The new instance is not initialized; initialize
        // must still be called on it.
        if (instance == null){
            instance = new SasCollector(){};
        }
        // Never returns null; every later call returns the same instance.
        return instance;
    }


    /**
     * Add a new event to the event queue.
     *
     * @param name the name of the event
     * @param values the map containing key/value pairs describing the event
     */
    public void trackEvent(String name, Map<String, String> values) {
        // SasCollector overrides this. Calling the base version throws NullPointerException, as do
        // the other base methods built the same way below.
        throw null;
    }

    /**
     * Detach the identity from the collector.
     */
    public void detachIdentity(DetachCallback callback) {
        throw null;
    }

    /**
     * Get the ID string that identifies the application
     *
     * @return a consistent ID string representing this application
     */
    public String getApplicationId() {
        throw null;
    }

    /**
     * Retrieve an identifier describing the build version of this application.
     * This value is usually pulled from the application configuration.
     *
     * @return the application version number or identifier
     */
    public String getApplicationVersion() {
        throw null;
    }

    /**
     * Retrieve the ID string that uniquely identifies this device on this application.
     *
     * @return the device ID string
     */
    public String getDeviceId() {
        throw null;
    }

    /**
     * Return the listener that handles in-app message events.
     *
     * @return the message event listener
     */
    public MessageEventListener getMessageEventListener() {
        throw null;
    }

    /**
     * Retrieve the URL to the tag server or service.
     *
     * @return the URL to the tag server
     */
    public String getTagServer() {
        throw null;
    }

    /**
     * Retrieve the Tenant Id used by the service.
     *
     * @return the tenant Id
     */
    public String getTenantId() {
        throw null;
    }

    /**
     * Sets the identity of the App User for the session.
     *
     * @param type the type of identity
     * @param id the identity value
     */
    public void setIdentity(String type, String id, IdentityCallback callback) {
        throw null;
    }

    /**
     * Initialize the collector. This should be called as early in the application
     * lifecycle as possible. Once the app is configured, it can be queried via {@link #current()}.
     *
     * @param context a valid Context, ideally the current android Application
     */
    public void initialize(Context context) {
    }

    /**
     * Determine if the collector is initialized and ready for use.
     *
     * @return true if the collector is initialized and ready for use, false otherwise
     */
    public boolean isInitialized() {
        // Code holding a plain Collector relies on the SasCollector override here, since the base
        // version throws.
        throw null;
    }

    /**
     * Add a page event to the event queue.
     *
     * @param pageUri the URI describing the page
     */
    public void trackPage(String pageUri) {
        throw null;
    }

    /**
     * Call when the device configuration changes.
     *
     * @param configuration the new device configuration
     */
    public void onConfigurationChanged(Configuration configuration) {
        throw null;
    }

    /**
     * Shutdown the SDK and release all resources.
     */
    public void shutdown() {
        throw null;
    }

    /**
     * Package-private, so only classes in app.collector can subclass Collector.
     */
    Collector() {
    }
}
