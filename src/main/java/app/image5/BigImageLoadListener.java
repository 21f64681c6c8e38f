/*
 * Callbacks for loading a big image: start, whole-number progress, finish, and creating a View for
 * a BigImageView.
 */
package app.image5;

import android.view.View;

import com.veldato.maiduidui.common.view.BigImageViewer.view.BigImageView;

public interface BigImageLoadListener {
    void onStart();
    void onProgress(int progress);
    void onFinish();
    View createView(BigImageView imageView);
}
