/*
 * Vertical list adapter over VideoContentModel. It inflates a row layout, hands each item to the
 * row's VodItemView for display, and attaches the same click flow as the horizontal adapter: build
 * click logs, reset the common log bean, then open the video content. The page tag, scm and
 * recommend field id come from setters and are read when a row is clicked. The list is kept by
 * reference and read on every bind and count, so callers changing it must notify the adapter.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.common.JumpRouter;
import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.viewholder.VideoListItemViewHolder;
import com.veldato.maiduidui.libs.repository.model.ThirdRecommendModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.view.VodItemView;

import java.util.List;

/**
 * 普通的垂直方向的影片列表适配器，对列表中的数据进行填充并展示
 */
public class VideoItemVerticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context              context;
    /**
     * Used as given and may be null, which getItemCount treats as an empty list.
     */
    private List<VideoContentModel> videoEntityList;
    //当前页面的tag
    private String currentPageTag = "drama_list_page";
    private String currentPageScm = "";
    private String currentPageRecommendFieldId = "";


    public VideoItemVerticalAdapter(Context context, List<VideoContentModel> videoList) {
        this.context = context;
        videoEntityList = videoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a VodItemView, since onBindViewHolder leaves any other
        // root unbound.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item_vertical, parent, false);
        return new VideoListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View itemView = holder.itemView;
        // Rows whose view is not a VodItemView get neither data nor a click listener.
        if (!(itemView instanceof VodItemView)) {
            return;
        }

        VodItemView vodItemView = (VodItemView) itemView;
        final VideoContentModel item = videoEntityList.get(position);
        // Display is fully delegated to the row view, and this adapter adds only the click
        // handler.
        vodItemView.bindVideoModel(item);

        // Uses the bind-time position, logged as position + 1, so it goes stale if items move
        // without a rebind.
        vodItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Copies uuid into vodUuid on this page before logging, which changes the model
                // object held in the list.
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
                // Recommendation ids and the adapter's scm and recommend field id are logged only
                // for recommended items.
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
                // The typed event is skipped for an empty tag, but the base click event is still
                // recorded.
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

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return videoEntityList != null ? videoEntityList.size() : 0;
    }

    /**
     * Read when a row is clicked, so a change also affects rows already bound.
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
