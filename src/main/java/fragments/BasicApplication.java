/*
 * Sets up one analytics tracker when the application process starts and hands it out through
 * static accessors; isApplicationRunning records that onCreate has run.
 */
package fragments;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class BasicApplication extends Application {
    private static GoogleAnalytics analytics;
    private static Tracker tracker;

    public static boolean isApplicationRunning = false;

    public static GoogleAnalytics analytics() {
        return analytics;
    }

    public static Tracker tracker() {
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isApplicationRunning = true;

        analytics = GoogleAnalytics.getInstance(this);
        // The tracker reports uncaught exceptions, collects the advertising id and records each
        // activity shown, with no explicit screen calls.
        tracker = analytics.newTracker("UA-XXXXXXXX-X");
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
    }
}
