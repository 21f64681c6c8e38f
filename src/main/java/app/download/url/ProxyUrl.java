/*
 * Builds proxy command URLs for a local server from a port, a source URL and an optional raw
 * parameter string, with nulls turned into empty strings and the URL form-encoded once in the
 * constructor.
 */
package app.download.url;

import android.annotation.SuppressLint;

import java.net.URLEncoder;

/**
 * 代理地址
 */

@SuppressLint("DefaultLocale")
public class ProxyUrl {

    public String url;   //下载地址
    public String extraParams;
    public long port;  //服务端口
    public String encodedUrl;
    public final String format = "http://127.0.0.1:%d/%s?enc=raw&url=%s%s";


    /**
     * 实例化代理参数
     *
     * @param port
     * @param url    下载地址
     * @param others 其他参数，"key=val&key=val"
     */
    public ProxyUrl(long port, String url, String others) {
        this.extraParams = others == null ? "" : others;
        this.port = port;
        this.url = (url == null ? "" : url);
        this.encodedUrl = URLEncoder.encode(this.url);
    }

    /**
     * 获得添加地址
     */
    public String getAddUrl() {
        return buildUrl("add");
    }

    /**
     * 停止
     */
    public String getStopUrl() {
        return buildUrl("stop");
    }

    public final String buildUrl(String u) {
        String path = "download/proxy/" + u;
        String extra = this.extraParams.isEmpty() ? "" : "&" + this.extraParams;
        return String.format(this.format, this.port, path, this.encodedUrl, extra);
    }


}
