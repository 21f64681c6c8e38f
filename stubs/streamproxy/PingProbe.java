// Stand-in for the Titan P2P streaming-proxy SDK's probe of its local proxy (streamproxy.ProxyControl
// pings the port the native core listens on): an HTTP request to 127.0.0.1 that counts as found
// when the proxy answers 200 with the ping body.
package streamproxy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class PingProbe {

	private static final String TAG = "TitanSDKCore";
	private PingProbe() {
	}

	/** Each timeout is at least minTimeout milliseconds. */
	public static boolean ping(int port, int connectTimeout, int readTimeout, String pingBody, int minTimeout) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/ping").openConnection();
			connection.setConnectTimeout(Math.max(connectTimeout, minTimeout));
			connection.setReadTimeout(Math.max(readTimeout, minTimeout));
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			OutputStream out = connection.getOutputStream();
			out.write(pingBody.getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[256];
			for (int n; (n = in.read(buffer)) != -1; ) {
				body.write(buffer, 0, n);
			}
			in.close();
			return pingBody.equals(body.toString("UTF-8").trim());
		} catch (Throwable error) {
			SdkLog.logDebug(TAG, "ping " + port + " failed: " + error);
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
