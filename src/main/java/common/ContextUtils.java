/*
 * The get and find methods are aliases of each other. Note that getActivity returns an
 * AppCompatActivity while findActivity returns a FragmentActivity.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

/**
 * Finds the activity beneath a context by unwrapping its ContextWrapper layers. Each lookup
 * returns null when there is no activity of the asked type.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * Only the first Activity found is returned. A null context, or a base context that is not a
     * ContextWrapper, ends the walk with null.
     */
    private static Activity unwrap(Context context) {
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    public static AppCompatActivity getAppCompatActivity(Context context) {
        Activity activity = unwrap(context);
        // A found activity that is not an AppCompatActivity gives null; no deeper wrapper is
        // searched.
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }

    public static AppCompatActivity findAppCompatActivity(Context context) {
        return getAppCompatActivity(context);
    }

    public static AppCompatActivity getActivity(Context context) {
        return getAppCompatActivity(context);
    }

    public static FragmentActivity getFragmentActivity(Context context) {
        Activity activity = unwrap(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public static FragmentActivity findFragmentActivity(Context context) {
        return getFragmentActivity(context);
    }

    public static FragmentActivity findActivity(Context context) {
        return getFragmentActivity(context);
    }

    /**
     * False for a null, finishing or destroyed activity.
     */
    public static boolean isActivityAvailable(Activity activity) {
        // The null check comes first, so a null activity never has its state read.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
