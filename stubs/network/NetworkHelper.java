// Stand-in for the network helper of the China Mobile promo-push / one-key-login SDK (no registry
// serves it): asks Android for the cellular network (also when Wi-Fi is up) and hands it to the
// callback once it is available; release() gives the request back.
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

public class NetworkHelper {

    public interface NetworkCallback {
        void onAvailable(Network network);
    }

    private static volatile NetworkHelper instance;

    private final ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback pending;

    private NetworkHelper(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkHelper.class) {
                if (instance == null) {
                    instance = new NetworkHelper(context);
                }
            }
        }
        return instance;
    }

    public synchronized void requestNetwork(NetworkCallback callback) {
        release();
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        pending = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                callback.onAvailable(network);
            }
        };
        connectivityManager.requestNetwork(request, pending);
    }

    public synchronized void release() {
        if (pending != null) {
            try {
                connectivityManager.unregisterNetworkCallback(pending);
            } catch (IllegalArgumentException ignored) {
                // already given back
            }
            pending = null;
        }
    }
}
