/*
 * A square grid cell that inflates its child views into itself and shows one Item: a GIF badge, a
 * thumbnail loaded through the shared SelectionSpec image engine, and a duration label for videos.
 * bind stores the item before the update methods run, since each of them reads it. The check icon
 * and disabled mask are driven separately by the adapter.
 */
package com.veldato.maiduidui.view.zhihu.ui;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.zhihu.internal.entity.Item;

import config.SelectionSpec;

public class MediaGrid extends FrameLayout {

    public ImageView thumbnail;
    public View noneView;
    public ImageView checkView;
    public ImageView gifView;
    public TextView durationView;

    public Item media;

    public MediaGrid(Context context) {
        this(context, null);
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void setCheckedViewShow(boolean isShow) {
        checkView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so each cell is as tall as it is wide
        // whatever height it is offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public final void initViews(Context context) {
        // Attaching to this FrameLayout places the content directly under it, so the lookups below
        // find the child views.
        LayoutInflater.from(context).inflate(R.layout.media_grid_content, this, true);
        thumbnail = (ImageView) findViewById(R.id.media_thumbnail);
        noneView = findViewById(R.id.view_none);
        checkView = (ImageView) findViewById(R.id.check_view);
        gifView = (ImageView) findViewById(R.id.gif);
        durationView = (TextView) findViewById(R.id.video_duration);
    }

    public void bind(Item media) {
        this.media = media;
        updateGifState();
        loadThumbnail();
        updateDuration();
    }

    public final void updateGifState() {
        gifView.setVisibility(media.isGif() ? View.VISIBLE : View.GONE);
    }

    /**
     * GIFs go through loadGifThumbnail and everything else through loadThumbnail, both with
     * default_image as placeholder.
     */
    public final void loadThumbnail() {
        if (media.isGif()) {
            SelectionSpec.getInstance().imageEngine.loadGifThumbnail(getContext(), 0, ContextCompat.getDrawable(getContext(),
                    R.drawable.default_image), thumbnail, media.getContentUri());
        } else {
            SelectionSpec.getInstance().imageEngine.loadThumbnail(getContext(), 0, ContextCompat.getDrawable(getContext(),
                    R.drawable.default_image), thumbnail, media.getContentUri());
        }
    }

    public final void updateDuration() {
        if (!media.isVideo()) {
            durationView.setVisibility(GONE);
        } else {
            durationView.setVisibility(VISIBLE);
            // Milliseconds are turned into whole seconds for formatElapsedTime, e.g. 125000 ms
            // gives 125 s, shown as 02:05.
            durationView.setText(DateUtils.formatElapsedTime(media.duration / 1000));
        }
    }

    public Item getMedia() {
        return media;
    }

    public void setDisabledMask(boolean disabledMask) {
        if (disabledMask) {
            noneView.setVisibility(View.VISIBLE);
        } else {
            noneView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the icon changes; no selection state is kept in this view.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            checkView.setImageResource(R.drawable.ic_photo_album_choose);
        } else {
            checkView.setImageResource(R.drawable.ic_photo_album_uncheck);
        }
    }
}
