/*
 * Routes activity launches through proxyExecStartActivity. It first asks QuickAppLimitHelper
 * whether the intent is blocked and, if so, returns null without starting anything. Otherwise it
 * invokes the wrapped instance's execStartActivity by reflection. newActivity is forwarded
 * unchanged to the same wrapped instance, while init, onStart and onStop have empty bodies.
 */
package app.common;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.veldato.maiduidui.util.QuickAppLimitHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@Deprecated
public class InstrumentationProxy extends Instrumentation {
    public static boolean enabled;
    public static final String TAG = "InstrumentationProxy";

    /**
     * Wrapped Instrumentation that receives every forwarded call; it must be non-null before the
     * first launch or newActivity call.
     */
    public Instrumentation base;

    public InstrumentationProxy(Instrumentation base) {
        this.base = base;
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return base.newActivity(cl, className, intent);
    }

    public ActivityResult proxyExecStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
        try {
            // debug messages, built but not output
            ComponentName componentName = intent.getComponent();
            if (componentName != null) {
                new StringBuilder().append("execStartActivity() >>> componentName:").append(componentName.getClassName())
                        .append(" packageName:").append(componentName.getPackageName());
            }
            new StringBuilder().append("execStartActivity() >>> who:").append(who).append(" scheme:")
                    .append(intent.getScheme());

            //拦截快应用服务页面
            if (isQuickAppLimited(who, intent)) {
                return null;
            }

            // These seven types must match the hidden execStartActivity overload exactly; if the
            // lookup fails, NoSuchMethodException is printed and null is returned.
            Class<?>[] argsClass = new Class[]{Context.class, IBinder.class, IBinder.class
                    , Activity.class, Intent.class, int.class, Bundle.class};

            // The lookup is repeated on every launch because the Method is not cached.
            Method execStartActivity = Instrumentation.class.getDeclaredMethod("execStartActivity"
                    , argsClass);
            return (ActivityResult) execStartActivity.invoke(base, who, contextThread, token
                    , target, intent, requestCode, options);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // Unwrapping lets runtime exceptions and errors thrown by the real launch, such as
            // ActivityNotFoundException, reach the caller as if thrown directly; any checked cause
            // is only printed and the method falls through to return null.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Null is returned both for a blocked intent and after a printed failure, so callers
        // cannot tell the two apart from the result.
        return null;
    }

    /**
     * 是否拦截快应用服务页面
     *
     * @param who    正在启动 context
     * @param intent 启动应用 intent
     * @return true - 拦截，false - 放行
     */
    public static boolean isQuickAppLimited(Context who, Intent intent) {
        return QuickAppLimitHelper.isBlockedIntent(intent);
    }

    @Deprecated
    public static void init() {
    }

    public static void onStart(Context who) {
    }

    public static void onStop(Context who) {
    }
}
