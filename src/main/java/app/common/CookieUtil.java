/*
 * Exposes one shared clearer whose method wipes every cookie in the imported web SDK's cookie
 * store and then syncs the change.
 */
package app.common;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.veldato.maiduidui.base.MddApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class CookieUtil {
    @NotNull
    public static final CookieUtil.CookieClearer INSTANCE = new CookieUtil.CookieClearer((DefaultConstructorMarker)null);

    public static final class CookieClearer {
        public final void clearCookies() {
            // The sync manager is created with the application context first, so that the
            // getInstance call two lines below has an instance to return.
            CookieSyncManager.createInstance(MddApplication.getApp());
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }


        private CookieClearer() {
        }

        /**
         * The marker argument is ignored, and the call just delegates to the private constructor.
         */
        public CookieClearer(DefaultConstructorMarker marker) {
            this();
        }

    }
}
