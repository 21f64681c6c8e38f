/*
 * Keeps one fetch session per page URL in a concurrent map keyed by the URL's hash and shared
 * through a single process-wide instance. acquireSession returns the registered session, after
 * first resetting it if it has expired, or creates and registers a new one; get, has and remove
 * use the same key.
 */
package com.youzan.spiderman.html;

import java.util.concurrent.ConcurrentHashMap;

public class FetchingPool {
    private ConcurrentHashMap<String, FetchSession> mFetchingMap;

    private FetchingPool() {
        mFetchingMap = new ConcurrentHashMap<>();
    }

    public static class FetchingPoolHolder {
        public static FetchingPool sInstance = new FetchingPool();

        private FetchingPoolHolder() {
        }
    }

    public static FetchingPool getInstance() {
        return FetchingPoolHolder.sInstance;
    }

    public FetchSession get(HtmlUrl url) {
        return mFetchingMap.get(url.getHash());
    }

    public boolean has(HtmlUrl url) {
        return mFetchingMap.containsKey(url.getHash());
    }

    public FetchSession remove(HtmlUrl url) {
        return mFetchingMap.remove(url.getHash());
    }

    /**
     * FetchSession 用于记录用户的一次请求数据
     */
    public synchronized FetchSession acquireSession(HtmlUrl key) {
        // Because the method is synchronized, the lookup and the insert act as one step, so
        // concurrent callers asking for the same URL get the same session.
        FetchSession session = mFetchingMap.get(key.getHash());
        if (session == null) {
            session = new FetchSession(key);
            mFetchingMap.put(key.getHash(), session);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            if (session.isExpired(currentTimeMillis)) {
                session.reset(currentTimeMillis);
            }
        }
        return session;
    }

}
