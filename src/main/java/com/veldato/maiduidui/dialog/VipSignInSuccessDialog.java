/*
 * Shows a full-screen popup with a transparent background, an image that routes elsewhere in the
 * app and an optional close button. The caller must set the mission model and the listeners before
 * the view is bound, because bindView reads missionPop once to decide the close button's
 * visibility and which image to load. A click on the image turns the model into a PushModel, opens
 * it through JumpRouter and notifies the route listener. A click on the close button reports false
 * to the close callback, and all three clickable views dismiss the dialog.
 */
package com.veldato.maiduidui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.callback.BooleanCallback;
import app.common.JumpRouter;
import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.http.model.VipSignInMissionPopModel;
import com.veldato.maiduidui.model.PushModel;

@SuppressWarnings("unused")
public class VipSignInSuccessDialog extends BaseCenterDialog implements View.OnClickListener {
    private VipSignInMissionPopModel missionPop;
    private ImageView img;
    private ImageView imgClose;
    private BooleanCallback clickCloseListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_vip_sign_in_success;
    }

    @Override
    public Drawable getWindowBg() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public void bindView(View v) {
        img = v.findViewById(R.id.img);
        imgClose = v.findViewById(R.id.img_close);
        View mainView = v.findViewById(R.id.layout_main);
        // Clicks on layout_main go to this class's onClick, which only dismisses, so neither
        // listener hears about them.
        mainView.setOnClickListener(this);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (clickCloseListener != null) {
                    clickCloseListener.onResult(false);
                }
                // Clearing the callback after it reports false means the close report fires at
                // most once for each listener that is set.
                clickCloseListener = null;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no model, an image click is only tracked and does nothing else.
                if (missionPop == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The route is built from the model's redirect type, its redirect value (copied
                // into both the data id and the Android URL) and its route URL, and is then opened
                // with the dialog's context.
                PushModel pushModel = new PushModel();
                pushModel.setRedirectType(missionPop.getRedirectType());
                pushModel.setDataUuid(missionPop.getRedirectValue());
                pushModel.setAndroidUrl(missionPop.getRedirectValue());
                pushModel.setMddUrl(missionPop.getRouteUrl());
                JumpRouter.openPush(getContext(), pushModel);
                if (clickRouteListener != null) {
                    clickRouteListener.onRouteClick(false);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The listeners are already attached at this point, so without a model the close and
        // layout clicks still work. Only the visibility and image steps are skipped, and the
        // layout's own defaults stay in place.
        if (missionPop == null) return;

        // Only a value of exactly 1 shows the close button. Any other value hides it with GONE,
        // which also frees its space.
        if (missionPop.getSupportClose() == 1) {
            imgClose.setVisibility(View.VISIBLE);
        } else {
            imgClose.setVisibility(View.GONE);
        }

        SvgaImageCache.getInstance()
            .loadImageWithSize(getContext(), img, missionPop.getImgUrl(), com.veldato.maiduidui.common.R.drawable.default_image_v4);
    }

    @Override
    public void dismiss() {
        // Allowing state loss avoids the exception that a plain dismiss throws once the host has
        // saved its state.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // onStart runs after the dialog has a window, so setting the layout here makes the
        // transparent popup fill the screen.
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public interface ClickRouteListener {
        void onRouteClick(boolean isToast);
    }

    private ClickRouteListener clickRouteListener;

    public void setClickRouteListener(ClickRouteListener clickRouteListener) {
        this.clickRouteListener = clickRouteListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setClickCloseListener(BooleanCallback clickCloseListener) {
        this.clickCloseListener = clickCloseListener;
    }

    public void setMissionPop(VipSignInMissionPopModel missionPop) {
        this.missionPop = missionPop;
    }
}
