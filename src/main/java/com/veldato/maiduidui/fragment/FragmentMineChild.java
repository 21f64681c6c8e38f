/*
 * Shows the child-mode "mine" screen. It inflates the layout, fills the avatar and name from the
 * user session, and wires taps to settings, feedback, leaving child mode and login. onCreateView
 * calls initViews, which binds views and then calls initData. The fragment is on the event bus
 * from onCreateView until onDestroyView, and a main-thread ModelChangeEvent handler reruns
 * initData when the youth-mode session is logged in. Stay time is measured from createTime,
 * reported through updateLogPageStay, and the clock restarts after each report.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.PageStayLogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.maiduidui.log.LogManager;
import app.common.DebugLog2;
import app.event.ModelChangeEvent;
import app.login.LoginRouter;
import app.navigation.MddRouter;
import app.util5.EventBusHelper;
import app.util5.LegacySpUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FragmentMineChild extends BaseFragment implements PageStayLogger {

    /**
     * Start of the current stay interval. It is set when the instance is built and reset after
     * every report, so each report counts only the seconds since the previous one.
     */
    private long createTime = System.currentTimeMillis();

    /**
     * The view fields stay null until initViews assigns them from the layout, so every use below
     * checks for null first.
     */
    @Nullable
    private ImageView ivAvatar;

    @Nullable
    private TextView tvName;

    @Nullable
    private TextView tvVisitorName;

    @Nullable
    private View settingLayout;

    @Nullable
    private View feedbackLayout;

    @Nullable
    private TextView tvExit;


    /**
     * Visitors get their nickname in the secondary view and a prompt in the main name view.
     * Signed-in users get the nickname in the main view and the secondary view hidden.
     */
    private final void initData() {
        if (this.ivAvatar != null) {
            // The default logo is shown while the head image loads.
            ImageLoaderHelper.getInstance().loadImageWithOption(this.context, this.ivAvatar, UserSession.getHeadUrl(), ImageLoaderOption.Companion.asBitmap().withPlaceholderRes(R.drawable.ic_default_logo));
        }

        if (UserSession.isVisitorLogin()) {
            View visitorNameView = this.tvVisitorName;
            if (visitorNameView != null) {
                // 0 is View.VISIBLE.
                visitorNameView.setVisibility(0);
            }

            TextView textView = this.tvVisitorName;
            if (textView != null) {
                textView.setText(UserSession.getNickName());
            }

            // Only a stored value of 1 selects the login-or-register prompt. Any other value,
            // including the default 0 when nothing is stored, selects the login-only prompt.
            int registerModeOpen = LegacySpUtil.getInt("REGISTER_MODE_ENABLE", 0);
            if (registerModeOpen == 1) {
                textView = this.tvName;
                if (textView != null) {
                    textView.setText(R.string.mine_login_or_register);
                }
            } else {
                textView = this.tvName;
                if (textView != null) {
                    textView.setText(R.string.mine_login_account);
                }
            }
        } else {
            TextView textView = this.tvName;
            if (textView != null) {
                textView.setText(UserSession.getNickName());
            }

            textView = this.tvVisitorName;
            if (textView != null) {
                // 8 is View.GONE, so the hidden view takes no space in the layout.
                textView.setVisibility(8);
            }
        }

    }

    /**
     * Views must be bound before initData runs, which is why initData is called at the end.
     */
    private final void initViews(View view) {
        this.ivAvatar = view.findViewById(R.id.iv_avatar);
        this.tvName = view.findViewById(R.id.tv_name);
        this.tvVisitorName = view.findViewById(R.id.tvVisitorName);
        this.settingLayout = view.findViewById(R.id.setting_layout);
        this.feedbackLayout = view.findViewById(R.id.feedback_layout);
        this.tvExit = view.findViewById(R.id.tv_exit_child_model);
        View clickView = this.settingLayout;
        if (clickView != null) {
            // Each listener runs its navigation first and then reports the click to Sensors
            // auto-tracking.
            clickView.setOnClickListener((v) -> {
                MddRouter.getService().setting();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        clickView = this.feedbackLayout;
        if (clickView != null) {
            clickView.setOnClickListener((v) -> {
                MddRouter.getService().feedback();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        clickView = this.tvExit;
        if (clickView != null) {
            clickView.setOnClickListener((v) -> {
                // Logs the close click before switching, passing the page name as the source.
                LogManager.logEvent(this.getContext(), "setting_page", "teenager_model_close_click", "-1", LogFormatter.emptyLogRecord());
                MddRouter.getService().switchChildMode("setting_page");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        clickView = this.tvName;
        if (clickView != null) {
            clickView.setOnClickListener((v) -> {
                // The login dialog opens only for visitors. For signed-in users the tap is tracked
                // but does nothing else.
                if (UserSession.isVisitorLogin()) {
                    LogManager.logEvent(context, "setting_page", "login_btn_click", "-1,-1", LogFormatter.emptyLogRecord());
                    LoginRouter.showDefaultLoginDialog(this.getActivity());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        this.initData();
    }

    private void logPageStay() {
        DebugLog2.printMessage("-->停留时长（秒）打点:", "开始");
        // Integer division truncates, so 12,500 ms elapsed is reported as 12 seconds.
        Integer staySeconds = (int) ((System.currentTimeMillis() - createTime) / 1000);
        Integer secondField = -1;
        Integer thirdField = -1;
        // The stay seconds are followed by two fixed -1 fields in the joined record.
        String stayInfo = LogFormatter.joinObjects3(staySeconds, secondField, thirdField);
        String commonInfo = LogFormatter.emptyLogRecord();
        LogManager.logEvent(context, "setting_page", "page_stay", stayInfo, commonInfo);
        this.createTime = System.currentTimeMillis();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.fragment_mine_child_model, container, false);
        Objects.requireNonNull(view);
        this.initViews(view);
        // This registration pairs with the unregister in onDestroyView, so events are only
        // delivered while this view is in place.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    /**
     * Delivered on the main thread because initData changes views.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onModelChangeEvent(@NotNull ModelChangeEvent event) {
        if (UserSession.isYouthModeLoggedIn()) {
            this.initData();
        }

    }

    /**
     * Callers from PageStayLogger trigger a report here, and each call also restarts the interval.
     */
    @Override
    public void updateLogPageStay() {
        this.logPageStay();
    }
}
