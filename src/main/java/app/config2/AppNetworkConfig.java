/*
 * Supplies the app's image and network settings through one shared instance. It lazily reads the
 * private URL host list from preferences, picks a WebP switch from the screen that a context
 * belongs to, hands URL rewriting to UrlRewriter and builds a fresh ErrorReportingInterceptor for
 * each caller. The Companion's applyThumbnailConfig reads the thumbnail switch and domain mappings
 * from preferences and registers them with MddThumbnailUrl. prefetch can warm the host-list cache
 * before the first lookup.
 */
package app.config2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.activity.ShortVideoMusterActivity;
import com.veldato.maiduidui.activity.VerticalVideoPlayActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.core.modules.image_loader.thumbnail.MddThumbnailUrl;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.MddThumbConfigModel;

import app.image.ImageConfig;
import app.util5.LegacySpUtil;
import app.util5.ViewStyleUtils;
import app.webview.UrlRewriter;
import prirero.ErrorReportingInterceptor;

import okhttp3.Interceptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppNetworkConfig implements ImageConfig {
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public static final AppNetworkConfig defaultInstance = InstanceHolder.INSTANCE.getDefaultConfig();

    @NotNull
    public String hostListCache = "";

    @NotNull
    @Override
    public String getPrivateUrlHostList() {
        // A stored list that is itself empty leaves the cache empty, so the preference is read
        // again on every call.
        if (hostListCache.length() > 0) {
            return hostListCache;
        }
        String hostList = LegacySpUtil.getStringOrDefault("PRIVATE_URL_HOST_LIST", "");
        hostListCache = hostList;
        return hostList;
    }

    @Override
    public boolean isWebpFormatEnabled(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        // An Application context has no screen to match, so it uses the normal-page switch.
        if (context instanceof Application) {
            return AppInfoModel.normalPageWebPFormatSwitch();
        }
        Activity activity = ViewStyleUtils.getActivity(context);
        // When no activity can be found for the context, WebP stays off.
        if (activity == null) {
            return false;
        }
        if (activity instanceof MainHomeActivity) {
            return AppInfoModel.homePageWebPFormatSwitch();
        }
        if (activity instanceof SearchActivity) {
            return AppInfoModel.searchPageWebPFormatSwitch();
        }
        if (activity instanceof LiveRoomActivity) {
            return AppInfoModel.livePageWebPFormatSwitch();
        }
        // All three video screens share the single VOD switch.
        if (activity instanceof VideoPlayActivity || activity instanceof ShortVideoMusterActivity || activity instanceof VerticalVideoPlayActivity) {
            return AppInfoModel.vodPageWebPFormatSwitch();
        }
        // Any other activity falls back to the normal-page switch.
        return AppInfoModel.normalPageWebPFormatSwitch();
    }

    public static final AppNetworkConfig getInstance() {
        return defaultInstance;
    }

    /**
     * Reads the private URL host list into the shared config's cache ahead of the first image
     * request.
     */
    public static void prefetch() {
        // The return value is discarded; the only effect is filling hostListCache.
        defaultInstance.getPrivateUrlHostList();
    }

    @Nullable
    @Override
    public String resolveUrl(@Nullable String url) {
        // A new UrlRewriter is built for each call, so no rewriting state carries over between
        // URLs.
        return new UrlRewriter(url).resolveUrl();
    }

    @Nullable
    @Override
    public Interceptor getInterceptor () {
        return new ErrorReportingInterceptor();
    }

    /**
     * The holder creates the config when its class is initialised, which happens when
     * AppNetworkConfig.defaultInstance is first set up.
     */
    public static final class InstanceHolder {
        @NotNull
        public static final InstanceHolder INSTANCE = new InstanceHolder();

        @NotNull
        public static final AppNetworkConfig defaultConfig = new AppNetworkConfig();

        @NotNull
        public final AppNetworkConfig getDefaultConfig() {
            return defaultConfig;
        }
    }

    public final static class Companion {
        public Companion() {
        }

        @NotNull
        public final AppNetworkConfig getInstance() {
            return AppNetworkConfig.getInstance();
        }

        // Registers the thumbnail domain mappings for the two CDN types (0 and 1) when thumbnails are enabled.
        public final void applyThumbnailConfig() {
            // Only a stored value of 1 enables thumbnails; a missing key reads as 0, so they stay
            // disabled.
            int thumbEnable = LegacySpUtil.getInt("IMAGE_NET_THUMB_ENABLE_ANDROID", 0);
            // The switch is set before the config JSON is parsed, so if the JSON is missing or
            // unreadable, thumbnails stay enabled and no domains are registered.
            MddThumbnailUrl.Companion.setEnabled(thumbEnable == 1);

            if (!MddThumbnailUrl.Companion.getEnabled()) {
                return;
            }

            String json = LegacySpUtil.getString("IMAGE_NET_THUMB_CONFIG");
            MddThumbConfigModel mddThumbConfig = MddThumbConfigModel.toBean(json);
            // If toBean returns null, nothing is registered.
            if (mddThumbConfig == null) {
                return;
            }

            // Each tx item maps an origin domain to a target domain under type 0, and each qn item
            // does the same under type 1. A null list skips only that type.
            Iterable<? extends MddThumbConfigModel.MddThumbConfigItem> txItems = mddThumbConfig.getTx();
            if (txItems != null) {
                for (MddThumbConfigModel.MddThumbConfigItem item : txItems) {
                    MddThumbnailUrl.Companion.registerDomain(0, item.origin, item.target);
                }
            }
            Iterable<? extends MddThumbConfigModel.MddThumbConfigItem> qnItems = mddThumbConfig.getQn();
            if (qnItems != null) {
                for (MddThumbConfigModel.MddThumbConfigItem item : qnItems) {
                    MddThumbnailUrl.Companion.registerDomain(1, item.origin, item.target);
                }
            }
        }
    }
}
