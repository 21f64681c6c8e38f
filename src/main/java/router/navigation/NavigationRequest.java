/*
 * Gathers the context, postcard, request code and callback for one navigation. Postcard.dispatch
 * builds or completes a request and passes it to MddRouter.route. Options come from the
 * one-argument constructor or setOptions, and applyOptions then lays them over the request's own
 * values. Setters return this for chaining.
 */
package router.navigation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.router.facade.callback.NavigationCallback;

public class NavigationRequest {
    public Context context;
    public int requestCode;
    public NavigationCallback callback;
    public Postcard postcard;
    public NavigationOptions options;

    /**
     * This constructor leaves context, postcard and callback null and requestCode at 0 until they
     * are set.
     */
    public NavigationRequest(NavigationOptions options) {
        this.options = options;
    }

    // Options override the callback and a non-zero request code.
    public void applyOptions() {
        // With no options the request keeps its own callback and request code.
        if (options != null) {
            NavigationCallback optionCallback = options.getCallback();
            if (optionCallback != null) {
                callback = optionCallback;
            }
            int optionRequestCode = options.getRequestCode();
            // Zero counts as unset. A request with code -1 and an option of 5 ends with 5, while
            // an option of 0 leaves -1 in place.
            if (optionRequestCode != 0) {
                requestCode = optionRequestCode;
            }
        }
    }

    public NavigationRequest(@Nullable Context context, @NonNull Postcard postcard, @Nullable int requestCode, @Nullable NavigationCallback callback) {
        this.context = context;
        this.postcard = postcard;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    /**
     * No postcard is set here; Postcard.dispatch fills it in before routing.
     */
    public NavigationRequest(@Nullable Context context, @Nullable int requestCode, @Nullable NavigationCallback callback) {
        this.context = context;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public NavigationCallback getCallback() {
        return callback;
    }

    public NavigationOptions getOptions() {
        return options;
    }

    public Postcard getPostcard() {
        return postcard;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public NavigationRequest setCallback(NavigationCallback callback) {
        this.callback = callback;
        return this;
    }

    public NavigationRequest setContext(Context context) {
        this.context = context;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public NavigationRequest setOptions(NavigationOptions options) {
        this.options = options;
        return this;
    }

    public NavigationRequest setPostcard(Postcard postcard) {
        this.postcard = postcard;
        return this;
    }

    public NavigationRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
