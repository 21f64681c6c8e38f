/*
 * Turns the video's pixel size, sample aspect ratio, rotation and the chosen aspect ratio mode
 * into the width and height a render view should measure to. A view's onMeasure passes its measure
 * specs to doMeasure and then reads getMeasuredWidth and getMeasuredHeight. The setters only store
 * values, so the caller must request a layout for them to take effect. Results are rounded to
 * whole pixels and, in fill mode, can be larger than the parent.
 */
package com.veldato.maiduidui.player.widget;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Works out the size a render view takes from the video's size, sample aspect ratio and rotation
 * and the aspect ratio mode ({@link IRenderView}'s AR_ values).
 */
public final class MeasureHelper {
    /**
     * Held weakly, so getView returns null once the view has been collected.
     */
    private final WeakReference<View> mWeakView;

    /**
     * Zero until setVideoSize; while either is not positive, doMeasure just takes the parent's
     * default size.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mVideoRotationDegree;

    private int mMeasuredWidth;
    private int mMeasuredHeight;

    private int mCurrentAspectRatio = IRenderView.AR_ASPECT_FIT_PARENT;

    public MeasureHelper(View view) {
        mWeakView = new WeakReference<>(view);
    }

    public View getView() {
        return mWeakView.get();
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        mVideoSarNum = videoSarNum;
        mVideoSarDen = videoSarDen;
    }

    public void setVideoRotation(int videoRotationDegree) {
        mVideoRotationDegree = videoRotationDegree;
    }

    public void setAspectRatio(int aspectRatio) {
        mCurrentAspectRatio = aspectRatio;
    }

    public int getMeasuredWidth() {
        return mMeasuredWidth;
    }

    public int getMeasuredHeight() {
        return mMeasuredHeight;
    }

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only exactly 90 and 270 count as turned; angles such as -90 or 450 leave the specs as
        // they are.
        boolean rotated = mVideoRotationDegree == 90 || mVideoRotationDegree == 270;
        if (rotated) {
            // the view is turned, so the parent's width bounds the picture's height and back
            int spec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = spec;
        }

        // With an UNSPECIFIED spec this is the video's own size, otherwise the spec's size; it is
        // the final answer for stretch mode and for an unknown video size.
        int width = View.getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mCurrentAspectRatio == IRenderView.AR_MATCH_PARENT || mVideoWidth <= 0 || mVideoHeight <= 0) {
            mMeasuredWidth = width;
            mMeasuredHeight = height;
            return;
        }

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        float displayRatio;
        switch (mCurrentAspectRatio) {
            case IRenderView.AR_16_9_FIT_PARENT:
                displayRatio = rotated ? 9.0f / 16.0f : 16.0f / 9.0f;
                break;
            case IRenderView.AR_4_3_FIT_PARENT:
                displayRatio = rotated ? 3.0f / 4.0f : 4.0f / 3.0f;
                break;
            default:
                // Pixel ratio times sample ratio: a 720 by 576 video with a sample ratio of 16:15
                // gives 1.25 * 16 / 15 = 1.333, a 4:3 picture.
                displayRatio = (float) mVideoWidth / mVideoHeight;
                if (mVideoSarNum > 0 && mVideoSarDen > 0) {
                    displayRatio = displayRatio * mVideoSarNum / mVideoSarDen;
                }
                break;
        }

        if (widthMode == View.MeasureSpec.UNSPECIFIED || heightMode == View.MeasureSpec.UNSPECIFIED) {
            // nothing bounds one side: take the video's width and derive the height from the ratio
            width = widthMode == View.MeasureSpec.UNSPECIFIED ? mVideoWidth : widthSize;
            // Example: width unspecified, a 1280 by 720 video gives 1280 by 720; an AT_MOST height
            // of 500 then clamps it to 500 high and round(500 * 1.778) = 889 wide.
            height = Math.round(width / displayRatio);
            if (heightMode != View.MeasureSpec.UNSPECIFIED && height > heightSize) {
                height = heightSize;
                width = Math.round(height * displayRatio);
            }
        } else {
            // Comparing the view's ratio with the picture's decides which side is bound: in a 1200
            // by 1200 view a 4:3 picture has the larger ratio, so viewIsWider is false.
            float viewRatio = (float) widthSize / heightSize;
            boolean viewIsWider = viewRatio > displayRatio;
            switch (mCurrentAspectRatio) {
                case IRenderView.AR_ASPECT_FILL_PARENT:
                    // cover the view: the side that falls short is grown past the view
                    if (viewIsWider) {
                        width = widthSize;
                        height = Math.round(widthSize / displayRatio);
                    } else {
                        // In that 1200 by 1200 view a 4:3 picture fills to 1600 by 1200.
                        height = heightSize;
                        width = Math.round(heightSize * displayRatio);
                    }
                    break;
                case IRenderView.AR_ASPECT_WRAP_CONTENT:
                    // The video's own width is kept only when it and the height derived from the
                    // ratio both fit; a 640 by 480 video in a 1200 by 1200 view stays 640 by 480.
                    if (mVideoWidth <= widthSize && Math.round(mVideoWidth / displayRatio) <= heightSize) {
                        width = mVideoWidth;
                        height = Math.round(mVideoWidth / displayRatio);
                        break;
                    }
                    // too large for the view: fit it, as below
                default:
                    // Fit mode, also used by the 16:9 and 4:3 modes and by any unknown mode value:
                    // the bound side takes the spec size, so a 4:3 picture in a 1200 by 1200 view
                    // becomes 1200 by 900.
                    if (viewIsWider) {
                        height = heightSize;
                        width = Math.round(heightSize * displayRatio);
                    } else {
                        width = widthSize;
                        height = Math.round(widthSize / displayRatio);
                    }
                    break;
            }
        }
        mMeasuredWidth = width;
        mMeasuredHeight = height;
    }
}
