/*
 * Wraps one lazily created TraceRouteClient for traceroute and ping runs and relays its events to
 * a single replaceable listener. init must run first: it stores the Application that
 * getTraceRouteClient passes to the client, and it installs a DNS resolver built on OkHttp's
 * system lookup. startPing, traceWithCallback and getTraceResult create the client on demand.
 * startTraceRoute, stopTraceRoute, resumeTraceRoute and getTraceRouteResult do nothing, or return
 * null, until one of those has created it.
 */
package app.common2;

import android.app.Application;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import db.DnsLookup;
import db.TraceRouteClient;
import db.TraceRouteListener;
import db.TraceRouteTarget;
import okhttp3.Dns;
import trace.TraceRouteResult;

public class TraceRouteManager {
    public final String tag = TraceRouteManager.class.getSimpleName();
    public final String traceTag = "mddTraceRoute";
    public static TraceRouteManager instance;
    public TraceRouteClient traceRoute;
    public TraceRouteListener listener;
    public Application appContext;

    public TraceRouteManager() {
        // Sets a static timeout on TraceRouteClient, so it applies to the class as a whole rather
        // than to one client.
        TraceRouteClient.timeout = 15000;
    }

    public static TraceRouteManager getInstance() {
        if (instance == null) {
            instance = new TraceRouteManager();
        }
        return instance;
    }


    public String getTraceTag() {
        return traceTag;
    }

    public void stopTraceRoute() {
        if (traceRoute != null) traceRoute.stop();
    }

    public void resumeTraceRoute() {
        if (traceRoute != null) traceRoute.resume();
    }

    public void setListener(TraceRouteListener listener) {
        this.listener = listener;
    }

    public void startTraceRoute(String ad) {
        // A null or empty address is ignored before the client is consulted.
        if (TextUtils.isEmpty(ad)) return;
        if (traceRoute != null) traceRoute.traceRoute(ad);
    }

    public void startPing(String ad, int count, int timeout) {
        getTraceRouteClient().ping(ad, count, timeout);
    }


    public void traceWithCallback(String addr, TraceRouteResult uiHandler) {
        getTraceRouteClient().trace(addr, uiHandler);
    }

    public TraceRouteResult getTraceResult(String addr) {
        return getTraceRouteClient().getResult(addr);
    }

    public List<String> getTraceRouteResult() {
        if (traceRoute != null) return traceRoute.getResults();
        return null;
    }

    public TraceRouteClient getTraceRouteClient() {
        if (traceRoute == null) {
            traceRoute = new TraceRouteClient(appContext);
            // The client is bound once to forwardListener, which reads listener on every event.
            // setListener can therefore swap the receiver later without rebinding.
            traceRoute.setListener(forwardListener);
        }
        return traceRoute;
    }

    public void init(Application context) {
        appContext = context;
        // Resolve host names through OkHttp's system DNS
        TraceRouteClient.setDns(new DnsLookup() {
            @Override
            public InetAddress[] lookup(String hostname) {
                try {
                    List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
                    // Null, not an empty array, signals that the host did not resolve, both for an
                    // empty result and for UnknownHostException.
                    if (addresses == null || addresses.isEmpty()) {
                        return null;
                    } else {
                        return addresses.toArray(new InetAddress[addresses.size()]);
                    }
                } catch (UnknownHostException e) {
                    return null;
                }
            }
        });
    }


    public TraceRouteListener forwardListener = new TraceRouteListener() {
        @Override
        public void onStart(TraceRouteTarget itArgs) {
            if (listener != null) listener.onStart(itArgs);
        }

        @Override
        public void onLine(TraceRouteTarget itArgs, String lineItem) {
            if (listener != null) listener.onLine(itArgs, lineItem);
        }

        @Override
        public void onResult(TraceRouteTarget itArgs, List<String> routeData) {
            if (listener != null) listener.onResult(itArgs, routeData);
        }


        @Override
        public void onError(TraceRouteTarget itArgs, String reason) {
            if (listener != null) listener.onError(itArgs, reason);
        }
    };
}
