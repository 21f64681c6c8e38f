/*
 * Binds VideoContentModel items into a horizontal list row: cover image, title, subtitle, corner
 * badge and an episode or duration label. It also wires each row's click to analytics logging and
 * then to navigation to the video content. convert does the per-row binding and calls
 * getHomeModuleUpdateState for the label text. The page tag, scm and recommend field id are set
 * through setters and read only inside the click listener, so values set after binding still apply
 * to later clicks. The two title-style methods change a TextView's height, and convert does not
 * call them.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.common.JumpRouter;
import app.navigation.MddRouter;
import app.playback.TimeFormatter;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.repository.model.CornerMarkModel;
import com.veldato.maiduidui.libs.repository.model.ThirdRecommendModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

/**
 * 普通的水平方向的影片列表适配器，对列表中的数据进行填充并展示
 */
public class VideoItemHorizontalAdapter extends BaseAdapter<VideoContentModel> {
    /**
     * Used for image loading, dp conversion, log builders and navigation, and held for the
     * adapter's lifetime.
     */
    private Context context;
    //当前页面的tag
    private String currentPageTag = "drama_list_page";
    /**
     * Attached to click logs only when the clicked item carries recommend data; stays empty until
     * its setter is called.
     */
    private String currentPageScm = "";
    private String currentPageRecommendFieldId = "";


    public VideoItemHorizontalAdapter(Context context, List<VideoContentModel> mData) {
        super(R.layout.common_item_one_horizontal_video, mData);
        this.context = context;
    }

    /**
     * Builds the label from vodType and the total and updated episode counts; an empty result
     * makes convert hide the label. Types 1, 0 and 2 return from inside the switch, so only type 3
     * and unknown types reach the final return.
     */
    private String getHomeModuleUpdateState(VideoContentModel model) {

        String updateSum = "";
        switch (model.getVodType()) {
            case 1:
                //如果总集数为0，显示空
                if (model.getTotalNum() != 0 && model.getUpdateNum() == 0) {
                    updateSum =
                            MddApplication.getApp().getString(R.string.episode_status_coming_soon);
                    return updateSum;
                } else {
                    return "";
                }
            case 0:
            case 2:
                // The same coming-soon check runs first for types 0 and 2 and takes precedence
                // over the finished and update-to texts.
                if (model.getTotalNum() != 0 && model.getUpdateNum() == 0) {
                    updateSum =
                            MddApplication.getApp().getString(R.string.episode_status_coming_soon);
                    return updateSum;
                }
                // 已完结显示总集数，未完结显示更新至
                if (model.getUpdateNum() == model.getTotalNum() && model.getTotalNum() != 0) {
                    updateSum =
                            MddApplication.getApp().getString(R.string.episode_status_end, String.valueOf(model.getTotalNum()));
                } else if (model.getUpdateNum() < model.getTotalNum()) {
                    updateSum =
                            MddApplication.getApp().getString(R.string.episode_status_update_to, String.valueOf(model.getTopNewNum()));
                }

                return updateSum;
            case 3:
                // Type 3 shows the duration formatted as a clock string instead of episode info.
                updateSum = TimeFormatter.formatClock(model.getDuration());
                break;
            default:
                updateSum = "";
                break;
        }
        return updateSum;
    }


    /**
     * Lets the title height follow its text. The cast requires the TextView's direct parent to be
     * a LinearLayout, since other layout params throw ClassCastException. A null view is ignored.
     */
    public void changeOneLineStyle(TextView diaryTitle) {
        if (diaryTitle == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = diaryTitle.getLayoutParams();
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        linearLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        diaryTitle.setLayoutParams(linearLayoutParams);
    }


    /**
     * Fixes the title height at 40dp, converted to pixels with the adapter context, under the same
     * parent requirement and null handling.
     */
    public void changeTwoLineStyle(TextView diaryTitle) {
        if (diaryTitle == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = diaryTitle.getLayoutParams();
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        linearLayoutParams.height = DisplayUtils.dpToPx(context, 40.0F);
        diaryTitle.setLayoutParams(linearLayoutParams);
    }

    @Override
    public void convert(BaseHolder holder, final VideoContentModel item) {
        if (item == null) {
            return;
        }
        // Captured at bind time and logged as a 1-based sequence, so the first row logs 1. It is
        // not refreshed if the row moves without being rebound.
        final int position = holder.getAdapterPosition();

        TextView videoName = (TextView) holder.getView(R.id.tv_top_vod_name);
        ImageView videoImage = (ImageView) holder.getView(R.id.riv_top_vod_image_view);
        ImageView cornerTagView = (ImageView) holder.getView(R.id.corner_tag_view);
        TextView homeModuleUpdateStateView = (TextView) holder.getView(R.id.play_sum_view);
        // The cover is requested as a bitmap with a 600 px size override, and a placeholder shows
        // until it loads.
        ImageLoaderHelper.getInstance().loadImageWithOption(context, videoImage, item.getImageV2(false), new ImageLoaderOption()
                .asBitmap()
                .overrideSizeInPx(600, 0)
                .withPlaceholder(PlaceholderDrawable2.createDefault(context))
        );

        /**
         *  主标题
         */
        if (TextUtils.isEmpty(item.getName())) {
            // INVISIBLE keeps the title's space so the row does not shift, while an empty subtitle
            // below is removed with GONE.
            videoName.setVisibility(View.INVISIBLE);
        } else {
            videoName.setText(item.getName());
            videoName.setVisibility(View.VISIBLE);
        }
        /**
        * 副标题
        * */
        if (TextUtils.isEmpty(item.getSubTitle())) {
            holder.setVisable(R.id.tv_top_vod_des, View.GONE);
        } else {
            holder.setVisable(R.id.tv_top_vod_des, View.VISIBLE);
            holder.setText(R.id.tv_top_vod_des, item.getSubTitle());
        }

        // Type 5 shows the playback marker instead of any corner badge.
        if (item.getVodType() == 5) {
            holder.setVisable(R.id.playback_view, View.VISIBLE);
            cornerTagView.setVisibility(View.GONE);
        } else {
            holder.setVisable(R.id.playback_view, View.GONE);

            CornerMarkModel cornerMarkModel = item.getCornerMark();
            // Badge source precedence is the corner mark model's image URL first, then the item's
            // own corner image. Every branch sets visibility, so a recycled row never keeps the
            // previous item's badge.
            if (cornerMarkModel != null && !TextUtils.isEmpty(cornerMarkModel.getCornerMarkImgUrl())) {
                cornerTagView.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance()
                        .loadImageSimple(context, cornerTagView, cornerMarkModel.getCornerMarkImgUrl());
            } else if (!TextUtils.isEmpty(item.getCornerImage())) {
                cornerTagView.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadImageSimple(context, cornerTagView, item.getCornerImage());
            } else {
                cornerTagView.setVisibility(View.GONE);
            }
        }


        String homeModuleUpdateState = getHomeModuleUpdateState(item);
        if (TextUtils.isEmpty(homeModuleUpdateState)) {
            homeModuleUpdateStateView.setVisibility(View.GONE);
        } else {
            homeModuleUpdateStateView.setVisibility(View.VISIBLE);
            homeModuleUpdateStateView.setText(homeModuleUpdateState);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {


                // On this page the item's uuid is copied into vodUuid before logging, so the label
                // data and the opened content use it. This changes the model object held in the
                // list.
                if ("mda_module_detail_page".equals(currentPageTag)) {
                    item.setVodUuid(item.getUuid());
                }

                RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(item.getMddUrl(), null, null);
                ThirdRecommendModel recommendData = item.getRecommendData();
                //视频列表的点击日志
                LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, item.getVodUuid(), routeLogInfo)
                        .setContextSourceId(item.getSourceType());
                if (recommendData != null && item.getRecommendData() != null) {
                    labelData.setItemId(item.getRecommendData().getItemId());
                }
                LogValueJsonData logValueJsonData = LogFormatter.createLogValue(context)
                        .setSeq(position + 1)
                        .setStyle(ActionCodes.CODE_STATUS_20);
                LogDetailJsonData logDetailJsonData = LogFormatter.createLogDetail(context);
                // Recommendation ids, including the adapter's scm and recommend field id, are
                // written only for recommended items; other items log just their titles.
                if (recommendData != null) {
                    logDetailJsonData.setScm(currentPageScm)
                                     .setRecommendFieldId(currentPageRecommendFieldId)
                                     .setVolcengineRequestId(recommendData.getRequestId())
                                     .setVolcengineTransData(recommendData.getTransData())
                                     .setItemId(recommendData.getItemId())
                                     .putDataV1("item_id",recommendData.getItemId());
                }

                logDetailJsonData.putDataV1("title_1",item.getName());
                logDetailJsonData.putDataV1("title_2",item.getSubTitle());
                // The typed vod_click event needs a non-empty tag, while the base click event is
                // recorded even with an empty or null tag.
                if (!TextUtils.isEmpty(currentPageTag)) {
                    LogManager.recordTyped2(currentPageTag, "vod_click", labelData, logValueJsonData, logDetailJsonData);
                }
                LogManager.recordBaseLog(currentPageTag, "click", labelData, logValueJsonData, logDetailJsonData);
                //这里上报一下
                MddParentLogCommonBean resetBean = LogManager.Companion.resetCommonLog(context, false);
                if (resetBean != null) {
                    if(recommendData != null){
                        resetBean.setScm(currentPageScm);
                        resetBean.setRecommendFieldId(currentPageRecommendFieldId);
                        resetBean.setItemId(recommendData.getItemId());
                        resetBean.setParentItemId(recommendData.getItemId());
                        resetBean.setRequestId(recommendData.getRequestId());
                        resetBean.setTransData(recommendData.getTransData());
                    }

                    resetBean.begin();
                }
                JumpRouter.openVideoContent(context, item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Read at click time, so a change also affects rows that are already bound.
     */
    public void setCurrentPageTag(String currentPageTag) {
        this.currentPageTag = currentPageTag;
    }

    public void setCurrentPageScm(String currentPageScm) {
        this.currentPageScm = currentPageScm;
    }

    public void setCurrentPageRecommendFieldId(String currentPageRecommendFieldId) {
        this.currentPageRecommendFieldId = currentPageRecommendFieldId;
    }
}
