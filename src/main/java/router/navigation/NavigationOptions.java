/*
 * Mutable holder for a request code, a callback and an enabled flag, with setters that return the
 * same object so calls can be chained. NavigationRequest.applyOptions copies the callback and
 * request code onto a request.
 */
package router.navigation;

import com.veldato.maiduidui.libs.router.facade.callback.NavigationCallback;

public class NavigationOptions {
    public int requestCode;
    public NavigationCallback callback;
    /**
     * Only stored and read here; applyOptions does not look at it.
     */
    public boolean enabled;

    public NavigationCallback getCallback() {
        return callback;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public NavigationOptions setCallback(NavigationCallback callback) {
        this.callback = callback;
        return this;
    }

    public NavigationOptions setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public NavigationOptions setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
