package app.proxy;

import java.util.Map;

/**
 * 播放器发给本地代理的一次请求：原始地址、代理地址、请求头及 Range 起点
 */
public class ProxyRequest {

    public String url;//资源的原始地址
    public String proxyUrl;//播放器请求的代理地址
    public String uri;//请求行中的路径
    public long offset;//请求来的头中标识的开始位置
    public long rangeOffset;//Range 头中的开始位置
    public boolean partial;//带 Range 头，回复 206
    public boolean isRange;//带 Range 头，回复 206
    public Map<String, String> headerMap;//请求头

    public Map<String, String> getHeaders() {
        return headerMap;
    }
}
