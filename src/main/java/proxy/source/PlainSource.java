/*
 * Uses the base HTTP source unchanged, including its default record built from the URL.
 */
package proxy.source;

import app.cache.SourceCache;
import proxy.header.HeaderInjector;

public class PlainSource extends AbstractProxySource {

    public PlainSource(String uuid, String url, SourceCache sourceInfoStorage, HeaderInjector headerInjector) {
        super(uuid, url, sourceInfoStorage, headerInjector);
    }

}
