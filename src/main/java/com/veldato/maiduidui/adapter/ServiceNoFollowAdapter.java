/*
 * Lists service accounts with follow buttons, mixed with rows that hold no account: a loading
 * footer, an end footer and a switch-content row. Each model's item type decides its row:
 * getItemViewType returns the type, getLayoutRes maps it to a layout, and convert binds by it.
 * Account rows store their adapter position as a tag on both the row and its follow button.
 * itemClickListener uses that position to log the click and open PeopleHomeActivity.
 * followClickListener passes position, uuid and follow state to ServiceNoFollowListener. The
 * follow button runs the follow path when the account is not followed and the profile path
 * otherwise.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.ActionCallback2;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;
import com.veldato.maiduidui.view.FollowButton;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

import app.analytics.ActionCodes;
import app.download5.FileSizeFormatter;
import app.util5.SvgaImageCache;

public class ServiceNoFollowAdapter extends BaseAdapter<ServiceNoModel> {

    /**
     * These values are stored in each model's item type; ITEM_CONTENT and any unknown type fall
     * through to the account row layout.
     */
    public static final int ITEM_CONTENT = 1;
    public static final int STATUS_LOAD = 2;
    public static final int STATUS_END = 3;
    public static final int ITEM_SWITCH_CONTENT = 4;

    private Context context;
    /**
     * Holds the list passed to the constructor; getItemCount and both click listeners index into
     * it.
     */
    private List<ServiceNoModel> serviceNoModelList;
    /**
     * Goes into the click log's position info; it stays 0 until setLogModuleID is called.
     */
    private int logModuleID = 0;
    public interface ServiceNoFollowListener {
        /**
         * isFollow is the model's follow value at the moment of the click, so the listener can
         * decide whether to follow or unfollow.
         */
        void onFollowClick(int position, String uuid, int isFollow);
    }

    private ServiceNoFollowListener onServiceNoFollowListener;
    private ActionCallback2 mOnSwitchListener;
    /**
     * Member mode changes the follow button style and stops the follow callback for accounts
     * already followed.
     */
    private boolean isMember = false;

    public ServiceNoFollowAdapter(Context context, List<ServiceNoModel> data, boolean isMember) {
        super(data);
        this.context = context;
        serviceNoModelList = data;
        this.isMember = isMember;
    }

    /**
     * The same category key is used for both click log calls.
     */
    public String getCategory(){
        return "member_follow_page";
    }

    @Override
    public int getLayoutRes(int i) {

        if (i == STATUS_LOAD) {
            return R.layout.item_load_more_data;
        }
        if (i == STATUS_END) {
            return R.layout.item_no_more_data_translucent;
        }
        if (i == ITEM_SWITCH_CONTENT) {
            return R.layout.item_switch_content;
        }

        return R.layout.layout_service_no_follow_item;
    }

    @Override
    public int getItemCount() {
        return null != serviceNoModelList ? serviceNoModelList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's own type is returned, which getLayoutRes then maps to a layout.
        ServiceNoModel model = data.get(position);

        return model.getItemType();
    }

    private View.OnClickListener itemClickListener=new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The tag is the adapter position saved in convert and is used as an index into
            // serviceNoModelList.
            int position=(int)v.getTag();
            ServiceNoModel model=serviceNoModelList.get(position);
            if (null == model) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The content info is the uuid plus two "-1" fields; the position info carries a
            // 1-based position, so the item at index 0 is logged as "1", with the module id and
            // status code.
            String contentInfo=LogFormatter.joinStrings3(model.getUuid(),"-1","-1");
            String positionInfo=LogFormatter.joinStrings7Padded("-1","0",String.valueOf(position + 1),
                    String.valueOf(logModuleID),"-1", ActionCodes.CODE_STATUS_50,"-1");
            LogManager.logEvent(context,getCategory(),"mda_click",contentInfo,positionInfo);
            LogManager.Companion.logItemClick(context,getCategory(),position+1);
            PeopleHomeActivity.startIntent(context,model.getUuid(),model.getName(),
                    model.getFollowNum(),model.getIntroduction(),model.getHeadImage());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private View.OnClickListener followClickListener=new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position=(int)v.getTag();
            ServiceNoModel model=serviceNoModelList.get(position);
            if (null == model) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // In member mode, tapping follow on an already-followed account only tracks the click.
            if (isMember && model.getIsFollow() == 1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (null != onServiceNoFollowListener) {
                onServiceNoFollowListener.onFollowClick(position,model.getUuid(),model.getIsFollow());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    @Override
    public void convert(BaseHolder baseHolder, final ServiceNoModel model) {
        if (null == model) {
            return;
        }

        int itemType = model.getItemType();
        if (itemType == STATUS_LOAD || model.getItemType() == STATUS_END) {
            // Footer rows are hidden when they are the only item; a list holding just a load
            // footer gives a count of 1, so the footer is GONE.
            baseHolder.itemView.setVisibility(getItemCount() <= 1 ? View.GONE : View.VISIBLE);
            return;
        }
        if (model.getItemType() == ITEM_SWITCH_CONTENT) {
            // The switch row's button gets a new listener on each bind; it runs the switch
            // callback only if one has been set.
            baseHolder.getView(R.id.btn_switch).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mOnSwitchListener != null) {
                        mOnSwitchListener.run();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return;
        }

        baseHolder.setText(R.id.nickname_view, model.getName());
        // The follow count is formatted through FileSizeFormatter.formatTime before display.
        baseHolder.setText(R.id.follow_sum_view, FileSizeFormatter.formatTime(model.getFollowNum()));

        RatioImageView headImageView = (RatioImageView) baseHolder.getView(R.id.avatar_imageview);
        FollowButton mFollowBtn = (FollowButton) baseHolder.getView(R.id.service_follow_button);
        // Members get button style 9; everyone else gets style 3.
        mFollowBtn.setStyle(isMember ? 9 : 3);

        SvgaImageCache.getInstance().loadImageWithPlaceholder(context, headImageView,model.getHeadImage() , PlaceholderDrawable2.createDefault(context));
        if (model.getIsFollow() == 1) {
            mFollowBtn.updateFollowView(true, model.isShowFollowAnim());
        } else {
            mFollowBtn.updateFollowView(false, model.isShowFollowAnim());
        }
        // The follow animation flag is cleared right after use, so a later rebind of the same
        // model shows the state without replaying the animation.
        model.setShowFollowAnim(false);

        // followClickListener reads the position from the clicked view's tag, so the button needs
        // its own copy of the row position.
        mFollowBtn.setTag(baseHolder.getAdapterPosition());
        mFollowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // isFollow 0 sends the tap to the follow path; any other value opens the profile
                // through itemClickListener, using the row view because that view holds the
                // position tag.
                if(model.getIsFollow() == 0) {
                    followClickListener.onClick(v);
                }else{
                    itemClickListener.onClick(baseHolder.itemView);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        // The row's tag holds the position that itemClickListener reads, whether the tap lands on
        // the row or comes through the follow button.
        baseHolder.itemView.setTag(baseHolder.getAdapterPosition());
        baseHolder.itemView.setOnClickListener(itemClickListener);

    }

    public void setLogModuleID(int logModuleID) {
        this.logModuleID = logModuleID;
    }

    public void setOnServiceNoFollowListener(ServiceNoFollowListener onServiceNoFollowListener) {
        this.onServiceNoFollowListener = onServiceNoFollowListener;
    }

    public void setOnSwitchListener(ActionCallback2 listener) {
        mOnSwitchListener = listener;
    }

}
