package com.moe.pushlibrary;

import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.model.AppStatus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for MoEngage's helper, which no registry here serves: one instance per application
 * context, keeping the status and the events that the app reports instead of sending them.
 */
public class MoEHelper {
    private static MoEHelper instance;
    private final Context context;
    public AppStatus appStatus;
    public final Map<String, Properties> events = new LinkedHashMap<>();

    private MoEHelper(Context context) {
        this.context = context;
    }

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new MoEHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void setAppStatus(AppStatus appStatus) {
        this.appStatus = appStatus;
    }

    public void trackEvent(String name, Properties properties) {
        // Only records the event, and a later event of the same name replaces it, while MoEngage's
        // helper keeps and sends every tracked event.
        events.put(name, properties);
    }
}
