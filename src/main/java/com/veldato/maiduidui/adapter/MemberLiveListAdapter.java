/*
 * Binds a list of member live rooms in two row kinds: type 0 shows one wide 16:9 banner card built
 * from the first live in its group, and type 1 shows up to two square cards side by side. Each
 * LiveListHolder supplies its own type, and that same value picks the layout, the sizing done once
 * per holder in createBaseHolder, and the binding in convert. Cards keep their LiveInfoModel as a
 * view tag, and the two shared click listeners read it to open LiveRoomActivity with the current
 * moduleUuid and dataType. The attach and detach hooks both reach the live-flag animation views of
 * each row.
 */
package com.veldato.maiduidui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.http.model.GetOtherLiveModel;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.view.FlowLiveView;
import com.veldato.maiduidui.view.LiveLogoView;

import ad.shortvideo.pendant.LiveListHolder;

import app.analytics.LiveListLogger;
import app.common.LiveUtils;
import app.common.OtherLiveManager;
import app.image.ImageLifecycleOwner;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import java.util.ArrayList;
import java.util.List;

public class MemberLiveListAdapter extends BaseAdapter<LiveListHolder> {

    /**
     * Built once from the activity in the constructor and handed to every
     * FlowLiveView.bindLiveInfo call.
     */
    private ImageLifecycleOwner imgWrapperContext;
    private BaseActivity context;

    public MemberLiveListAdapter(List<LiveListHolder> data, BaseActivity context){
        super(data);
        imgWrapperContext = ImageLifecycleOwner.with(context);
        this.context = context;

    }

    private LiveListLogger pageLog = new LiveListLogger();

    /**
     * Passed as is to LiveRoomActivity.startPlayInModule on every click, so it stays null until
     * setModuleUuid is called.
     */
    private String moduleUuid = null;
    /**
     * Selects the last argument of startPlayInModule: 0 passes 0, and any other value passes 1.
     */
    private int dataType = 0;

    /**
     * The row kind comes from the holder rather than the position, so a holder can move in the
     * list and keep its style; only types 0 and 1 get a layout, sizing and binding of their own.
     */
    @Override
    public int getItemViewType(int position) {
        LiveListHolder holder = data.get(position);
        return holder.getType();
    }

    @Override
    public void createBaseHolder(BaseHolder baseViewHolder, ViewGroup parent, int viewType) {
        super.createBaseHolder(baseViewHolder, parent, viewType);
        // Sizes the banner to the screen width minus 13dp on each side, at a 16:9 ratio; e.g.
        // 1080px wide at 3x density gives 1080 - 2*39 = 1002 by 1002*9/16 = 563 (integer
        // division).
        if (viewType == 0) {//横幅样式
            View layout_member_live = baseViewHolder.getView(R.id.layout_member_live);
            int marginsize = DisplayUtils.dpToPx(context, 13.0F);
            LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) layout_member_live.getLayoutParams();
            parms.width = context.getResources().getDisplayMetrics().widthPixels - marginsize * 2;
            parms.height = parms.width * 9 / 16;
            layout_member_live.setLayoutParams(parms);
        } else if (viewType == 1) {//默认双列样式
            // Two square cards share the window width minus 36dp; e.g. (1080 - 108) / 2 = 486px
            // per side at 3x density.
            int livecoverImageWidth = (DisplayUtils.getWindowWidth(context) - DisplayUtils.dpToPx(context, 36.0F)) / 2;
            FlowLiveView vod_item_left = (FlowLiveView) baseViewHolder.getView(R.id.vod_item_left);
            FlowLiveView vod_item_right = (FlowLiveView) baseViewHolder.getView(R.id.vod_item_right);
            vod_item_left.setContainerSize(livecoverImageWidth, livecoverImageWidth);
            vod_item_right.setContainerSize(livecoverImageWidth, livecoverImageWidth);
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == 0) {//横幅样式
            return R.layout.item_member_live_banner;
        } else if (1 == viewType) {//默认双列样式
            return R.layout.item_member_live_def_style;
        }
        // Any other type falls back to the base adapter's layout, and convert binds nothing for
        // it.
        return super.getLayoutRes(viewType);
    }

    @Override
    public void convert(BaseHolder helper, LiveListHolder item) {
        LiveListHolder group = item;
        if (group.getType() == 0) {//横幅样式
            showMemberLiveBannerItem(helper, group);
        } else if (group.getType() == 1) {//默认双列样式
            showMemberLiveDefItem(helper,group);
        }
    }

    /**
     * Loads the living_flag.svga animation into each flag view as the row is attached: one view
     * for a banner, and one per side, found inside fl_left and fl_right, for a two-column row.
     */
    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        if(holder.getItemViewType()==0) {
            SVGAImageView livingFlagView = (SVGAImageView) holder.getView(R.id.living_flag_view);
            if(livingFlagView!=null){
                SvgaImageCache.getInstance().loadSvgaSimple(context,livingFlagView,"living_flag.svga");
            }
        }else if (holder.getItemViewType() == 1) {
            QMUIFrameLayout flLeft = (QMUIFrameLayout) holder.getView(R.id.fl_left);
            QMUIFrameLayout flRight = (QMUIFrameLayout) holder.getView(R.id.fl_right);
            SVGAImageView livingFlagViewLeft =  flLeft .findViewById(R.id.living_flag_view);
            if(livingFlagViewLeft!=null){
                SvgaImageCache.getInstance().loadSvgaSimple(context,livingFlagViewLeft,"living_flag.svga");
            }
            SVGAImageView livingFlagViewRight = flRight.findViewById(R.id.living_flag_view);
            if(livingFlagViewRight!=null){
                SvgaImageCache.getInstance().loadSvgaSimple(context,livingFlagViewRight,"living_flag.svga");
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        // Reaches the same flag views as the attach hook, using the same ids and null checks, so
        // both hooks must change together if either layout changes.
        super.onViewDetachedFromWindow(holder);
        if(holder.getItemViewType()==0) {
            SVGAImageView livingFlagView = (SVGAImageView) holder.getView(R.id.living_flag_view);
            if (livingFlagView != null) {
                livingFlagView.D(true);
            }
        }else if (holder.getItemViewType() == 1) {
            QMUIFrameLayout flLeft = (QMUIFrameLayout) holder.getView(R.id.fl_left);
            QMUIFrameLayout flRight = (QMUIFrameLayout) holder.getView(R.id.fl_right);
            SVGAImageView livingFlagViewLeft =  flLeft .findViewById(R.id.living_flag_view);
            if (livingFlagViewLeft != null) {
                livingFlagViewLeft .D(true);
            }
            SVGAImageView livingFlagViewRight = flRight.findViewById(R.id.living_flag_view);
            if (livingFlagViewRight != null) {
                livingFlagViewRight.D(true);
            }
        }
    }


    /**
     * Uses only the first live of the group; with a null or empty list it returns before touching
     * any view.
     */
    private void showMemberLiveBannerItem(BaseHolder helper, LiveListHolder group) {
        List<LiveInfoModel> liveList = group.getLiveList();
        if (liveList == null || liveList.size() == 0)
            return;
        LiveInfoModel lm = liveList.get(0);

        ListGifImageView img_cover = (ListGifImageView) helper.getView(R.id.img_cover);
        img_cover.loadUrl(lm.getLiveCoverImage16x9());
        // onClickBannerListener reads this tag to learn which live was tapped.
        img_cover.setTag(R.id.tag_data, lm);
        img_cover.setOnClickListener(onClickBannerListener);

        TextView iv_live_hot_count = (TextView) helper.getView(R.id.iv_live_hot_count);
        TextView tv_live_title = (TextView) helper.getView(R.id.tv_live_title);

        TextView anchor_name_view = (TextView) helper.getView(R.id.anchor_name_view);

        LiveLogoView live_logo_view = (LiveLogoView) helper.getView(R.id.live_logo_view);
        iv_live_hot_count.setText(LiveUtils.formatCountDefault(lm.getHotValue()));

        tv_live_title.setText(lm.getLiveTitle());
        anchor_name_view.setText(lm.getMemberNickName());

        live_logo_view.setLogoImage(lm.getMemberImage());//设置img
        // The logo view starts a breathing animation on every bind.
        live_logo_view.startBreathAnimation();

    }



    /**
     * Because rows are recycled, each branch sets visibility and corner radius for both sides, so
     * a row bound earlier with two lives does not keep a stale right card.
     */
    private void showMemberLiveDefItem(BaseHolder helper, LiveListHolder group) {

        QMUIFrameLayout fl_left = (QMUIFrameLayout) helper.getView(R.id.fl_left);
        QMUIFrameLayout fl_right = (QMUIFrameLayout) helper.getView(R.id.fl_right);
        FlowLiveView vod_item_left = (FlowLiveView) helper.getView(R.id.vod_item_left);
        FlowLiveView vod_item_right = (FlowLiveView) helper.getView(R.id.vod_item_right);

        List<LiveInfoModel> liveList = group.getLiveList();
        if (liveList != null && liveList.size() > 0) {
            // With a single live, only the left card shows, the right card's click listener is
            // cleared, and the right frame loses its 6dp corner radius.
            if (liveList.size() == 1) {
                vod_item_left.setVisibility(View.VISIBLE);
                vod_item_right.setVisibility(View.GONE);

                vod_item_left.bindLiveInfo(imgWrapperContext, liveList.get(0));

                vod_item_right.setVisibility(View.GONE);
                vod_item_left.setTag(R.id.tag_first, liveList.get(0));
                vod_item_left.setOnClickListener(clickMemberLiveListener);
                vod_item_right.setOnClickListener(null);

                fl_left.setRadiusAndShadow(DisplayUtils.dpToPx(context, 6.0F), 0, 0f);
                fl_right.setRadiusAndShadow(0, 0, 0f);
            } else {

                // With two or more lives, only the first two are shown; the rest of the list is
                // not used by this row.
                vod_item_left.bindLiveInfo(imgWrapperContext, liveList.get(0));
                vod_item_right.bindLiveInfo(imgWrapperContext, liveList.get(1));

                vod_item_left.setTag(R.id.tag_first, liveList.get(0));
                vod_item_right.setTag(R.id.tag_first, liveList.get(1));
                vod_item_right.setVisibility(View.VISIBLE);
                vod_item_left.setVisibility(View.VISIBLE);

                vod_item_left.setOnClickListener(clickMemberLiveListener);
                vod_item_right.setOnClickListener(clickMemberLiveListener);
                fl_left.setRadiusAndShadow(DisplayUtils.dpToPx(context, 6.0F), 0, 0f);
                fl_right.setRadiusAndShadow(DisplayUtils.dpToPx(context, 6.0F), 0, 0f);


            }
        } else {
            // With a null or empty list both cards are hidden and both frames are left without
            // rounding.
            vod_item_left.setVisibility(View.GONE);
            vod_item_right.setVisibility(View.GONE);
            fl_left.setRadiusAndShadow(0, 0, 0f);
            fl_right.setRadiusAndShadow(0, 0, 0f);
        }

    }




    /*** 点击直播间 */
    private View.OnClickListener clickMemberLiveListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Cards bound by showMemberLiveDefItem carry their live under tag_first; without it
            // the click is only reported to the tracking helper.
            Object o = v.getTag(R.id.tag_first);
            if (o == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            LiveInfoModel lm = (LiveInfoModel) o;
            // Flattens every holder in the adapter, in list order, into one list for the live
            // room, not just the row that was tapped.
            List<GetOtherLiveModel> list=new ArrayList<>();
            for (LiveListHolder holder : data) {
                list.addAll(holder.toOtherLiveModels());
            }
            // Sort numbers start at 1 and run across the whole flattened list; e.g. holders with
            // 1, 2 and 2 lives give numbers 1 to 5.
            int num=1;
            for (GetOtherLiveModel m : list) {
                m.setSortNum(num);
                num++;
            }
            // Both branches hand the same list to OtherLiveManager; only the mode argument of
            // startPlayInModule differs.
            if(dataType==0){
                LiveRoomActivity.startPlayInModule(context,lm.getMemberUuid(),moduleUuid,0);
                OtherLiveManager.getInstance().setSortSourceList(list);
            }else{
                LiveRoomActivity.startPlayInModule(context,lm.getMemberUuid(),moduleUuid,1);
                OtherLiveManager.getInstance().setSortSourceList(list);
            }



            pageLog.liveClick(lm);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    private View.OnClickListener onClickBannerListener = new View.OnClickListener(){

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The banner listener reads tag_data, which showMemberLiveBannerItem sets, and passes
            // no sorted list to OtherLiveManager.
            LiveInfoModel lm = (LiveInfoModel) v.getTag(R.id.tag_data);
            if(dataType==0){
                LiveRoomActivity.startPlayInModule(context,lm.getMemberUuid(),moduleUuid,0);
            }else{
                LiveRoomActivity.startPlayInModule(context,lm.getMemberUuid(),moduleUuid,1);
            }
            pageLog.liveClick(lm);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }
}
