/*
 * Runs once per process before any screen opens. It builds Hawk storage first, because the
 * settings and every fragment read from it. It then starts settings, billing with its product
 * catalog, ad placements, analytics and install-referrer tracking.
 */
package com.meldevo.guitartuni;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.hawk.Hawk;

import unnamed.AdPlacements;
import unnamed.AdShowListener;
import unnamed.AppSettings;
import unnamed.Billing;
import unnamed.InstallReferrerTracker;
import unnamed.SkuCatalog;

/**
 * The app's start: sets up storage, settings, billing, ads and analytics before any screen opens.
 */
public class MainApplication extends Application {

    /**
     * Null until onCreate has run, and set once per process.
     */
    public static FirebaseAnalytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        AppSettings.init(this);
        Billing.INSTANCE.init(SkuCatalog.class);
        AdShowListener.instance.init(AdPlacements.class);
        analytics = FirebaseAnalytics.getInstance(this);
        InstallReferrerTracker.start(this);
    }
}
