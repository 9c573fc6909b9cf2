/*
 * Gathers device and app facts into static fields for the rest of the code: package name,
 * language, app version code, advertising id, density, screen size and the last location. init
 * fills most fields synchronously from SdkSupport.context. The advertising id is fetched on its
 * own thread, so it stays "" until that thread finishes, and it stays "" when ad tracking is
 * limited. The class also answers questions about installed packages, URL schemes and the network
 * type.
 */
package ads.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import ads.sdk.support.common.SdkSupport;

public class DeviceInfo {
    public static String packageName = "";
    public static String language = "";
    public static String advertisingId = "";
    public static float density;
    public static int screenWidth;
    public static int screenHeight;
    public static int appVersionCode;
    public static double latitude;
    public static double longitude;
    /**
     * Volatile so that the double-checked lazy fill in isPackageInstalled publishes a fully built
     * set.
     */
    public static volatile HashSet<String> installedPackages;

    /**
     * Reads SdkSupport.context, so SdkSupport.init must run first. AdManager.initialize calls
     * them in that order.
     */
    public static void init() {
        DeviceInfo.packageName = SdkSupport.context.getPackageName();
        DeviceInfo.language = Locale.getDefault().getLanguage();
        Context context = SdkSupport.context;
        int appVersionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            // The version code stays 0 when the package lookup fails.
            appVersionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException ex) {}
        DeviceInfo.appVersionCode = appVersionCode;
        // getAdvertisingIdInfo blocks and throws IllegalStateException on the main thread, so it
        // runs on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Throwable t = null;
                try {
                    final AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(SdkSupport.context);
                    // The id is kept only when the user has not limited ad tracking.
                    if (advertisingIdInfo != null && !advertisingIdInfo.isLimitAdTrackingEnabled()) {
                        DeviceInfo.advertisingId = advertisingIdInfo.getId();
                        new StringBuilder("AdvertisingId get success. (advertisementId: ").append(DeviceInfo.advertisingId).append(")");
                    }
                    SdkSupport.logError(t);
                }
                catch (IOException ex) {
                    t = ex;
                    SdkSupport.logError(t);
                }
                catch (GooglePlayServicesNotAvailableException ex2) {
                    t = ex2;
                    SdkSupport.logError(t);
                }
                catch (IllegalStateException ex3) {
                    t = ex3;
                    SdkSupport.logError(t);
                    // Only IllegalStateException is rethrown, which ends this thread; the other
                    // failures are logged and leave advertisingId unchanged.
                    throw ex3;
                }
                catch (GooglePlayServicesRepairableException ex4) {
                    t = ex4;
                    SdkSupport.logError(t);
                }
                catch (VerifyError verifyError) {
                    t = verifyError;
                    SdkSupport.logError(t);
                }
                catch (NullPointerException ex5) {
                    t = ex5;
                    SdkSupport.logError(t);
                }
            }
        }).start();
        DeviceInfo.density = getDisplayMetrics().density;
        final Point point = new Point(0, 0);
        final DisplayMetrics displayMetrics = getDisplayMetrics();
        final int orientation = SdkSupport.context.getResources().getConfiguration().orientation;
        // "p" for portrait, "l" for landscape; the stored size is always the portrait one
        final String orientationCode = orientation != Configuration.ORIENTATION_PORTRAIT ? (orientation != Configuration.ORIENTATION_LANDSCAPE ? "" : "l") : "p";
        // Landscape values are swapped so that width is the shorter portrait edge. Example:
        // landscape metrics of 1920x1080 store width 1080 and height 1920. An undefined
        // orientation keeps the metrics as reported.
        if (orientationCode.equals("l")) {
            point.x = displayMetrics.heightPixels;
            point.y = displayMetrics.widthPixels;
        }
        else {
            point.x = displayMetrics.widthPixels;
            point.y = displayMetrics.heightPixels;
        }
        DeviceInfo.screenWidth = point.x;
        DeviceInfo.screenHeight = point.y;
    }

    public static boolean isPackageInstalled(final String packageName) {
        // The set is built on the first call and reused afterwards, so apps installed later are
        // not seen.
        if (DeviceInfo.installedPackages == null) {
            synchronized (DeviceInfo.class) {
                if (DeviceInfo.installedPackages == null) {
                    // Filled before it is published, so a caller outside the lock sees it whole.
                    final HashSet<String> installedPackages = new HashSet<String>();
                    final Iterator<ApplicationInfo> iterator = SdkSupport.context.getPackageManager().getInstalledApplications(0).iterator();
                    while (iterator.hasNext()) {
                        installedPackages.add(iterator.next().packageName);
                    }
                    DeviceInfo.installedPackages = installedPackages;
                }
            }
        }
        return DeviceInfo.installedPackages.contains(packageName);
    }

    /**
     * Returns "mobile" when the network-state permission is denied or there is no
     * ConnectivityManager. Returns "" when no connection is active, and PostTimerTask
     * treats that as offline. Otherwise returns the lowercased type name.
     */
    public static String getNetworkType() {
        final Context context = SdkSupport.context;
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_DENIED) {
            return "mobile";
        }
        // "connectivity" is the system service name for ConnectivityManager.
        final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
        if (connectivityManager != null) {
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                return activeNetworkInfo.getTypeName().toLowerCase(Locale.getDefault());
            }
        }
        else {
            return "mobile";
        }
        return "";
    }

    /**
     * Metrics come from the default display through the "window" service and reflect the current
     * orientation.
     */
    public static DisplayMetrics getDisplayMetrics() {
        final DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager)SdkSupport.context.getSystemService("window")).getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    public static boolean canOpenScheme(final String scheme) {
        // scheme is a bare scheme such as "myapp", without "://". True when at least one activity
        // resolves the VIEW intent.
        return SdkSupport.context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(scheme + "://")), PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public static String getOsName() {
        return "android";
    }

    public static String getDeviceModel() {
        // Build.DEVICE is the device's industrial design name.
        return Build.DEVICE;
    }

    /**
     * Stores each location fix in latitude and longitude; the provider and status callbacks do
     * nothing.
     */
    public static final class LocationUpdater implements LocationListener
    {
        @Override
        public void onLocationChanged(final Location location) {
            DeviceInfo.latitude = location.getLatitude();
            DeviceInfo.longitude = location.getLongitude();
            new StringBuilder("Location get lat:").append(DeviceInfo.latitude).append(" lng:").append(DeviceInfo.longitude).toString();
            SdkSupport.logError(null);
        }

        @Override
        public void onProviderDisabled(final String s) {
        }

        @Override
        public void onProviderEnabled(final String s) {
        }

        @Override
        public void onStatusChanged(final String s, final int n, final Bundle bundle) {
        }
    }
}
