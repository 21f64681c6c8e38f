/*
 * Centered dialog with a transparent, undimmed window that presents a PayFailInfoModel: up to four
 * privilege tiles with separators, a video block, and cancel, confirm and close actions. The
 * caller must pass the model with setData, and may set a VipMissListener, before the view is
 * bound, because bindView fills the content once through showData and nothing redraws it later.
 * One onClick routes every tap, reports it to the listener when one is set, and closes the dialog
 * for cancel, confirm and close.
 */
package com.veldato.maiduidui.dialog;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.http.model.PayFailInfoModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.DrawableUtils;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

public class VipMissInfoDialog extends BaseCenterDialog implements View.OnClickListener {
    private View layoutMain;

    private TextView textTopTitle;
    private View layoutVip1;
    private View layoutVip2;
    private View layoutVip3;
    private View layoutVip4;
    private ImageView imgVip1;
    private ImageView imgVip2;
    private ImageView imgVip3;
    private ImageView imgVip4;
    private TextView textVip1;
    private TextView textVip2;
    private TextView textVip3;
    private TextView textVip4;
    private ImageView imgVodCover;
    private TextView textVodInfo;
    private TextView textVodTitle;
    private View viewLine1;
    private View viewLine2;
    private View viewLine3;
    private View layoutContent;
    private View imgCloseContent;
    private View layoutMissContent;
    private TextView textCancel;
    private TextView textSure;
    private View layoutVod;

    /**
     * Parallel lists: index i of each holds the layout, image and label of tile i, added in order
     * 1 to 4 by bindView.
     */
    private List<View> vipLayouts = new ArrayList<>();
    private List<ImageView> vipImgs = new ArrayList<>();
    private List<TextView> vipTexts = new ArrayList<>();
    private PayFailInfoModel payFailInfoModel;

    /**
     * Every call site null-checks the listener, so without one the buttons still close the dialog
     * where they normally would.
     */
    public interface VipMissListener {
        void onCloseClick();

        void onCancelClick();

        void onVodClick();

        void onSureClick();
    }

    private VipMissListener vipMissListener;

    @Override
    public int getLayoutRes() {
        return R.layout.pop_vip_miss_info;
    }

    @Override
    public void bindView(View v) {
        layoutMain = v.findViewById(R.id.layout_main);
        // A listener on the root consumes taps on the background; onClick does nothing for them,
        // so the dialog stays open.
        layoutMain.setOnClickListener(this);
        textTopTitle = v.findViewById(R.id.text_top_title);
        layoutVip1 = v.findViewById(R.id.layout_vip_1);
        layoutVip2 = v.findViewById(R.id.layout_vip_2);
        layoutVip3 = v.findViewById(R.id.layout_vip_3);
        layoutVip4 = v.findViewById(R.id.layout_vip_4);
        imgVip1 = v.findViewById(R.id.img_vip_1);
        imgVip2 = v.findViewById(R.id.img_vip_2);
        imgVip3 = v.findViewById(R.id.img_vip_3);
        imgVip4 = v.findViewById(R.id.img_vip_4);
        textVip1 = v.findViewById(R.id.text_vip_1);
        textVip2 = v.findViewById(R.id.text_vip_2);
        textVip3 = v.findViewById(R.id.text_vip_3);
        textVip4 = v.findViewById(R.id.text_vip_4);
        // Cleared first so a second bindView does not append views after the old ones and shift
        // the indices.
        vipLayouts.clear();
        vipLayouts.add(layoutVip1);
        vipLayouts.add(layoutVip2);
        vipLayouts.add(layoutVip3);
        vipLayouts.add(layoutVip4);
        vipImgs.clear();
        vipImgs.add(imgVip1);
        vipImgs.add(imgVip2);
        vipImgs.add(imgVip3);
        vipImgs.add(imgVip4);
        vipTexts.clear();
        vipTexts.add(textVip1);
        vipTexts.add(textVip2);
        vipTexts.add(textVip3);
        vipTexts.add(textVip4);
        imgVodCover = v.findViewById(R.id.img_vod_cover);
        textVodInfo = v.findViewById(R.id.text_vod_info);
        textVodTitle = v.findViewById(R.id.text_vod_title);
        viewLine1 = v.findViewById(R.id.view_line_1);
        viewLine2 = v.findViewById(R.id.view_line_2);
        viewLine3 = v.findViewById(R.id.view_line_3);
        layoutVod = v.findViewById(R.id.layout_vod);
        layoutVod.setOnClickListener(this);

        // Must come after the tile, separator and video views are looked up, since showData writes
        // to all of them; it returns at once when no model was set.
        showData();

        imgCloseContent = v.findViewById(R.id.img_close_content);
        imgCloseContent.setOnClickListener(this);
        imgCloseContent.setVisibility(View.VISIBLE);


        layoutContent = v.findViewById(R.id.layout_content);
        layoutMissContent = v.findViewById(R.id.layout_miss_content);
        // White rounded background with radius 10.0F for the content panel.
        DrawableUtils.applyBackground(layoutMissContent, DrawableUtils.roundedSolid(getContext(), 0xFFFFFFFF, 10.0F));

        textCancel = v.findViewById(R.id.text_cancel);
        textSure = v.findViewById(R.id.text_sure);
        textCancel.setOnClickListener(this);
        textSure.setOnClickListener(this);

        // Picks the orientation style once at bind time; onConfigurationChanged repeats the choice
        // after rotations.
        if (DisplayUtils.isPortrait(getContext())) {
            changePortraitStyle();
        } else {
            changeLandscapeStyle();
        }
    }

    private void showData() {
        if (payFailInfoModel == null) {
            return;
        }

        // Tile i shows only while the reported size exceeds i and takes item i of
        // getDetainmentPrivilegeInfos; e.g. size 2 shows tiles 0 and 1 and hides 2 and 3. The loop
        // caps it at four tiles.
        for (int i = 0; i < 4; i++) {
            if (payFailInfoModel.getVipCoverInfoSize() > i) {
                PayFailInfoModel.VipCoverInfo info = payFailInfoModel.getDetainmentPrivilegeInfos().get(i);
                vipLayouts.get(i).setVisibility(View.VISIBLE);
                vipTexts.get(i).setText(info.getPrivilegeName());
                SvgaImageCache.getInstance().loadImageCircle(getContext(), vipImgs.get(i), info.getPrivilegeImg());
            } else {
                vipLayouts.get(i).setVisibility(View.GONE);
            }
        }

        // One separator per gap between visible tiles, at most three: size 4 or more shows all
        // three, 3 shows two, 2 shows one, and 0 or 1 shows none.
        if (payFailInfoModel.getVipCoverInfoSize() >= 4) {
            viewLine1.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
            viewLine3.setVisibility(View.VISIBLE);
        } else if (payFailInfoModel.getVipCoverInfoSize() >= 3) {
            viewLine1.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
            viewLine3.setVisibility(View.GONE);
        } else if (payFailInfoModel.getVipCoverInfoSize() >= 2) {
            viewLine1.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.GONE);
            viewLine3.setVisibility(View.GONE);
        } else {
            viewLine1.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
            viewLine3.setVisibility(View.GONE);
        }

        SvgaImageCache.getInstance().loadImageCircle(getContext(), imgVodCover, payFailInfoModel.getVodImg());
        textVodInfo.setText(payFailInfoModel.getDetainmentContent());
        textVodTitle.setText(payFailInfoModel.getVodDescription());
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v == layoutMain) {
            // clicks on the background are swallowed
        } else if (v == layoutVod) {
            // The video block only notifies; the dialog stays open.
            if (vipMissListener != null) {
                vipMissListener.onVodClick();
            }
        } else if (v == textCancel) {
            if (vipMissListener != null) {
                vipMissListener.onCancelClick();
            }
            dismiss();
        } else if (v == textSure) {
            if (vipMissListener != null) {
                vipMissListener.onSureClick();
            }
            dismiss();
        } else if (v == imgCloseContent) {
            // Close dismisses before notifying, whereas cancel and confirm notify first.
            dismiss();
            if (vipMissListener != null) {
                vipMissListener.onCloseClick();
            }
        }
        // Every tap, including swallowed background taps, is tracked once here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than portrait and landscape leave the style unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                changePortraitStyle();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                changeLandscapeStyle();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog window exists; the window becomes transparent and
        // full screen, and dimAmount 0 keeps the screen behind at full brightness.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 0.0f;
        window.setAttributes(wlp);
    }

    private void changePortraitStyle() {

    }

    private void changeLandscapeStyle() {

    }

    @Override
    public Drawable getWindowBg() {
        // Transparent, like the window background set in onStart.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /**
     * Only stores the model; showData reads it only from bindView, so a model set after binding is
     * not displayed.
     */
    public void setData(PayFailInfoModel model) {
        payFailInfoModel = model;
    }

    public void setVipMissListener(VipMissListener listener) {
        vipMissListener = listener;
    }

}
