/*
 * Helpers that turn routing URIs and typed values into Bundle extras. fillBundleFromUri drives the
 * main path: parseQueryParams splits the query in order, and getRoutePath yields the registry key.
 * findParamInfo then maps each query name to a declared parameter, whose type selects the parse
 * and whose key names the extra. putValueToBundle and isSupportedType serve callers that already
 * hold typed values.
 */
package app.route.util;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.veldato.maiduidui.libs.router.model.ParamInfo;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.navigation.RouteRegistry;

public class RouteUtils {
    /**
     * Twelve boxed and primitive classes that isSupportedType accepts. The check uses equals, so a
     * subclass never matches.
     */
    public static Class[] supportedTypes = {
            Integer.class,
            int.class,
            Float.class,
            float.class,
            Double.class,
            double.class,
            String.class,
            Boolean.class,
            boolean.class,
            CharSequence.class,
            Long.class,
            long.class
    };

    public static void putValueToBundle(Bundle bundle, String key, Object value,
                                        Class type) {
        // A null value is skipped, which leaves any existing entry for the key untouched.
        if (value == null) {
            return;
        }

        if (type.equals(Integer.class) || type.equals(int.class)) {
            // The casts rely on the declared type: an Integer type with a Long value throws
            // ClassCastException. A type not listed falls through every branch and stores nothing.
            bundle.putInt(key, (Integer) value);
        } else if (type.equals(Float.class) || type.equals(float.class)) {
            bundle.putFloat(key, (Float) value);
        } else if (type.equals(Double.class) || type.equals(double.class)) {
            bundle.putDouble(key, (Double) value);
        } else if (type.equals(String.class)) {
            bundle.putString(key, (String) value);
        } else if (type.equals(Long.class) || type.equals(long.class)) {
            bundle.putLong(key, (Long) value);
        } else if (type.equals(Boolean.class) || type.equals(boolean.class)) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (type.equals(CharSequence.class)) {
            bundle.putCharSequence(key, (CharSequence) value);
        } else if (type.equals(Serializable.class)) {
            bundle.putSerializable(key, (Serializable) value);
        } else if (type.equals(Parcelable.class)) {
            bundle.putParcelable(key, (Parcelable) value);
        }
    }

    public static ParamInfo findParamInfo(RouteInfo routeInfo, String key) {
        // A null key or no declared parameters gives null. Null or unnamed entries are skipped,
        // and the first name match wins.
        if (key == null || routeInfo.getParamInfos() == null) {
            return null;
        }
        for (ParamInfo paramInfo : routeInfo.getParamInfos()) {
            if (paramInfo == null || paramInfo.getName() == null) {
                continue;
            }
            if (paramInfo.getName().equals(key)) {
                return paramInfo;
            }
        }
        return null;
    }

    /**
     * 获取uri的path去除第一个'/'后得到的值
     */
    public static String getRoutePath(Uri uri) {
        // Returns "" for a null uri, but a null path from getPath is passed through.
        if (uri == null) {
            return "";
        }
        String path = uri.getPath();
        // Only the first slash is removed: "/live/room" gives "live/room", and "//a" gives "/a".
        if (path != null && path.startsWith("/")) {
            path = path.replaceFirst("/", "");
        }
        return path;
    }

    public static boolean isSupportedType(Class clz) {
        for (Class type : supportedTypes) {
            if (type.equals(clz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 解析uri的参数，从路由表注解中获取参数类型并进行转换，然后放入bundle中
     */
    public static void fillBundleFromUri(Uri uri, Bundle bundle) {
        Map<String, String> queryParams = RouteUtils.parseQueryParams(uri);

        // The lookup uses the path without its leading slash. An unregistered path, or a route
        // with no parameters, adds nothing to the bundle.
        RouteInfo routeInfo = RouteRegistry.getRoute(RouteUtils.getRoutePath(uri));
        if (routeInfo == null || routeInfo.getParamInfos() == null) {
            return;
        }

        for (String key : queryParams.keySet()) {
            String value = queryParams.get(key);
            ParamInfo paramInfo = RouteUtils.findParamInfo(routeInfo, key);
            // A query name with no declared parameter, no type, or no export flag is dropped.
            if (paramInfo == null || paramInfo.getType() == null) {
                continue;
            }
            if (!paramInfo.isExported()) {
                continue;
            }
            Class type = paramInfo.getType();
            // Extras are stored under the declared key, not the query name, so the two can differ.
            String realKey = paramInfo.getKey();
            try {
                if (type.equals(Integer.class) || type.equals(int.class)) {
                    // With an int parameter count, "?count=3" stores 3, while "?count=abc" or
                    // "?count=" throws NumberFormatException and only that parameter is skipped.
                    bundle.putInt(realKey, Integer.parseInt(value));
                } else if (type.equals(Float.class) || type.equals(float.class)) {
                    bundle.putFloat(realKey, Float.parseFloat(value));
                } else if (type.equals(Double.class) || type.equals(double.class)) {
                    bundle.putDouble(realKey, Double.parseDouble(value));
                } else if (type.equals(String.class)) {
                    bundle.putString(realKey, value);
                } else if (type.equals(Long.class) || type.equals(long.class)) {
                    bundle.putLong(realKey, Long.parseLong(value));
                } else if (type.equals(Boolean.class) || type.equals(boolean.class)) {
                    // parseBoolean never throws: "TRUE" gives true, while "yes" or "" gives false.
                    bundle.putBoolean(realKey, Boolean.parseBoolean(value));
                } else if (type.equals(CharSequence.class)) {
                    bundle.putCharSequence(realKey, value);

                }
            } catch (NumberFormatException e) {
                // 无法转换的参数值直接忽略
            }

        }


    }

    /**
     * 解析uri的query参数，保持参数顺序
     */
    public static Map<String, String> parseQueryParams(Uri uri) {
        // The encoded query is split before decoding, so an encoded %26 or %3D inside a value does
        // not act as a separator.
        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptyMap();
        }

        Map<String, String> queryParams = new LinkedHashMap<>();
        int nextAmpersand;
        int last = 0;
        do {
            nextAmpersand = query.indexOf('&', last);
            int end = nextAmpersand != -1 ? nextAmpersand : query.length();

            // The first '=' after last marks the end of the key. If that '=' lies beyond end, it
            // belongs to a later pair, so this segment is a bare key.
            int separator = query.indexOf('=', last);
            if (separator > end || separator == -1) {
                separator = end;
            }

            // For "a=1&b&c=x%20y", this yields a→"1", b→"" and c→"x y", and last finishes at 14,
            // past the length of 13.
            String key = query.substring(last, separator);
            // Segments with an empty key, such as those from "&&" or "=x", are skipped.
            if (!TextUtils.isEmpty(key)) {
                String value;
                if (separator == end) {
                    value = "";
                } else {
                    // Only the first '=' splits a pair, so "c=2=3" gives the value "2=3".
                    value = query.substring(separator + 1, end);
                }

                // A repeated key overwrites the earlier value but keeps the position of its first
                // occurrence, as LinkedHashMap does.
                queryParams.put(Uri.decode(key), Uri.decode(value));
            }

            // A trailing '&' ends the loop, because last then equals the length, so no empty
            // segment is added.
            last = end + 1;
        } while (last < query.length());

        return Collections.unmodifiableMap(queryParams);
    }
}
