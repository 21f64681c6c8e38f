/*
 * RelativeLayout that hides most of its children while picture-in-picture mode is on and restores
 * them afterwards. Entering the mode saves each child's visibility in a view tag and hides the
 * visible ones. Leaving it re-shows only the children tagged as hidden by this view. Children with
 * the ids ic_water_logo and pic_in_pic_view are never changed.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewGroupKt;

import com.veldato.maiduidui.videoplayer.R;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PictureInPictureRelativeLayout extends RelativeLayout {

    public boolean lastInPictureInPictureMode;


    public final boolean getLastInPictureInPictureMode() {
        return lastInPictureInPictureMode;
    }


    public final void setLastInPictureInPictureMode(boolean lastInPictureInPictureMode) {
        this.lastInPictureInPictureMode = lastInPictureInPictureMode;
    }

    public PictureInPictureRelativeLayout(@NotNull Context context) {
        super(context);
        init();
    }

    public PictureInPictureRelativeLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PictureInPictureRelativeLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {

    }

    /**
     * A call with the current mode returns at once, so entering twice cannot overwrite the saved
     * tags with the already hidden state.
     */
    public final void setPictureInPictureMode(boolean titleType) {
        if (this.lastInPictureInPictureMode == titleType) {
            return;
        }

        this.lastInPictureInPictureMode = titleType;

        // 画中画模式
        Iterator<View> iterator = ViewGroupKt.getChildren(this).iterator();

        while(iterator.hasNext()) {
            View child = iterator.next();
            int id = child.getId();
            if (id != R.id.ic_water_logo && id != R.id.pic_in_pic_view) {
                if (titleType) {
                    boolean visible = child.getVisibility() == View.VISIBLE;
                    if (visible) {
                        child.setTag(R.id.tag_pic_in_pic, true);
                        child.setVisibility(View.GONE);
                    } else {
                        child.setTag(R.id.tag_pic_in_pic, false);
                    }
                } else {
                    // A child without a tag, such as one added while in the mode, counts as not
                    // hidden and is left alone. The tag is reset to false after a child is
                    // restored.
                    int tagKey = R.id.tag_pic_in_pic;
                    Object tag = child.getTag(tagKey);
                    if (tag == null) {
                        tag = false;
                    }

                    if ((Boolean) tag) {
                        child.setVisibility(View.VISIBLE);
                        child.setTag(tagKey, false);
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
