/*
 * Robolectric tests of the application class, read through the recording analytics and messaging
 * classes that keep what the app reports. They cover the install or update status and first-open
 * event, which depend on a stored version code. They also cover the cached analytics tracker, the
 * MoEngage setup and the offline notice on connectivity broadcasts.
 */
package com.app.edugorillatestseries.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.app.edugorillatestseries.R;
import com.google.android.gms.analytics.Tracker;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.MoEngage;
import com.moengage.core.model.AppStatus;

import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {
    private final AppController app = (AppController) RuntimeEnvironment.getApplication();
    private final SharedPreferences stats = app.getSharedPreferences("appStats", Context.MODE_PRIVATE);
    /**
     * The helper is fetched after the application has started, and MoEHelper here keeps one
     * instance per application context, so this is the object the app reported to.
     */
    private final MoEHelper helper = MoEHelper.getInstance(app);

    @Test
    public void firstStartReportsInstallAndFirstOpen() {
        assertSame(app, AppController.context);
        assertEquals(AppStatus.INSTALL, helper.appStatus);
        Map<String, Object> firstOpen = helper.events.get("first_open").attributes;
        assertTrue(firstOpen.get("firstOpenDate") instanceof Date);
        assertEquals("Test Series", firstOpen.get("app_name"));
        assertEquals("com.app.testseries.upgradlearning", firstOpen.get("app_package"));
        // After the first start the stored version equals the current one, 142, and first_install
        // has been cleared.
        assertEquals(142, stats.getInt("last_app_version_code", 0));
        assertFalse(stats.getBoolean("first_install", true));
    }

    @Test
    public void laterStartReportsUpdateOnlyForAnotherVersion() {
        restartWithStoredVersion(141);
        assertEquals(AppStatus.UPDATE, helper.appStatus);
        assertEquals(142, stats.getInt("last_app_version_code", 0));
        assertTrue(helper.events.isEmpty());

        restartWithStoredVersion(142);
        // When the stored version already equals 142, no status is set at all.
        assertNull(helper.appStatus);
    }

    private void restartWithStoredVersion(int versionCode) {
        // commit writes synchronously, so the onCreate call below already sees the stored version.
        stats.edit().putInt("last_app_version_code", versionCode).commit();
        // Clears what the earlier start recorded, so only this start's reports are checked.
        helper.appStatus = null;
        helper.events.clear();
        app.onCreate();
    }

    @Test
    public void defaultTrackerIsTheWhitelabelOneWithBothFlags() {
        Tracker tracker = app.getDefaultTracker();
        assertEquals("UA-00000000-2", tracker.trackingId);
        assertTrue(tracker.exceptionReporting);
        assertTrue(tracker.advertisingIdCollection);
        // A second call must return the cached tracker rather than build a new one.
        assertSame(tracker, app.getDefaultTracker());
    }

    @Test
    public void moEngageInstanceIsTheWhitelabelOneBuiltAtStart() {
        MoEngage moEngage = app.getMoEngageInstance();
        assertSame(MoEngage.initialised, moEngage);
        assertEquals("whitelabel-moengage-app-id", moEngage.config.appId);
        assertEquals(R.drawable.whitelabel_notif_icon_white, moEngage.config.smallIcon);
        assertEquals(R.drawable.whitelabel_notif_icon, moEngage.config.largeIcon);
    }

    @Test
    public void connectivityBroadcastShowsNoticeOnlyWhenOffline() {
        // Robolectric's default network is connected, so no toast may appear.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the receiver's check treats the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent("android.net.wifi.WIFI_STATE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
