package app.collector;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.ralnoro.mkt.mobile.sdk.domain.AppEnvironment;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.domain.SessionData;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;

import app.offline.EventsDataSource;
import app.task.DetachIdentityTask;
import app.task.ImageCleanupTask;
import app.task.QueueEventsTask;
import app.task.SendIdentityTask;
import app.task.Task;
import app.task.TaskExecutor;

import inappmessage.InAppMessageManager;
import inappmessage.MessageEventListener;

import device.DeviceIdGenerator;
import device.RandomDeviceIdGenerator;

import location.GeofenceManager;
import location.LocationRequester;

import app.queue.EventQueue;

import app.logging.Logger;

import beacon.BeaconInfo;
import beacon.BeaconScanTask;
import beacon.BeaconScanner;
import beacon.GeofenceListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** Default implementation of the collector */
@SuppressWarnings({"WeakerAccess", "unused"})
public class SasCollector extends Collector implements GeofenceListener {

    // Currently scheduled beacon scan, or null
    private static ScheduledFuture<?> beaconScanTask;

    // Set only by a successful initialize; cleared by shutdown or by an exception during
    // initialize.
    private AtomicBoolean initialized = new AtomicBoolean(false);
    // Monitors application lifecycle state
    private LifecycleTracker lifecycleTracker;
    // Device Id, each device has a unique, randomly generated ID fixed to this app.
    private String deviceId;
    // Consulted only when neither preferences nor static.device.id supply a device ID.
    private DeviceIdGenerator idGenerator;
    // Session data for the current app session
    private SessionData session;
    // application context, activated during initialization, used widely
    private Application application;
    // Application dependent parameters
    private AppEnvironment environment;
    // App configuration
    private Properties config;
    // Shared Preferences variables
    private SharedPreferences prefs;
    // Java object <to> JSON converter
    private GsonHelper gsonHelper;
    // Internal Thread Pool Task Executor
    private TaskExecutor executor;
    // Last identity that was sent to the service
    private String currentIdentityValue;
    // Together with the value above, this is the last identity passed to setIdentity. Both are
    // null after detachIdentity and are compared together to discard duplicates.
    private String currentIdentityType;
    // Listener for in-app message events
    private MessageEventListener messageEventListener;
    // Listeners for page and geofence events
    private Collector.PageListener pageListener;
    private Collector.RegionListener regionListener;
    // Used to request location updates automatically on activity lifecycle events.
    private LocationRequester locationRequester;
    // Manager for inapp messages
    private InAppMessageManager inAppMessageManager;
    // Cache location for storing remote files
    private File remoteFilesDir;

    /**
     * Instantiate default data structures.
     */
    SasCollector() {
        session = new SessionData();
        idGenerator = new RandomDeviceIdGenerator();
        config = new Properties();
        executor = new TaskExecutor();
    }

    //**************************************************************************************************

    /**
     * Submit the task for execution on the TaskExecutor thread pool.
     *
     * @param task the Task to submit for execution
     */
    public static void runTask(Task task) {
        // Runs on the current instance's executor, which exists from construction, whether or not
        // the collector is initialized.
        SasCollector.getInstance().getExecutor().execute(task);
    }

    /**
     * Retrieve instance of the collector, warn if instance has not been initialized
     *
     * @return instance of SasCollector, or null
     */
    public static SasCollector getInstance() {
        // Collector.current() creates a default instance when none exists. So null comes back here
        // only when the current instance is not a SasCollector.
        Collector instance = Collector.current();
        if (instance == null) {
            Logger.error(TAG, "SASCollector instance not initialized.");
            return null;
        } else if (instance instanceof SasCollector) {
            return (SasCollector) instance;
        }
        Logger.error(TAG, "Unexpected SASCollector class: " + instance.getClass().getName());
        return null;
    }

    /**
     * Get the task executor
     *
     * @return the task executor
     */
    public TaskExecutor getExecutor() {
        return this.executor;
    }

    /**
     * Retrieve the property values.
     */
    public String getConfigProperty(String key, String defVal) {
        return this.config.getProperty(key, defVal);
    }

    /**
     * Get a reference to the current top level activity. This reference should not be held and
     * should be refreshed as needed in order to avoid memory leaks.
     *
     * @return the current activity, or null
     */
    public Activity getCurrentActivity() {
        return lifecycleTracker != null ? lifecycleTracker.getCurrentActivity() : null;
    }

    /**
     * Retrieve the current page listener
     *
     * @return the current page listener, or null
     */
    public Collector.PageListener getPageListener() {
        return pageListener;
    }

    /**
     * Retrieve the current region listener
     *
     * @return the current region listener, or null
     */
    public Collector.RegionListener getRegionListener() {
        return regionListener;
    }

    // Missing keys and values that do not parse as integers both yield defVal. Values are trimmed
    // when loaded, so " 30 " reads as 30.
    public Integer getIntegerProperty(String key, Integer defVal) {
        String strval = null;
        try {
            strval = config.getProperty(key, null);
            return strval == null ? defVal : Integer.parseInt(strval);
        } catch (NumberFormatException e) {
            Logger.error(TAG, "Error parsing expected integer in configuration property "
                    + key + " " + strval);
        }
        return defVal;
    }

    public GsonHelper getGsonHelper() {
        if (gsonHelper == null) {
            gsonHelper = new GsonHelper();
        }
        return gsonHelper;
    }

    // Monitoring counts as disabled unless the preference is explicitly false. It always counts as
    // disabled while the collector is not initialized, since prefs may be unset then.
    public boolean isLocationMonitoringDisabled() {
        if (isInitialized()) {
            return prefs.getBoolean("location.monitoring.disabled", true);
        }
        Logger.warn(TAG, "SASCollector is not initialized, unable to determine location " +
                "monitoring flag");
        return true;
    }

    public InAppMessageManager getInAppMessageManager() {
        if (inAppMessageManager == null) {
            inAppMessageManager = new InAppMessageManager();
        }
        return inAppMessageManager;
    }

    public File getRemoteFilesDir() {
        return remoteFilesDir;
    }

    public SessionData getSession() {
        return this.session;
    }

    // Each value is trimmed on load, and a key that is already present is overwritten.
    protected void loadProperties(Properties properties) {
        for (String key : properties.stringPropertyNames()) {
            this.config.setProperty(key, properties.getProperty(key).trim());
        }
    }

    public void notifyActivityResumed(Activity activity) {
        // Location updates need monitoring enabled and the requester that only a successful
        // initialize creates.
        if (!isLocationMonitoringDisabled() && locationRequester != null) {
            locationRequester.requestLocationUpdate(activity);
        }
    }

    public void runOnUiThread(Runnable r) {
        Activity activity = getCurrentActivity();
        // A finishing or destroyed Activity cannot run UI work, so the runnable is dropped with a
        // warning rather than queued.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(r);
        } else {
            Logger.warn(TAG, "Current Activity is not valid, unable to execute UI update.");
        }
    }

    @Override
    public void onBeaconEntered(String fenceId, BeaconInfo beaconInfo) {
        // Beacon entries are sent with NO_NEW_SESSION, as geofence transitions are. The region
        // listener hears of the beacon only after the event is queued.
        Map<String, String> payload = new HashMap<>();
        payload.put("beacon_uuid", beaconInfo.getUuid());
        payload.put("beacon_major", beaconInfo.getMajor().toString());
        payload.put("beacon_minor", beaconInfo.getMinor().toString());
        payload.put("geofence_id", fenceId);
        SasCollector.getInstance().sendEvent(new AppEvent("device_enter_beacon", payload),
                MobileEvent.SessionIndicator.NO_NEW_SESSION);

        if (regionListener != null) {
            regionListener.onBeaconRanged(beaconInfo.getUuid(), beaconInfo.getMajor(), beaconInfo.getMinor());
        }
    }

    @Override
    public void trackEvent(String event, Map<String, String> attrs) {
        Logger.trace("addAppEvent", event, attrs);
        sendEvent(new AppEvent(event, attrs), MobileEvent.SessionIndicator.NONE);
    }

    @Override
    public void detachIdentity(DetachCallback callback) {
        Logger.trace("detachIdentity", callback);
        if (isInitialized()) {
            // Clearing the cached pair first lets a later setIdentity with the same values be sent
            // instead of discarded as a duplicate.
            currentIdentityValue = null;
            currentIdentityType = null;
            getExecutor().execute(new DetachIdentityTask(deviceId, true, callback));
        } else {
            Logger.warn(TAG, "SASCollector is not initialized, unable to detach identity.");
        }
    }

    @Override
    public String getApplicationId() {
        return getConfigProperty("application.id", null);
    }

    @Override
    public String getApplicationVersion() {
        // The application.version property wins over the package versionCode. "unknownVersion"
        // remains only when the package lookup fails.
        String version = getConfigProperty("application.version", null);
        if (version == null) {
            version = "unknownVersion";
            try {
                PackageInfo packageInfo =
                        application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                version = packageInfo.versionCode + "";
            } catch (PackageManager.NameNotFoundException e) {
                // keep the fallback version
            }
        }
        return version;
    }

    @Override
    public String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public MessageEventListener getMessageEventListener() {
        return messageEventListener;
    }

    @Override
    public String getTagServer() {
        return getConfigProperty("tag.server", null);
    }

    @Override
    public String getTenantId() {
        return getConfigProperty("tenant.id", null);
    }

    // The pair is cached before the task runs. Repeating the same type and identity is then
    // answered with success and not sent again until detachIdentity clears the cache. The callback
    // must be non-null on that path.
    @Override
    public void setIdentity(String type, String identity, IdentityCallback callback) {
        Logger.trace("identity", type, identity, callback);
        if (currentIdentityValue != null && currentIdentityType != null &&
                currentIdentityType.equals(type) && currentIdentityValue.equals(identity)) {
            Logger.warn(TAG, "Discarding duplicate identity %s %s", identity, type);
            callback.onIdentitySet(true);
            return;
        }
        currentIdentityValue = identity;
        currentIdentityType = type;
        getExecutor().executeOrDefer(new SendIdentityTask(getApplication(), type, identity, getDeviceId(), callback), true);
    }

    @Override
    public void initialize(Context context) {
        Logger.trace("initialize", context);
        if (context == null) {
            Logger.error(SasCollector.TAG, "Context is null, unable to initialize.");
            return;
        }
        // Devices below Android M (API 23) return here without initializing and without calling
        // the base initialize.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Logger.error(SasCollector.TAG, "Unsupported Android OS Version: " + Build.VERSION.SDK_INT);
            return;
        }
        // Make sure not already initialized
        if (!this.isInitialized()) {
            try {
                Logger.debug(SasCollector.TAG, "SASCollector initializing (%s)", context);
                // Verify Context is Application or Current Activity
                if (context instanceof Activity) {
                    application = ((Activity) context).getApplication();
                } else if (context instanceof Application) {
                    application = (Application) context;
                } else {
                    Logger.error(SasCollector.TAG, "Context is neither Application nor Activity, unable to initialize.");
                    return;
                }
                // Make sure we have internet permissions
                environment = AppEnvironment.initialize(application);
                // Load persistent preferences
                prefs = application.getSharedPreferences("com.ralnoro.mkt.mobile.sdk.SASCollector", Context.MODE_PRIVATE);
                // Preferences are opened before this check, so prefs can be set even when
                // initialization stops here. Callers therefore test isInitialized rather than
                // prefs.
                if (!environment.hasInternetPermissions()) {
                    Logger.error(SasCollector.TAG, "SASCollector SDK failed to initialized: App does not have internet permissions.");
                    return;
                }
                // Make sure GSON library is present
                if (!environment.hasGSONAvailable()) {
                    Logger.error(SasCollector.TAG, "GSON Parsing library not available, please include it in your project dependencies.");
                    return;
                }
                // Load Properties from Asset folder or application bundle
                try {
                    // A properties file on the classpath takes precedence, and the assets copy is
                    // then not read. When neither exists, the IOException is logged and
                    // initialization continues with an empty configuration.
                    InputStream is =
                            getClass().getClassLoader().getResourceAsStream("SASCollector.properties");
                    Properties properties = new Properties();
                    if (is != null) { //direct JAR classes folder
                        Logger.info(SasCollector.TAG, "Loading configuration from classpath SASCollector.properties");
                        try { properties.load(is); } finally { is.close(); }
                    } else {
                        is = application.getAssets().open("SASCollector.properties", AssetManager.ACCESS_STREAMING);
                        Logger.info(SasCollector.TAG, "Loading configuration from assets/SASCollector.properties");
                        try { properties.load(is); } finally { is.close(); }
                    }
                    Logger.info(SasCollector.TAG, "Properties (" + properties.size() + "):");
                    for (String key : properties.stringPropertyNames()) {
                        Logger.info(SasCollector.TAG, key + "=" + properties.getProperty(key));
                    }
                    loadProperties(properties);
                } catch (IOException e) {
                    Logger.error(SasCollector.TAG, "Unable to load SASCollector.properties configuration file.", e);
                }
                // Get initialized device id or pull from prefs.
                this.deviceId = prefs.getString("device.id", null);
                // The device ID comes from preferences first, then from the static.device.id
                // property, and is generated only when neither has one. A static ID is never
                // written to preferences, so it is looked up again on every start and leaves the
                // first-session flag as it is.
                if (this.deviceId == null) {
                    // Check static device Id
                    this.deviceId = getConfigProperty("static.device.id", null);
                    if (this.deviceId == null) {
                        // A generated ID is stored with commit, which writes synchronously, so it
                        // is on disk before anything else runs. Only this path marks the session
                        // as the first one.
                        this.deviceId = idGenerator.generate();
                        Logger.debug(SasCollector.TAG, "Generated new device ID: %s", deviceId);
                        // Write new value to disk
                        prefs.edit().putString("device.id", deviceId).commit();
                        getSession().setFirstSession(true);
                    } else {
                        Logger.info(SasCollector.TAG, "Using static device ID: " + deviceId);
                    }
                } else {
                    Logger.debug(SasCollector.TAG, "DeviceID from SharedPreferences: %s", deviceId);
                    getSession().setFirstSession(false);
                }
                // Parse the mob id for part of the random seed for event ids
                int seed = (Integer.parseInt(this.deviceId.substring(0, 2), 16) << 8);
                // The seed packs two bytes of the device ID: the first two hex digits become the
                // high byte and the last two the low byte. An ID starting "a1" and ending "7f"
                // gives (0xa1 << 8) | 0x7f = 0xa17f = 41343. An ID shorter than two characters, or
                // not hex at either end, throws here, and the catch below then leaves the
                // collector uninitialized.
                seed |= Integer.parseInt(this.deviceId.substring(this.deviceId.length() - 2), 16);
                session.setDeviceIdSeed(seed);
                Logger.debug(SasCollector.TAG, "DeviceID seed is %04x", session.getDeviceIdSeed());
                // Initialize the Event Data Source and start the worker thread
                EventsDataSource.init(application);
                // A new event thread is started on every successful initialize, including one that
                // follows shutdown.
                Thread eventThread = new Thread(EventQueue.getInstance(), "SASCollector Event Thread");
                eventThread.start();
                // Monitor application event stream for Start and End Events
                lifecycleTracker = new LifecycleTracker(application);
                this.application.registerActivityLifecycleCallbacks(lifecycleTracker);
                locationRequester = new LocationRequester();
                // Set initialized flag to true
                this.initialized.set(true);
                Logger.debug(SasCollector.TAG, "SASCollector initialized.");
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // Lifecycle callbacks registered now are not replayed for an Activity that is
                    // already running, so an Activity passed in is set as current directly.
                    lifecycleTracker.setCurrentActivity(activity, true);
                }
                // Setup local cache for remote files
                File cacheRoot = new File(context.getCacheDir(), "sas");
                // Only the path is built here; the directory itself is not created.
                remoteFilesDir = new File(cacheRoot, "remote_files");
                // Cleanup orphan files in the cache
                getExecutor().execute(new ImageCleanupTask());
            } catch (Exception ex) {
                this.initialized.set(false);
                Logger.error(SasCollector.TAG, "Error initializing SASCollector: " + ex.getClass().getSimpleName() + " " + ex.getMessage());
            }
        } else {
            Logger.warn(SasCollector.TAG, "SASCollector already initialized.");
        }
        // The base initialize also runs when already initialized and after a caught exception, but
        // not after any of the early returns above.
        super.initialize(context);
    }

    /**
     * Determine if the SDK is initialized and ready for use.
     *
     * @return true if the SDK is initialized and ready for use, false otherwise
     */
    @Override
    public boolean isInitialized() {
        return initialized.get();
    }

    @Override
    public void trackPage(String pageUri) {
        Logger.trace("newPage", pageUri);
        Map<String, String> attributes = new HashMap<>();
        attributes.put("uri", pageUri);
        try {
            // The URI is parsed only to validate it; an invalid page URI drops the load event and
            // logs an error.
            new URI(pageUri);
            SasCollector.getInstance().sendSingleEvent("load", attributes);
        } catch (URISyntaxException ex) {
            Logger.error(SasCollector.TAG, "Invalid URI (%s) :: %s", pageUri, ex.getMessage());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Logger.trace("onConfigurationChanged", configuration);
        if (isInitialized()) {
            this.lifecycleTracker.handleConfigurationChange();
        }
    }

    @Override
    public void shutdown() {
        Logger.trace("shutdown");
        if (this.isInitialized()) {
            // The flag is cleared first, so events sent during shutdown are discarded. Geofences
            // are cleared asynchronously on the executor, and only when Play services are
            // available.
            this.initialized.set(false);
            EventQueue.getInstance().shutdown();
            this.application.unregisterActivityLifecycleCallbacks(lifecycleTracker);
            // Clear all geofences
            if (this.environment != null && environment.hasPlayServices()) {
                getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Logger.debug(SasCollector.TAG, "Clearing active geofences...");
                            GeofenceManager geofenceManager = new GeofenceManager();
                            geofenceManager.clearGeofences(application);
                            Logger.debug(SasCollector.TAG, "Finished clearing active geofences.");
                        } catch (Exception e) {
                            Logger.warn(SasCollector.TAG, "Error clearing geofences: " + e.getMessage());
                        }
                    }
                });
            } else {
                Log.d(SasCollector.TAG, "Play services not available, geofences will not be cleared.");
            }
            Logger.debug(SasCollector.TAG, "Shutdown.");
        } else {
            Logger.warn(SasCollector.TAG, "SASCollector is not initialized, ignoring request to shutdown.");
        }
    }

    /**
     * Send a single event with a name and attributes.
     *
     * @param name the name of the event
     */
    public void sendSingleEvent(String name, Map<String, String> attributes) {
        List<AppEvent> events = Arrays.asList(new AppEvent(name, attributes));
        this.sendEvents(events, MobileEvent.SessionIndicator.NONE);
    }

    /**
     * Queue the list of events for delivery. If the collector is not initialized, or the list is
     * null, the events are discarded.
     *
     * @param events a list of events to send
     */
    public void sendEvents(List<AppEvent> events, MobileEvent.SessionIndicator newSession) {
        // Events are dropped when the collector is not initialized or the list is null. An empty
        // list is still queued.
        if (this.isInitialized() && events != null) {
            runTask(new QueueEventsTask(events, newSession));
        } else {
            Logger.warn(SasCollector.TAG, "SASCollector is not initialized, discarding events");
        }
    }

    /**
     * Queue a single event for delivery. If the collector is not initialized, the event is
     * discarded.
     *
     * @param event the event to send
     */
    public void sendEvent(AppEvent event, MobileEvent.SessionIndicator newSession) {
        // A null event is not filtered out; it is queued as a one-element list holding null.
        List<AppEvent> events = Arrays.asList(event);
        this.sendEvents(events, newSession);
    }

    /**
     * Disable any currently active scan for beacons
     */
    public void disableBeaconScan() {
        Logger.debug(TAG, "disableBeaconScan");
        // beaconScanTask is static, so one scan is shared by every collector instance.
        // cancel(false) lets a scan that is already running finish. The reference is cleared even
        // when cancel fails, so a later enable can schedule again.
        if (beaconScanTask != null) {
            if (!beaconScanTask.cancel(false)) {
                Logger.error(TAG, "Failed to cancel beacon scan.");
            } else {
                Logger.debug(TAG, "Beacon scan canceled");
            }
            beaconScanTask = null;
        }
    }

    public void enableBeaconScan(List<SimpleBeacon> beacons, String regionId) {
        Logger.debug(TAG, "enableBeaconScan");

        if (isInitialized()) {
            BluetoothManager manager;
            BluetoothAdapter adapter;

            // A missing Bluetooth service or adapter ends the request with a warning. Disabled
            // Bluetooth is ignored the same way further down.
            manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager == null) {
                Logger.warn(TAG, "Unable to get BluetoothManager");
                return;
            }
            // Get the bluetooth adapter
            adapter = manager.getAdapter();
            if (adapter == null) {
                Logger.warn(TAG, "Unable to get BluetoothAdapter");
                return;
            }

            if (adapter.isEnabled()) {
                // Only one scan is scheduled at a time. A request for other beacons or another
                // region is ignored until disableBeaconScan runs.
                if (beaconScanTask == null) {
                    BeaconScanTask task = BeaconScanner.createScanTask(beacons, regionId, this);
                    // Start with an immediate scan
                    int delay = getIntegerProperty("beacon.frequency.seconds", 20).intValue();
                    // The first scan runs at once, then every beacon.frequency.seconds seconds, 20
                    // by default: 20 * 1000L = 20000 ms. The long literal keeps large second
                    // values from overflowing int.
                    beaconScanTask = getExecutor().scheduleAtFixedRate(task, 0,
                            // Schedule subsequent scans based on config, or default value
                            delay * 1000L, TimeUnit.MILLISECONDS);
                } else {
                    Logger.warn(TAG, "Ignoring request to enable beacon scan, scan already in progress.");
                }
            } else {
                Logger.warn(TAG, "Ignoring request to enable beacon scan, bluetooth is not enabled.");
            }
        } else {
            Logger.warn(TAG, "Unable to enable beacon scan, SDK is not initialized");
        }
    }

    public AppEnvironment getEnvironment() {
        return this.environment;
    }

    public Application getApplication() {
        return this.application;
    }
}
