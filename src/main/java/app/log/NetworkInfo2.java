package app.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.runtime.AppRuntime;

/**
 * The current network as the download and acceleration services see it, read from the
 * application context (AppRuntime). Network types: 0 none, 1 Wi-Fi or wired, 2 mobile.
 * A metered network that is not mobile (a phone hotspot) also counts as type 2, and the cost is
 * 1 on metered networks, else 0.
 */
public class NetworkInfo2 {

    public static NetworkCapabilities capabilities() {
        AppRuntime runtime = AppRuntime.getInstance();
        Context context = runtime == null ? null : runtime.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    public static boolean isNetworkAvailable() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static int getNetworkType() {
        NetworkCapabilities caps = capabilities();
        if (caps == null) {
            return 0;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return 2;
        }
        return 1;
    }

    /**
     * The active network is a mobile one.
     */
    public static boolean isTypeTwoNetwork() {
        return getNetworkType() == 2;
    }

    /**
     * The active network is not mobile but is metered.
     */
    public static boolean isOtherTypeTwoNetwork() {
        NetworkCapabilities caps = capabilities();
        return caps != null && !caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                && !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
    }

    public static int getNetworkCost() {
        NetworkCapabilities caps = capabilities();
        return caps != null && !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) ? 1 : 0;
    }

    /**
     * GETs url and returns the body of a 200 reply, or null. Timeouts are in seconds; the request
     * is tried up to maxTries times.
     */
    public static String httpGet(String url, boolean followRedirects, int connectTimeoutSec, int readTimeoutSec, int maxTries) {
        for (int i = 0; i < Math.max(1, maxTries); i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(followRedirects);
                connection.setConnectTimeout(connectTimeoutSec * 1000);
                connection.setReadTimeout(readTimeoutSec * 1000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    continue;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                IoUtils.closeQuietly(in);
                return out.toString("UTF-8");
            } catch (Exception e) {
                LogHelper.error("NetworkInfo2", "httpGet " + url + " : " + e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return null;
    }
}
