/*
 * Routes Sensors SDK SLink deep links, including deferred ones, into the app router and logs an
 * entry event with the link's channel fields. config registers a completion callback, and start
 * marks the handler ready. A link that arrives before start is kept in the static pendingRouteUrl
 * and opened when start runs; after start it is opened at once. The ready flag, pending URL and
 * last handle time are static, so every instance and the companion share one state. Routing runs
 * on the UI thread of the top visible activity.
 */
package app.account;

import android.app.Activity;
import android.net.Uri;

import com.veldato.maiduidui.log.LogManager;
import app.navigation.MddRouter;
import app.util5.Logger2;
import app.util6.BackStackManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.advert.utils.ChannelUtils;
import com.sensorsdata.analytics.android.sdk.deeplink.SADeepLinkObject;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策 SLink Deferred Deep Link 处理
 */
public final class SLinkSchemeHandler implements SchemeHandler {

    @NotNull
    public static final String TAG = "SLinkSchemeHandler";
    @NotNull
    public static final SLinkCompanion Companion = new SLinkCompanion();

    /**
     * False until start runs; while false, links are stored instead of opened.
     */
    public static boolean ready = false;
    /**
     * An empty string means no route is waiting.
     */
    @NotNull
    public static String pendingRouteUrl = "";
    /**
     * Wall-clock milliseconds of the last time a pending route was consumed; 0 if none yet.
     */
    public static long lastHandleTime = 0;

    @Override
    public void config() {
        // The SDK gets true when a route was found in the link and false otherwise.
        SensorsDataAPI.sharedInstance().setDeepLinkCompletion(deepLinkObject -> {
            try {
                return handleDeepLink(this, deepLinkObject);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Override
    public void start() {
        // Set before the pending check so a link that arrives later is routed at once.
        ready = true;
        // A route stored before start is flushed, and the deferred link request is skipped for
        // this start.
        if (!(pendingRouteUrl.length() <= 0)) {
            openPendingRoute();
        } else {
            SensorsDataAPI.sharedInstance().requestDeferredDeepLink(null);
        }
    }

    public void openPendingRoute() {
        if (pendingRouteUrl.length() > 0) {
            BackStackManager backStackManager = BackStackManager.getInstance();
            Activity topVisibleActivity = backStackManager.getTopVisibleActivity(true);
            if (topVisibleActivity != null) {
                // Copied first because the field is cleared below, before the posted lambda runs.
                final String routeUrl = pendingRouteUrl;
                topVisibleActivity.runOnUiThread(() -> flushRoute(routeUrl));
            }
            // The URL is cleared and the time stamped even when no activity is visible, so such a
            // route is not tried again.
            lastHandleTime = System.currentTimeMillis();
            pendingRouteUrl = "";
        }
    }

    private static void flushRoute(String routeUrl) {
        MddRouter mddRouter = MddRouter.getInstance();
        mddRouter.createRequest(routeUrl).navigate();
    }

    private static boolean handleDeepLink(SLinkSchemeHandler handler, SADeepLinkObject deepLinkObject) throws JSONException {
        // A null object reports nothing and returns false.
        if (deepLinkObject == null) {
            return false;
        } else {
            String params = deepLinkObject.getParams();
            if (params != null && params.length() != 0) {
                // Params are appended to a fixed route prefix; params "a/b" give the prefix
                // followed by "a/b".
                String location = "mdd://com.veldato.maiduidui/" + params;

                // The entry is reported before routing, whether or not the handler is ready.
                handler.reportDeepLinkEnter(deepLinkObject, location);

                // Stored first so that start can flush it if the handler is not ready yet.
                pendingRouteUrl = location;
                if (ready) {
                    handler.openPendingRoute();
                } else {
                    Logger2.error(TAG, "it isn't ready to Handle SLink Router , RouteUrl=" + location);
                }

                return true;
            } else {
                Logger2.error(TAG, "DeepLink params is empty");
                // Empty params are still reported, with an empty route URL.
                handler.reportDeepLinkEnter(deepLinkObject,"");
                return false;
            }
        }
    }

    public void reportDeepLinkEnter(SADeepLinkObject deepLinkObject, String routeUrl) throws JSONException {
        String channel_utm_campaign = "";
        String channel_utm_source = "";
        String channel_utm_medium = "";
        String channel_utm_term = "";
        String channel_utm_content = "";
        String custom_channel_ad_campaign = "";
        String custom_channel_ad_source = "";
        String custom_channel_ad_medium = "";
        String custom_channel_ad_term = "";
        String custom_channel_ad_content = "";
        // Null or empty channels leave all five utm fields as empty strings.
        if (deepLinkObject.getChannels() != null && deepLinkObject.getChannels().length() > 0) {
            try {
                JSONObject channels = new JSONObject(deepLinkObject.getChannels());
                if (channels.has("channel_utm_campaign")) {
                    channel_utm_campaign = channels.getString("channel_utm_campaign");
                }

                if (channels.has("channel_utm_source")) {
                    channel_utm_source = channels.getString("channel_utm_source");
                }

                if (channels.has("channel_utm_medium")) {
                    channel_utm_medium = channels.getString("channel_utm_medium");
                }

                if (channels.has("channel_utm_term")) {
                    channel_utm_term = channels.getString("channel_utm_term");
                }

                if (channels.has("channel_utm_content")) {
                    channel_utm_content = channels.getString("channel_utm_content");
                }
            } catch (JSONException ignored) {
                // 解析失败时保留已解析的字段，其余为空
            }
        }
        // JSONException from custom params is not caught here. It propagates to config, which
        // wraps it in RuntimeException. Sensors 6.6.1 hands the link's channel_params (utm and the
        // registered source-channel keys) to ChannelUtils rather than to the deep link object.
        JSONObject customParams = ChannelUtils.getUtmProperties();
        // A null result leaves the five custom ad fields empty.
        if (customParams != null) {
            if (customParams.has("custom_channel_ad_campaign")) {
                custom_channel_ad_campaign = customParams.getString("custom_channel_ad_campaign");
            }

            if (customParams.has("custom_channel_ad_source")) {
                custom_channel_ad_source = customParams.getString("custom_channel_ad_source");
            }

            if (customParams.has("custom_channel_ad_medium")) {
                custom_channel_ad_medium = customParams.getString("custom_channel_ad_medium");
            }

            if (customParams.has("custom_channel_ad_term")) {
                custom_channel_ad_term = customParams.getString("custom_channel_ad_term");
            }

            if (customParams.has("custom_channel_ad_content")) {
                custom_channel_ad_content = customParams.getString("custom_channel_ad_content");
            }
        }
        // "-1" fills the data uid and jump type, which a deep link does not carry.
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(routeUrl, "-1", "-1");
        // Fields in order: route id, log value, raw params, 1 on the app's first run else 0, and a
        // constant 1.
        String logParams = LogFormatter.joinObjects5(routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), deepLinkObject.getParams(), MddApplication.isFirstRunApp ? 1 : 0, 1);
        String flag = "-1";
        // Only non-empty fields are added, so absent channel values leave no key in the extra
        // JSON.
        String extraInfo = LogFormatter.newLogJsonBuilder()
                .putTextIf("channel_utm_source", channel_utm_source, channel_utm_source.length() > 0)
                .putTextIf("channel_utm_campaign", channel_utm_campaign, channel_utm_campaign.length() > 0)
                .putTextIf("channel_utm_content", channel_utm_content, channel_utm_content.length() > 0)
                .putTextIf("channel_utm_term", channel_utm_term, channel_utm_term.length() > 0)
                .putTextIf("channel_utm_medium", channel_utm_medium, channel_utm_medium.length() > 0)
                .putTextIf("custom_channel_ad_campaign", custom_channel_ad_campaign, custom_channel_ad_campaign.length() > 0)
                .putTextIf("custom_channel_ad_source", custom_channel_ad_source, custom_channel_ad_source.length() > 0)
                .putTextIf("custom_channel_ad_medium", custom_channel_ad_medium, custom_channel_ad_medium.length() > 0)
                .putTextIf("custom_channel_ad_term", custom_channel_ad_term, custom_channel_ad_term.length() > 0)
                .putTextIf("custom_channel_ad_content", custom_channel_ad_content, custom_channel_ad_content.length() > 0)
                .toString();
        // Logged against the application object because no activity is passed in.
        LogManager.logEventWithExtra(MddApplication.app, "-1", "open_app_enter", logParams, flag, extraInfo);
    }

    /**
     * These static accessors and the companion's methods read and write the same shared fields.
     */
    @NotNull
    public static String getPendingRouteUrl() {
        return pendingRouteUrl;
    }

    public static void setPendingRouteUrl(@NotNull String str) {
        pendingRouteUrl = str;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean z) {
        ready = z;
    }

    public static long getLastHandleTime() {
        return lastHandleTime;
    }

    public static void setLastHandleTime(long j) {
        lastHandleTime = j;
    }

    /**
     * Holds no state; each method forwards to the static members of the outer class.
     */
    public static final class SLinkCompanion {
        public SLinkCompanion() {
        }

        /**
         * Returns true when the URI text starts with any of three fixed prefixes: a custom scheme,
         * and the http and https forms of one host. Null input gives false.
         */
        public final boolean isSLinkUri(@Nullable Uri uri) {
            if (uri == null) {
                return false;
            } else {
                String uriStr = uri.toString();
                if (uriStr == null) {
                    return false;
                } else {
                    // The prefix list is rebuilt on every call.
                    List<String> suffixList = new ArrayList<>();
                    suffixList.add("mddslink://sensorsdata/slink/mdd");
                    suffixList.add("http://mdd.slinking.cn");
                    suffixList.add("https://mdd.slinking.cn");
                    Iterator<String> iterator = suffixList.iterator();

                    String item;
                    do {
                        if (!iterator.hasNext()) {
                            return false;
                        }
                        item = iterator.next();
                    } while (!kotlin.text.StringsKt.startsWith(uriStr, item, false));
                    return true;
                }
            }
        }

        public final long getLastHandleTime() {
            return SLinkSchemeHandler.getLastHandleTime();
        }

        @NotNull
        public final String getPendingRouteUrl() {
            return SLinkSchemeHandler.getPendingRouteUrl();
        }

        public final boolean isReady() {
            return SLinkSchemeHandler.isReady();
        }

        public final void setLastHandleTime(long j) {
            SLinkSchemeHandler.setLastHandleTime(j);
        }

        public final void setPendingRouteUrl(@NotNull String str) {
            SLinkSchemeHandler.setPendingRouteUrl(str);
        }

        public final void setReady(boolean z) {
            SLinkSchemeHandler.setReady(z);
        }
    }
}
