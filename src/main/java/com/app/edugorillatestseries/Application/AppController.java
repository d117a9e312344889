/*
 * Sets up process-wide services once at startup: Facebook event logging, the Prefs and Paper
 * storage libraries, a default font through ViewPump, a receiver for Wi-Fi and connectivity
 * changes, AdGyde and MoEngage. It then tells MoEngage whether this launch is a first install or
 * an update. Whether the package name contains edugorilla or examdemo selects the keys, tracker
 * configs and notification icons. The Analytics tracker and the MoEngage instance are created
 * lazily under synchronization, though onCreate already builds MoEngage.
 */
package com.app.edugorillatestseries.Application;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.adgyde.android.AdGyde;
import com.app.edugorillatestseries.BuildConfig;
import com.app.edugorillatestseries.Helpers.InternetConnection;
import com.app.edugorillatestseries.R;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.MoEngage;
import com.moengage.core.model.AppStatus;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.paperdb.Paper;

import java.util.Date;

public class AppController extends Application {
    /**
     * Holds the Application once onCreate has run and is null before then, so static users must
     * run after startup.
     */
    public static Context context;

    static {
        // Runs once when the class loads, before onCreate, and lets AppCompat inflate vector
        // drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private GoogleAnalytics analytics;
    private Tracker tracker;
    private MoEngage moEngage = null;
    @Override
    public void onCreate() {

        // Keys for the appStats store, which is used below to tell a first install from an update.
        final String PREFS_NAME = "appStats";
        final String PREF_VERSION_CODE_KEY = "last_app_version_code";
        final String PREF_FIRST_INSTALL = "first_install";
        // context is assigned right after super.onCreate, before Paper.init and getDefaultTracker
        // read it.
        super.onCreate();
        context = this;
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/roboto-regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()
                ))
                .build());
        Paper.init(context);
        InternetConnection connection=new InternetConnection();
        IntentFilter filter=new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver is registered on the Application context, so it gets these broadcasts while
        // the process runs.
        registerReceiver(connection,filter);
        // AdGyde starts only when the package name contains edugorilla.
        if(this.getPackageName().contains("edugorilla"))
        AdGyde.init(context,getString(R.string.edugorilla_adGyde_key),"Organic");
        // Builds MoEngage before MoEHelper is used below to report install or update status.
        intializeMoEngage();
        Context con = getApplicationContext();
        SharedPreferences prefs = con.getSharedPreferences( PREFS_NAME,con.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A missing flag reads as true, so the first launch reports INSTALL, stores the current
        // version code and logs a first_open event; later launches skip this branch.
        if (prefs.getBoolean(PREF_FIRST_INSTALL,true)) {
            MoEHelper.getInstance(getApplicationContext()).setAppStatus(AppStatus.INSTALL);
            editor.putBoolean(PREF_FIRST_INSTALL, false );
            editor.putInt(PREF_VERSION_CODE_KEY,BuildConfig.VERSION_CODE);
            editor.apply();
            com.moengage.core.Properties firstOpenTime = new com.moengage.core.Properties();
            firstOpenTime.addAttribute("firstOpenDate", new Date());
            firstOpenTime.addAttribute("app_name",getString(R.string.app_name));
            firstOpenTime.addAttribute("app_package",getPackageName());
            MoEHelper.getInstance(con).trackEvent("first_open", firstOpenTime);
        } else {
            // A missing version reads as 0 and so differs from the build's code. For example, a
            // saved 141 against 142 reports UPDATE and stores 142, while an equal code writes
            // nothing.
            int savedVersionCode = prefs.getInt(PREF_VERSION_CODE_KEY,0);
            if (savedVersionCode != BuildConfig.VERSION_CODE) {
                MoEHelper.getInstance(getApplicationContext()).setAppStatus(AppStatus.UPDATE);
                editor.putInt(PREF_VERSION_CODE_KEY,BuildConfig.VERSION_CODE);
                editor.apply();
            }
        }


    }

    /**
     * Creates the tracker on the first call and returns the same one after that; synchronized so
     * that two first calls at once cannot create two trackers. Packages containing edugorilla or
     * examdemo use global_tracker, and every other package uses whitelabel_tracker.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            if (analytics == null) {
                analytics = GoogleAnalytics.getInstance(context);
            }
            if (this.getPackageName().contains("edugorilla")) {
                tracker = analytics.newTracker(R.xml.global_tracker);
            }else if (this.getPackageName().contains("examdemo")) {
                tracker = analytics.newTracker(R.xml.global_tracker);
            }else {
                tracker = analytics.newTracker(R.xml.whitelabel_tracker);
            }
            tracker.enableExceptionReporting(true);
            tracker.enableAdvertisingIdCollection(true);
        }
        return tracker;
    }

    /**
     * Builds MoEngage only if the field is still null; onCreate has normally set it already.
     */
    public synchronized MoEngage getMoEngageInstance(){
        if(moEngage == null){
            intializeMoEngage();
        }
        return moEngage;
    }

    /**
     * Starts with the white-label app id and icons, swaps all three for edugorilla packages, then
     * builds and registers the instance and sets up MiPush with the mi keys.
     */
    private void intializeMoEngage(){
        String app_id=getString(R.string.whitelabel_moEngage_APP_ID);
        int small_icon_id=R.drawable.whitelabel_notif_icon_white;
        int large_icon_id=R.drawable.whitelabel_notif_icon;
        if (this.getPackageName().contains("edugorilla")) {
            app_id = getString(R.string.edugorilla_moEngage_APP_ID);
            small_icon_id=R.drawable.gorilla_white;
            large_icon_id=R.drawable.gorilla_red_img;
        }

        moEngage = new MoEngage.Builder(this, app_id)
                .setNotificationSmallIcon(small_icon_id)
                .configureMiPush(getString(R.string.mi_APP_ID),getString(R.string.mi_APP_KEY),true)
                .setNotificationSmallIcon(small_icon_id)
                .setNotificationLargeIcon(large_icon_id)
                .build();

        MoEngage.initialise(moEngage);
    }
}
