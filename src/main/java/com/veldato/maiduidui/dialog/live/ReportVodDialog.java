/*
 * Shows a bottom dialog of report reasons for a video and passes the chosen reason to a callback.
 * The caller uses show(fm, isFullStyle, isVodReport), which stores both flags in the fragment
 * arguments. onCreate reads them back into fields, and those fields then choose the layout,
 * whether the fourth reason is shown, and the window placement in onStart. Each reason view
 * carries its report code as a tag. A click turns that tag into the code passed to onReport, then
 * dismisses the dialog, which also closes itself when the screen orientation changes.
 */
package com.veldato.maiduidui.dialog.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

import app.common2.DensityUtils;
import app.common.ListUtils;

/**
 * 视频举报 dialog
 */
public class ReportVodDialog extends BaseBottomDialog implements View.OnClickListener {
    private TextView textReport1, textReport2, textReport3, textReport4, textReport5, textCancel ;

    private VodReportCallback callBack;

    /**
     * Both flags are read from the arguments in onCreate and default to false when there are no
     * arguments.
     */
    private boolean isFullStyle;
    private boolean isVodReport;
    private Configuration initConfig;//记录初始旋转配置信息

    @Override
    public int getLayoutRes() {
        // The night-center layout is used only when both flags are true; any other combination
        // uses the normal bottom layout.
        boolean isNigthCenterStyle = isVodReport && isFullStyle;
        return isNigthCenterStyle ? R.layout.dialog_report_vod_night_center : R.layout.dialog_report_vod;
    }

    public interface VodReportCallback{
        void onCancel();
        void onReport(int type);
    }

    @Override
    public void bindView(View view) {

        textReport1 = view.findViewById(R.id.text_report_1);
        textReport2 = view.findViewById(R.id.text_report_2);
        textReport3 = view.findViewById(R.id.text_report_3);
        textReport4 = view.findViewById(R.id.text_report_4);
        textReport5 = view.findViewById(R.id.text_report_5);
        // The option tagged 4 appears only for video reports, so other reports offer four reasons.
        textReport3.setVisibility(isVodReport ? View.VISIBLE : View.GONE);

        // tag 为举报类型
        textReport1.setTag(0);
        textReport2.setTag(1);
        textReport3.setTag(4);
        // The tags are the codes that onClick passes on to onReport, so changing one changes what
        // the callback receives.
        textReport4.setTag(-1);
        textReport5.setTag(3);

        textCancel = view.findViewById(R.id.text_cancel);
        textReport1.setOnClickListener(this);
        textReport2.setOnClickListener(this);
        textReport3.setOnClickListener(this);
        textReport4.setOnClickListener(this);
        textReport5.setOnClickListener(this);
        textCancel.setOnClickListener(this);

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横竖屏切换，dialog取消掉
        if (initConfig.orientation != newConfig.orientation) {
            dismiss();
        }
    }

    @Override
    public boolean isSupportSkin() {
        Bundle args = getArguments();
        // This reads the arguments directly instead of the fields, and it is true only for a video
        // report that is not in full style.
        return args != null && args.getBoolean(KEY_IS_VOD_REPORT) && !args.getBoolean(KEY_IS_FULL_STYLE);
    }

    @Override
    public void setStyle(int style, int theme) {
        // The style and theme passed in are ignored, so every call sets the no-title BottomDialog
        // style.
        super.setStyle(STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.BottomDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        isFullStyle = args != null && args.getBoolean(KEY_IS_FULL_STYLE);
        isVodReport = args != null && args.getBoolean(KEY_IS_VOD_REPORT);
        // Copying the configuration keeps the snapshot fixed even if the live resource
        // configuration changes later.
        initConfig = new Configuration(getResources().getConfiguration());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        if (v == textCancel) {
            if (callBack != null) {
                callBack.onCancel();
            }
            dismiss();
        } else {
            // Every non-cancel view reaching here is one of the tagged reason views, and its tag
            // is turned into text before parsing.
            int reportType = ListUtils.parseReportType(v.getTag().toString());
            if (callBack != null) {
                callBack.onReport(reportType);
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        //点击外部可关闭
        getDialog().setCanceledOnTouchOutside(true);

        if (getDialog().getWindow() == null) {
            return;
        }

        // Floating placement matches the night-center layout: 280dp wide, 80dp above the bottom
        // edge, on a transparent window with no dimming behind it.
        if (isVodReport && isFullStyle) {
            int y = DensityUtils.dp2px(getContext(), 80);

            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.dp2px(getContext(), 280);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.y = y;
            lp.gravity = Gravity.BOTTOM;
            //设置background,需为透明
            window.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.color.transparent));
            //透明背景遮罩
            WindowManager.LayoutParams mLayoutParams = window.getAttributes();
            mLayoutParams.dimAmount = 0.0f;
            window.setAttributes(mLayoutParams);
        }


    }

    public void setCallBack(VodReportCallback callBack) {
        this.callBack = callBack;
    }

    public void show(FragmentManager fm, boolean isFullStyle, boolean isVodReport) {
        // The arguments are filled in after show is called, so the flags take effect only if they
        // are in place when onCreate reads them.
        super.show(fm);
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean(KEY_IS_FULL_STYLE,isFullStyle);
        args.putBoolean(KEY_IS_VOD_REPORT,isVodReport);
        setArguments(args);
    }


    // 标识
    private static final String KEY_IS_FULL_STYLE = "KEY_IS_FULL_STYLE",
            KEY_IS_VOD_REPORT = "KEY_IS_VOD_REPORT";
}
