/*
 * Keeps one process-wide Uri in a shared instance, which getInstance creates on its first call.
 */
package app.uri;

import android.net.Uri;

public class UriHolder {

    public Uri uri;
    public static UriHolder instance;

    public static UriHolder getInstance() {
        if (instance == null) {
            instance = new UriHolder();
        }
        return instance;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
