/*
 * Application entry point that starts Koin, then sets up process-wide behaviour: night mode
 * following the system, an RxJava global error handler that logs and reports, tracking and
 * remote-config defaults, a process lifecycle observer and the collector. It also exposes device
 * and build facts plus identifiers kept in preferences; the analytics id is generated on first
 * read, while the user id is only stored once via setUserInstallationId.
 */
package se.velvivio

import android.app.Application
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import app.collector.Collector
import app.di.ApiModule
import app.di.AppModule
import app.flow.AnalyticsTracker
import app.flow.ErrorReporter
import app.flow.Logger
import app.prefs.BasePreferences
import app.prefs.DevicePreferences
import app.prefs.SettingsReader
import featureconfig.RemoteConfigModule
import java.util.UUID
import session.monitor.ActivityMonitorCallbacks
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class ICABankApplication : Application() {

    private val settings: SettingsReader by inject()

    val osName: String = "Android"

    val clientHardware: String by lazy { Build.MODEL }

    val sdkVersion: String by lazy { Build.VERSION.SDK_INT.toString() }

    /**
     * Read on each access; an unknown package name yields an empty string instead of throwing.
     */
    val versionCode: String
        get() {
            var result = ""
            try {
                result = androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toString()
            } catch (ignore: PackageManager.NameNotFoundException) {
            }

            return result
        }

    val versionName: String
        get() {
            var result = ""
            try {
                result = packageManager.getPackageInfo(packageName, 0).versionName.toString()
            } catch (ignore: PackageManager.NameNotFoundException) {
            }

            return result
        }

    private val cdService: RemoteConfigModule by inject()

    private val sessionManager: AnalyticsTracker by inject()

    private val managerService: ErrorReporter by inject()

    private val notificationHandler: ActivityMonitorCallbacks by inject()

    /**
     * First read creates a random UUID and stores it, so later reads return the same id; a null or
     * empty stored value counts as missing.
     */
    val analyticsInstallationId: String
        get() {
            val preferences = BasePreferences(this)
            var installationId = preferences.getString("AnalyticsInstallationId")
            if (installationId.isNullOrEmpty()) {
                installationId = UUID.randomUUID().toString()
                preferences.putString("AnalyticsInstallationId", installationId)
            }

            return installationId
        }

    val deviceApplicationId: String?
        get() {
            val deviceApplicationId = DevicePreferences(this).deviceApplicationId
            // An empty stored id is reported to callers as null.
            return if (deviceApplicationId == "")
            {
                null
            }
            else
            {
                deviceApplicationId
            }
        }

    val userInstallationId: String
        get() {
            val preferences = BasePreferences(this)
            // Never generates a value; it returns whatever setUserInstallationId stored.
            return preferences.getString("UserInstallationId")
        }

    val serverUrl: String
        get() {
            // Uses the stored IP_ADDRESS setting, falling back to the built-in server URL when
            // none is stored.
            return settings.getString(SettingsReader.StoredFlag.IP_ADDRESS, "https://appserver.bank.example")
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Collector.current().onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        this.initializeRxJavaErrorHandler();

        //Start dependency injection
        initDependencyInjection()
        sessionManager.updateTracking()
        cdService.applyDefaults()

        // Lets the injected observer receive process-wide lifecycle events such as the app moving
        // to the foreground or background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(notificationHandler);

        Collector.current().initialize(this)

        app.logging.Logger.setLogLevel(0)
    }

    private fun initDependencyInjection() {
        startKoin {
            // Registers every API module except AppModule.module.
            modules(ApiModule.modules.minus(AppModule.module))
            androidContext(this@ICABankApplication)
        }
    }

    private fun initializeRxJavaErrorHandler() {
        // Errors RxJava cannot deliver to a subscriber go to this handler instead of the default
        // crash.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { throwable -> this.logRxError(throwable) }
    }

    private fun logRxError(throwable: Throwable) {
        Logger.error(this::class.java.simpleName, "RxJavaPlugins - errorHandler", throwable)
        managerService.report(throwable)
    }

    val shouldFailOnUnknownProperties: Boolean
        get() = settings.getBoolean(SettingsReader.StoredFlag.FAIL_ON_UNKNOWN_PROPERTIES, false)

    fun setUserInstallationId(userInstallationId: String) {
        val preferences = BasePreferences(this)
        var storedInstallationId = preferences.getString("UserInstallationId")
        // Write-once: a later call is ignored while a non-empty id is already stored.
        if (storedInstallationId.isNullOrEmpty()) {
            preferences.putString("UserInstallationId", userInstallationId)
        }
    }
}
