/*
 * Exercises DeviceInfo, which keeps device facts in static state, against Robolectric shadows. It
 * covers the display size and density stored by init, package and URL-scheme lookups through the
 * package manager, and the network type read from the connectivity service. setUp initialises
 * SdkSupport with the application before any DeviceInfo call. It also clears the cached
 * installedPackages, so a list from an earlier test is not reused.
 */
package ads.core

import ads.sdk.support.common.SdkSupport
import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        SdkSupport.init(app)
        DeviceInfo.installedPackages = null
    }

    @Test
    fun initStoresThePortraitSizeOfTheRunningDevice() {
        // Landscape qualifiers make the reported width exceed the height. The asserts below can
        // then show that init stores the portrait size, with screenWidth taken from heightPixels
        // and screenHeight from widthPixels.
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land")
        DeviceInfo.init()
        val metrics = DeviceInfo.getDisplayMetrics()
        assertEquals("fr.ralrovik.tv", DeviceInfo.packageName)
        // Density is copied unchanged from the display metrics.
        assertEquals(metrics.density, DeviceInfo.density)
        assertTrue(metrics.widthPixels > metrics.heightPixels)
        assertEquals(metrics.heightPixels, DeviceInfo.screenWidth)
        assertEquals(metrics.widthPixels, DeviceInfo.screenHeight)
        assertEquals("android", DeviceInfo.getOsName())
        assertEquals(Build.DEVICE, DeviceInfo.getDeviceModel())
    }

    @Test
    fun answersForInstalledPackagesAndSchemes() {
        // The shadow package manager is given this package so that isPackageInstalled can find it,
        // while an unregistered name answers false.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.player"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.player" }
        })
        val resolve = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.player"; name = "Player" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("player://")), resolve)
        assertTrue(DeviceInfo.isPackageInstalled("com.example.player"))
        assertFalse(DeviceInfo.isPackageInstalled("com.example.other"))
        assertTrue(DeviceInfo.canOpenScheme("player"))
        assertFalse(DeviceInfo.canOpenScheme("nothing"))
    }

    @Test
    fun networkTypeIsMobileWithoutPermissionAndEmptyOffline() {
        // Without ACCESS_NETWORK_STATE, no connectivity state is consulted in the expected answer,
        // and the type is reported as "mobile".
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        assertEquals("mobile", DeviceInfo.getNetworkType())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        // the shadow leaves the type name unset
        NetworkInfo::class.java.getDeclaredField("mTypeName").apply { isAccessible = true }.set(wifi, "WIFI")
        // With the type name set to "WIFI", the expected "wifi" shows that the name is reported in
        // lower case.
        connectivity.setActiveNetworkInfo(wifi)
        assertEquals("wifi", DeviceInfo.getNetworkType())
        // No active network gives an empty string, which differs from the "mobile" answer given
        // when the permission is missing.
        connectivity.setActiveNetworkInfo(null)
        assertEquals("", DeviceInfo.getNetworkType())
    }
}
