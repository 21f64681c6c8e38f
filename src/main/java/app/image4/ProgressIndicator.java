/*
 * Shows image-load progress as a pie with a percentage label. createView inflates the pie under
 * the BigImageView parent and keeps a reference; onProgress then updates it. Before createView
 * runs, onProgress does nothing.
 */
package app.image4;

import android.view.LayoutInflater;
import android.view.View;

import app.image5.BigImageLoadListener;

import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.view.BigImageViewer.view.BigImageView;
import com.veldato.maiduidui.common.view.ProgressPieView.ProgressPieView;

import java.util.Locale;

public class ProgressIndicator implements BigImageLoadListener {

    public ProgressPieView progressView;

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {
        // Values outside 0–100 are ignored. A value of 42 becomes the text 42% in the default
        // locale.
        if (progress < 0 || progress > 100)
            return;
        if (progressView != null) {
            progressView.setProgress(progress);
            progressView.setText(String.format(Locale.getDefault(), "%d%%", progress));
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public View createView(BigImageView parent) {
        progressView = (ProgressPieView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ui_progress_pie_indicator, parent, false);
        return progressView;
    }
}
