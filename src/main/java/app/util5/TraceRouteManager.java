/*
 * Acts as a process-wide entry point around a DiagnoseManager. getInstance returns one lazily
 * built manager, and init stores the Application and registers a DNS resolver backed by OkHttp's
 * system resolver. getTracer creates the DiagnoseManager on first use with that Application.
 * Events from the DiagnoseManager go to the listener field, which forwards them to whichever
 * DiagnoseListener setCallback last stored. init must run before the first call that creates the
 * tracer, or the DiagnoseManager receives a null Application.
 */
package app.util5;

import android.app.Application;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import diagnose.DiagnoseListener;
import diagnose.DiagnoseManager;
import diagnose.DnsResolver;
import diagnose.NetDiagnoser;
import pcdn.PcdnTaskInfo;
import okhttp3.Dns;

public class TraceRouteManager {
    public final String name = "mddTraceRoute";
    public static TraceRouteManager instance;
    public final String tag = TraceRouteManager.class.getSimpleName();
    public DiagnoseManager tracer;
    public Application application;
    public DiagnoseListener callback;

    public static TraceRouteManager getInstance() {
        if (instance == null) {
            instance = new TraceRouteManager();
        }
        return instance;
    }

    public String getName() {
        return name;
    }

    public PcdnTaskInfo getTraceInfo(String inetAddr) {
        return getTracer().getAppInfo(inetAddr);
    }

    /**
     * Reads callback on every event, so setCallback can swap or clear the target at any time. With
     * no callback set, events are dropped.
     */
    public DiagnoseListener listener = new DiagnoseListener() {
        @Override
        public void onDnsResolved(NetDiagnoser diagnoser, List<String> ipList) {
            if (callback != null) callback.onDnsResolved(diagnoser, ipList);
        }

        @Override
        public void onLog(NetDiagnoser diagnoser, String log) {
            if (callback != null) callback.onLog(diagnoser, log);
        }

        @Override
        public void onStart(NetDiagnoser diagnoser, String ip) {
            if (callback != null) callback.onStart(diagnoser, ip);
        }

        @Override
        public void onFinished(NetDiagnoser diagnoser) {
            if (callback != null) callback.onFinished(diagnoser);
        }
    };

    public TraceRouteManager() {
        // timeoutMs is static, so building the singleton sets this 15-second timeout for every
        // DiagnoseManager.
        DiagnoseManager.timeoutMs = 15 * 1000;
    }

    public void ping(String targetIP, int maxCount, int maxResult) {
        // ping, getTraceInfo and traceWithCallback go through getTracer and so create the tracer
        // if needed. start, stop, traceRoute and getRouteHops do nothing, or return null, until it
        // exists.
        getTracer().handleStatus(targetIP, maxCount, maxResult);
    }

    public void start() {
        if (tracer != null) {
            this.tracer.clearCache();
        }
    }

    public void stop() {
        if (tracer != null) {
            this.tracer.reset();
        }
    }

    public void traceWithCallback(String appName, PcdnTaskInfo callback) {
        getTracer().putAppInfo(appName, callback);
    }

    public void traceRoute(String appName) {
        // Empty or null names and a tracer not yet created are ignored without any signal.
        if (TextUtils.isEmpty(appName)) return;
        if (tracer == null) return;
        tracer.removeIfChanged(appName);
    }

    public List<String> getRouteHops() {
        if (tracer != null) {
            return tracer.getLines();
        } else {
            return null;
        }
    }

    public void setCallback(DiagnoseListener callback) {
        this.callback = callback;
    }

    public DiagnoseManager getTracer() {
        if (tracer == null) {
            tracer = new DiagnoseManager(application);
            // The listener is attached once, at creation; later setCallback calls change only
            // where it forwards events.
            tracer.setListener(listener);
        }
        return tracer;
    }

    public void init(Application application) {
        this.application = application;
        DiagnoseManager.registerCallback(new DnsResolver() {
            @Override
            public InetAddress[] lookup(String host) {
                List<InetAddress> result;
                try {
                    // Dns.SYSTEM throws UnknownHostException when the host does not resolve. That
                    // case and an empty result both return null to the DiagnoseManager.
                    result = Dns.SYSTEM.lookup(host);
                    if (result != null && !result.isEmpty()) {
                        return result.toArray(new InetAddress[result.size()]);
                    }
                } catch (UnknownHostException e) {
                }
                return null;
            }
        });
    }
}
