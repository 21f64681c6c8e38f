package app.image;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.lang.ref.WeakReference;

/**
 * Ties image loads to the lifecycle of the page a context belongs to: its Glide request manager
 * pauses, resumes and clears the loads with that page. The context is held weakly.
 */
public final class ImageLifecycleOwner {
    private final WeakReference<Context> contextRef;

    private ImageLifecycleOwner(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static ImageLifecycleOwner with(Context context) {
        return new ImageLifecycleOwner(context);
    }

    /** Binds the page's request manager at once, so loads made later join its lifecycle. */
    public static ImageLifecycleOwner bind(Context context) {
        ImageLifecycleOwner owner = new ImageLifecycleOwner(context);
        owner.getRequestManager();
        return owner;
    }

    /** The request manager of the page, or null once the context is gone or destroyed. */
    @Nullable
    public RequestManager getRequestManager() {
        Context context = contextRef.get();
        if (context == null || ProxyUrlResolver.isContextInvalid(context)) {
            return null;
        }
        return Glide.with(context);
    }
}
