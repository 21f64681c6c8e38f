/*
 * Copies URL query parameters into an Android Bundle for a registered route. bindQueryToBundle
 * parses the query with parseQueryMap and looks up the route in RouteRegistry using the path from
 * getRoutePath. For each query name it finds the ParamInfo with findParamInfo, parses the string
 * into that parameter's declared type and stores it under the parameter's key. isSupportedType and
 * putBundleValue work with values that are already typed rather than strings; putBundleValue also
 * accepts Serializable and Parcelable, which supportedTypes does not list.
 */
package app.route;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import app.navigation.RouteRegistry;

import com.veldato.maiduidui.libs.router.model.ParamInfo;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class QueryParamBinder {

    /**
     * Exact classes, both boxed and primitive, that isSupportedType accepts.
     */
    public static Class[] supportedTypes = {
            Integer.class, int.class,
            Float.class, float.class,
            Double.class, double.class,
            String.class, Boolean.class, boolean.class, CharSequence.class,
            Long.class, long.class
    };

    public static void bindQueryToBundle(Uri uri, Bundle bundle) {
        // uri must be non-null, because parseQueryMap dereferences it before getRoutePath's null
        // check is reached.
        Map<String, String> params = parseQueryMap(uri);
        RouteInfo routeInfo = RouteRegistry.getRoute(getRoutePath(uri));
        if (routeInfo == null || routeInfo.getParamInfos() == null) {
            return;
        }

        for (String key : params.keySet()) {
            String value = params.get(key);
            ParamInfo paramInfo = findParamInfo(routeInfo, key);
            // Query names with no declared parameter, no type, or exported set to false are
            // skipped. The value is stored under paramInfo.getKey(), not under the query name.
            if (paramInfo == null || paramInfo.getType() == null || !paramInfo.isExported()) {
                continue;
            }

            Class type = paramInfo.getType();
            String paramKey = paramInfo.getKey();

            // For example, an int parameter with value "42" becomes putInt(key, 42), while "abc"
            // or "" throws NumberFormatException and is skipped. Boolean.parseBoolean never
            // throws: anything other than "true", in any case, gives false. Types outside these
            // branches store nothing.
            try {
                if (type.equals(Integer.class) || type.equals(int.class)) {
                    bundle.putInt(paramKey, Integer.parseInt(value));
                } else if (type.equals(Float.class) || type.equals(float.class)) {
                    bundle.putFloat(paramKey, Float.parseFloat(value));
                } else if (type.equals(Double.class) || type.equals(double.class)) {
                    bundle.putDouble(paramKey, Double.parseDouble(value));
                } else if (type.equals(Boolean.class) || type.equals(boolean.class)) {
                    bundle.putBoolean(paramKey, Boolean.parseBoolean(value));
                } else if (type.equals(Long.class) || type.equals(long.class)) {
                    bundle.putLong(paramKey, Long.parseLong(value));
                } else if (type.equals(String.class)) {
                    bundle.putString(paramKey, value);
                } else if (type.equals(CharSequence.class)) {
                    bundle.putCharSequence(paramKey, value);
                }
            } catch (NumberFormatException e) {
                // Values that cannot be parsed are skipped.
            }
        }
    }

    /**
     * A null uri gives "" and a null path stays null. "/user/detail" becomes "user/detail"; only
     * the first slash is removed.
     */
    public static String getRoutePath(Uri uri) {
        if (uri == null) {
            return "";
        }
        String path = uri.getPath();
        if (path != null && path.startsWith("/")) {
            path = path.replaceFirst("/", "");
        }
        return path;
    }

    /**
     * Linear scan in which the first parameter with a matching name wins. A null key returns null,
     * and routeInfo must be non-null.
     */
    public static ParamInfo findParamInfo(RouteInfo routeInfo, String key) {
        if (key != null && routeInfo.getParamInfos() != null) {
            for (ParamInfo paramInfo : routeInfo.getParamInfos()) {
                if (paramInfo != null && paramInfo.getName() != null) {
                    if (paramInfo.getName().equals(key)) {
                        return paramInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matching uses equals on Class, so only exact classes match; StringBuilder.class returns
     * false even though it is a CharSequence.
     */
    public static boolean isSupportedType(Class cls) {
        for (Class c : supportedTypes) {
            if (c.equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null value stores nothing. Otherwise o must be the boxed type matching cls; an Integer
     * passed with cls Long.class throws ClassCastException.
     */
    public static void putBundleValue(Bundle bundle, String key, Object o, Class cls) {
        if (o == null) {
            return;
        }

        if (cls.equals(Integer.class) || cls.equals(int.class)) {
            bundle.putInt(key, (int) o);
        } else if (cls.equals(Float.class) || cls.equals(float.class)) {
            bundle.putFloat(key, (float) o);
        } else if (cls.equals(Double.class) || cls.equals(double.class)) {
            bundle.putDouble(key, (double) o);
        } else if (cls.equals(String.class)) {
            bundle.putString(key, (String) o);
        } else if (cls.equals(Boolean.class) || cls.equals(boolean.class)) {
            bundle.putBoolean(key, (boolean) o);
        } else if (cls.equals(CharSequence.class)) {
            bundle.putCharSequence(key, (CharSequence) o);
        } else if (cls.equals(Serializable.class)) {
            bundle.putSerializable(key, (Serializable) o);
        } else if (cls.equals(Parcelable.class)) {
            bundle.putParcelable(key, (Parcelable) o);
        } else if (cls.equals(Long.class) || cls.equals(long.class)) {
            bundle.putLong(key, (Long) o);
        }
    }

    /**
     * Returns a map of the query parameters of the given {@code paramUri},
     * with keys and values percent-decoded.
     */
    public static Map<String, String> parseQueryMap(Uri paramUri) {
        // A URI without a query returns an empty, immutable map.
        String query = paramUri.getEncodedQuery();
        if (query == null) {
            return Collections.emptyMap();
        }

        Map<String, String> result = new LinkedHashMap<String, String>();
        // Walks the '&'-separated segments. For example, "a=1&b&=x&c=d%20e" gives a="1", b="",
        // skips "=x" because its key is empty, and gives c="d e".
        int pos = 0;
        do {
            int next = query.indexOf('&', pos);
            if (next == -1) {
                next = query.length();
            }

            int separator = query.indexOf('=', pos);
            // An '=' found after the next '&' belongs to a later segment, so a segment without '='
            // gets an empty value.
            if (separator > next || separator == -1) {
                separator = next;
            }

            String key = query.substring(pos, separator);
            if (!TextUtils.isEmpty(key)) {
                String value = (separator == next)
                        ? ""
                        : query.substring(separator + 1, next);

                // getEncodedQuery() returns the raw query, so decode here.
                result.put(Uri.decode(key), Uri.decode(value));
            }
            // A trailing '&' ends the loop here; an empty query runs once, finds an empty key and
            // gives an empty map.
            pos = next + 1;
        } while (pos < query.length());

        return Collections.unmodifiableMap(result);
    }
}
