/*
 * A single shared instance accepts analytics-style calls (startup, user and order tracking,
 * channel, version, links) and keeps no state between them. Each method that takes a @NotNull
 * parameter only checks it and then returns; the two getters return an empty string. No call
 * depends on another having run first, so callers may use the methods in any order.
 */
package app.analytics3;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsManager {
    @NotNull
    public static final AnalyticsManager INSTANCE = new AnalyticsManager();
    /**
     * This is a compile-time constant, so Java callers get the value true built into their own
     * code rather than reading this field.
     */
    public static final boolean enabled = true;

    /**
     * Throws if context is null; otherwise it has no effect.
     */
    public final void init(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Unlike the other methods, this one has no null checks, so null context or uuid is accepted
     * without error.
     */
    public final void clearCache(Context context, String uuid) {
    }

    public final void setUser(@NotNull Context context, @NotNull String userUuid) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userUuid, "userUuid");
    }

    public final void trackOrder(@NotNull Context context, @NotNull String userUuid, @NotNull String orderUuid) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userUuid, "userUuid");
        Intrinsics.checkNotNullParameter(orderUuid, "orderUuid");
    }

    public final void start(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void trackUser(@NotNull Context context, @NotNull String userUuid) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userUuid, "userUuid");
    }

    /**
     * Takes no arguments, so nothing is checked and the call never throws.
     */
    public final void stop() {
    }

    public final void openUri(@NotNull Context context, @NotNull String uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
    }


    @NotNull
    public final String getChannel(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Always non-null, which keeps the @NotNull contract for callers.
        return "";
    }


    @NotNull
    public final String getVersion(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return "";
    }

    public final void setChannel(@NotNull Context context, @NotNull String appChannel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appChannel, "appChannel");
    }
}
