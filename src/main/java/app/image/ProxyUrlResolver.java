package app.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.veldato.maiduidui.core.modules.image_loader.thumbnail.MddThumbnailUrl;

/**
 * Resolves the address an image is actually fetched from: the sized thumbnail address of the
 * image server (MddThumbnailUrl) when thumbnails are on and the URL's domain is registered.
 * Also tells whether a context can still take a load.
 */
public final class ProxyUrlResolver {
    private ProxyUrlResolver() {
    }

    /** resolved is true when url is a replacement address for the one asked about. */
    public static final class ProxyUrlResult {
        public final boolean resolved;
        public final String url;

        public ProxyUrlResult(boolean resolved, String url) {
            this.resolved = resolved;
            this.url = url;
        }
    }

    /** Whether image addresses are being rewritten to sized thumbnails. */
    public static boolean isProxyEnabled(Context context) {
        return MddThumbnailUrl.Companion.getEnabled();
    }

    /**
     * The thumbnail address of url at width x height (0 keeps that side of the source), or url
     * itself, unresolved.
     */
    public static ProxyUrlResult resolve(Context context, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return new ProxyUrlResult(false, url);
        }
        String thumbnail = MddThumbnailUrl.Companion.getThumbnailUrl(url, width, height);
        if (TextUtils.isEmpty(thumbnail) || TextUtils.equals(thumbnail, url)) {
            return new ProxyUrlResult(false, url);
        }
        return new ProxyUrlResult(true, thumbnail);
    }

    /** True when the context belongs to an activity that is finishing or destroyed. */
    public static boolean isContextInvalid(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                Activity activity = (Activity) c;
                return activity.isFinishing() || activity.isDestroyed();
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                break;
            }
            c = base;
        }
        return false;
    }
}
