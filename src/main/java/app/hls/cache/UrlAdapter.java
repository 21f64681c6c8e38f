/*
 * Strategy for playlist requests that supplies per-URL headers, picks the base URL and rewrites
 * nested playlist URLs; adaptUrl passes the stored pcdnType, default 0, to adaptUrlForType.
 */
package app.hls.cache;

import java.util.Map;

public abstract class UrlAdapter {

    public int pcdnType = 0;

    public abstract Map<String,String> headersFor(String url);

    public String adaptUrl(String requestUrl,String realUrl){
        return adaptUrlForType(requestUrl,realUrl,pcdnType);
    }

    public abstract String adaptUrlForType(String requestUrl,String realUrl,int pcdnTy);

    public abstract String transformUrl(String url);

    public int getPcdnType() {
        return pcdnType;
    }

    public void setPcdnType(int pcdnType) {
        this.pcdnType = pcdnType;
    }
}
