/*
 * Binds short-video items to VerticalVideoPlayContentView pages. A full bind pushes the shared
 * render size, vod state, callback and pad style into the view and then binds the item. A partial
 * bind carries a payload string that names one part to refresh: like state, follow button or
 * comment count. Every content view created is kept in a list so that detachAllVodPlayView can
 * call releaseContent on each of them.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.callback.AutoVideoListener;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.view.VerticalVideoPlayContentView;

import ad.shortvideo.pendant.AutoVideoState;
import ad.bean.VerticalRenderParam;

import java.util.ArrayList;
import java.util.List;

public class VerticalVideoPlayAdapter extends BaseAdapter<AutoVideoItem> {

    private final String TAG = VerticalVideoPlayAdapter.class.getSimpleName();
    private boolean isPadStyle;
    /**
     * These payload keys are compared with payloads.get(0).toString(). Passing one as the payload
     * of a RecyclerView item-changed notification refreshes only that part of the row.
     */
    public static final String UPDATE_LIKE = "update_like"; // 点赞
    public static final String UPDATE_FOLLOW = "update_follow"; // 关注
    public static final String UPDATE_COMMENT = "update_comment";   // 评论
    public static final String UPDATE_SHARE = "update_share";   // 分享

    private VerticalRenderParam vodRenderSize;
    private AutoVideoState vodData;
    private AutoVideoListener onVerticalVideoPlayContentViewCallback;

    /**
     * Filled in onCreateViewHolder and read by detachAllVodPlayView.
     */
    private final List<VerticalVideoPlayContentView> cacheItemView = new ArrayList<>();

    public VerticalVideoPlayAdapter(Activity activity, List<AutoVideoItem> data) {
        super(R.layout.adapter_vertical_video_play_item, data);
    }

    /**
     * Calls releaseContent on every cached view, in the order the views were created.
     */
    public void detachAllVodPlayView() {
        if (cacheItemView.isEmpty()) {
            return;
        }
        for (int i = 0; i < cacheItemView.size(); i++) {
            VerticalVideoPlayContentView contentView = cacheItemView.get(i);
            contentView.releaseContent();
        }
    }

    /**
     * Only the first payload is read. With a null or empty payload list, this returns without
     * touching the view.
     */
    public void convert(BaseHolder holder, AutoVideoItem item, @NonNull List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            return;
        }
        String type = payloads.get(0).toString();
        VerticalVideoPlayContentView contentView =
                (VerticalVideoPlayContentView) holder.getView(R.id.vertical_video_play_content_view);
        if (TextUtils.equals(UPDATE_LIKE, type)) {
            contentView.bindLikeState();
        } else if (TextUtils.equals(UPDATE_FOLLOW, type)) {
            contentView.bindFollowButton();
        } else if (TextUtils.equals(UPDATE_COMMENT, type)) {
            contentView.bindCommentCount();
        } else if (TextUtils.equals(UPDATE_SHARE, type)){

        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // Checks the position against data before get(), so an out-of-range position does not
        // reach the list lookup.
        if (!NumberUtils2.isValidIndex(position, data)) {
            return;
        }
        AutoVideoItem item = data.get(position);
        convert(holder, item, payloads);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = super.onCreateViewHolder(parent, viewType);

        if (holder != null) {
            View itemView = holder.itemView;
            // A view is cached only when the holder's root view is itself a content view.
            if (itemView instanceof VerticalVideoPlayContentView) {
                VerticalVideoPlayContentView contentView = (VerticalVideoPlayContentView) itemView;
                cacheItemView.add(contentView);
            }
        }
        return holder;
    }

    @Override
    public void convert(BaseHolder holder, AutoVideoItem item) {
        // Read first and stored as the item view's tag at the end of the bind.
        int position = holder.getBindingAdapterPosition();
        VerticalVideoPlayContentView contentView =
                (VerticalVideoPlayContentView) holder.getView(R.id.vertical_video_play_content_view);

        contentView.setVodRenderSize(vodRenderSize);
        contentView.setVodData(vodData);

        // The content type is set from the vod state's progress only when that state exists.
        // Otherwise the view keeps whatever value it already had.
        if (vodData != null) {
            contentView.setVideoContentType(vodData.getProgress());
        }

        contentView.bindVideo(item);
        contentView.setCallback(onVerticalVideoPlayContentViewCallback);
        // In pad style the content layers are hidden after the item is bound.
        if (isPadStyle) {
            contentView.hideContentLayers();
        }
        holder.itemView.setTag(position);
    }

    public boolean isPadStyle() {
        return isPadStyle;
    }

    public void setOnVerticalVideoPlayContentViewCallback(AutoVideoListener callback) {
        this.onVerticalVideoPlayContentViewCallback = callback;
    }

    public void setPadStyle(boolean isPadStyle) {
        this.isPadStyle = isPadStyle;
    }

    public void setVodData(AutoVideoState vodData) {
        this.vodData = vodData;
    }

    public void setVodRenderSize(VerticalRenderParam vodRenderSize) {
        this.vodRenderSize = vodRenderSize;
    }
}
