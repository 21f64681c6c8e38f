/*
 * Fills a list with sample rows so each layout type can be shown without real data.
 * getItemViewType returns each TestModelData's own type. That type then picks the layout in
 * getLayoutRes, decides at holder creation which rows are tagged as video, and chooses one of
 * three show methods in convert. All video content is built in place from fixed values, and the
 * single PostOption made in the constructor is shared by every video row that is bound.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.VodBannerThemeModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.model.TestModelData;
import com.veldato.maiduidui.view.MoreAnchorsAnimView;
import com.veldato.maiduidui.view.SimpleAnchorsAnimView;
import com.veldato.maiduidui.view.VodBannerThemeView;
import com.veldato.maiduidui.view.vod.VideoItemView;

import java.util.List;

import option.PostOption;

/**
 * 模块假数据适配器
 */
public class TestModelAdapter extends BaseAdapter<TestModelData> {
    private Context context;
    /**
     * One option object is created per adapter and handed to every VideoItemView, so a change to
     * its display policy affects all video rows at once.
     */
    public PostOption mOption;

    public TestModelAdapter(Context context, List<TestModelData> datas) {
        super(datas);
        this.context = context;
        mOption = new PostOption(context);
        // Flow display and autoplay are switched on before any row is bound, so the first bound
        // video already sees them.
        mOption.getFlowDisplayPolicy().setEnabled(true);
        mOption.getFlowDisplayPolicy().setAutoPlay(true);
    }

    /**
     * Ignores the item and builds a new VideoContentModel on every bind, so every video row shows
     * the same sample clip and cover.
     */
    private void showItemVideo(final BaseHolder holder, TestModelData item) {
        // The video tag is set on every bind as well as when the holder is created.
        holder.itemView.setTag(R.id.tag_video, true);
        VideoContentModel mData = new VideoContentModel();
        mData.setUuid("1111");
        mData.setName("测试视频");
        // 1600 by 900 gives the sample a 16:9 ratio.
        mData.setWidth(1600);
        mData.setHeight(900);
        mData.setOriUrl("http://200024424.vod.myqcloud.com/200024424_709ae516bdf811e6ad39991f76a4df69.f20.mp4");
        mData.setCoverImage("https://pics5.baidu.com/feed/1e30e924b899a901dae75e869357c37c0008f5fe.jpeg?token=acd57a588264bc041cf87fe1fceb76fc&s=7AD4468418B2C7C00C0762000300E0DA");
        VideoItemView vodView = holder.getView(R.id.vod_view);
        // The holder's current adapter position is passed so the view knows which list row it is
        // bound to.
        vodView.bind(holder, mData, holder.getAdapterPosition(), null, mOption);
    }
    /**
     * Each bind hides the multi-anchor view, shows the simple one and schedules its next switch,
     * so a recycled holder always ends in that state.
     */
    private void showRecommendLiveAnchorAnim(BaseHolder holder, TestModelData item) {
        MoreAnchorsAnimView anchorAnimView = holder.getView(R.id.anchor_anim_view);
        SimpleAnchorsAnimView simpleAnchorsAnimView = holder.getView(R.id.simple_anchors_anim_view);
        anchorAnimView.setVisibility(View.GONE);
        simpleAnchorsAnimView.setVisibility(View.VISIBLE);
        simpleAnchorsAnimView.scheduleNextSwitch();
    }

    private void showScrollSpecialVod(BaseHolder holder, TestModelData item) {
        VodBannerThemeModel data = new VodBannerThemeModel();

        VodBannerThemeView view = holder.getView(R.id.scroll_special_vod_view);
        // Binds an empty VodBannerThemeModel with null as the first argument and 1 as the second.
        view.bindData(null, 1, data);
    }

    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        // The base class runs first so the holder's item view exists before it is tagged.
        super.createBaseHolder(holder, parent, viewType);
        // Of the three bound types, only video and scroll-special rows get tag_video at creation;
        // live-animation and none rows do not.
        if (viewType == TestModelData.ITEM_VIDEO) {
            holder.itemView.setTag(R.id.tag_video, true);
        } else if (viewType == TestModelData.ITEM_SCROLL_SPECIAL_VOD) {
            holder.itemView.setTag(R.id.tag_video, true);
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == TestModelData.ITEM_NONE) {
            return R.layout.item_test;
        } else if (viewType == TestModelData.ITEM_LIVE_ANIM) {
            return R.layout.item_recommend_live_anchor_anim;
        } else if (viewType == TestModelData.ITEM_SCROLL_SPECIAL_VOD) {
            return R.layout.item_recommend_scroll_special_vod;
        } else if (viewType == TestModelData.ITEM_VIDEO) {
            return R.layout.item_new_list_video;
        }
        return super.getLayoutRes(viewType);
    }


    @Override
    public void convert(BaseHolder holder, TestModelData module) {
        if (module.getType() == TestModelData.ITEM_LIVE_ANIM) {
            showRecommendLiveAnchorAnim(holder, module);
        } else if (module.getType() == TestModelData.ITEM_SCROLL_SPECIAL_VOD) {
            showScrollSpecialVod(holder, module);
        } else if (module.getType() == TestModelData.ITEM_VIDEO) {
            showItemVideo(holder, module);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // The item's own type is returned unchanged, so getLayoutRes, createBaseHolder and convert
        // all compare against the same TestModelData constants.
        return data.get(position).getType();
    }
}
