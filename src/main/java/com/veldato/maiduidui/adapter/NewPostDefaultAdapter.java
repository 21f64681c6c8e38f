/*
 * Feed adapter whose rows are FeedEntry items: posts plus fixed row kinds such as headers, empty
 * states, load-more footers and publish-time rows. getItemViewType turns each entry into a view
 * type, getLayoutRes maps that type to a layout, and convert binds post rows through PostView and
 * fills in publish-time rows directly. The PostOption built in the constructor gives PostView a
 * DotProvider and a FlowDisplayPolicy that call back into this adapter's overridable hooks, so a
 * subclass changes analytics, source display and the good icon by overriding getDotModel,
 * showItemPostSource and showPostGoodIcon. The content listener must be set through
 * setContentListenerAdapter before post rows bind, or PostView receives null.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.FeedListenerDispatcher;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.model.DotModel;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.post.PostView;

import ad.shortvideo.pendant.FeedEntry;

import java.util.List;

import app.util5.DeviceInfo;
import app.util5.DrawableUtils;

import option.DotProvider;
import option.FlowDisplayPolicy;
import option.PostOption;

public class NewPostDefaultAdapter extends BaseAdapter<FeedEntry> {
    public Context context;
    /**
     * Passed to every post row's bindItem; setOwnerVip also updates its dot provider.
     */
    public PostOption mOption;
    private final String TAG = "NewTopicDefaultAdapter";
    public long clickLinkTime = 0;
    public String ownerVipUuid;
    /**
     * Null until setContentListenerAdapter is called, and read again at each bind.
     */
    private FeedListenerDispatcher mListener;

    /**
     * isIgov becomes the flow display policy's compact flag; the policy is always enabled.
     */
    public NewPostDefaultAdapter(Context context, List<FeedEntry> data, boolean isIgov) {
        super(data);
        this.context = context;
        this.mOption = new PostOption(context);
        // The anonymous delegates route calls back to this instance, so overrides in a subclass
        // take effect inside PostView.
        mOption.setDotProvider(new DotProvider(context) {
            @Override
            public DotModel getDotModel(int index) {
                //统计业务层埋点
                return NewPostDefaultAdapter.this.getDotModel(index);
            }

            @Override
            public boolean showItemPostSource(PostModel postModel, int index) {
                return NewPostDefaultAdapter.this.showItemPostSource(postModel, index);
            }
        })
                .setFlowDisplayPolicy(new FlowDisplayPolicy() {
                    @Override
                    public boolean showPostGoodIcon() {
                        return NewPostDefaultAdapter.this.showPostGoodIcon();
                    }
                }.setCompact(isIgov)
                        .setEnabled(true));
        // Index 0 of the screen size is stored as the width and index 1 as the height, both in
        // public fields.
        int[] screenSize = DeviceInfo.getScreenSize(context.getResources());
        viewPortWidth = screenSize[0];
        this.viewPortHeight = screenSize[1];
    }

    /**
     * Defaults to compact flow display.
     */
    public NewPostDefaultAdapter(Context context, List<FeedEntry> data) {
        this(context, data, true);
    }

    /**
     * Hook for view type 102 rows; it is empty here, so those rows show only their layout.
     */
    public void showDataEmpty(BaseHolder holder, FeedEntry feedEntry) {

    }

    public int viewPortWidth;
    public int viewPortHeight;

    @Override
    public void convert(BaseHolder holder, FeedEntry item) {
        // Each branch reads the type at the holder's current adapter position, so it matches what
        // getItemViewType returned for that entry.
        if (ItemTypeUtils.isPostType(getItemViewType(holder.getAdapterPosition()))) {//业务类型
            PostView postView = holder.getView(R.id.post_view);
            postView.bindItem(holder, item.post, holder.getAdapterPosition(), getContentListenerAdapter(), mOption);
        } else if (getItemViewType(holder.getAdapterPosition()) == 102) {//空数据
            showDataEmpty(holder, item);
        } else if (getItemViewType(holder.getAdapterPosition()) == 300) {//时间
            showTopPublishTime(holder, item);
        } else {
            getItemViewType(holder.getAdapterPosition());
        }
    }


    /**
     * Default hooks: no dot model, post source shown and good icon shown.
     */
    public DotModel getDotModel(int index) {
        return null;
    }

    public boolean showItemPostSource(PostModel postModel, int index) {
        return true;
    }

    public boolean showPostGoodIcon() {
        return true;
    }


    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder pholder = super.onCreateViewHolder(parent, viewType);
        // Only view type 101 gets this rounded colored background. It is applied once when the
        // holder is created rather than on every bind, and only to whichever of view_select_all
        // and view_select_choice the layout contains.
        if (viewType == 101) {
            View view = pholder.getView(R.id.view_select_all);
            View view1 = pholder.getView(R.id.view_select_choice);
            if (view != null) {
                DrawableUtils.applyBackground(view, DrawableUtils.strokedRoundedColored(view.getContext(),
                        Color.parseColor("#FFD45E"), Color.parseColor("#FFD45E"), 0.0F, 10.0F));
            }

            if (view1 != null) {
                DrawableUtils.applyBackground(view1, DrawableUtils.strokedRoundedColored(view1.getContext(),
                        Color.parseColor("#FFD45E"), Color.parseColor("#FFD45E"), 0.0F, 10.0F));
            }
        }
        return pholder;
    }

    public PostOption getOption() {
        return mOption;
    }

    private void showTopPublishTime(BaseHolder holder, FeedEntry item) {
        // Sets the publish-time block visible and the more icon gone on each bind, so a recycled
        // holder keeps neither state from an earlier row.
        holder.setVisable(R.id.ll_publish_time, View.VISIBLE);
        holder.setText(R.id.tv_publish_time, item.text);
        holder.setText(R.id.tv_publish_content, item.subText);
        holder.setVisable(R.id.iv_publish_more, View.GONE);
    }

    public FeedListenerDispatcher getContentListenerAdapter() {
        return mListener;
    }

    public void setContentListenerAdapter(FeedListenerDispatcher listener) {
        this.mListener = listener;
    }

    @Override
    public void createBaseHolder(BaseHolder pholder, ViewGroup parent, int viewType) {
        super.createBaseHolder(pholder, parent, viewType);
    }

    public void setOwnerVip(String followVipOwnerUuid) {
        this.ownerVipUuid = followVipOwnerUuid;
        // Keeps the field and the dot provider in step, so both hold the same uuid afterwards.
        mOption.getDotProvider().setOwnerVipUuid(followVipOwnerUuid);
    }

    @Override
    public int getItemViewType(int position) {
        // For entries whose type passes FeedEntry.isValidType, the view type comes from the
        // wrapped post through ItemTypeUtils.getType; other entries use their own type as the view
        // type.
        FeedEntry posts = data.get(position);
        if (FeedEntry.isValidType(posts.getType())) {
            return ItemTypeUtils.getType(posts.post);
        } else {
            return posts.getType();
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        // All post types share one layout and each fixed type has its own; any type not listed
        // falls back to none_layout.
        if (ItemTypeUtils.isPostType(viewType)) {
            return R.layout.item_post_common;
        } else if (viewType == 9) {
            return R.layout.item_topic_top_follow;
        } else if (viewType == 10) {
            return R.layout.item_topic_comment_title;
        } else if (viewType == 101) {
            return R.layout.item_topic_home_top;
        } else if (viewType == 102) {
            return R.layout.item_people_no_topic;
        } else if (viewType == 103) {
            return R.layout.item_topic_comment_empty;
        } else if (viewType == 201) {
            return R.layout.item_load_more_data;
        } else if (viewType == 202) {
            return R.layout.item_no_more_data;
        } else if (viewType == 203) {
            return R.layout.item_topic_info;
        } else if (viewType == 300) {
            return R.layout.view_layout_common_publish_time;
        } else if (viewType == 400) {
            return R.layout.item_empty_space;
        }
        return R.layout.none_layout;
    }
}
