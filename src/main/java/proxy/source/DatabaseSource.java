/*
 * Backs an HTTP source with a record in a SourceInfoStore keyed by UUID. Construction loads the
 * stored CacheInfo or builds a fresh one, and each parsed response or opened source writes the
 * record back, so a later source with the same UUID starts from the stored length, MIME type and
 * file path.
 */
package proxy.source;

import app.cache.SourceInfoStore;
import util.ProxyConfig;
import proxy.header.HeaderInjector;
import proxy.info.CacheInfo;

// 、 使用数据库 UUID  存储源信息
public class DatabaseSource extends HttpSource {

    @Override
    public void initCacheInfo() {
        cacheInfo = sourceInfoStorage.getSourceInfoByUuid( uuid );
        // cached records whether the store already held a record for this UUID.
        cached = cacheInfo != null;
        if (cacheInfo == null) {
            cacheInfo = new CacheInfo( uuid, url, -2147483648L, ProxyConfig.getMime( url ) );

            // Only a fresh record gets a file name derived from the URL; a stored record keeps its
            // own.
            cacheInfo.setFileName(ProxyConfig.getFileName(url));
        }
    }

    @Override
    public void parseResponse() {
        super.parseResponse();
        sourceInfoStorage.updateSourceInfo( cacheInfo.uuid, cacheInfo );
    }

    @Override
    public void onFilePath( String filePath ) {
        super.onFilePath( filePath );
        // The path is only set in memory here; it reaches the store on the next updateSourceInfo
        // call.
        if (null != cacheInfo){
            cacheInfo.setFilePath( filePath );
        }
    }

    public DatabaseSource( String uuid, String url, SourceInfoStore sourceInfoStorage, HeaderInjector headerInjector ) {
        super( uuid, url, sourceInfoStorage, headerInjector );
    }

    @Override
    public void onSourceOpened() {
        sourceInfoStorage.updateSourceInfo( cacheInfo.uuid, cacheInfo );
    }
}
