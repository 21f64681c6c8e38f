/*
 * Keeps DNS cache entries in an in-memory list and persists the whole list as one JSON string in
 * SharedPreferences. The constructor loads the saved list and restores the sequence counter. put
 * and get work on the list under a class-wide lock, and put, update and clear request a save
 * through a main-looper Handler. The Handler coalesces these requests so that a burst of puts
 * leads to one write, which runs saveCache on the main thread under the same lock.
 */
package app.dns;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.util3.DnsTrace;
import app.util3.ValueUtils;

import dnscache.DnsCache;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import dnsmodel.DnsCacheEntry;
import dnsmodel.DnsIpInfo;
import dns.model.DnsResult;

public class SpDiskDnsCache implements DnsCache {
    public final String tag = "SpDiskCache";
    public final String cacheKey = "DISK_SP_DNS_IP_CACHE";
    public SharedPreferences prefs;
    public final List<DnsCacheEntry> entries;
    /**
     * Static, so every instance in the process shares one lock even though each has its own entry
     * list.
     */
    public static final byte[] lock = new byte[1];
    public Gson gson;
    public long nextId = 1L;
    public final int SAVE_MSG = 19;
    public final int saveDelayMs = 10000;
    /**
     * Stays negative until the first saveCache, and scheduleSave uses it to pick the shorter first
     * delay.
     */
    public long lastSaveTime = -1;
    public Context context;

    public SpDiskDnsCache(Context context) {
        this.context = context;
        entries = new ArrayList<DnsCacheEntry>();
        loadCache();
    }

    @Override
    public void clear() {
        synchronized (lock) {
            nextId = 1L;
            // The immediate save is queued while the lock is held. saveCache needs the same lock,
            // so it can only run after the list is cleared, and it writes the empty list.
            scheduleSave(0);
            if (entries != null && !entries.isEmpty()) {
                entries.clear();
            }
        }
    }

    @Override
    public DnsCacheEntry put(DnsResult dnsResult) {
        synchronized (lock) {
            DnsCacheEntry cacheEntry = new DnsCacheEntry();
            cacheEntry.sequence = nextId++;
            cacheEntry.host = dnsResult.host;
            cacheEntry.netKey = dnsResult.netKey;
            cacheEntry.timestamp = System.currentTimeMillis();
            cacheEntry.ips = new ArrayList<>();

            // The entry TTL is the largest record TTL, floored at DnsTrace.minTtl, and a TTL
            // string that does not parse counts as zero.
            long maxTtl = DnsTrace.minTtl;
            DnsResult.DnsRecord[] ipRecords = dnsResult.records;
            for (DnsResult.DnsRecord record : ipRecords) {
                DnsIpInfo ipInfo = new DnsIpInfo();
                ipInfo.ip = record.ip;
                ipInfo.ttl = ValueUtils.parseLongOrZero(record.ttl);
                ipInfo.extra = record.extra;
                ipInfo.port = 80;
                ipInfo.host = cacheEntry.netKey;
                cacheEntry.ips.add(ipInfo);
                maxTtl = Math.max(maxTtl, ipInfo.ttl);
            }
            cacheEntry.ttl = maxTtl;

            // Only an entry with at least one IP replaces the stored entry for the same host and
            // netKey and triggers a delayed save. An empty result is returned but never cached.
            if (cacheEntry.ips != null && cacheEntry.ips.size() > 0) {
                DnsCacheEntry oldCache = findResult(cacheEntry.host, cacheEntry.netKey);
                entries.remove(oldCache);
                entries.add(cacheEntry);
                scheduleSave(saveDelayMs);
            }

            return cacheEntry;
        }
    }


    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int key = msg.what;
            if (key == SAVE_MSG) {
                // Drops any other queued save, because this one writes the current list anyway.
                removeMessages(SAVE_MSG);
                flushCache(SpDiskDnsCache.this);
            }
        }
    };

    // Until the first save has happened, a delayed save runs after 2 s instead of the given delay.
    public final void scheduleSave(int delayMs) {
        // Removing the pending message first makes repeated calls collapse into a single save,
        // timed by the latest call.
        handler.removeMessages(SAVE_MSG);
        if (delayMs > 0) {
            if (lastSaveTime < 0) {
                handler.sendEmptyMessageDelayed(SAVE_MSG, 2000L);
            } else {
                handler.sendEmptyMessageDelayed(SAVE_MSG, delayMs);
            }
        } else {
            handler.sendEmptyMessage(SAVE_MSG);
        }
    }


    public Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            gson = builder.create();
        }
        return gson;
    }


    public String readPref(String key, String defValue) {
        String fallback = "";
        try {
            return getPrefs(context).getString(key, defValue);
        } catch (Exception e) {
            // On failure the empty string is returned, not defValue.
            return fallback;
        }
    }

    public void writePref(String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public final SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("http_dns_ip_cache", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public DnsCacheEntry findResult(String host, String netKey) {
        synchronized (lock) {
            if (entries == null || entries.isEmpty()) {
                return null;
            }
            int i = 0;
            while (true) {
                if (i >= entries.size()) {
                    break;
                }
                DnsCacheEntry cacheEntry = entries.get(i);
                if (cacheEntry != null) {
                    // TextUtils.equals treats two nulls as equal, so an entry with a null host or
                    // netKey can still match. The first match in list order wins.
                    if (TextUtils.equals(host, cacheEntry.host) && TextUtils.equals(netKey, cacheEntry.netKey)) {
                        return cacheEntry;
                    }
                }
                i++;
            }
            return null;
        }
    }

    public final void loadCache() {
        String json = readPref(cacheKey, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                // The hand-built parameterized type tells Gson the element class, so items come
                // back as DnsCacheEntry objects rather than generic maps. A parse failure leaves
                // the list empty.
                List<DnsCacheEntry> list = (List) getGson().fromJson(json, getType(List.class, DnsCacheEntry.class));
                if (list != null && list.size() > 0) {
                    entries.addAll(list);
                }
            } catch (Exception e) {
            }
        }

        for (DnsCacheEntry cacheEntry : entries) {
            long sequence = cacheEntry.sequence;
            // nextId becomes the highest stored sequence and is then incremented. For example,
            // stored sequences 3 and 7 give nextId 8, and an empty cache gives 2.
            if (sequence > nextId) {
                nextId = sequence;
            }
        }
        nextId++;

        if (DnsTrace.enabled) {
            String.format("loadCache %s %s", entries.size(), json);
        }
    }

    public final void saveCache() {
        synchronized (lock) {
            try {
                // Set before serializing, so even a failed write switches scheduleSave to the
                // normal delay.
                lastSaveTime = System.currentTimeMillis();
                String json = getGson().toJson(entries);
                writePref(cacheKey, json);
                if (DnsTrace.enabled) {
                    String.format("saveCache %s %s", entries.size(), json);
                }
            } catch (Exception e) {

            }
        }
    }


    // Builds a parameterized type such as List<DnsCacheEntry> for Gson.
    public static ParameterizedType getType(final Class clazz, final Type... typeArguments) {
        return new ParameterizedType() {

            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return clazz;
            }
        };
    }


    public static void flushCache(SpDiskDnsCache diskDnsCache) {
        diskDnsCache.saveCache();
    }

    @Override
    public void update(List<DnsIpInfo> list) {
        // The list argument is ignored, and the current entries are saved after the normal delay.
        scheduleSave(saveDelayMs);
    }

    @Override
    public DnsCacheEntry get(String netKey, String host) {
        // The argument order differs here, because findResult takes host first and then netKey.
        return findResult(host, netKey);
    }
}
