// Stand-in for the Titan P2P streaming-proxy SDK's URL codec (streamproxy.ProxyControl and
// titan.sdk.android.TitanServiceProxy call it): UTF-8 form encoding of the URLs put into a proxy
// URL's query, and the way back from a proxy URL to the source URL.
package streamproxy;

import android.net.Uri;

import java.net.URLDecoder;
import java.net.URLEncoder;

public final class UrlCodec {
	private UrlCodec() {
	}

	public static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	public static String decode(String text) {
		if (text == null) {
			return null;
		}
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	/** The source URL of a local proxy URL (its url parameter); any other URL as it is. */
	public static String convert(String proxyUrl) {
		if (proxyUrl == null || !proxyUrl.startsWith("http://127.0.0.1:")) {
			return proxyUrl;
		}
		String source = Uri.parse(proxyUrl).getQueryParameter("url");
		return source == null ? proxyUrl : source;
	}
}
