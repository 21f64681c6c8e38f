/*
 * Shows a list of animated danmu items, each an image with its emoji text, and reports taps
 * through DanmuAnimClickListener. Drawables come from a shared DanmuAnimCacheManager: a bind
 * obtains one for the item, and recycling a row hands the item stored in the image view's tag back
 * to the manager for release. Partial updates arrive as bind payloads, which let callers clear,
 * reload or swap just the image without a full rebind. GIFs are started when a row is attached to
 * the window and stopped when it is detached.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimCacheModel;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import pl.droidsonroids.gif.GifDrawable;

public final class DanmuAnimListAdapter extends BaseAdapter<DanmuAnimCacheModel> {
    @NotNull
    private final DanmuAnimClickListener danmuAnimClickListener;
    @NotNull
    private final DanmuAnimCacheManager gifDrawableCacheController;

    public interface DanmuAnimClickListener {
        void onDanmuAnimClick(@NotNull DanmuAnimCacheModel danmuAnimCacheModel);
    }

    /**
     * The list starts empty, and data is supplied through the base adapter later. Both
     * collaborators are kept for the adapter's lifetime.
     */
    public DanmuAnimListAdapter(@NotNull DanmuAnimCacheManager gifDrawableCacheController, @NotNull DanmuAnimClickListener danmuAnimClickListener) {
        super(R.layout.item_danmu_anim_view, Collections.emptyList());
        this.gifDrawableCacheController = gifDrawableCacheController;
        this.danmuAnimClickListener = danmuAnimClickListener;
    }

    /**
     * Uses the loading placeholder when the item has no cache file yet or the manager returns no
     * drawable, so a row never keeps an image from an earlier item. The layout request after a
     * real drawable is set lets the row be measured again for that drawable's size.
     */
    private void setDanmuAnimImage(ImageView imageView, DanmuAnimCacheModel item) {
        if (item.getCacheFile() != null) {
            Drawable drawable = this.gifDrawableCacheController.obtainDrawable(item);
            if (drawable == null) {
                imageView.setImageResource(R.drawable.ic_image_loading_place_holder);
            } else {
                imageView.setImageDrawable(drawable);
                imageView.requestLayout();
            }
        } else {
            imageView.setImageResource(R.drawable.ic_image_loading_place_holder);
        }
    }

    @Override
    public void convert(@NotNull BaseHolder helper, @NotNull DanmuAnimCacheModel item) {
        // The item is stored in the tag so that onViewRecycled can tell the manager which drawable
        // to release, even after the row's data has changed.
        ImageView imageView = (ImageView) helper.getView(R.id.anim_danmu_view);
        if (imageView != null) {
            imageView.setTag(R.id.tag_four, item);
            setDanmuAnimImage(imageView, item);
        }
        helper.setText(R.id.anim_danmu_text, item.getEmojiText());
        // A new listener is created on each bind so it captures this bind's item; onViewRecycled
        // clears it.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                DanmuAnimListAdapter.this.danmuAnimClickListener.onDanmuAnimClick(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NotNull BaseHolder holder, int i, @NotNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, i);
            return;
        }
        // Only the last payload counts when several updates were merged into one bind; any earlier
        // ones are ignored.
        Object first = CollectionsKt.lastOrNull(payloads);
        // 10086: drop the shown drawable
        if (Objects.equals(first, Integer.valueOf(10086))) {
            ImageView imageView = (ImageView) holder.getView(R.id.anim_danmu_view);
            if (imageView != null) {
                imageView.setImageDrawable(null);
                return;
            }
            return;
        }
        // 10087: load the drawable of the bound item again
        if (Objects.equals(first, Integer.valueOf(10087))) {
            ImageView imageView2 = (ImageView) holder.getView(R.id.anim_danmu_view);
            if (imageView2 != null) {
                // The item is looked up by the bound position, so this reloads whatever the data
                // list holds at that position now.
                DanmuAnimCacheModel item = data.get(i);
                if (item != null) {
                    setDanmuAnimImage(imageView2, item);
                }
            }
        } else if (first instanceof DanmuAnimCacheModel) {
            ImageView imageView3 = (ImageView) holder.getView(R.id.anim_danmu_view);
            if (imageView3 != null) {
                imageView3.setTag(R.id.tag_four, first);
                setDanmuAnimImage(imageView3, (DanmuAnimCacheModel) first);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public final void onClick(View view) {
                        DanmuAnimListAdapter.this.danmuAnimClickListener.onDanmuAnimClick((DanmuAnimCacheModel) first);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NotNull BaseHolder holder) {
        Drawable drawable;
        // Restarts the GIF when the row comes back on screen; a missing view or a non-GIF drawable
        // makes this a no-op.
        ImageView imageView = (ImageView) holder.getView(R.id.anim_danmu_view);
        GifDrawable gifDrawable = null;
        if (imageView != null) {
            drawable = imageView.getDrawable();
        } else {
            drawable = null;
        }
        if (drawable instanceof GifDrawable) {
            gifDrawable = (GifDrawable) drawable;
        }
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull BaseHolder holder) {
        Drawable drawable;
        // Stopping the GIF here keeps rows that have left the screen from animating until they are
        // attached again.
        ImageView imageView = (ImageView) holder.getView(R.id.anim_danmu_view);
        GifDrawable gifDrawable = null;
        if (imageView != null) {
            drawable = imageView.getDrawable();
        } else {
            drawable = null;
        }
        if (drawable instanceof GifDrawable) {
            gifDrawable = (GifDrawable) drawable;
        }
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }

    @Override
    public void onViewRecycled(@NotNull BaseHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the listener and showing the placeholder keeps a recycled row from firing for,
        // or showing, the old item before its next bind.
        holder.itemView.setOnClickListener((View.OnClickListener) null);
        ImageView imageView = (ImageView) holder.getView(R.id.anim_danmu_view);
        imageView.setImageResource(R.drawable.ic_image_loading_place_holder);
        DanmuAnimCacheModel danmuAnimCacheModel = null;
        Object tag = imageView.getTag(R.id.tag_four);
        if (tag instanceof DanmuAnimCacheModel) {
            danmuAnimCacheModel = (DanmuAnimCacheModel) tag;
        }
        // The drawable is released only when the tag holds a model, so a row whose tag was never
        // set or was already cleared skips the manager.
        if (danmuAnimCacheModel != null) {
            this.gifDrawableCacheController.releaseDrawable(danmuAnimCacheModel);
        }
        ImageView imageView2 = (ImageView) holder.getView(R.id.anim_danmu_view);
        // Clearing the tag means a later recycle of this holder releases nothing unless a new bind
        // stores a model again.
        if (imageView2 != null) {
            imageView2.setTag(R.id.tag_four, (Object) null);
        }
    }
}
