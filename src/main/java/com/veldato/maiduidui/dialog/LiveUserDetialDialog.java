/*
 * Shows a bottom sheet with a name and avatar, plus a follower count for the two room types and a
 * follow toggle for LIVE_ROOM. The caller sets it up through setType, setLiveRoomInfo or
 * setUserInfo, and setCallBack before showing it, because bindView reads those fields only once,
 * through initData. initData first picks which rows are visible from the type. It then adjusts the
 * manage row using the signed-in user's stored UUID and the room manager list, and finally lets
 * setHideManager force that row off. Clicks go back to the caller through LiveUserDetialCallBack:
 * following updates in place, while report and manage close the sheet.
 */
package com.veldato.maiduidui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.util.UserSession;

import app.common.LiveGiftManager;
import app.login.LoginRouter;
import app.util5.ClickThrottle;
import app.util5.DrawableUtils;
import app.util5.LegacySpUtil;
import app.util5.SvgaImageCache;

public class LiveUserDetialDialog  extends BaseBottomDialog implements View.OnClickListener{

    /**
     * Values for setType. LIVE_ROOM and LIVE_ROOM_MINE are the only values that show the follower
     * count, and every other value takes the user branch in initData.
     */
    public final static int LIVE_ROOM = 0;
    public final static int LIVE_ROOM_MINE = 1;
    public final static int LIVE_USER = 2;
    public final static int LIVE_USER_MINE = 3;
    public final static int LIVE_ROOM_USER = 4;


    private View layoutMain;
    private View layoutReport;
    private View layoutManager;
    private TextView textName;
    private ImageView imgFollow;
    private TextView textFollow;
    private TextView textFollowTitle;
    private ImageView roomLogo;
    private View buttonView;

    private String logoUrl;
    private String name;

    private int followNum;
    private boolean isFollow;
    private int type = LIVE_ROOM;
    private String userUUID;

    private LiveUserDetialCallBack callBack;

    /**
     * Applied last in initData, so true hides the manage row whatever the type and the manager
     * checks decided.
     */
    private boolean isHideManager = false;

    public void setHideManager(boolean isHideManager) {
        this.isHideManager = isHideManager;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_live_user_detial;
    }

    @Override
    public void bindView(View view) {

        layoutMain = view.findViewById(R.id.layoutMain);
        layoutReport = view.findViewById(R.id.layoutReport);
        layoutManager = view.findViewById(R.id.layoutManager);
        textName = view.findViewById(R.id.textName);
        textFollow = view.findViewById(R.id.textFollow);
        textFollowTitle = view.findViewById(R.id.textFollowTitle);
        imgFollow = view.findViewById(R.id.imgFollow);
        roomLogo = view.findViewById(R.id.roomLogo);
        buttonView = view.findViewById(R.id.buttonView);

        layoutReport.setOnClickListener(this);
        layoutManager.setOnClickListener(this);
        imgFollow.setOnClickListener(this);
        roomLogo.setOnClickListener(this);
        textFollow.setOnClickListener(this);
        textFollowTitle.setOnClickListener(this);

        // rounded top corners only
        Drawable drawable1 = DrawableUtils.strokedSolidRadii(view.getContext(),
                Color.WHITE,
                Color.WHITE,
                0f,
                new float[]{15, 15, 15, 15, 0, 0, 0, 0});

        DrawableUtils.applyBackground(layoutMain, drawable1);

        initData();
    }

    private void initData() {
        // Both room types show the follower count and pick the follow icon from isFollow. The user
        // types hide the count and its title. Both branches set the name and load the logo.
        if (type == LIVE_ROOM || type == LIVE_ROOM_MINE){
            textName.setText(name);
            textFollow.setText(followNum + "");
            textFollow.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadDefaultLogo(roomLogo.getContext(),roomLogo, logoUrl);
            if (isFollow) {
                imgFollow.setImageResource(R.drawable.ic_live_data_follow);
            }else {
                imgFollow.setImageResource(R.drawable.ic_live_data_unfollow);
            }
        }else {
            textFollow.setVisibility(View.GONE);
            textFollowTitle.setVisibility(View.GONE);
            textName.setText(name);
            SvgaImageCache.getInstance().loadDefaultLogo(roomLogo.getContext(),roomLogo, logoUrl);
        }

        // Visibility for each type. A type value outside the five constants matches none of these
        // branches and keeps the layout's own defaults.
        if (type == LIVE_ROOM_MINE) {
            imgFollow.setVisibility(View.GONE);
            buttonView.setVisibility(View.GONE);
            layoutReport.setVisibility(View.INVISIBLE);
            layoutManager.setVisibility(View.INVISIBLE);
        }else if (type == LIVE_ROOM) {
            imgFollow.setVisibility(View.VISIBLE);
            buttonView.setVisibility(View.VISIBLE);
            layoutReport.setVisibility(View.VISIBLE);
            layoutManager.setVisibility(View.GONE);
        }else if (type == LIVE_USER){
            imgFollow.setVisibility(View.GONE);
            buttonView.setVisibility(View.GONE);
            layoutReport.setVisibility(View.VISIBLE);
            layoutManager.setVisibility(View.GONE);
        }else if (type == LIVE_USER_MINE) {
            imgFollow.setVisibility(View.GONE);
            buttonView.setVisibility(View.GONE);
            layoutReport.setVisibility(View.GONE);
            layoutManager.setVisibility(View.GONE);
        }else if (type == LIVE_ROOM_USER) {
            imgFollow.setVisibility(View.GONE);
            buttonView.setVisibility(View.GONE);
            layoutReport.setVisibility(View.VISIBLE);
            layoutManager.setVisibility(View.VISIBLE);
        }
        // The signed-in user's UUID, read from the "UUID" key. It is compared with userUUID below
        // to decide the manage row.
        String user_uuid = LegacySpUtil.getString("UUID");
        //管理员身份直接拿到管理列表去判断查找
        if (LiveGiftManager.getInstance().isRoomManager(user_uuid)){
            //直播间内的不显示管理员
            if (type != LIVE_ROOM && type != LIVE_ROOM_MINE){
                layoutManager.setVisibility(View.VISIBLE);
            }
        }
        //主播本人来管理自己，不显示管理选项
        if (!TextUtils.isEmpty(userUUID)){
            if (userUUID.equals(user_uuid)){
                layoutManager.setVisibility(View.GONE);
            }else if (LiveGiftManager.getInstance().isRoomManager(userUUID)){
                layoutManager.setVisibility(View.GONE);
            }
        }
        layoutReport.setVisibility(View.GONE);
        if (isHideManager){
            layoutManager.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without a callback no click has any effect; only the tracking call runs.
        if (callBack == null){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Report and manage hand off to the caller and close the sheet. The follow icon instead
        // toggles in place and keeps the sheet open.
        if (layoutReport == v){
            callBack.onReport();
            dismiss();
        }else if (layoutManager == v){
            callBack.onManage(userUUID);
            dismiss();
        }else if (imgFollow == v){
            toFollow();
        }
        if (textFollow == v || textFollowTitle == v){
            if (type == LIVE_ROOM || type == LIVE_ROOM_MINE){
                if (callBack != null){
                    callBack.onFollowTitle();
                }
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void toFollow() {
        // Clicks within 1000 ms of the last allowed one are dropped. A logged-out user is sent to
        // the login dialog, and the callback is not notified.
        if(!ClickThrottle.isClickAllowed(1000)) return; // 防抖
        if(null == callBack) return;
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(getActivity());
            return;
        }
        // The callback is notified first, then the icon and count flip locally without waiting for
        // any result. For example, with isFollow false and followNum 10, the icon becomes followed
        // and the text shows 11. updateFollowNum can later replace that count.
        callBack.onFollow();
        isFollow = !isFollow;
        if (isFollow) {
            imgFollow.setImageResource(R.drawable.ic_live_data_follow);
            followNum++;
        }else {
            imgFollow.setImageResource(R.drawable.ic_live_data_unfollow);
            followNum--;
        }
        textFollow.setText("" + followNum);
    }

    /**
     * Sets the room fields. It shares logoUrl and name with setUserInfo, so whichever setter is
     * called last supplies them.
     */
    public void setLiveRoomInfo(String liveUserLogo,  String liveUserName, boolean isFollow, int followNum){
        this.logoUrl = liveUserLogo;
        this.name = liveUserName;
        this.isFollow = isFollow;
        this.followNum = followNum;
    }

    /**
     * Used for the user types. userUUID is passed back through onManage and compared with the
     * signed-in UUID and the manager list in initData.
     */
    public void setUserInfo(String userUUID, String userLogo, String userName){
        this.logoUrl = userLogo;
        this.name = userName;
        this.userUUID = userUUID;
    }

    /**
     * 关注，取消关注更新总人数
     */
    public void updateFollowNum(int nowFollowNum){
        // The view may not be bound yet. The followNum field is stored so the next toggle starts
        // from it.
        this.followNum = nowFollowNum;
        if (textFollow != null){
            textFollow.setText(nowFollowNum + "");
        }
    }

    public int getType() {
        return type;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Implemented by the opener. onManage receives the UUID given to setUserInfo, which is null if
     * only setLiveRoomInfo was called.
     */
    public interface LiveUserDetialCallBack{
        void onReport();
        void onManage(String userUUID);

        void onFollow();

        void onFollowTitle();
    }

    public void setCallBack(LiveUserDetialCallBack callBack) {
        this.callBack = callBack;
    }


}
