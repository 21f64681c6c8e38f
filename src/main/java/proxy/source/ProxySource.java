/*
 * Contract the proxy uses to pull bytes from a source: open at a byte offset, read into buffers,
 * close, and report source URL, cached URL, mime and length.
 */
package proxy.source;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.InputStream;

public interface ProxySource {

    /**
     * 得到源文件的地址，一般就是服务端的啦。
     */
    String getUrl();

    /**
     * 得到缓存记录中保存的地址。
     */
    String getCacheUrl();

    /**
     * 得到返回源数据真正的数据类型值。
     */
    String getMime();


    long length() throws ProxyCacheException;


    boolean open(long offset) throws ProxyCacheException;


    int read(byte[] buffer) throws ProxyCacheException;


    void close() throws ProxyCacheException;

    /**
     * 获取数据流。
     */
    InputStream getInputStream();
}
