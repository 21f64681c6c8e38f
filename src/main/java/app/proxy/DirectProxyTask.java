/*
 * Answers a proxied request by storing the request's range start in the inherited offset field and
 * letting the ProxyProvider singleton write the response to a buffered stream over the client
 * socket; with no provider installed, nothing is written.
 */
package app.proxy;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;

import storage.FileCache;
import proxy.source.ProxySource;

public class DirectProxyTask extends ProxyTask {

    public DirectProxyTask(String url, ProxySource source, FileCache cache) {
        super(url, source, cache);
    }


    @Override
    public void processRequest(ProxyRequest request, Socket socket) throws IOException, ProxyCacheException {
        BufferedOutputStream out = new BufferedOutputStream(socket.getOutputStream());
        offset = request.rangeOffset;

        if (ProxyProvider.getInstance() != null) {
            ProxyProvider.getInstance().sendResponse(request,out,offset);
        }
    }
}
