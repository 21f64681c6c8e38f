/*
 * Shows big-image load progress as a pie with a percentage label. createView inflates the pie, and
 * progress calls update it afterwards; start and finish do nothing.
 */
package image2;

import android.view.LayoutInflater;
import android.view.View;

import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.view.BigImageViewer.view.BigImageView;
import com.veldato.maiduidui.common.view.ProgressPieView.ProgressPieView;

import java.util.Locale;

import bigimage.BigImageLoadListener;

public class ProgressIndicator implements BigImageLoadListener {

  public ProgressPieView progressView;

  @Override
  public View createView(BigImageView parent) {
    progressView = (ProgressPieView) LayoutInflater.from(parent.getContext())
        .inflate(R.layout.ui_progress_pie_indicator, parent, false);

    return progressView;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onProgress(int progress) {
    // Values outside 0 to 100 and calls made before createView are dropped; 42 sets the pie to 42
    // and the label to 42%.
    if ((progress < 0 || progress > 100) || progressView == null) {
      return;
    }
    progressView.setProgress(progress);
    progressView.setText(String.format(Locale.getDefault(), "%d%%", progress));
  }

  @Override
  public void onFinish() {

  }
}
