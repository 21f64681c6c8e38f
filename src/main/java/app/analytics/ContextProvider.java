package app.analytics;

import android.content.Context;

import app.runtime.AppRuntime;

/**
 * Base of the log reporters: the context their logs are written with. A reporter that holds its
 * page's context returns that one and falls back to this, the application's.
 */
public class ContextProvider {

    public Context getContext() {
        return AppRuntime.getInstance().getContext();
    }
}
