/*
 * Builds the live room's bottom "more" menu. bindView looks up each option tile and registers the
 * dialog as its click handler. It then trims the grid: the mirror tile is hidden unless
 * LiveConfig.isChatEnabled, link-mic is removed when the session is not a public show, and
 * sharpness is removed when at most one quality is configured. The remaining tiles are then spaced
 * for portrait or landscape. Clicks go to the MoreDialogListener given to setListener. Every tile
 * except mirror then closes the dialog, and the mirror tile's icon and label follow
 * LiveConfig.isDanmakuEnabled.
 */
package com.veldato.maiduidui.dialog.live;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.videoplayer.bean.QualityUtils;

import ad.shortvideo.pendant.LiveConfig;

import com.veldato.maiduidui.log.LogManager;

import app.common.LiveSessionManager;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class LiveRoomMoreDialog extends BaseBottomDialog implements View.OnClickListener {


    /**
     * Callbacks for the menu tiles; onClick calls each one only when a listener has been set.
     */
    public interface MoreDialogListener {

        void onLinkMicClick();

        void onAdjustSharpnessClick();

        void onSwitchMirrorClick();

        void onFaceClick();

        void onCameraClick();

        void onNoticeClick();

        void onOtherAction();
    }

    private View layoutMoreMain;
    private View layoutLinkMic;
    private View layoutCamera;
    private View layoutFace;
    private View layoutNotice;
    private View layoutAdjustSharpness;
    private View layoutSwitchMirror;
    private GridLayout gridLayout;

    /**
     * May stay null; every click branch checks it before calling, so the menu still closes without
     * a listener.
     */
    private MoreDialogListener listener;


    private ImageView imgLinkMic;
    private ImageView imgAdjustSharpness;
    private ImageView imgCamera;

    private ImageView imgFace;
    private ImageView imgNotice;
    private ImageView imgSwitchMirror;
    private TextView textSwitchMirror;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_live_room_more;
    }

    @Override
    public void bindView(View v) {
        layoutMoreMain = v.findViewById(R.id.layout_more_main);
        layoutLinkMic = v.findViewById(R.id.layout_link_mic);
        layoutCamera = v.findViewById(R.id.layout_camera);
        layoutFace = v.findViewById(R.id.layout_face);
        layoutNotice = v.findViewById(R.id.layout_notice);
        layoutAdjustSharpness = v.findViewById(R.id.layout_adjust_sharpness);
        layoutSwitchMirror = v.findViewById(R.id.layout_switch_mirror);
        gridLayout = v.findViewById(R.id.grid_layout);
        textSwitchMirror = v.findViewById(R.id.text_switch_mirror);


        layoutLinkMic.setOnClickListener(this);
        layoutCamera.setOnClickListener(this);
        layoutFace.setOnClickListener(this);
        layoutNotice.setOnClickListener(this);
        layoutAdjustSharpness.setOnClickListener(this);
        layoutSwitchMirror.setOnClickListener(this);


        imgLinkMic = v.findViewById(R.id.img_link_mic);
        imgAdjustSharpness = v.findViewById(R.id.img_adjust_sharpness);
        imgCamera = v.findViewById(R.id.img_camera);
        imgFace = v.findViewById(R.id.img_face);
        imgNotice = v.findViewById(R.id.img_notice);
        imgSwitchMirror = v.findViewById(R.id.img_switch_mirror);
        textSwitchMirror = v.findViewById(R.id.text_switch_mirror);

        // The mirror tile is hidden with GONE rather than removed from the grid, so it still
        // counts as a child in the margin loops below.
        layoutSwitchMirror.setVisibility(LiveConfig.isChatEnabled ?  View.VISIBLE : View.GONE);
        // Sets the mirror icon and label from the current flag before the dialog is first shown.
        refreshMirrorText();

        // Fill and stroke share one color with a stroke width of 0, and only the first four of the
        // eight radii are 10.
        DrawableUtils.applyBackground(
                layoutMoreMain,
                DrawableUtils.strokedSolidRadii(
                        getContext(),
                        Color.parseColor("#090D15"),
                        Color.parseColor("#090D15"),
                        0.0F,
                        new float[]{10.0F, 10.0F, 10.0F, 10.0F,
                                0.0F, 0.0F, 0.0F, 0.0F}
                )
        );
        // The link-mic tile is removed before the margin passes further down, so column positions
        // are computed over the tiles that remain.
        if (!LiveSessionManager.getInstance().isPublicShow()) {
            gridLayout.removeView(layoutLinkMic);
            gridLayout.setPadding(0, 0, 0, DisplayUtils.dpToPx(getContext(), 37.0F));
            // Every remaining tile gets a 35dp top margin, applied to its existing layout params.
            int cnt = gridLayout.getChildCount();
            for (int i = 0; i < cnt; i++) {
                View child = gridLayout.getChildAt(i);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                params.topMargin = DisplayUtils.dpToPx(getContext(), 35.0F);
            }
        }

        // With zero or one configured quality there is nothing to switch between, so the sharpness
        // tile is dropped.
        if (QualityUtils.getInstance().getConfigQualitiesCount() <= 1) {
            gridLayout.removeView(layoutAdjustSharpness);
        }
        if (DisplayUtils.isPortrait(getContext())) {
            // The width left after 304dp is split in three; for example, on a 1080px window at
            // density 3, 304dp is 912px, so (1080 - 912) / 3 = 56px.
            int margin = (DisplayUtils.getWindowWidth(getActivity()) - DisplayUtils.dpToPx(getContext(), 304.0F)) / 3;
            changePortraitWidth(margin);
        } else {
            // Landscape forces six columns before the margin pass reads getColumnCount.
            gridLayout.setColumnCount(6);
            changeLineWidth(DisplayUtils.dpToPx(getContext(), 50.0F));
        }
    }

    /**
     * 改变横屏模式下的marrgin宽度
     */
    private void changeLineWidth(int margin) {
        // With 6 columns and a 50dp margin, child 0 gets a 5dp left margin, child 5 gets a 50dp
        // left and 5dp right margin, and child 6 starts the second row with 5dp left again.
        int childCount = gridLayout.getChildCount();
        int columnCount = gridLayout.getColumnCount();
        for (int i = 0; i < childCount; i++) {
            boolean isCreateLeftMargin = (i % columnCount == 0);
            boolean isCreateRightMargin = (i % columnCount == columnCount - 1);
            View view = gridLayout.getChildAt(i);
            GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = isCreateLeftMargin ? DisplayUtils.dpToPx(getContext(), 5.0F) : margin;
            layoutParams.rightMargin = isCreateRightMargin ? DisplayUtils.dpToPx(getContext(), 5.0F) : 0;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 改变竖屏模式下的marrgin宽度
     */
    private void changePortraitWidth(int margin) {
        // Only tiles outside the first column get the computed left margin; first-column tiles
        // keep the margin from the layout.
        int childCount = gridLayout.getChildCount();
        int columnCount = gridLayout.getColumnCount();
        for (int i = 0; i < childCount; i++) {
            boolean isCreateLeftMargin = (i % columnCount == 0);
            if (!isCreateLeftMargin) {
                View view = gridLayout.getChildAt(i);
                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = margin;
                view.setLayoutParams(layoutParams);
            }
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tiles are matched by view identity against the fields bound in bindView.
        if (v == layoutCamera) {
            if (listener != null)
                listener.onCameraClick();
        } else if (v == layoutFace) {
            if (listener != null)
                listener.onFaceClick();
        } else if (v == layoutNotice) {
            if (listener != null)
                listener.onNoticeClick();
        }else if(v == layoutLinkMic){
            if (listener != null)
                listener.onLinkMicClick();
        } else if (v == layoutAdjustSharpness && listener != null) {
            listener.onAdjustSharpnessClick();
        } else if (v == layoutSwitchMirror) {
            if (listener != null)
                listener.onSwitchMirrorClick();
            // The flag is read after the listener has run, so the toast, the label and the logged
            // "1"/"0" show whatever state the listener left.
            if (LiveConfig.isDanmakuEnabled) {
                ((LiveRoomActivity) getActivity()).fastToast("镜像已开启，观众看到的画面与你一致");
            } else {
                ((LiveRoomActivity) getActivity()).fastToast("镜像已关闭，观众看到的画面与你相反");
            }
            refreshMirrorText();
            LogManager.logEvent(getContext(), "live_page", "live_mirror_click", LiveConfig.isDanmakuEnabled ? "1" : "0", LogFormatter.emptyLogRecord());
            // the mirror switch keeps the dialog open
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Every tile other than mirror reaches this line, so the menu closes after forwarding the
        // click.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(MoreDialogListener listener) {
        this.listener = listener;
    }

    public void setUnReadNum(int num) {

    }

    /**
     * Called at bind time and after each mirror click to keep the icon and text in step with
     * LiveConfig.isDanmakuEnabled.
     */
    private void refreshMirrorText() {
        if (LiveConfig.isDanmakuEnabled) {
            imgSwitchMirror.setImageResource(R.drawable.ic_mirror_menu_open);
            textSwitchMirror.setText("镜像已开启");
        } else {
            imgSwitchMirror.setImageResource(R.drawable.ic_mirror_menu_close);
            textSwitchMirror.setText("镜像已关闭");
        }
    }

}
