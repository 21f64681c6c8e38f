/*
 * Describes one navigation target: a path and an optional uri, a Bundle of extras filled by
 * chained with* calls, and intent flags, animations, an action and activity options. The navigate
 * overloads fill in defaults and all lead to dispatch, which puts this postcard on a
 * NavigationRequest and passes it to MddRouter.route. buildLogInfo finds the route in
 * RouteRegistry from the uri, merges the uri's query parameters into extras once, and builds a
 * RouteLogInfo either with the route's cached log converter or from the first parameter marked for
 * logging.
 */
package router.navigation;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityOptionsCompat;

import app.navigation.MddRouter;
import app.navigation.RouteRegistry;
import app.route.QueryParamBinder;
import logconverter.LogConverterCache;

import com.veldato.maiduidui.libs.router.facade.callback.NavigationCallback;
import com.veldato.maiduidui.libs.router.facade.log.BaseLogConverter;
import com.veldato.maiduidui.libs.router.model.ParamInfo;
import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class Postcard {
    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 0;
    /**
     * Kept apart from extras; here it is only stored and returned.
     */
    public Bundle navigationExtras;
    /**
     * Bit set built by addFlags, which ORs bits in, or replaced whole by setFlags.
     */
    public int flags;
    /**
     * Filled only by withOptionsCompat.
     */
    public Bundle optionsBundle;
    /**
     * Guards mergeUriQuery so a uri's query is copied into extras at most once per postcard.
     */
    public boolean uriMerged;
    public String action;
    public Bundle extras;
    /**
     * Both constructors start enterAnim and exitAnim at -1.
     */
    public int enterAnim;
    public int exitAnim;
    public int routeType;
    public String path;
    /**
     * Used both to find the route in buildLogInfo and as the source of query parameters merged
     * into extras.
     */
    public Uri uri;

    public Postcard setAnimations(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    // Copies the uri query parameters into the extras once.
    public void mergeUriQuery() {
        // Nothing is merged when uri is null, and the flag is set only after binding, so a later
        // call with a uri still merges.
        if (uri != null && !uriMerged) {
            QueryParamBinder.bindQueryToBundle(uri, extras);
            uriMerged = true;
        }
    }

    public RouteLogInfo buildLogInfo() {
        // The route is found from a path derived from the uri, not from the path field.
        RouteInfo routeInfo = RouteRegistry.getRoute(QueryParamBinder.getRoutePath(uri));
        // Returns null when no route matches or its route id is empty, so callers must handle a
        // null result.
        if (routeInfo == null || TextUtils.isEmpty(routeInfo.getRouteId())) {
            return null;
        }
        RouteLogInfo logInfo = new RouteLogInfo();
        logInfo.setRouteId(routeInfo.getRouteId());

        // Merging first lets the logging lookup below see values that arrived only in the uri
        // query.
        mergeUriQuery();
        BaseLogConverter logConverter = null;
        // BaseLogConverter itself marks "no dedicated converter", so the cache is asked only for
        // subclasses.
        if (routeInfo.getLogConverter() != BaseLogConverter.class) {
            logConverter = LogConverterCache.getInstance().getConverter(routeInfo.getLogConverter());
        }
        // A cache miss also falls back to the parameter lookup.
        if (routeInfo.getLogConverter() == BaseLogConverter.class || logConverter == null) {
            // Without a dedicated converter, log the first parameter marked for logging.
            if (routeInfo.getParamInfos() != null && routeInfo.getParamInfos().length > 0 && extras != null) {
                for (ParamInfo info : routeInfo.getParamInfos()) {
                    if (info.isLog()) {
                        Object pslId = extras.get(info.getKey());
                        // A missing value is logged as "-1"; any other value is logged as its
                        // string form, so an Integer 42 becomes "42". The break means later marked
                        // parameters are ignored.
                        logInfo.setLogValue(pslId == null ? "-1" : "" + pslId);
                        break;
                    }
                }
            }
            return logInfo;
        } else {
            // The converter gets the log info with its route id already set, plus the merged
            // extras, and its result is returned as is.
            return logConverter.convert(uri, routeInfo, logInfo, extras);
        }
    }

    public void navigate(Context context, int requestCode, NavigationCallback callback) {
        dispatch(new NavigationRequest(context, this, requestCode, callback));
    }

    public void dispatch(NavigationRequest request) {
        // A null request becomes one with no context, request code -1 and no callback.
        if (request == null) {
            request = new NavigationRequest(null, this, -1, null);
        }
        // The postcard is always replaced by this one, even when the request already held another.
        request.setPostcard(this);
        MddRouter.getInstance().route(request);
    }

    public Postcard(String path) {
        // Both constructors create extras, and setExtras swaps null for an empty Bundle, so the
        // with* methods can always write into it.
        this.extras = new Bundle();
        this.enterAnim = -1;
        this.exitAnim = -1;
        this.routeType = 0;
        this.path = path;
    }

    public Postcard(String path, Uri uri) {
        this.extras = new Bundle();
        this.enterAnim = -1;
        this.exitAnim = -1;
        this.routeType = 0;
        this.path = path;
        this.uri = uri;
    }

    /**
     * Each with* method writes one value into extras and returns this; a later call with the same
     * key replaces the earlier value.
     */
    public Postcard withBoolean(@Nullable String key, boolean value) {
        this.extras.putBoolean(key, value);
        return this;
    }

    public Postcard withBundle(@Nullable String key, @Nullable Bundle value) {
        this.extras.putBundle(key, value);
        return this;
    }

    public Postcard withByte(@Nullable String key, byte value) {
        this.extras.putByte(key, value);
        return this;
    }

    public Postcard withByteArray(@Nullable String key, @Nullable byte[] value) {
        this.extras.putByteArray(key, value);
        return this;
    }

    public Postcard withChar(@Nullable String key, char value) {
        this.extras.putChar(key, value);
        return this;
    }

    public Postcard withCharArray(@Nullable String key, @Nullable char[] value) {
        this.extras.putCharArray(key, value);
        return this;
    }

    public Postcard withCharSequence(@Nullable String key, @Nullable CharSequence value) {
        this.extras.putCharSequence(key, value);
        return this;
    }

    public Postcard withCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        this.extras.putCharSequenceArray(key, value);
        return this;
    }

    public Postcard withCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        this.extras.putCharSequenceArrayList(key, value);
        return this;
    }

    public Postcard withDouble(@Nullable String key, double value) {
        this.extras.putDouble(key, value);
        return this;
    }

    public Postcard withFloat(@Nullable String key, float value) {
        this.extras.putFloat(key, value);
        return this;
    }

    public Postcard withFloatArray(@Nullable String key, @Nullable float[] value) {
        this.extras.putFloatArray(key, value);
        return this;
    }

    public Postcard withInt(@Nullable String key, int value) {
        this.extras.putInt(key, value);
        return this;
    }

    public Postcard withIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        this.extras.putIntegerArrayList(key, value);
        return this;
    }

    public Postcard withLong(@Nullable String key, long value) {
        this.extras.putLong(key, value);
        return this;
    }

    @RequiresApi(16)
    public Postcard withOptionsCompat(ActivityOptionsCompat compat) {
        // A null compat keeps any options bundle set before.
        if (null != compat) {
            this.optionsBundle = compat.toBundle();
        }
        return this;
    }

    public Postcard withParcelable(@Nullable String key, @Nullable Parcelable value) {
        this.extras.putParcelable(key, value);
        return this;
    }

    public Postcard withParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        this.extras.putParcelableArray(key, value);
        return this;
    }

    public Postcard withParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        this.extras.putParcelableArrayList(key, value);
        return this;
    }

    public Postcard withSerializable(@Nullable String key, @Nullable Serializable value) {
        this.extras.putSerializable(key, value);
        return this;
    }

    public Postcard withShort(@Nullable String key, short value) {
        this.extras.putShort(key, value);
        return this;
    }

    public Postcard withShortArray(@Nullable String key, @Nullable short[] value) {
        this.extras.putShortArray(key, value);
        return this;
    }

    public Postcard withSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
        this.extras.putSparseParcelableArray(key, value);
        return this;
    }

    public Postcard withString(@Nullable String key, @Nullable String value) {
        this.extras.putString(key, value);
        return this;
    }

    public Postcard withStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        this.extras.putStringArrayList(key, value);
        return this;
    }

    public Postcard addFlags(int flags) {
        // For example, flags 0x1 followed by addFlags(0x4) gives 0x5.
        this.flags |= flags;
        return this;
    }

    public String getAction() {
        return this.action;
    }

    public int getRouteType() {
        return routeType;
    }

    public Bundle getExtras() {
        return this.extras;
    }

    public int getEnterAnim() {
        return this.enterAnim;
    }

    public int getExitAnim() {
        return this.exitAnim;
    }

    public int getFlags() {
        return this.flags;
    }

    public Bundle getNavigationExtras() {
        return this.navigationExtras;
    }

    public String getPath() {
        return this.path;
    }

    public Uri getUri() {
        return this.uri;
    }

    public void navigate() {
        // With no context the request carries a null context, with request code -1 and no
        // callback.
        navigate(null, -1);
    }

    public void navigate(Context context) {
        navigate(context, -1);
    }

    public void navigate(Context context, int requestCode) {
        navigate(context, requestCode, null);
    }

    public Postcard setRouteType(int routeType) {
        this.routeType = routeType;
        return this;
    }

    public Postcard setEnterAnim(int enterAnim) {
        this.enterAnim = enterAnim;
        return this;
    }

    public Postcard setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
        return this;
    }

    public Postcard setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public Postcard setNavigationExtras(Bundle navigationExtras) {
        this.navigationExtras = navigationExtras;
        return this;
    }

    public Postcard setPath(String path) {
        this.path = path;
        return this;
    }

    public void setUri(Uri uri) {
        // uriMerged is not reset, so after an earlier merge the new uri's query is not copied into
        // extras.
        this.uri = uri;
    }

    public Postcard setExtras(Bundle bundle) {
        // A null bundle is swapped for an empty one so extras stays non-null.
        this.extras = bundle == null ? new Bundle() : bundle;
        return this;
    }

    public Postcard setAction(String action) {
        this.action = action;
        return this;
    }
}
