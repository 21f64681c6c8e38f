/*
 * Bottom sheet where the user picks channels for sharing a live stream and then confirms. The
 * chosen channels are held in static LiveConfig flags, not in the dialog, so a choice outlasts
 * closing and reopening and can be read by whoever handles the share. bindView shows checkmarks
 * from those flags, makes each channel row flip its own flag, styles the panel and routes the
 * submit button to this class's onClick. That onClick hands the tap to the ShareListener.
 */
package com.veldato.maiduidui.dialog.live;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

import ad.shortvideo.pendant.LiveConfig;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class ShareLiveToDialog extends BaseBottomDialog implements View.OnClickListener {

    private View layoutMain;
    private View textSubmit;
    private boolean isLandscape;

    @Override
    public void bindView(View view) {
        layoutMain = view.findViewById(R.id.layout_main);
        textSubmit = view.findViewById(R.id.text_submit);
        FrameLayout fl_weixin = view.findViewById(R.id.fl_weixin);
        FrameLayout fl_weixin_friend = view.findViewById(R.id.fl_weixin_friend);
        FrameLayout fl_chat = view.findViewById(R.id.fl_chat);
        FrameLayout fl_weibo = view.findViewById(R.id.fl_weibo);
        ImageView ivWeixin = view.findViewById(R.id.iv_weixin_share_dlalog_selected);
        ImageView ivWeixinFriend = view.findViewById(R.id.iv_weixin_friend_share_dlalog_selected);
        ImageView ivWeibo = view.findViewById(R.id.iv_weibo_share_dlalog_selected);
        ImageView ivChat = view.findViewById(R.id.iv_chat_dlalog_selected);

        // On open a checkmark is shown for every channel whose flag is true. The click handlers below
        // toggle each channel independently, so several checkmarks can be visible afterwards.
        if(LiveConfig.shareWeiboSelected){
            ivWeibo.setVisibility(View.VISIBLE);
        }
        if(LiveConfig.shareWeixinSelected){
            ivWeixin.setVisibility(View.VISIBLE);
        }
        if(LiveConfig.shareWeixinFriendSelected){
            ivWeixinFriend.setVisibility(View.VISIBLE);
        }
        if(LiveConfig.shareChatSelected){
            ivChat.setVisibility(View.VISIBLE);
        }

        // Each channel row flips its LiveConfig flag first and then sets the checkmark from the
        // new value, so the view and the flag stay matched. For example, a hidden checkmark with a
        // false flag becomes true and VISIBLE. The tracking call runs after the toggle either way.
        fl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
               LiveConfig.shareWeixinSelected= !LiveConfig.shareWeixinSelected;
               if(LiveConfig.shareWeixinSelected){
                   ivWeixin.setVisibility(View.VISIBLE);
               }else{
                   ivWeixin.setVisibility(View.GONE);
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        fl_weixin_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LiveConfig.shareWeixinFriendSelected= !LiveConfig.shareWeixinFriendSelected;
                if(LiveConfig.shareWeixinFriendSelected){
                    ivWeixinFriend.setVisibility(View.VISIBLE);
                }else{
                    ivWeixinFriend.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        fl_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LiveConfig.shareChatSelected= !LiveConfig.shareChatSelected;
                if(LiveConfig.shareChatSelected){
                    ivChat.setVisibility(View.VISIBLE);
                }else{
                    ivChat.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        fl_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LiveConfig.shareWeiboSelected= !LiveConfig.shareWeiboSelected;
                if(LiveConfig.shareWeiboSelected){
                    ivWeibo.setVisibility(View.VISIBLE);
                }else{
                    ivWeibo.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The 8 dp radius is converted to pixels for the current screen. Fill and stroke get the
        // same gray, so the panel shows one flat colour.
        int radius = DisplayUtils.dpToPx(getContext(), 8f);
        int bgColor = Color.parseColor("#F5F6F7");
        // The radii array holds the radius four times followed by four zeros. In the usual
        // two-values-per-corner order starting top-left, only the top two corners are rounded.
        DrawableUtils.applyBackground(layoutMain, DrawableUtils.strokedSolidRadii(getContext(), bgColor,
                bgColor, 0, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}));
        // Submit goes to the class-level onClick rather than to an inline listener like the
        // channel rows.
        textSubmit.setOnClickListener(this);
    }

    /**
     * Called on submit. The dialog does not dismiss itself here, so the implementer decides
     * whether to close it.
     */
    public interface ShareListener{
        void onShare();
    }

    @Override
    public int getLayoutRes() {
        // Either layout must contain every id looked up in bindView, or findViewById returns null
        // and the setup calls there throw.
        if (LiveConfig.liveStateFlag) {//直播转横屏
            return R.layout.dialog_share_live_lanscape;
        }
        return R.layout.dialog_share_live;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the submit id reaches the listener. With no listener set, the tap is only tracked.
        if (v.getId() == R.id.text_submit) {
            if (listener != null) {
                listener.onShare();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private ShareListener listener;

    /**
     * Must be set before the user taps submit. Passing null turns submit into a no-op apart from
     * tracking.
     */
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }
}
