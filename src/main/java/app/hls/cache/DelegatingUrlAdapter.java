/*
 * Forwards header lookup and base-URL adaptation to a wrapped UrlAdapter and answers null for both
 * when none is set. transformUrl always returns its input unchanged, whatever the delegate would
 * do.
 */
package app.hls.cache;

import java.util.Map;

public class DelegatingUrlAdapter extends UrlAdapter {
    public UrlAdapter delegate;

    public DelegatingUrlAdapter(UrlAdapter delegate){
        this.delegate = delegate;
    }

    @Override
    public Map<String, String> headersFor(String url) {
        return delegate!=null?delegate.headersFor(url):null;
    }

    @Override
    public String adaptUrlForType(String requestUrl, String realUrl, int pcdnTy) {
        return delegate!=null?delegate.adaptUrlForType(requestUrl,realUrl,pcdnTy):null;
    }

    @Override
    public String transformUrl(String url) {
        return url;
    }
}
