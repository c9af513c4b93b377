// Stands in for the collector SDK's check of what the host app offers (not in the tree).
package com.ralnoro.mkt.mobile.sdk.domain;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class AppEnvironment {
    private final Application application;

    private AppEnvironment(Application application) {
        this.application = application;
    }

    public static AppEnvironment initialize(Application application) {
        return new AppEnvironment(application);
    }

    /** INTERNET and BLUETOOTH are install-time permissions: the app has them when its manifest asks. */
    private boolean declared(String permission) {
        try {
            String[] requested = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return requested != null && java.util.Arrays.asList(requested).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public boolean hasInternetPermissions() {
        return declared(Manifest.permission.INTERNET);
    }

    public boolean hasBluetoothPermissions() {
        return declared(Manifest.permission.BLUETOOTH);
    }

    public boolean hasGSONAvailable() {
        return hasClass("com.google.gson.Gson");
    }

    public boolean hasJetpackFragments() {
        return hasClass("androidx.fragment.app.Fragment");
    }

    public boolean hasPlayServices() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS;
    }

    /** Whether the app declares the SDK's location service. */
    public boolean hasSDKIntentService() {
        try {
            application.getPackageManager().getServiceInfo(new ComponentName(application, core.AccountsInteractor.class), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
