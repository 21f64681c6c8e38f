/*
 * Lifecycle callbacks that each receive the Activity concerned, so an implementation can tell
 * which activity fired. onConfigurationChanged also passes the new Configuration.
 */
package app.lifecycle3;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Activity lifecycle listener interface
 */
public interface ActivityListener {
    void onStart(Activity activity);

    void onStop(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);
}
