/*
 * Bottom sheet that lets the user start a topic post, a vote post or, from member pages, a live
 * broadcast. bindView reads the caller's arguments, decides whether the live tab shows, re-spaces
 * the vote tab and subscribes to the live-permission LiveData. Each tab tap is throttled, logged
 * under mCategory and gated on login. The topic and vote tabs open their editors directly. The
 * live tab only fires a request, and checkLiveAuthObserver acts on the result.
 */
package com.veldato.maiduidui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.CertificationActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.SendPostActivity;
import com.veldato.maiduidui.activity.SendVotePostActivity;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.http.model.CheckLiveAuthModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.ConfigViewModel;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;

import app.network.Resource;

import org.jetbrains.annotations.NotNull;

import com.veldato.maiduidui.log.LogManager;

import app.login.LoginRouter;

import app.common.toast.ToastUtils;

public class ToSendPostDialog extends BaseBottomDialog implements View.OnClickListener {
    private View layoutMain;
    private View layoutSendTab1;
    private View layoutSendTab2;
    private View layoutSendTab3;
    /**
     * Ordinal of FromType read from the arguments; stays 0, which equals HOME, when no arguments
     * are set.
     */
    private int type;
    private String uuid;
    private String uuidName = "";
    private ConfigViewModel configViewModel;
    /**
     * Event category for every click log; replaced through setCategory, and only events logged
     * after that call use the new value.
     */
    private String mCategory = "home_public_page";

    /**
     * Receives results of the request sent from the live tab; LOADING is ignored and the other
     * states branch on data and resource.index.
     */
    private Observer checkLiveAuthObserver = new Observer<Resource<CheckLiveAuthModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CheckLiveAuthModel> resource) {
            Status status = resource.status;
            if (Status.LOADING == status) {
                // wait for the result
            } else if (status == Status.SUCCESS) {
                // Success without a body: the message is toasted, and only for index 10001 or
                // 10002 with a non-null context is the certification screen opened and the sheet
                // closed; any other index leaves it open.
                CheckLiveAuthModel model = resource.data;
                if (model == null) {
                    ToastUtils.showShortMessage(getContext(), resource.message);
                    // 实名认证
                    if (10001 == resource.index
                            || 10002 == resource.index) {
                        if (getContext() != null) {
                            CertificationActivity.start(getContext());
                            dismissAllowingStateLoss();
                        }
                    }
                    return;
                }

                // 缓存用户可以开直播的状态
                LegacySpUtil.putInt("CHECK_LIVE_AUTH", model.getCanLive());
                // 可以直播
                if (1 == model.getCanLive()) {
                    // canLive is cached under CHECK_LIVE_AUTH before this point; only a value of 1
                    // starts the push screen for the logged-in user's uuid and closes the sheet,
                    // any other value leaves it open with no message.
                    LiveRoomActivity.startPush(getContext(), UserSession.getUuid());
                    dismissAllowingStateLoss();
                }
            } else {
                // Failure codes: 10001 and 10002 open certification and close the sheet, 1 toasts,
                // shows the login dialog and closes, while 10006, 10003 and every other code only
                // toast the server message and keep the sheet open.
                int code = resource.index;
                // 实名认证
                if (10001 == code) {
                    CertificationActivity.start(getContext());
                    dismissAllowingStateLoss();
                } else if (10002 == code) {
                    CertificationActivity.start(getContext());
                    dismissAllowingStateLoss();
                } else if (10006 == code) {
                    ToastUtils.showShortMessage(getContext(), resource.message);
                } else if (10003 == code) {
                    ToastUtils.showShortMessage(getContext(), resource.message);
                } else if (1 == code) {
                    ToastUtils.showShortMessage(getContext(), resource.message);
                    LoginRouter.showDefaultLoginDialog(getContext());
                    dismissAllowingStateLoss();
                } else {
                    ToastUtils.showShortMessage(getContext(), resource.message);
                }
            }
        }
    };

    /**
     * Callers pass these as ordinal ints, so getUuidType and the live-tab rule depend on this
     * declaration order; reordering constants changes their meaning.
     */
    public enum FromType {
        HOME,
        TOPIC,
        MDD,
        MEMBER

    }

    /**
     * Maps the source type to the type string sent with a new post: TOPIC gives "3", MDD gives
     * "2", and HOME, MEMBER or any other value give "4".
     */
    @NotNull
    private String getUuidType() {
        return (type == FromType.TOPIC.ordinal()) ? "3" : (type == FromType.MDD.ordinal()) ? "2" : "4";
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it meets an Activity;
     * returns null for a null context or a chain that ends elsewhere.
     */
    private Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity)cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper)cont).getBaseContext());

        return null;
    }

    @Override
    public void bindView(View v) {
        // The LiveData is observed with this dialog as owner, so results stop arriving once it is
        // destroyed; the request itself is only sent from the live tab.
        configViewModel = ViewModelProviders.of(this).get(ConfigViewModel.class);
        configViewModel.checkLiveAuth().observe(this, checkLiveAuthObserver);
        layoutMain = v.findViewById(R.id.layout_main);
        layoutSendTab1 = v.findViewById(R.id.layout_send_tab_1);
        layoutSendTab2 = v.findViewById(R.id.layout_send_tab_2);
        layoutSendTab3 = v.findViewById(R.id.layout_send_tab_3);

        layoutSendTab1.setOnClickListener(this);
        layoutSendTab2.setOnClickListener(this);
        layoutSendTab3.setOnClickListener(this);

        v.findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A missing or empty uuid_name becomes "" so the editor screens never receive null for it.
        if (getArguments() != null) {
            type = (int)getArguments().get("type");

            uuidName = (String)getArguments().get("uuid_name");

            uuid = (String)getArguments().get("uuid");

            uuidName = TextUtils.isEmpty(uuidName) ? "" : uuidName;
        }

        // The live tab shows only when HIDE_LIVE is not 1 and the source is MEMBER; e.g. HIDE_LIVE
        // 0 with type 3 shows it, while HIDE_LIVE 1 hides it for every type.
        int hideLive = LegacySpUtil.getInt("HIDE_LIVE", 0);
        layoutSendTab3.setVisibility((hideLive == 1) ? View.GONE
                : (type == FromType.MEMBER.ordinal()) ? View.VISIBLE : View.GONE);

        // Must follow the visibility decision above: with three tabs the vote tab gets 40dp on
        // both sides, with two it gets 90dp on the left and none on the right.
        ViewGroup.MarginLayoutParams param2 = (ViewGroup.MarginLayoutParams)layoutSendTab2.getLayoutParams();
        if (layoutSendTab3.getVisibility() == View.VISIBLE) {
            param2.rightMargin =
            param2.leftMargin = DisplayUtils.dpToPx(getContext(), 40.0F);
        } else {
            param2.leftMargin = DisplayUtils.dpToPx(getContext(), 90.0F);
            param2.rightMargin = 0;
        }
        layoutSendTab2.setLayoutParams(param2);

    }

    /**
     * Target id for a new post; an absent or empty uuid argument falls back to the UUID value
     * stored in LegacySpUtil.
     */
    public String getUuid() {
        return TextUtils.isEmpty(uuid) ? LegacySpUtil.getString("UUID") : uuid;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch accepts at most one tap per 500 ms via ClickThrottle, logs its event, then
        // requires login; throttled taps fall through to the single tracking call at the end.
        if (v == layoutSendTab1) {
            if (ClickThrottle.isClickAllowed(500)) {
                LogManager.logEvent(getContext(), mCategory, "publish_topic_btn_click", "-1", LogFormatter.emptyLogRecord());
                if (!UserSession.isLoggedIn()) {
                    ToastUtils.showLong(v.getContext(), v.getContext().getText(R.string.login_no_login_tips));
                    LoginRouter.showDefaultLoginDialog(v.getContext());
                    // Tracked here because the return skips the tracking call at the end of
                    // onClick.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                SendPostActivity.startSendPostActivity(v.getContext(), getUuid(), getUuidType(), "0", uuidName);
                dismissAllowingStateLoss();
            }
        } else if (v == layoutSendTab3) {
            if (ClickThrottle.isClickAllowed(500)) {
                LogManager.logEvent(getContext(), mCategory, "publish_live_btn_click", "-1", LogFormatter.emptyLogRecord());
                if (!UserSession.isLoggedIn()) {
                    ToastUtils.showLong(v.getContext(), v.getContext().getText(R.string.login_no_login_tips));
                    LoginRouter.showDefaultLoginDialog(v.getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // No navigation happens here; checkLiveAuthObserver decides what to open once the
                // result arrives.
                configViewModel.checkLiveAuth(new NoneParam());
            }
        } else if (v == layoutSendTab2) {
            if (ClickThrottle.isClickAllowed(500)) {
                LogManager.logEvent(getContext(), mCategory, "publish_vote_btn_click", "-1", LogFormatter.emptyLogRecord());
                if (!UserSession.isLoggedIn()) {
                    ToastUtils.showLong(v.getContext(), v.getContext().getText(R.string.login_no_login_tips));
                    LoginRouter.showDefaultLoginDialog(v.getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Unlike the topic tab, the sheet closes before the vote editor starts; the view's
                // context is used for the launch.
                dismissAllowingStateLoss();
                SendVotePostActivity.startSendVotePostActivity(v.getContext(), getUuid(), getUuidType(), "0", uuidName);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_to_send_post;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

}
