package com.adgyde.android;

import android.content.Context;

/**
 * Stand-in for AdGyde's SDK, which no registry here serves: keeps the key and channel it is
 * started with.
 */
public class AdGyde {
    public static String key;
    public static String channel;

    public static void init(Context context, String key, String channel) {
        AdGyde.key = key;
        AdGyde.channel = channel;
    }
}
