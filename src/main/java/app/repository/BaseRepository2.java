/*
 * Builds the signed request envelope that the repository subclasses send, and gives out the shared
 * API clients. buildRequestParam reads the token and two status flags from LegacySpUtil, fills in
 * the device and app fields, and serializes the data to JSON. It writes the top-level keys of that
 * JSON in sorted order as key=value& pairs, then signs a pipe-separated string made of fixed
 * fields plus that payload. SignType decides whether nested values go into the payload as parsed
 * or after sortJsonRecursively has sorted their keys. Subclasses use the shortcuts buildParam and
 * buildParamWithTime, and both sign with SIGN_RAW.
 */
package app.repository;

import android.text.TextUtils;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.mdd.jni.JniManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.AppApi;
import app.network.ApiClientFactory;
import app.network.ApiPaths;
import app.network.AppExecutors;
import app.network.ApiService;
import app.runtime.AppRuntime;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.DigestUtils;

public class BaseRepository2 {
    /**
     * Values passed as signType. Any value other than SIGN_JSON_SORTED takes the raw branch in
     * buildRequestParam, so nested objects in the signed text keep the key order the JSON parser
     * produced.
     */
    public static class SignType {
        public static final int SIGN_RAW = 0;
        public static final int SIGN_JSON_SORTED = 1;
    }

    // Returns the value with the keys of every nested JSON object sorted
    public final Object sortJsonRecursively(Object value) {
        // Arrays are changed in place: each object element is replaced by a sorted copy, and every
        // other element, nested arrays included, stays as it is. Objects come back as new copies.
        // Any other value is returned untouched, and so is the input when an exception occurs,
        // though array elements already replaced stay replaced.
        try {
            if (value instanceof JSONArray) {
                JSONArray sortedArray = (JSONArray) value;
                int length = sortedArray.length();
                for (int i = 0; i < length; i++) {
                    Object sortedValue = sortedArray.get(i);
                    if (sortedValue instanceof JSONObject) {
                        JSONObject jo = (JSONObject) sortedValue;
                        Iterator<String> iterator = jo.keys();
                        List<String> keys = new ArrayList<>();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            keys.add(key);
                        }
                        Collections.sort(keys);
                        // Keys are inserted already sorted into an empty object that keeps
                        // insertion order, so this element's text lists them alphabetically, and
                        // the recursive call sorts the element's own values.
                        JSONObject sorted = new JSONObject(new LinkedHashMap<>(keys.size()));
                        for (String key : keys) {
                            sorted.put(key, sortJsonRecursively(jo.get(key)));
                        }
                        // This writes into the caller's array, and that same array is returned
                        // below.
                        sortedArray.put(i, sorted);
                    }
                }
                return sortedArray;
            } else if (value instanceof JSONObject) {
                JSONObject jo = (JSONObject) value;
                Iterator<String> iterator = jo.keys();
                List<String> keys = new ArrayList<>();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    keys.add(key);
                }
                Collections.sort(keys);
                // Same sorting as the array branch, for example {"b":1,"a":{"d":2,"c":3}} becomes
                // {"a":{"c":3,"d":2},"b":1}.
                JSONObject sorted = new JSONObject(new LinkedHashMap<>(keys.size()));
                for (String key : keys) {
                    sorted.put(key, sortJsonRecursively(jo.get(key)));
                }
                return sorted;
            }
        } catch (Exception ignored) {
        }
        return value;
    }

    /**
     * timestamp is stored as the time field and also enters the signed string, so the two always
     * match. signType chooses how nested values are written into the payload.
     */
    public <T> RequestParam<T> buildRequestParam(String action, T data, long timestamp, int signType) {

        String token = LegacySpUtil.getString("TOKEN");
        int visitorStatus = LegacySpUtil.getInt("visitorStatus", 0);
        int thirdStatus = LegacySpUtil.getInt("thirdStatus", 0);

        // Without a token, the visitor and third status are sent as 0, whatever values were
        // stored.
        if (TextUtils.isEmpty(token)) {
            visitorStatus = 0;
            thirdStatus = 0;
        }

        RequestParam<T> requestParam = new RequestParam<>();
        requestParam.setData(data);
        requestParam.setAppToken(token);
        requestParam.setTime(timestamp);
        requestParam.setOs("Android");
        requestParam.setVersion("5.8.60");
        requestParam.setChannel(AppInfoModel.APP_CHANNEL);
        requestParam.setDeviceNum(AppInfoModel.UNIQUE_ID);
        requestParam.setVisitorStatus(visitorStatus);
        requestParam.setThirdStatus(thirdStatus);
        requestParam.setTerminalType(AppInfoModel.isPad() ? "TABLET" : "APP");
        // The chosen sign type travels in the request as jsonSign, next to the data it describes.
        requestParam.setJsonSign(signType);

        // The signed payload is the data's keys in sorted order as key=value& pairs
        StringBuilder postData = new StringBuilder();
        try {
            String jsonObjectStr = JsonUtils2.toJson4(data);
            // A List is serialized to a JSON array, and every element must be an object, because
            // getJSONObject throws on anything else. Each element's keys are sorted separately and
            // appended in element order, so [{"b":2,"a":1},{"c":3}] gives a=1&b=2&c=3&.
            if (data instanceof List) {
                JSONArray jo = new JSONArray(jsonObjectStr);
                int length = jo.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jo.getJSONObject(i);
                    Iterator<String> iterator = jsonObject.keys();
                    List<String> keys = new ArrayList<>();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        keys.add(key);
                    }
                    Collections.sort(keys);
                    for (String key : keys) {
                        if (signType == SignType.SIGN_JSON_SORTED) {
                            postData.append(key).append("=").append(sortJsonRecursively(jsonObject.get(key))).append("&");
                        } else {
                            // In raw mode the parsed value's own text is appended, so a nested
                            // object keeps whatever key order the parser produced.
                            postData.append(key).append("=").append(jsonObject.get(key)).append("&");
                        }
                    }
                }
            } else {
                // For a single object, {"b":2,"a":1} gives a=1&b=2&, and the trailing & is kept.
                JSONObject jsonObject = new JSONObject(jsonObjectStr);
                Iterator<String> iterator = jsonObject.keys();
                List<String> keys = new ArrayList<>();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    keys.add(key);
                }
                Collections.sort(keys);
                for (String key : keys) {
                    if (signType == SignType.SIGN_JSON_SORTED) {
                        postData.append(key).append("=").append(sortJsonRecursively(jsonObject.get(key))).append("&");
                    } else {
                        postData.append(key).append("=").append(jsonObject.get(key)).append("&");
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse failure the request is returned with its fields set but with no sign,
            // device type or source version.
            return requestParam;
        }
        // Fields are joined with | and the action gets a leading /. For action x, time 1000 and
        // token t, the text contains action:/x|time:1000|appToken:t, and the key=value payload
        // comes last.
        String sign = "os:Android|version:5.8.60|action:/" + action
                + "|time:" + requestParam.getTime() + "|appToken:"
                + token + "|privateKey:" + ApiPaths.hashValue + "|data:" + postData.toString();
        // Some actions are signed natively, the rest with MD5
        if (ApiPaths.usesNativeSign(action)) {
            sign = JniManager.getInstance().onlySign(MddApplication.getApp(), sign);
        } else {
            sign = DigestUtils.md5(sign);
        }
        requestParam.setSign(sign);
        requestParam.setDeviceType(AppInfoModel.isPad() ? 1 : 0);
        // sourceVersion stays unset when no AppRuntime instance exists, and it is 1 only in debug
        // mode.
        if (AppRuntime.getInstance() != null) {
            requestParam.setSourceVersion(AppRuntime.getInstance().isDebugMode() ? 1 : 0);
        }
        return requestParam;
    }

    /**
     * Each getter asks ApiClientFactory on every call, and nothing is cached in the repository.
     */
    public AppExecutors getDefaultApi() {
        return ApiClientFactory.getAppExecutors();
    }

    public AppApi getExtraApi() {
        return ApiClientFactory.getCdnApi();
    }

    public ApiService getMainApi() {
        return ApiClientFactory.getApiService();
    }

    /**
     * Signs with the clock time read while the request is built, together with SIGN_RAW.
     */
    public <T> RequestParam<T> buildParam(String action, T data) {
        return buildRequestParam(action, data, System.currentTimeMillis(),
                SignType.SIGN_RAW);
    }

    /**
     * Same as buildParam but with a time chosen by the caller, which is both sent and signed.
     */
    public <T> RequestParam<T> buildParamWithTime(String action, T data, long time) {
        return buildRequestParam(action, data, time, SignType.SIGN_RAW);
    }
}
