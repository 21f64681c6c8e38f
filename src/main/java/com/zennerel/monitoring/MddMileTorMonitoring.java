/*
 * OkHttp event listener that records, per request URL, the names of each call's lifecycle events
 * into a small LRU cache. When a call ends or fails, it hands a copy of that URL's record list to
 * an instance callback and to any global listener registered for the same URL. Static maps shared
 * by all instances hold listeners and extra objects keyed by URL. register can tie their removal
 * to a LifecycleOwner's ON_DESTROY. callStart empties the URL's list before recording, and dnsEnd
 * also passes resolved addresses to MileTorManager.
 */
package com.zennerel.monitoring;

import androidx.annotation.Nullable;
import androidx.collection.LruCache;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import app.miletor.ChainListener;
import app.miletor.ChainRecord;
import app.miletor.ChainTimings;
import app.miletor.MileTorManager;

/**
 * Monitor all network chain events.
 *
 */
public class MddMileTorMonitoring extends EventListener {

    /**
     * Per-instance listener set through setCallback; it is notified before the global listener for
     * the same URL.
     */
    public ChainListener callback;

    /**
     * Shared by all instances; every access synchronizes on the map itself.
     */
    public static final LinkedHashMap<String, ChainListener> globalCallbacks = new LinkedHashMap<>(1);
    public static final LinkedHashMap<String, Object> globalExtras = new LinkedHashMap<>(1);

    /**
     * Holds lists for at most 10 URLs, since androidx LruCache counts each entry as size 1 by
     * default. An evicted URL's records are gone, and notifyCallbacks then returns without
     * notifying.
     */
    public final LruCache<String, List<ChainRecord>> eventCache = new LruCache<>(10);

    @Deprecated
    public static void register(@Nullable LifecycleOwner owner, String url, Object extra, ChainListener callback) {
        // The two maps are locked one after the other, so a reader can briefly see the new
        // listener with the old extra.
        synchronized (globalCallbacks) {
            globalCallbacks.put(toKey(url), callback);
        }
        synchronized (globalExtras) {
            if (extra != null) {
                globalExtras.put(toKey(url), extra);
            } else {
                // A null extra clears any extra left from an earlier registration of the same URL.
                globalExtras.remove(toKey(url));
            }
        }
        if (owner == null) {
            return;
        }
        owner.getLifecycle()
                .addObserver(
                        new LifecycleEventObserver() {
                            @Override
                            public void onStateChanged(
                                    LifecycleOwner source, Lifecycle.Event event) {
                                // All other lifecycle events are ignored. The observer detaches
                                // itself before unregistering, so the cleanup runs once.
                                if (event != Lifecycle.Event.ON_DESTROY) {
                                    return;
                                }
                                source.getLifecycle().removeObserver(this);
                                unregister(url);
                            }
                        });
    }

    /**
     * Identity mapping: the key is the URL string exactly as given.
     */
    public static String toKey(String url) {
        return url;
    }

    /**
     * HttpUrl.toString includes the query string, so two URLs that differ only in their query are
     * tracked as separate keys.
     */
    public static String getUrl(Call call) {
        return call.request().url().toString();
    }

    /**
     * Removes both the listener and the extra for the URL; missing keys are a no-op.
     */
    public static void unregister(String url) {
        String key = toKey(url);
        synchronized (globalCallbacks) {
            globalCallbacks.remove(key);
        }
        synchronized (globalExtras) {
            globalExtras.remove(key);
        }
    }

    public static void putExtra(String url, Object extra) {
        synchronized (globalExtras) {
            if (extra != null) {
                globalExtras.put(toKey(url), extra);
            } else {
                globalExtras.remove(toKey(url));
            }
        }
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        recordEvent(call, "callEnd");
        notifyCallbacks(call);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // Here the last event is "callFailed", so listeners receive isCompleted false.
        super.callFailed(call, ioe);
        recordEvent(call, "callFailed");
        notifyCallbacks(call);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // Clearing first means a new call to a URL does not inherit the previous call's events;
        // overlapping calls to the same URL still share one list.
        clearEvents(call);
        recordEvent(call, "callStart");
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        recordEvent(call, "connectEnd");
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        recordEvent(call, "connectFailed");
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        recordEvent(call, "connectStart");
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        recordEvent(call, "connectionAcquired");
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        recordEvent(call, "connectionReleased");
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // Resolved addresses are logged only when debugging is enabled, but they are always
        // forwarded to MileTorManager.
        if (MileTorManager.debugEnabled) {
            MileTorManager.logEvent("域名解析:" + inetAddressList);
        }
        MileTorManager.getInstance().addHostOverride(domainName, inetAddressList);
        recordEvent(call, "dnsEnd");
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        recordEvent(call, "dnsStart");
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        recordEvent(call, "requestBodyEnd");
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        recordEvent(call, "requestBodyStart");
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        recordEvent(call, "requestHeadersEnd");
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        recordEvent(call, "requestHeadersStart");
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        recordEvent(call, "responseBodyEnd");
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        recordEvent(call, "responseBodyStart");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        recordEvent(call, "responseHeadersEnd");
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        recordEvent(call, "responseHeadersStart");
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        recordEvent(call, "secureConnectEnd");
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        recordEvent(call, "secureConnectStart");
    }

    public static void registerWithOwner(@Nullable LifecycleOwner owner, String url, ChainListener callback) {
        // Passing a null extra also removes any extra previously set for this URL.
        register(owner, url, null, callback);
    }

    public static void registerGlobal(String url, ChainListener callback) {
        registerWithOwner(null, url, callback);
    }

    /**
     * Synchronized on this instance. The list for a URL is created lazily on the first event, and
     * events with the same URL share one list.
     */
    public final synchronized void recordEvent(Call call, String eventType) {
        String url = getUrl(call);
        String key = toKey(url);
        List<ChainRecord> events = eventCache.get(key);
        if (events != null) {
            events.add(new ChainRecord(eventType));
        } else {
            List<ChainRecord> newList = new ArrayList<>();
            newList.add(new ChainRecord(eventType));
            eventCache.put(key, newList);
        }
    }

    /**
     * Each listener gets its own copy of the list, so it cannot alter the cached records and later
     * events do not change what it already received.
     */
    public final void notifyCallbacks(Call call) {
        String url = getUrl(call);
        String key = toKey(url);
        List<ChainRecord> events = eventCache.get(key);

        if (events == null) {
            return;
        }

        Object extra;
        synchronized (globalExtras) {
            extra = globalExtras.get(key);
        }

        // For [callStart, dnsStart, ..., callEnd] this is true; a list ending in callFailed gives
        // false.
        boolean isCompleted = "callEnd".equals(events.get(events.size() - 1).getType());

        if (callback != null) {
            callback.onChainComplete(key, extra, new ArrayList<>(events), isCompleted);
        }
        ChainListener listener;
        synchronized (globalCallbacks) {
            listener = globalCallbacks.get(key);
        }
        if (listener != null) {
            listener.onChainComplete(key, extra, new ArrayList<>(events), isCompleted);
        }
    }

    /**
     * Returns the live cached list, not a copy, so later events for the URL appear in it; null if
     * none are cached.
     */
    public List<ChainRecord> getEvents(String url) {
        return eventCache.get(toKey(url));
    }

    public List<ChainRecord> getEvents(Call call) {
        return getEvents(getUrl(call));
    }

    /**
     * Returns null when no events are cached for the URL, for example after LRU eviction.
     */
    public ChainTimings getChain(String url) {
        List<ChainRecord> event = eventCache.get(toKey(url));
        if (event == null) {
            return null;
        }
        return new ChainTimings(event);
    }

    public ChainTimings getChain(Call call) {
        return getChain(getUrl(call));
    }

    public Object getExtra(String url) {
        synchronized (globalExtras) {
            // Looks up the raw url rather than toKey(url); the two match while toKey returns its
            // input.
            return globalExtras.get(url);
        }
    }

    public void setCallback(ChainListener callback) {
        this.callback = callback;
    }

    /**
     * Empties the list in place and keeps the cache entry, so recordEvent appends to the same list
     * object.
     */
    public final synchronized void clearEvents(Call call) {
        List<ChainRecord> events = eventCache.get(toKey(getUrl(call)));
        if (events == null) {
            return;
        }
        events.clear();
    }
}
