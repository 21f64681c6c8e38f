/*
 * Shows live-stream notices one at a time as a bar that slides across the screen from right to
 * left over 16 seconds. setLiveNotifyItemModelList loads the candidates. showNextItem picks the
 * first one whose member uuid has not been shown, fills the avatar, name and title, makes the bar
 * visible and registers layoutListener, which starts the slide once the bar is measured. Tapping
 * the bar hides it, notifies the listener and opens a LiveNotifyDialog for currentModel. The
 * dialog's OK button hides the dialog and notifies the listener again.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback2.LiveNotifyListener;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.LiveNotifyItemModel;

import dialog.LiveNotifyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播通知的单个view
 * 每条直播信息在16s内从右向左滚动展示
 */
public class LiveNotifyItemView extends FrameLayout {

    public RelativeLayout notifyLayout;
    public VipCircleImageView avatarView;
    public TextView anchorNameView;
    public TextView liveDescView;
    public LiveNotifyDialog liveDialog;
    public LiveNotifyListener listener;
    /**
     * This list only grows, and setLiveNotifyItemModelList does not clear it. A uuid shown once is
     * skipped even after the model list is replaced.
     */
    public List<String> shownMemberUuids = new ArrayList<>();  // 曝光过的主播id,同一个主播只弹出一次
    public List<LiveNotifyItemModel> modelList = new ArrayList<>();
    /**
     * Read by the bar's click handler and by the dialog, so it points at the displayed item until
     * the next showNextItem.
     */
    public LiveNotifyItemModel currentModel = null; // 当前弹出的直播model
    public int screenWidth = 0;
    public int orientation = 0;  // 视频方向，为0时不展示
    public LiveNotifyItemView(Context context) {
        super(context);
        initView();
    }
    public LiveNotifyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveNotifyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_notify_item_layout, this);
        notifyLayout = findViewById(R.id.live_notify_item_layout);
        notifyLayout.setVisibility(View.GONE);
        notifyLayout.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                notifyLayout.setVisibility(View.GONE);
                if(listener!= null){
                    listener.onLiveNotifyClick(currentModel);
                }
                showDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        avatarView = findViewById(R.id.avatar_imageview);
        anchorNameView = findViewById(R.id.anchor_name_view);
        liveDescView = findViewById(R.id.live_desc_view);
        // The Context is cast to Activity, so this view must be built with an Activity context.
        screenWidth = DisplayUtils.getScreenWidth((Activity) getContext());
    }

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Removed on its first call so that each registration starts exactly one slide;
            // showNextItem registers it again for every item.
            notifyLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // The bar moves from translationX = screenWidth, just off the right edge, to minus its
            // own width, just off the left edge. A 400px bar on a 1080px screen travels 1480px in
            // 16s.
            ObjectAnimator animator = ObjectAnimator.ofFloat(notifyLayout, "translationX",
                    screenWidth, -notifyLayout.getMeasuredWidth());
            animator.setDuration(16 * 1000);
            animator.start();
        }
    };

    public View.OnClickListener dialogOkListener = new OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            hideDialog();
            if(listener!= null){
                listener.onLiveNotifyShow(currentModel);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    public final void showDialog(){
        if(liveDialog == null){
            liveDialog = new LiveNotifyDialog(getContext());
        }
        // The dialog is reused across taps. The listener and the current model's fields are
        // applied after show(), so each call refreshes the dialog.
        liveDialog.show();
        liveDialog.setOKListener(dialogOkListener);
        if(currentModel!= null){
            liveDialog.setHeadImageUrl(currentModel.getHeadimgurl());
            liveDialog.setNickName(currentModel.getNickName());
            liveDialog.setLiveTitle(currentModel.getTitle());
        }
    }

    public final void hideDialog(){
        if(liveDialog!= null){
            liveDialog.hide();
        }
    }

    /**
     * 展示下一条直播信息
     */
    public void showNextItem() {
        if (modelList.size() <= 0) {
            return;
        }
        // After the loop, currentModel is the first non-null entry whose uuid is not in
        // shownMemberUuids, or null if none remains. For [A, B] with A already shown, B is picked.
        // The list itself is never trimmed.
        for (int i = 0; i < modelList.size(); i++) {
            currentModel = modelList.get(i);
            if (currentModel != null) {
                // 同一个用户只曝光一次
                if (shownMemberUuids.contains(currentModel.getMemberUuid())) {
                    currentModel = null;
                } else {
                    break;
                }
            }
        }
        if (currentModel == null) {
            return;
        }
        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), avatarView, currentModel.getHeadimgurl());
        anchorNameView.setText(currentModel.getNickName());
        // An empty title leaves the previous item's text in liveDescView.
        if(!TextUtils.isEmpty(currentModel.getTitle())){
            liveDescView.setText(currentModel.getTitle());
        }
        notifyLayout.setVisibility(View.VISIBLE);
        notifyLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // 主播曝光一次
        if(listener!= null){
            // onLiveNotifyClose is called here once per display, before the uuid is recorded.
            listener.onLiveNotifyClose(currentModel);
        }
        // Recording the uuid last makes the next showNextItem skip this item.
        shownMemberUuids.add(currentModel.getMemberUuid());
    }

    // 测试数据
    public final void loadSampleData() {
        // Appends ten generated items with uuids "0" to "9" and numbered names to whatever
        // modelList already holds.
        for (int i = 0; i < 10; i++) {
            LiveNotifyItemModel model = new LiveNotifyItemModel();
            model.setHeadimgurl("http://pic1.win4000.com/wallpaper/6/51e35bd76cd74.jpg");
            model.setMemberUuid(i + "");
            model.setNickName("我是主播 " + i);
            model.setTitle("正在开播，点击进入");
            modelList.add(model);
        }
    }

    /**
     * 设置直播列表数据
     *
     * @param dataList 直播列表
     */
    public void setLiveNotifyItemModelList(List<LiveNotifyItemModel> dataList) {
        // A null list leaves the current list unchanged. Otherwise the contents are replaced by
        // the given entries.
        if (dataList == null) return;
        modelList.clear();
        modelList.addAll(dataList);
    }

    public void setVideoOrientation(int videoOrientation){
        this.orientation = videoOrientation;
        // Orientation 0 hides the view and any open dialog. Any other value only makes the view
        // visible and does not start a new item.
        if(videoOrientation== 0){
            setVisibility(GONE);
            hideDialog();
        }else{
            setVisibility(VISIBLE);
        }
    }

    public void setOnLiveNotifyItemListener(LiveNotifyListener listener) {
        this.listener = listener;
    }
}
