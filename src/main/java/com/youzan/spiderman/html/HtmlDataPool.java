/*
 * Holds page data records, keyed by each record's hash, inside a preference object that is loaded
 * once under "html_data" when the single instance is built. add, get and remove change only that
 * in-memory object; saveToLocal writes it back to storage.
 */
package com.youzan.spiderman.html;

import com.youzan.spiderman.cache.CachePreference;

public class HtmlDataPool {
    private static final String HTML_DATA = "html_data";
    private HtmlDataPref mHtmlDataPref;

    private HtmlDataPool() {
        init();
    }

    public static class HtmlDataPoolHolder {
        public static HtmlDataPool sInstance = new HtmlDataPool();

        private HtmlDataPoolHolder() {
        }
    }

    public static HtmlDataPool getInstance() {
        return HtmlDataPoolHolder.sInstance;
    }

    private void init() {
        mHtmlDataPref = CachePreference.load(HtmlDataPref.class, HTML_DATA);
    }

    public void add(HtmlData data) {
        mHtmlDataPref.putData(data.getHash(), data);
    }

    public HtmlData get(String key) {
        return mHtmlDataPref.getData(key);
    }

    public HtmlData remove(String key) {
        return mHtmlDataPref.removeData(key);
    }

    public void saveToLocal() {
        CachePreference.flush(mHtmlDataPref, HTML_DATA);
    }
}
