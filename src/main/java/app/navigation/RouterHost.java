/*
 * Abstract host that the app installs through setInstance to supply the router's activity,
 * application, navigation gates, user messages and interceptors. MddRouter calls it in its
 * constructor and on every route, so it must be installed before first use; setInstance(null)
 * removes it.
 */
package app.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.router.facade.interceptor.Interceptor;

import java.util.List;

public abstract class RouterHost {

    public static RouterHost instance;

    public static void setInstance(@Nullable RouterHost provider) {
        instance = provider;
    }

    public static RouterHost getInstance() {
        return instance;
    }

    public abstract Activity getCurrentActivity();

    public abstract Application getApplication();

    public abstract boolean canNavigate(Context context);

    public abstract void displayMessage(Application app, String message);

    public abstract void recordMessage(Application app, String message);

    public abstract boolean shouldResume();

    public abstract boolean isBlocked(Context context);

    public abstract List<Interceptor> getInterceptors();
}
