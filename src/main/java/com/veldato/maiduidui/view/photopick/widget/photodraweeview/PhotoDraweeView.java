/*
 * A PhotoView subclass with no behaviour of its own yet: every constructor and each attach to a
 * window call the empty init hook, and drawing is wrapped in a canvas save and restore so that
 * transforms left by super.onDraw do not leak into later drawing.
 */
package com.veldato.maiduidui.view.photopick.widget.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.common.view.photoview.PhotoView;

import attach.Attachable;

public class PhotoDraweeView extends PhotoView implements Attachable {
    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
    }

    @Override
    public void onAttachedToWindow() {
        init();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // Restoring to this count also undoes any saves that the parent draw leaves unbalanced,
        // not only this one.
        final int saveCount = canvas.save();
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }
}
