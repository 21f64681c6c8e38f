/*
 * Shows a mixed feed of articles, videos and posts in one list. Each DynamicModel's content type
 * picks which of its three payloads is used, ItemTypeUtils turns that payload into a view type,
 * and that view type picks both the row layout and the custom view that binds the row. One
 * PostOption built from the constructor's context, and whatever listener was last passed to
 * setContentListenerAdapter, are shared by every row.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.FeedListenerDispatcher;

import android.content.Context;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.DynamicModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.article.ArticleView;
import com.veldato.maiduidui.view.post.PostView;
import com.veldato.maiduidui.view.vod.VideoItemView;

import java.util.List;

import option.PostOption;

//动态列表adapter
public class DynmicAdapter extends BaseAdapter<DynamicModel> {
    /**
     * Stays null until setContentListenerAdapter is called, so rows bound before then hand null to
     * their item views.
     */
    private FeedListenerDispatcher mContentListenerAdapter;
    private PostOption mOption;
    public DynmicAdapter(Context context, List<DynamicModel> data) {
        super( data);
        // Built once here and passed to every bound row, so all rows share the same option object;
        // the context itself is not kept.
        mOption = new PostOption(context);

    }

    @Override
    public int getItemViewType(int position) {
        DynamicModel dynamicModel = getData().get(position);
        int contentType = dynamicModel.getContentType();
        // 0 文章；1 视频；2 帖子
        switch (contentType) {
            case 0:
                return ItemTypeUtils.getType(dynamicModel.getArticleInfo());
            case 2:
                return ItemTypeUtils.getType(dynamicModel.getPostInfo());
            case 1:
                return ItemTypeUtils.getType(dynamicModel.getVodInfo());
        }
        // Content types other than 0, 1 and 2 get 99; getLayoutRes falls back to the empty layout
        // for any type that none of its three checks accept.
        return 99;
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (ItemTypeUtils.isPostType(viewType)) {
            return R.layout.item_post_common;
        } else if (ItemTypeUtils.isArticleType(viewType)) {
            return R.layout.item_article_common;
        } else if (ItemTypeUtils.isVodType(viewType)) {
            return R.layout.item_new_list_video;
        }
        return R.layout.list_item_empty;

    }

    @Override
    public void convert(BaseHolder helper, DynamicModel item) {
        // The type is recomputed from getData() at the holder's current adapter position rather
        // than from item; a type that none of the three checks accept binds nothing and leaves the
        // row as laid out.
        final int type = getItemViewType(helper.getAdapterPosition());
        if (ItemTypeUtils.isArticleType(type)) {
            ArticleView articleView = helper.getView(R.id.article_view);
            articleView.bindWithListener(mOption.getArticleOption(), mContentListenerAdapter, item.getArticleInfo(), helper.getAdapterPosition());
        } else if (ItemTypeUtils.isPostType(type)) {
            PostModel model = item.getPostInfo();
            final PostView postView = helper.getView(R.id.post_view);
            postView.bindItem(helper, model, helper.getAdapterPosition(), mContentListenerAdapter, mOption);
        } else if (ItemTypeUtils.isVodType(type)) {
            VideoContentModel vodInfo = item.getVodInfo();
            final VideoItemView videoItemView = helper.getView(R.id.vod_view);
            videoItemView.bind(helper, vodInfo, helper.getAdapterPosition(), mContentListenerAdapter, mOption);
        }
    }

    public void setContentListenerAdapter(FeedListenerDispatcher contentListenerAdapter) {
        mContentListenerAdapter = contentListenerAdapter;
    }
}
