package proxy.source;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

import app.cache.NoopSourceCache;
import proxy.header.DefaultHeaderInjector;

public class NetworkSource extends AbstractProxySource {

    /**
     * Uses an empty uuid and new storage and header injector instances.
     */
    public NetworkSource(String url) {
        super("", url, new NoopSourceCache(), new DefaultHeaderInjector());
    }


    @Override
    public boolean open(long offset) {
        if (httpClient == null) {
            buildClient();
        }
        // Client headers are not sent, and parseResponse is not called. So
        // statusCode, length and mime keep their initial values, and true only means the call did
        // not throw.
        String url = cacheItem.url;
        Request.Builder builder = new Request.Builder()
                .url(url)
                .get();
        if (offset > 0) {
            builder.header("Range", "bytes=" + offset + "-");
        }
        Request request = builder.build();

        Call call = httpClient.newCall(request);


        try {
            inputStream = call.execute().body().byteStream();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public int read(byte[] buffer) throws ProxyCacheException {

        return super.read(buffer);
    }


}
