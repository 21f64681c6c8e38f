/*
 * Network source for ts segments that keeps its CacheInfo in a SourceInfoStore by UUID.
 * Construction loads a stored record or creates one with the file name ts, and every parsed
 * response or opened source writes the record back.
 */
package proxy.source;

import app.cache.SourceInfoStore;
import util.ProxyLog;
import util.ProxyConfig;
import app.common.Logger;
import proxy.header.HeaderInjector;
import proxy.info.CacheInfo;

// ts 片段源，源信息按 UUID 存入数据库
public class TsHttpSource extends HttpSource {

    public TsHttpSource( String uuid, String url, SourceInfoStore sourceInfoStorage, HeaderInjector headerInjector ) {
        super( uuid, url, sourceInfoStorage, headerInjector );
        if ( ProxyLog.DEBUG ) {
            // Logged after the super constructor, so the store lookup has already run.
            Logger.d( "TSHttpSource 初始化 %s %s", uuid, url );
        }
    }

    @Override
    public void initCacheInfo() {
        boolean found;
        if ( ( cacheInfo = sourceInfoStorage.getSourceInfoByUuid( uuid ) ) != null ) {
            found = true;
        } else {
            found = false;
        }
        // cached records whether the store already held this UUID.
        cached = found;
        if ( ProxyLog.DEBUG ) {
            Logger.d( "TSHttpSource db 读取 %s ", found );
        }
        if ( cacheInfo == null ) {
            cacheInfo = new CacheInfo( uuid, url, -2147483648L, ProxyConfig.getMime( url ) );
            // Every fresh record gets the file name ts instead of a name taken from the URL.
            cacheInfo.setFileName( "ts" );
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
        // The path is set on the record and reaches the store on the next updateSourceInfo call.
        if ( null != cacheInfo ) {
            cacheInfo.setFilePath( filePath );
        }
    }

    @Override
    public void onSourceOpened() {
        sourceInfoStorage.updateSourceInfo( cacheInfo.uuid, cacheInfo );
    }
}
