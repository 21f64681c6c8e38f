/*
 * A Glide target for a File download that registers itself with DownloadProgressDispatcher under
 * requestKey while the load runs, so that subclasses can receive DownloadListener progress.
 * Registration starts in onLoadStarted and is removed on success, failure or clear.
 */
package download3;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import app.download6.DownloadListener;
import app.download6.DownloadProgressDispatcher;

public abstract class FileDownloadTarget extends CustomTarget<File> implements DownloadListener {
    
    public final String requestKey;

    public FileDownloadTarget(String key) {
        this.requestKey = key;
    }

    /**
     * A subclass that overrides this must call super, or the listener stays registered after the
     * file arrives.
     */
    @Override
    public void onResourceReady(File resource, @Nullable Transition<? super File> transition) {
        DownloadProgressDispatcher.removeListener(requestKey);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        DownloadProgressDispatcher.addListener(requestKey, this);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        DownloadProgressDispatcher.removeListener(requestKey);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        DownloadProgressDispatcher.removeListener(requestKey);
    }
}
