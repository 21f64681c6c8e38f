/*
 * Sets zoom once the SubsamplingScaleImageView reports onReady. It computes a double-tap scale
 * that fits the image's smaller side to the view, animates very tall images to their top centre,
 * and in orientation mode 7 fills the view. The other image events are ignored.
 */
package app.scale;

import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * 初始缩放比计算处理器
 */
public class InitialScaleHandler implements SubsamplingScaleImageView.OnImageEventListener {

    public final SubsamplingScaleImageView view;
    public int orientation;

    public static final int ZOOM_MODE = 2;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public InitialScaleHandler(SubsamplingScaleImageView view) {
        this.view = view;
    }

    @Override
    public void onPreviewLoadError(Exception e) {

    }

    @Override
    public void onImageLoadError(Exception e) {

    }

    @Override
    public void onImageLoaded() {

    }

    @Override
    public void onTileLoadError(Exception e) {

    }

    @Override
    public void onReady() {
        int sWidth = view.getSWidth();
        int sHeight = view.getSHeight();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        boolean metadataNotReady = sWidth == 0 || sHeight == 0 || viewWidth == 0 || viewHeight == 0;
        // 0.5 is used when any size is still 0; a 1000x3000 image in a 500x1000 view has width <=
        // height, giving 500/1000 = 0.5.
        float smallerDimensionRatio = metadataNotReady ? 0.5f : (sWidth <= sHeight ? (float) viewWidth / sWidth : (float) viewHeight / sHeight);
        // Height more than twice width, e.g. 3000/1000 = 3, animates to the fit scale centred at x
        // = sWidth/2 (integer division) and y = 0.
        if (!metadataNotReady && sHeight / (float) sWidth > 2) { //长图
            view.animateScaleAndCenter(smallerDimensionRatio, new PointF(sWidth / ZOOM_MODE, 0)).withEasing(1).start();
        }
        // 缩放比例过小时增加0.2，这里主要是防止极端的情况
        if (Math.abs(smallerDimensionRatio - 0.1) < 0.2f) {
            // The condition holds for ratios between -0.1 and 0.3, e.g. 0.25 becomes 0.45, while
            // 0.5 is left alone.
            smallerDimensionRatio += 0.2f;
        }
        if (orientation == 7) {
            float widthScale = (float) viewWidth / sWidth;
            float heightScale = (float) viewHeight / sHeight;
            // Taking the larger ratio fills the view; for 1000x3000 in 500x1000 the ratios are 0.5
            // and 0.333, so scale is 0.5 and minScale becomes 0.333.
            float scale = Math.max(widthScale, heightScale);
            if (scale > 1.0f) {
                view.setMinScale(1f);
                float maxScale = view.getMaxScale();
                view.setMaxScale(Math.max(maxScale, 1.2f * scale));
            } else {
                float minScale = Math.min(widthScale, heightScale);
                view.setMinScale(minScale);
            }
            view.setScaleAndCenter(scale, new PointF(sWidth / ZOOM_MODE, sHeight / ZOOM_MODE));
        }
        view.setDoubleTapZoomScale(smallerDimensionRatio);
    }

    @Override
    public void onPreviewReleased() {

    }
}
