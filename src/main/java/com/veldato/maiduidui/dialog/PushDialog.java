/*
 * Shows a push popup described by a PopupInfo, which onCreate reads from the fragment arguments.
 * Both getLayoutRes and bindView branch on the popup's show type, so they rely on onCreate having
 * run first. bindView fills either the title, content and button layout or the image-only layout,
 * then logs an exposure. The close icon logs a cancel and dismisses. The button or image logs a
 * click, opens the popup's target through JumpRouter and dismisses. A static flag shared by all
 * instances is raised in bindView and lowered in onDestroyView, so other code can ask whether a
 * push dialog is up.
 */
package com.veldato.maiduidui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util6.BackStackManager;
import com.veldato.maiduidui.log.LogManager;
import app.common.JumpRouter;
import app.navigation.MddRouter;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.PopupInfo;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

public class PushDialog extends BaseCenterDialog implements View.OnClickListener {

    private ImageView ivClose;
    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvContent;
    private QMUIFrameLayout layoutImage;

    private TextView tvBtn;

    /**
     * Read in onCreate; it stays null when there are no arguments or the key is absent. In that
     * case bindView dismisses at once and every log and click handler returns early.
     */
    private PopupInfo info;

    /**
     * Static, so it reflects the lifecycle of the latest dialog across all instances: bindView
     * sets it true and onDestroyView sets it false.
     */
    private static boolean isPushDialogShowing;

    /**
     * Taps outside the dialog do not close it.
     */
    @Override
    public boolean getCancelOutside() {
        return false;
    }

    /**
     * Show type 1 selects the image-only layout; any other type, or a null info, uses the text
     * layout.
     */
    @Override
    public int getLayoutRes() {
        return isImageDialog() ? R.layout.dialog_push_image : R.layout.dialog_push;
    }

    /**
     * Logs push_pop_cancel with the six fields named below. Unlike the click and exposure logs, it
     * has no push-type field and writes no base log.
     */
    private void logPushPopCancel() {
        if (info == null) {
            return;
        }

        // Push method 0 maps to "1", 1 maps to "2" and any other value to "-1". The same mapping
        // is repeated in the click and exposure logs.
        String ad_id = "-1";
        if (info.getPushMethod() == 0) {
            ad_id = "1";
        } else if (info.getPushMethod() == 1) {
            ad_id = "2";
        }
        String pushId = info.getPushId();
        // With no push id, the popup uuid is used as text; for example, uuid 57 gives "57".
        if (TextUtils.isEmpty(pushId)) {
            pushId = info.getUuid() + "";
        }

        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(info.getMddUrl(), info.getDataType(), info.getDataUuid());

        // When the target URL is not an in-app router URI and the data type is 3 or 42, the logged
        // target id becomes the raw data URL instead of the value MddRouter derived.
        if(!MddRouter.isRouterUri(info.getMddUrl()) && (info.getDataType() == 3 || info.getDataType() == 42)){
            routeLogInfo.setLogValue(info.getDataUrl());
        }
        //[push_id,弹窗类型,弹窗形式,触发时机,跳转目标类型,跳转目标id]
        String extInfo = LogFormatter.joinObjects6(pushId,
                info.getDataType() > 0 ? 1 : 0,
                isImageDialog() ? 2 : 1,
                ad_id,
                routeLogInfo.getRouteId(),
                routeLogInfo.getLogValue());

        // The page tag is the simple class name of whichever activity is on top of the back stack.
        String pageTag =
                BackStackManager.getInstance().getTopActivity().getClass().getSimpleName();

        LogManager.logEvent(getContext(),
                pageTag,
                "push_pop_cancel",
                extInfo,
                LogFormatter.emptyLogRecord());


    }

    /**
     * Logs a tap on the button or image twice: once as a push_pop_click event, and once as a base
     * click log whose params repeat the same values.
     */
    private void logPushPopClickEvent() {
        if (info == null) {
            return;
        }

        String ad_id = "-1";
        if (info.getPushMethod() == 0) {
            ad_id = "1";
        } else if (info.getPushMethod() == 1) {
            ad_id = "2";
        }
        String pushId = info.getPushId();
        if (TextUtils.isEmpty(pushId)) {
            pushId = info.getUuid() + "";
        }

        // The push type comes from markers in the id: containing "r_" gives "2", containing "n_"
        // gives "3", and any other id gives "1". A literal "-1" id keeps "-1". "r_" is tested
        // first, so "r_88" gives "2" and "57" gives "1".
        String t_type = "-1";
        if(!pushId.equals("-1")){
            if(pushId.contains("r_")){
                t_type = "2";
            }else if(pushId.contains("n_")){
                t_type = "3";
            }else{
                t_type = "1";
            }
        }

        RouteLogInfo logInfo = MddRouter.buildLogInfo(info.getMddUrl(), info.getDataType(), info.getDataUuid());

        if(!MddRouter.isRouterUri(info.getMddUrl()) && (info.getDataType() == 3 || info.getDataType() == 42)){
            logInfo.setLogValue(info.getDataUrl());
        }

        // Nine fields: the six of the cancel log, two fixed -1 values, and then the push type.
        String extInfo = LogFormatter.joinObjects9(pushId,
                info.getDataType() > 0 ? 1 : 0,
                isImageDialog() ? 2 : 1,
                ad_id,
                logInfo.getRouteId(),
                logInfo.getLogValue(),
                -1,
                -1,
                t_type);

        String pageTag =
                BackStackManager.getInstance().getTopActivity().getClass().getSimpleName();

        LogManager.logEvent(getContext(),
                pageTag,
                "push_pop_click",
                extInfo,
                LogFormatter.emptyLogRecord());


        // The base log repeats the extInfo values as named params; the push type goes in param
        // slot 8, and slots 6 and 7 are not set.
        LogManager.recordBaseLog(pageTag,
                "click",
                LogFormatter.createLogLabel(getContext(), 9)
                        .setTargetMediaIdToV2(LogFormatter.resolveRouteLog("", logInfo))
                        .setFirstActionTypeToV2(0)
                        .setSecondActionTypeToV2(18)
                        .putParam0("push_id", pushId)
                        .putParam1("push_pop_click_type", info.getDataType() > 0 ? "1" : "0")
                        .putParam2("push_pop_type", isImageDialog() ? "2" : "1")
                        .putParam3("push_pop_moment", ad_id)
                        .putParam4("target_type", logInfo.getRouteId())
                        .putParam5("target_id", logInfo.getLogValue())
                        .putParam8("push_type", t_type),
                LogFormatter.createLogValue(getContext()),
                LogFormatter.createLogDetail(getContext()));
    }


    /**
     * Logs the exposure when the dialog is bound, as a push_pop event plus a base exposure log.
     */
    private void logPushPopEvent() {
        if (info == null) {
            return;
        }

        String ad_id = "-1";
        if (info.getPushMethod() == 0) {
            ad_id = "1";
        } else if (info.getPushMethod() == 1) {
            ad_id = "2";
        }
        String pushId = info.getPushId();
        if (TextUtils.isEmpty(pushId)) {
            pushId = info.getUuid() + "";
        }

        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(info.getMddUrl(), info.getDataType(), info.getDataUuid());

        if(!MddRouter.isRouterUri(info.getMddUrl()) && (info.getDataType() == 3 || info.getDataType() == 42)){
            routeLogInfo.setLogValue(info.getDataUrl());
        }

        String t_type = "-1";
        // An empty id is turned into "-1", which keeps the push type below at "-1".
        if(TextUtils.isEmpty(pushId)){
            pushId = "-1";
        }

        if(!pushId.equals("-1")){
            if(pushId.contains("r_")){
                t_type = "2";
            }else if(pushId.contains("n_")){
                t_type = "3";
            }else{
                t_type = "1";
            }
        }

        // Eight fields: like the click log but without the data-type flag, so the show-type value
        // comes second.
        String extInfo = LogFormatter.joinObjects8(pushId,
                isImageDialog() ? 2 : 1,
                ad_id,
                routeLogInfo.getRouteId(),
                routeLogInfo.getLogValue(),
                -1,
                -1,
                t_type);

        String pageTag =
                BackStackManager.getInstance().getTopActivity().getClass().getSimpleName();

        LogManager.logEvent(getContext(),
                pageTag,
                "push_pop",
                extInfo,
                LogFormatter.emptyLogRecord());

        // Unlike the click log, the moment param here is fixed at "1" rather than the mapped
        // ad_id, and the push type goes in param slot 7.
        LogManager.recordBaseLog(pageTag,
                "exposure",
                LogFormatter.createLogLabel(getContext(), 8)
                        .setTargetMediaIdToV2(LogFormatter.resolveRouteLog("", routeLogInfo))
                        .setFirstActionTypeToV2(0)
                        .setSecondActionTypeToV2(18)
                        .putParam0("push_id", pushId)
                        .putParam1("push_pop_type", isImageDialog() ? "2" : "1")
                        .putParam2("push_pop_moment", "1")
                        .putParam3("target_type", routeLogInfo.getRouteId())
                        .putParam4("target_id", routeLogInfo.getLogValue())
                        .putParam7("push_type", t_type),
                LogFormatter.createLogValue(getContext()),
                LogFormatter.createLogDetail(getContext()));
    }


    @Override
    public void bindView(View root) {
        // The flag is raised before the null check, so it is set even when the dialog dismisses
        // itself at once.
        isPushDialogShowing = true;
        if (info == null) {
            dismissAllowingStateLoss();
            return;
        }

        ivClose = root.findViewById(R.id.iv_close);
        layoutImage = root.findViewById(R.id.layout_image);
        ivImage = root.findViewById(R.id.iv_image);
        // The close icon logs the cancel before dismissing; dismissAllowingStateLoss lets the
        // dismissal go through even after the host's state has been saved.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                logPushPopCancel();
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Text layout: title, content and button, with the image loaded through the SVGA cache.
        // Only the button is clickable.
        if (!isImageDialog()) {
            tvContent = root.findViewById(R.id.tv_content);
            tvTitle = root.findViewById(R.id.tv_title);
            tvBtn = root.findViewById(R.id.tv_btn);

            tvTitle.setText(info.getTitle());
            tvContent.setText(info.getContent());
            // The line count is known only after layout, so the check runs 50 ms later. Two lines
            // or fewer are centred; longer text keeps its default alignment. isAdded skips the
            // change if the dialog has been removed in the meantime.
            tvContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(tvContent != null && isAdded()){
                        tvContent.setGravity(
                                tvContent.getLineCount() <= 2 ?
                                        Gravity.CENTER :
                                        Gravity.NO_GRAVITY);
                    }

                }
            },50);
            tvBtn.setText(info.getButtonText());
            SvgaImageCache.getInstance().loadImageWithPlaceholder(
                    getContext(),
                    ivImage,
                    info.getImage(),
                    PlaceholderDrawable2.createDefault(getContext()));
            // Rounds the corners of the image container with an 8 dp radius.
            layoutImage
                    .setRadiusAndShadow(DisplayUtils.dpToPx(getContext(), 8.0F), 3, 0,
                            0, 0);
            tvBtn.setOnClickListener(this);
        } else {
            // Image layout: the fit-centred image is the only click target.
            ImageLoaderHelper.getInstance().loadImageWithOption(
                    getContext(),
                    ivImage,
                    info.getImage(),
                    ImageLoaderOption.create().fitCenter().withPlaceholder(PlaceholderDrawable2.createDefault(getContext())));
            ivImage.setOnClickListener(this);
        }

        // Exposure is logged only after the views are bound, and never for a null info, since that
        // case returned above.
        logPushPopEvent();
    }


    /**
     * Shared by the text button and the image. Logging and routing both read the dialog's context
     * and info, so they run before the dismissal. The tracking helper is called on both paths.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (info == null) {
            // The click is still reported to tracking even though there is nothing to open.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        logPushPopClickEvent();
        JumpRouter.openPopup(getContext(), info);
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, which is why it runs here.
        setStyle(STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.CornerTransparentDialog);
        if (getArguments() != null) {
            // Missing arguments leave info null, which bindView handles by dismissing.
            info = (PopupInfo) getArguments().getSerializable("pushPopupInfo");
        }
    }

    private boolean isImageDialog() {
        return info != null && info.getShowType() == 1;
    }


    /**
     * Static read of the flag shared by all instances.
     */
    public static boolean isPushDialogShowing() {
        return isPushDialogShowing;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lowers the shared flag once this dialog's view is gone.
        isPushDialogShowing = false;
    }
}
