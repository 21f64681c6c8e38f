/*
 * Plain network source with the base behavior: fresh cache info on each construction and nothing
 * persisted.
 */
package proxy.source;

import app.cache.SourceInfoStore;
import proxy.header.HeaderInjector;

public class SimpleHttpSource extends HttpSource {

    public SimpleHttpSource( String uuid, String url, SourceInfoStore sourceInfoStorage, HeaderInjector headerInjector ) {
        super( uuid, url, sourceInfoStorage, headerInjector );
    }

}
