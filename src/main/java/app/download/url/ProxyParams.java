/*
 * Collects what a proxied request needs: a source URL, header pairs, extra URL pairs and a raw
 * parameter string. toString serializes them as one JSON object with the keys url, others, headers
 * and urlKV, and the adders and setters return this so calls can be chained.
 */
package app.download.url;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 代理参数合集
 */
public class ProxyParams {

    public String url = "";  // url to play or download
    /**
     * A HashMap, so adding an existing key replaces its value and the JSON key order is not fixed.
     */
    public HashMap<String, String> headers = new HashMap<>();    // headers k:v
    public HashMap<String, String> urlParams = new HashMap<>();  // extra url params k:v
    public String otherParams = "";   // other params, param=val&param=val


    @Override
    public String toString() {
        // Any exception while building the JSON is printed and yields null instead of a string.
        try {
            JSONObject params = new JSONObject();
            params.put("url", url);
            params.put("others", otherParams);
            {
                JSONObject heads = new JSONObject();
                for (HashMap.Entry<String, String> e : headers.entrySet()) {
                    heads.put(e.getKey(), e.getValue());
                }

                params.put("headers", heads);
            }

            {
                JSONObject extraUrls = new JSONObject();
                for (HashMap.Entry<String, String> e : urlParams.entrySet()) {
                    extraUrls.put(e.getKey(), e.getValue());
                }

                params.put("urlKV", extraUrls);
            }

            return params.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ProxyParams(){

    }

    public ProxyParams(String url) {
        this.url = url;
    }


    /**
     * 添加headers
     */
    public ProxyParams addHeader(String key, String val) {
        headers.put(key, val);
        return this;
    }


    /**
     * 设置其他参数
     */
    public ProxyParams setOtherParams(String others) {
        otherParams = others;
        return this;
    }

    /**
     * 添加url参数
     */
    public ProxyParams addUrlParam(String key, String val) {
        urlParams.put(key, val);
        return this;
    }

    /**
     * 设置下载地址url
     */
    public ProxyParams setUrl(String url) {
        this.url = url;
        return this;
    }
}
