/*
 * A centered dialog that lets the user pick a report reason for a user in a live room. bindView
 * wires the seven option views and the cancel view to one click handler. It then shows either the
 * live option group or the default group, depending on whether LiveSessionManager treats the uuid
 * from initUserInfo as the live user, so initUserInfo must run before the view is bound. Clicking
 * an option turns its view tag into an integer type, hands that type and the model from setModel
 * to the listener, and dismisses. onStart centers the undimmed, transparent window in landscape,
 * and in portrait pins it to the bottom, raised by an offset taken from LiveRoomActivity.
 */
package com.veldato.maiduidui.dialog.live;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.http.model.GetLiveUserInfoModel;

import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

import app.common.LiveSessionManager;

public class ReportLiveUserDialog extends BaseCenterDialog implements View.OnClickListener {

    private TextView textCancel;
    private TextView textReport1;
    private TextView textReport2;
    private TextView textReport3;
    private TextView textLiveReport1;
    private TextView textLiveReport2;
    private TextView textLiveReport3;
    private TextView textLiveReport4;
    private View layoutDefSelect;
    private View layoutLiveSelect;
    private View layoutMain;

    /**
     * Starts at -1 for no selection. After a click it holds the integer parsed from the clicked
     * option's tag.
     */
    private int          selectReportType  = -1;
    private String       userLogoUrl       = null;
    private String       userNameStr       = null;
    private String       userUuid          = null;
    /**
     * onClick calls this without a null check on any option click, so it must be set before the
     * dialog is shown.
     */
    private ReportTypeListener listener;
    /**
     * Passed back to the listener as is, so it is null when setModel was never called.
     */
    private GetLiveUserInfoModel model;

    @Override
    public void bindView(View view) {

        textReport1 = view.findViewById(R.id.text_report_1);
        textReport2 = view.findViewById(R.id.text_report_2);
        textReport3 = view.findViewById(R.id.text_report_3);
        textLiveReport1 = view.findViewById(R.id.text_live_report_1);
        textLiveReport2 = view.findViewById(R.id.text_live_report_2);
        textLiveReport3 = view.findViewById(R.id.text_live_report_3);
        textLiveReport4 = view.findViewById(R.id.text_live_report_4);
        layoutDefSelect = view.findViewById(R.id.layout_def_select);
        layoutLiveSelect = view.findViewById(R.id.layout_live_select);
        layoutMain = view.findViewById(R.id.layout_main);
        textCancel = view.findViewById(R.id.text_cancel);

        textLiveReport1.setOnClickListener(this);
        textLiveReport2.setOnClickListener(this);
        textLiveReport3.setOnClickListener(this);
        textLiveReport4.setOnClickListener(this);
        textReport1.setOnClickListener(this);
        textReport2.setOnClickListener(this);
        textReport3.setOnClickListener(this);
        textCancel.setOnClickListener(this);

        // Resets the selection so a dialog instance that is bound again starts with no choice
        // made.
        selectReportType = -1;

        // userUuid is null unless initUserInfo ran before binding. The group chosen here decides
        // which option views the user can reach.
        if (LiveSessionManager.getInstance().isLiveUser(userUuid)){
            layoutLiveSelect.setVisibility(View.VISIBLE);
            layoutDefSelect.setVisibility(View.GONE);
        }else {
            layoutLiveSelect.setVisibility(View.GONE);
            layoutDefSelect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only userUuid is read anywhere in this class, in bindView, so this must be called before the
     * view is created to affect which option group appears.
     */
    public void initUserInfo(String uuid, String logoUrl, String nameStr){

        this.userLogoUrl = logoUrl;
        this.userNameStr = nameStr;
        this.userUuid = uuid;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        if (v == textCancel){

            dismiss();
        }else {

            // Every non-cancel view wired in bindView lands here. Its tag must be non-null because
            // toString is called on it, and parseIntSafe turns the tag text into the type handed
            // to the listener.
            selectReportType = NumberUtils2.parseIntSafe(v.getTag().toString());
            listener.onReportTypeSelected(model, selectReportType);
            dismiss();
        }
        // Runs for both branches, after dismiss has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //(可选)是否去掉原生Dialog的默认标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Landscape branch: the window is sized to its content and centered.
        if (!DisplayUtils.isPortrait(requireActivity())){
            //横屏
            if (getDialog() != null && getDialog().getWindow() != null) {
                Window window = getDialog().getWindow();
                // setLayout sets the size. The attribute copy below repeats width and height and
                // adds centered gravity.
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
                window.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.color.transparent));
                // A dim amount of 0 keeps the live view behind the dialog from being darkened.
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0f;
                window.setAttributes(params);
            }
        }
        else {
            //竖屏
            if (getDialog() != null && getDialog().getWindow() != null) {
                // Stays 0 when the host is not LiveRoomActivity, leaving the dialog flush with the
                // bottom edge.
                int extLp = 0;
                if (getContext() instanceof LiveRoomActivity){
                    int screenH = DisplayUtils.getWindowHeight(((LiveRoomActivity)getContext()));
                    ViewGroup.MarginLayoutParams ml = ((LiveRoomActivity)getContext()).calculatePushLayoutParamsForLandscapeStyle();   //竖直方向推流边距
                    // Half the screen height left below the push area. With screenH 2000,
                    // ml.height 1125 and topMargin 175, extLp is (2000 - 1125 - 175) / 2 = 350.
                    extLp = (screenH - ml.height - ml.topMargin) / 2;
                }

                Window window = getDialog().getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // With bottom gravity, y lifts the window up from the bottom edge. Since
                // getAttributes returns the window's own attribute object, these edits take effect
                // with the setAttributes call below.
                lp.y = extLp;
                lp.gravity = Gravity.BOTTOM;
                window.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.color.transparent));
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0f;
                window.setAttributes(params);
            }
        }
        // In both orientations, a tap outside the window dismisses it.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void setStyle(int style, int theme) {
        // The arguments are ignored: the style is always no-title with the BottomDialog theme.
        super.setStyle(STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.BottomDialog);
    }

    public GetLiveUserInfoModel getModel() {
        return model;
    }

    public void setListener(ReportTypeListener listener) {
        this.listener = listener;
    }

    public void setModel(GetLiveUserInfoModel model) {
        this.model = model;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_report_live_user;
    }

    public interface ReportTypeListener {
        /**
         * type is the integer parsed from the clicked option's tag.
         */
        void onReportTypeSelected(GetLiveUserInfoModel model, int type);
    }

}
