/*
 * Callbacks for loading a big image: start, integer progress, finish, and a view for a
 * BigImageView parent.
 */
package bigimage;

import android.view.View;

import com.veldato.maiduidui.common.view.BigImageViewer.view.BigImageView;

public interface BigImageLoadListener {

    void onStart();

    void onProgress(int progress);

    void onFinish();

    View createView(BigImageView parent);
}
