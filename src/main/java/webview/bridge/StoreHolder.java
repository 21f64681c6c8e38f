package webview.bridge;

import app.webview.WebUrlFilter;

/**
 * Hands the web views the app's URL store, the WebUrlFilter.
 */
public class StoreHolder {
    public static final StoreHolder instance = new StoreHolder();

    public ValueStore getStore() {
        return WebUrlFilter.getInstance();
    }
}
