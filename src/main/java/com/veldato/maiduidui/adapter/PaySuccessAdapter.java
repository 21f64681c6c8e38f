/*
 * Binds the rows of a post-payment recommendation list and opens playback when a row is tapped.
 * convert fills each row and stores its adapter position on the item view. The one shared click
 * listener reads that position back and takes the model from the adapter's data list. It then
 * builds a VideoContentModel, logs the click, routes to playback and, if setPayLog supplied one,
 * reports to the PayFinishTracker.
 */
package com.veldato.maiduidui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.PaySuccessRecommendModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.LogManager;

import java.util.List;

import app.vip.pay.PayFinishTracker;

import app.common.JumpRouter;

import app.util5.SvgaImageCache;

public class PaySuccessAdapter extends BaseAdapter<PaySuccessRecommendModel>{
    /**
     * Optional tracker that stays null until setPayLog is called; the click handler skips it when
     * null.
     */
    private PayFinishTracker payLog;
    public PaySuccessAdapter(List<PaySuccessRecommendModel> data) {
        super(data);
    }

    @Override
    public void convert(BaseHolder holder, PaySuccessRecommendModel paySuccessRecommendModel) {
        ImageView left_video_imageview = (ImageView) holder.getView(R.id.left_video_imageview);
        TextView left_video_title_view = holder.getView(R.id.left_video_title_view);
        ImageView img_vip = holder.getView(R.id.img_vip);

        // Only 0 hides the badge; any other value, such as 1 or 2, shows it.
        if (paySuccessRecommendModel.getIsVip() == 0) {
            img_vip.setVisibility(View.GONE);
        } else {
            img_vip.setVisibility(View.VISIBLE);
        }

        // The position is captured at bind time so the shared listener can find the model without
        // keeping a reference per row.
        holder.itemView.setTag(R.id.tag_index, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(listener);

        String imageUrl = paySuccessRecommendModel.getDownImage();
        // When the down image is null or empty the cover image is used instead.
        if(TextUtils.isEmpty(imageUrl)){
            imageUrl = paySuccessRecommendModel.getCoverImage();
        }
        SvgaImageCache.getInstance().loadImageCircle(left_video_imageview.getContext(),left_video_imageview, imageUrl);
        left_video_title_view.setText(paySuccessRecommendModel.getName());
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_pay_success_episode2;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Reads the position stored by convert and uses it to index the adapter's data list.
            int position = (int) v.getTag(R.id.tag_index);
            PaySuccessRecommendModel model = data.get(position);
            //跳转详情页面
            VideoContentModel videoContentModel = new VideoContentModel();
            videoContentModel.setUuid(model.getUuid());
            videoContentModel.setContentType(model.getVodType());

            //log
            LogManager.Companion.logRecommendClick(v.getContext(),"pay_finish_page", position + 1);

            JumpRouter.playVideoDefault(v.getContext(),videoContentModel);

            if(payLog != null){
                payLog.trackVodClick(model);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setPayLog(PayFinishTracker payLog) {
        this.payLog = payLog;
    }
}
