/*
 * Shows a list of ServiceNoModel rows, each with avatar, name, formatted follower count and a
 * follow button, and styles the list as one card by giving only the first and last rows a corner
 * radius. Every bind stores the row's adapter position in the tag_first tag of the row and of its
 * follow button, and the two shared listeners read that tag back to find the row. A row tap looks
 * the model up in data, logs a click event and opens PeopleHomeActivity. A follow-button tap does
 * the same when the model is already followed; otherwise it hands the position to the
 * FollowCallBack set through setCallBack.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.view.FollowButton;

import java.util.List;

import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;

import app.common.LiveUtils;

public class ServiceNoListAdapter extends BaseAdapter<ServiceNoModel> {


    /**
     * Activity used for dp conversion, image loading, event logging and starting
     * PeopleHomeActivity.
     */
    private Activity context;
    private FollowCallBack callBack;

    public ServiceNoListAdapter(Activity context, List<ServiceNoModel> list) {
        super(R.layout.service_no_list_item, list);
        this.context = context;
    }

    @Override
    public void convert(BaseHolder holder, final ServiceNoModel model) {

        // Position decides the card corners: index 0 gets a 6dp radius with side argument 3, the
        // last index (getItemCount() - 1) gets 6dp with argument 1, and every other row gets
        // radius 0. In a one-row list, index 0 takes the first branch.
        int i = holder.getAdapterPosition();
        QMUIRelativeLayout layout = (QMUIRelativeLayout) holder.itemView;
        if (i == 0) {
            layout.setRadiusAndShadow(DisplayUtils.dpToPx(context, 6.0F), 3, 0, 0);
        } else if (i == getItemCount() - 1) {
            layout.setRadiusAndShadow(DisplayUtils.dpToPx(context, 6.0F), 1, 0, 0);
        } else {
            layout.setRadiusAndShadow(0, 0, 0f);
        }


        // Stored again on every bind so a recycled view reports its current position to
        // onClickListener.
        holder.itemView.setTag(R.id.tag_first, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(onClickListener);

        // 顶部分割线
        holder.setVisable(R.id.top_divider, holder.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);

        holder.setText(R.id.service_no_name_view, model.getName());
        holder.setText(R.id.service_no_follow_view, R.string.group_member_count, LiveUtils.formatCountWan(model.getFollowNum()));

        //开始init关注view
        FollowButton followButton = (FollowButton) holder.getView(R.id.layoutFollow);
        followButton.setStyle(3);

        ImageView iv = (ImageView) holder.getView(R.id.service_no_imageview);
        SvgaImageCache.getInstance().loadDefaultLogo(context, iv, model.getHeadImage());

        // The animation flag is read once and then cleared, so a later rebind of the same model
        // shows the follow state without replaying the animation.
        followButton.updateFollowView(model.getIsFollow() == 1, model.isShowFollowAnim());
        model.setShowFollowAnim(false);
        followButton.setTag(R.id.tag_first, holder.getAdapterPosition());
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Decided at tap time from the bound model, so once getIsFollow becomes 1, later
                // taps open the profile instead of following.
                if (model.getIsFollow() == 1) {
                    //跳转至个人信息页面
                    onClickListener.onClick(holder.itemView);

                } else {
                    //调用关注
                    onFollowClickListener.onClick(v);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private View.OnClickListener onFollowClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.tag_first);
            // Without a callback, a follow tap only records the click.
            if (callBack != null) {
                callBack.onFollowClick(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            int index = (int) v.getTag(R.id.tag_first);
            // A stored position can be stale after data changes, so when NumberUtils2.isValidIndex
            // rejects it the click ends after tracking.
            if (!NumberUtils2.isValidIndex(index, data)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            ServiceNoModel model = data.get(index);
            if (model != null) {
                //埋点
                String gps = LogFormatter.joinStrings3(model.getUuid(),
                        "-1", "-1");
                // The position is logged one-based: the row at index 2 is sent as "3".
                String ext = LogFormatter.joinStrings7Padded("-1", "-1",
                        index + 1 + "",
                        "-1", "-1", ActionCodes.CODE_STATUS_50,
                        "-1");

                LogManager.logEvent(context, "all_mda_page",
                        "mda_click", gps, ext);
                PeopleHomeActivity.startIntentBack(context, model.getUuid(), model.getName(), model.getFollowNum(),
                        model.getIntroduction(), model.getHeadImage());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setCallBack(FollowCallBack callBack) {
        this.callBack = callBack;
    }

    public interface FollowCallBack {
        void onFollowClick(int pos);
    }

}
