package com.moengage.core;

import android.app.Application;

/**
 * Stand-in for MoEngage's SDK, which no registry here serves: keeps the configuration that the
 * app builds and the instance it initialises.
 */
public class MoEngage {
    public static MoEngage initialised;
    public final Builder config;

    private MoEngage(Builder config) {
        this.config = config;
    }

    public static void initialise(MoEngage moEngage) {
        // Only keeps the instance, unlike MoEngage, whose initialise sets up the SDK with this
        // configuration.
        initialised = moEngage;
    }

    public static class Builder {
        public final String appId;
        public int smallIcon;
        public int largeIcon;
        public String miAppId;
        public String miAppKey;
        public boolean miPushEnabled;

        public Builder(Application application, String appId) {
            this.appId = appId;
        }

        public Builder setNotificationSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setNotificationLargeIcon(int largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public Builder configureMiPush(String miAppId, String miAppKey, boolean enabled) {
            this.miAppId = miAppId;
            this.miAppKey = miAppKey;
            this.miPushEnabled = enabled;
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
