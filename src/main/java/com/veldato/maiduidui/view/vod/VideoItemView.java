/*
 * A feed item for a video post. Construction inflates the layout and caches the top divider and
 * screen width. bind stores the holder, content, listener and display option, then configures the
 * list player, title and divider through the holder's views. It also tags the holder's item view
 * so that the click listener can recover the uuid, position and content. Playback callbacks and
 * clicks report to the FeedListenerDispatcher, and clearListener drops the per-bind references
 * when the view is recycled.
 */
package com.veldato.maiduidui.view.vod;

import ad.reward.FeedListenerDispatcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.view.FlowBottomView;
import com.veldato.maiduidui.view.ListVideoPlayView;

import app.common.JumpRouter;
import app.lifecycle.Recyclable;
import app.topic.holder.FlowContentBinder;
import app.util5.DeviceInfo;

import option.FlowDisplayPolicy;
import option.PostOption;

public class VideoItemView extends LinearLayout  implements ListVideoPlayView.PlayCallback, Recyclable{

    public Context context;
    public VideoContentModel content;
    public PostOption callback;
    public BaseHolder holder;
    /**
     * Index 0 of DeviceInfo.getScreenSize, captured once at inflation and passed to layoutVideo on
     * each bind.
     */
    public int screenWidth;

    /**
     * 监听器
     */
    public FeedListenerDispatcher actionListener;
    public View topLine;

    public VideoItemView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 回调监听器
     */
    @Override
    public void onPlayFinished()
    {
        // holder is set only by bind, so these callbacks assume bind has run. getAdapterPosition
        // is read at callback time, so the reported position follows later adapter moves.
        if (actionListener != null)
            actionListener.onVideoSelected(holder.getAdapterPosition(), this.content);
    }

    @Override
    public void onMuteChanged(boolean state)
    {
        if (actionListener != null)
            actionListener.onVideoStateChanged(holder.getAdapterPosition(), state, this.content);
    }


    public VideoItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Shared by all three constructors.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_video_item_view, this, true);
        topLine = findViewById(R.id.view_top_video_line);

        screenWidth = DeviceInfo.getScreenSize(context.getResources())[0];
    }

    /**
     * Views are found through holder rather than this view, so this view and the holder's item
     * view must share the layout.
     */
    public void bind(BaseHolder holder, VideoContentModel content, final int pos, FeedListenerDispatcher listener, PostOption postOption) {

        this.holder = holder;
        this.content = content;
        this.callback = postOption;
        this.actionListener = listener;

        ListVideoPlayView videoView = holder.getView(R.id.list_video_view);
        // With null content the player is cleared and the method returns early, leaving the title,
        // tags and click listener from any earlier bind in place.
        if (content == null)
        {
            videoView.setPlayData(null,null,1);
            return;
        }

        // 配置视频信息
        videoView.layoutVideo(content.getWidth(), content.getHeight(),screenWidth);
        videoView.setPlayData(content.getUuid(), content.getOriUrl(),content.getWatermarkStatus());
        videoView.updateCover(content.getCoverImage());
        videoView.setListener(this);
        // 配置标题
        TextView titleTv = holder.getView(R.id.text_title);
        titleTv.setText(content.getName());

        // postOption is dereferenced here, so it must be non-null whenever content is non-null.
        FlowDisplayPolicy policy = postOption.getFlowDisplayPolicy();
        boolean isHideUserInfo = false;
        if (policy != null)
            isHideUserInfo = policy.isUserInfoHidden();

        // Example: if the policy hides user info, isHideUserInfo is true and the divider is shown
        // even when owner info exists. The divider is hidden only when owner info exists and is
        // not hidden.
        if (content.getOwnerMemberInfo() != null && !isHideUserInfo)
            setTopLineVisible(false);
        else
            setTopLineVisible(true);

        // These tags are what clickListener reads back. Unlike the playback callbacks, the
        // position stored here is the one at bind time.
        holder.itemView.setTag(R.id.tag_first, content.getUuid());
        holder.itemView.setTag(R.id.tag_second, holder.getAdapterPosition());
        holder.itemView.setTag(R.id.tag_data, content);
        holder.itemView.setOnClickListener(clickListener);
        FlowContentBinder.bindFlowHolder(holder, content, postOption, listener);

    }

    public void setGuessYouLikeText(BaseHolder holder, String guessYouLikeStr) {
        // Returns without effect when the bottom view is missing or is not a FlowBottomView.
        if (holder.getView(R.id.layout_bottom) == null) {
            return;
        }
        if (!(holder.getView(R.id.layout_bottom) instanceof FlowBottomView)) {
            return;
        }
        FlowBottomView flowBottomView = holder.getView(R.id.layout_bottom);
        flowBottomView.setTextCheckGuessYouLike(guessYouLikeStr);
    }

    /**
     * Every exit calls trackViewOnClick, so analytics records the click even when a tag is missing
     * and nothing else happens.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getTag(R.id.tag_first) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (v.getTag(R.id.tag_data) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String uuid = (String) v.getTag(R.id.tag_first);
            VideoContentModel content = (VideoContentModel) v.getTag(R.id.tag_data);
            if (v.getTag(R.id.tag_second) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Unboxes the Integer stored from getAdapterPosition during bind.
            int pos = (int) v.getTag(R.id.tag_second);

            if (actionListener != null)
                actionListener.onVideoAction(pos, content);
            // Navigation happens even without a listener; the listener is only notified first.
            JumpRouter.playVideoDefault(context, content);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /******************************************************************************************************************************
     *                                                回收接口
     ******************************************************************************************************************************/
    @Override
    public void clearListener() {
        // holder and topLine are kept. With actionListener null the playback callbacks do nothing,
        // but a click still navigates using the tags on the item view.
        actionListener = null;
        callback = null;
        content = null;
    }

    public void setTopLineVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden divider takes no space.
        if (visible)
            topLine.setVisibility(View.VISIBLE);
        else
            topLine.setVisibility(View.GONE);
    }
}
