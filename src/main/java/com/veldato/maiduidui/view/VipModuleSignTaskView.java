/*
 * Renders a VIP entry module: a header with avatar, VIP badge, name, date lines and an action
 * button, above a collapsible area that shows either a horizontal benefit list or a consecutive
 * sign-in list. bindData reads login and VIP state from UserSession and picks one of three
 * binders. Each binder fills the header from the config chosen by getCurrentSignConfig, then calls
 * switchContentView, whose one-shot layout listener calls applyExpandState once the content has a
 * height; that step builds the slide animator and sets the start margin. The arrow or delayed
 * tasks on the handler flip `expanded` and run that animator, and the click handlers report to
 * LogListener before routing to login, a redirect or SignInCallback.
 */
package com.veldato.maiduidui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.VipModuleBenefitAdapter;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.TaskSignItemModel;
import com.veldato.maiduidui.http.model.TaskSignModel;
import com.veldato.maiduidui.http.model.VipModuleBenefitItem;
import com.veldato.maiduidui.http.model.VipModuleSignConfigItem;
import com.veldato.maiduidui.http.model.VipModuleSignRewardPrompt;
import com.veldato.maiduidui.http.model.VipModuleSignTaskModel;
import com.veldato.maiduidui.lib.ui.dialog.MddDialog;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.PushModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewcontroller.FragmentModuleVipSignController;

import app.common.JumpRouter;
import app.lifecycle.PageLifecycleListener;
import app.lifecycle.Recyclable;
import app.login.LoginRouter;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.SvgaImageCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 首页 VIP 模块中的签到任务入口视图。
 *
 * 这个 View 同时承载两种模式：
 * 1. 未登录 / 未开通时，展示权益列表与登录引导。
 * 2. 已开通 VIP 时，展示连续签到任务列表与奖励提示。
 */
public class VipModuleSignTaskView extends FrameLayout implements View.OnClickListener, PageLifecycleListener, Recyclable {
    /**
     * Called from onSignClick only when a consecutive mission exists and its today flag is not 1.
     */
    public interface SignInCallback {
        /**
         * 请求对连续签到任务进行签到。
         *
         * @param missionUuid 连续签到任务 UUID
         */
        void onSignInRequested(long missionUuid);
    }
    /**
     * In every click path, onLogClick is sent first, then the specific callback for the clicked
     * control.
     */
    public interface LogListener {
        void onSignLogged(ModuleDataWrapper moduleData);

        void onActionLogged(ModuleDataWrapper moduleData);

        /**
         * `expanded` is the state after the toggle, so true means the content has just started to
         * open.
         */
        void onExpandLogged(ModuleDataWrapper moduleData, boolean expanded);

        void onLogClick(ModuleDataWrapper moduleData);
    }

    /**
     * Passed to the login dialog from onActionButtonClick; stays "-1" until setLogCategory is
     * called.
     */
    private String logCategory = "-1";
    private Context context;
    private TextView openLoginView;
    private ImageView avatarImage;
    private ImageView vipStatusImage;
    private ImageView signStatusImage;
    private View contentMoveLayout;
    private RecyclerView benefitRecyclerView;
    private View signContentView;
    private VipModuleSignListTaskView signListView;
    private SignInCallback signInCallback;
    private LogListener logListener;
    /**
     * Fetched once in initView and changed in place by the animator and applyExpandState; the
     * changes only take effect when passed back to contentMoveLayout.setLayoutParams.
     */
    private LinearLayout.LayoutParams contentLayoutParams;
    private ImageView actionImage;
    private TextView nameText;
    private TextView dateText;
    private TextView yearVipDateText;
    /**
     * Stays null until the first layout listener fires after switchContentView, and until then
     * toggleExpand does nothing. Each applyExpandState call replaces it.
     */
    private ValueAnimator expandAnimator;
    private final String tag = VipModuleSignTaskView.class.getSimpleName();
    private VipModuleBenefitAdapter benefitAdapter;
    /**
     * The same list object is handed to the adapter, so it must be refilled in place and followed
     * by notifyDataSetChanged, never reassigned.
     */
    private List<VipModuleBenefitItem> benefitItems = new ArrayList<>();
    private List<TaskSignItemModel> signItems = new ArrayList<>();
    private VipModuleSignTaskModel taskModel;
    /**
     * The binders and applyExpandState reassign this. When the animator runs, it already holds the
     * target state, not the starting one.
     */
    private boolean expanded = true;
    /**
     * Field initializers run after the FrameLayout constructor and before initView, so
     * getContext() is already set. The slide distance is 54dp minus 0dp, in pixels.
     */
    private final int startOffset = DisplayUtils.dpToPx(getContext(), 0);
    private final int endOffset = DisplayUtils.dpToPx(getContext(), 54);
    private final int slideDistance = endOffset - startOffset;
    private ModuleDataWrapper moduleData;
    /**
     * Serves only as a delay queue for the two auto-toggle runnables; handleMessage adds nothing
     * to the default.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
        }
    };





    /**
     * Maps session state to a config type. Not logged in gives 0. A VIP with a year card gives 6
     * below 7 remaining days, otherwise 5; another VIP gives 2 below 7 days, otherwise 1. A
     * logged-in non-VIP gives 4 if once paid, otherwise 3. For example, a year-card VIP with 3
     * days left gets type 6. It returns null for a null model or an empty config list, and
     * otherwise returns whatever findSignConfigByType gives.
     */
    public static VipModuleSignConfigItem getCurrentSignConfig(VipModuleSignTaskModel model) {
        if (model == null || model.getConfigList() == null || model.getConfigList().isEmpty()) {
            return null;
        }
        if (!UserSession.isLoggedIn()) {
            return model.findSignConfigByType(0);
        }
        if (UserSession.isLoggedIn() && UserSession.isVodVip()) {
            if (UserSession.isYearCardVip()) {
                if (UserSession.getYearCardRemainingDays() < 7) {
                    return model.findSignConfigByType(6);
                }
                return model.findSignConfigByType(5);
            }
            if (UserSession.getVipRemainingDays() < 7) {
                return model.findSignConfigByType(2);
            }
            return model.findSignConfigByType(1);
        }
        if (UserSession.isOncePaid()) {
            return model.findSignConfigByType(4);
        }
        return model.findSignConfigByType(3);
    }
    /**
     * The animated value runs from 0 to slideDistance. When collapsing, topMargin goes 0 → -54dp
     * and alpha goes 1 → 0. When expanding, topMargin goes -54dp → 0 and alpha goes 0 → 1.
     * Halfway, at 27dp, both directions give -27dp. Only the visible container fades; if neither
     * is visible, only the margin moves.
     */
    private final ValueAnimator.AnimatorUpdateListener animUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int animValue = (int) animation.getAnimatedValue();
            float alpha = animation.getAnimatedFraction();
            View contentView = null;
            if (VipModuleSignTaskView.this.benefitRecyclerView.getVisibility() == View.VISIBLE) {
                contentView = VipModuleSignTaskView.this.benefitRecyclerView;
            } else if (VipModuleSignTaskView.this.signContentView.getVisibility() == View.VISIBLE) {
                contentView = VipModuleSignTaskView.this.signContentView;
            }
            if (contentLayoutParams == null) {
                return;
            }
            // Reads the already-flipped flag, so false here means the slide is collapsing.
            if (!expanded) {
                if (contentView != null) {
                    contentView.setAlpha(1 - alpha);
                }
                contentLayoutParams.topMargin = -(startOffset + animValue);
            } else {
                if (contentView != null) {
                    contentView.setAlpha(alpha);
                }
                contentLayoutParams.topMargin = -(endOffset - animValue);
            }
            // Reapplying the mutated params is what triggers a relayout for each frame.
            if (VipModuleSignTaskView.this.contentMoveLayout != null) {
                VipModuleSignTaskView.this.contentMoveLayout.setLayoutParams(contentLayoutParams);
            }
        }
    };

    /**
     * 判断当前签到任务今天是否已经完成。
     */
    private boolean isTodaySigned() {
        // Only the value 1 counts as signed. A null model, a null mission or any other flag value
        // reads as not signed.
        return taskModel != null
                && taskModel.getContinueSignInMission() != null
                && taskModel.getContinueSignInMission().getIsTodaySignIn() == 1;
    }

    /**
     * 绑定未登录 / 未开通时展示的权益列表。
     */
    public void bindBenefitList() {
        // Clearing first keeps repeated binds from duplicating entries. A null model or list still
        // notifies, leaving the list empty.
        benefitItems.clear();
        if (taskModel != null && taskModel.getBenefitList() != null) {
            benefitItems.addAll(taskModel.getBenefitList());
        }
        benefitAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定签到列表、今日状态以及奖励文案。
     */
    public void bindSignTaskList() {
        signItems.clear();
        // A null model is treated the same as a missing mission and binds an empty list.
        TaskSignModel mission = taskModel == null ? null : taskModel.getContinueSignInMission();
        if (mission == null) {
            signListView.bindSignTask(new ArrayList<>());
            return;
        }
        // Maps reward day to copywriting, skipping null items and empty text. A later prompt for
        // the same day overwrites an earlier one, and lookups use each item's getDayN.
        HashMap texts = new HashMap<>();
        if (taskModel != null) {
            if (mission.getSignInDayList() != null) {
                signItems.addAll(mission.getSignInDayList());
            }
            List<VipModuleSignRewardPrompt> promptList = taskModel.getRewardPromptList();
            if (promptList != null && !promptList.isEmpty()) {
                for (VipModuleSignRewardPrompt item : promptList) {
                    if (item == null || TextUtils.isEmpty(item.getCopywriting())) {
                        continue;
                    }
                    texts.put(item.getDay(), item.getCopywriting());
                }
            }
        }
        int signNum = signItems.size();
        // Returning here also keeps the modulo below from dividing by zero.
        if (signNum <= 0) {
            return;
        }
        // Finds how many items of the current cycle count as signed. With 7 items, 10 continued
        // days gives 3. Exactly 7 or 14 days gives 7, the full cycle, because of the next step,
        // not 0.
        int currentDay = (mission.getContinueDays()) % signNum;
        if (mission.getContinueDays() > 0 && currentDay == 0) {
            currentDay = signNum;
        }
        // A full cycle with today still unsigned means today starts a new cycle, so nothing is
        // marked signed. For example, 7 days, unsigned today, gives currentDay 0.
        if (mission.getIsTodaySignIn() == 0 && currentDay == signNum) {
            currentDay = 0;
        }
        // 今天已签到时，“今天”对应的是最后一个已签到的位置
        int todayIndex;
        // Traced with 7 items and 3 continued days: signed today gives todayIndex 2, the third
        // item; unsigned gives todayIndex 3, the fourth item. With 0 days and a signed flag,
        // todayIndex is -1 and no item is marked as today.
        if (mission.getIsTodaySignIn() == 1) {
            todayIndex = currentDay - 1;
        } else {
            todayIndex = currentDay;
        }
        int rewardIndex = -1;
        for (int i = 0; i < signItems.size(); i++) {
            // The first currentDay items are marked signed; every later item is cleared, since the
            // same models are reused across binds.
            signItems.get(i).setSign(currentDay > i);
            signItems.get(i).setToday(todayIndex == i);
            if (todayIndex == i) {
                rewardIndex = 0;
            } else if (rewardIndex >= 0) {
                rewardIndex++;
            }
            if (texts.containsKey(signItems.get(i).getDayN())) {
                signItems.get(i).setRewardPrompt((String) texts.get(signItems.get(i).getDayN()));
            }
        }
        signListView.bindSignTask(signItems);
    }

    /**
     * 绑定模块数据，并按登录态与 VIP 状态刷新视图。
     */
    public void bindData(ModuleDataWrapper moduleData, VipModuleSignTaskModel taskModel) {
        // Both fields are stored even when the model is null, so clicks later see the null model.
        // The views keep their previous content in that case.
        this.taskModel = taskModel;
        this.moduleData = moduleData;
        if (taskModel == null) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            bindNotLoggedInView();
        } else if (UserSession.isVodVip()) {
            bindVipView();
        } else {
            bindLoggedInView();
        }
        // Runs after the binder because the binders set `expanded`, which the auto tasks read.
        scheduleAutoToggle();
    }

    /**
     * 绑定已登录但未开通 VIP 用户的模块文案与头像状态。
     */
    private void bindLoggedInView() {
        // Unlike the other two binders, the initial open state here comes from the model.
        expanded = taskModel.isViewStatusOpen();
        VipModuleSignConfigItem signConfigItem = getCurrentSignConfig(taskModel);
        dateText.setTextColor(Color.parseColor("#A6FFFFFF"));
        dateText.setVisibility(View.VISIBLE);
        yearVipDateText.setVisibility(View.GONE);
        if (signConfigItem == null) {
            openLoginView.setText(R.string.home_vip_sign_renew_now);
            dateText.setText("");
        } else {
            openLoginView.setText(signConfigItem.getBtnText());
            String text = signConfigItem.getText();
            // An empty text becomes a single space, so the result is a space followed by the sub
            // text.
            if (TextUtils.isEmpty(text)) {
                text = " ";
            }
            if (UserSession.isOncePaid()) {
                // Fills the "X" placeholder with a stored day count, defaulting to 0 when nothing
                // is stored. A stored 5 turns "…X…" into "…5…", with the sub text appended.
                int effectiveDifferenceDay = LegacySpUtil.getInt("VIP_EFFECTIVE_DIFFERENCE_DAY", 0);
                String dateText = text.replace("X", String.valueOf(effectiveDifferenceDay)) + signConfigItem.getSubText();
                this.dateText.setText(dateText);

            } else {
                dateText.setText(signConfigItem.getSubText());
            }
        }
        expanded = taskModel.isViewStatusOpen();
        SvgaImageCache.getInstance().loadDefaultLogo(context, avatarImage, UserSession.getHeadUrl());

        // Experience VIPs get their own badge; every other logged-in non-VIP gets the offline
        // badge.
        if (UserSession.isExperienceVip()) {
            vipStatusImage.setImageResource(R.drawable.ic_module_user_vip_experience);
        } else {
            vipStatusImage.setImageResource(R.drawable.ic_module_user_vip_offline);
        }
        nameText.setTextColor(Color.parseColor("#FFFFE0B1"));
        nameText.setText(UserSession.getNickName());
        // Shows the benefit list using the open state read above.
        switchContentView(false);
    }

    /**
     * 绑定未登录时的模块文案与权益区文案。
     */
    private void bindNotLoggedInView() {
        VipModuleSignConfigItem configItem = getCurrentSignConfig(taskModel);
        nameText.setText(R.string.home_vip_sign_no_login);
        nameText.setTextColor(Color.parseColor("#CCFFFFFF"));
        dateText.setTextColor(Color.parseColor("#A6FFFFFF"));
        dateText.setVisibility(VISIBLE);
        yearVipDateText.setVisibility(GONE);
        // Without a config, the button falls back to the not-logged-in string and the date line is
        // emptied.
        if (configItem == null) {
            openLoginView.setText(R.string.home_vip_sign_no_login);
            dateText.setText("");
        } else {
            openLoginView.setText(configItem.getBtnText());
            dateText.setText(configItem.getSubText());
        }
        avatarImage.setImageResource(R.drawable.ic_default_logo);
        // Resource id 0 leaves the badge with no image.
        vipStatusImage.setImageResource(0);
        // Always starts collapsed; scheduleAutoToggle may then open it automatically.
        expanded = false;
        switchContentView(false);
    }

    /**
     * 绑定已开通 VIP 用户的模块文案与签到状态。
     */
    private void bindVipView() {
        VipModuleSignConfigItem configItem = getCurrentSignConfig(taskModel);
        dateText.setTextColor(Color.parseColor("#CCDAB479"));
        yearVipDateText.setTextColor(Color.parseColor("#CCDAB479"));
        dateText.setVisibility(VISIBLE);
        yearVipDateText.setVisibility(GONE);
        if (configItem == null) {
            openLoginView.setText(R.string.home_vip_sign_renew_now);
            dateText.setText("");
        } else {
            openLoginView.setText(configItem.getBtnText());
            String text = configItem.getText();
            if(TextUtils.isEmpty(text)){
                text = " ";
            }
            String dateStr = LegacySpUtil.getString("VIP_EFFECTIVE_DATE");
            String dateStrYear = LegacySpUtil.getString("YEAR_CARD_VIP_END_DATE");
            // Year-card VIPs get a second line. Below 7 days, "X" becomes the remaining day count;
            // otherwise it becomes the stored year-card end date. For example, 3 days turns "…X…"
            // into "…3…" plus the sub text.
            if (UserSession.isYearCardVip()){
                yearVipDateText.setVisibility(VISIBLE);
                int yearCardDay = UserSession.getYearCardRemainingDays();
                if (yearCardDay < 7){
                    String dateTextYear= text.replace("X", ""+yearCardDay) + configItem.getSubText();
                    yearVipDateText.setText(dateTextYear);
                }else {
                    String dateTextYear= text.replace("X", dateStrYear) + configItem.getSubText();
                    yearVipDateText.setText(dateTextYear);
                }
                // When the stored VIP end date equals the year-card end date, the first line is
                // hidden so only one date shows.
                if(dateStr.equals(dateStrYear)){
                    dateText.setVisibility(GONE);
                }else {
                    // The other line uses the month config, type 2 below 7 days and type 1
                    // otherwise, filled with either the stored date or the remaining days. No sub
                    // text is appended to this line.
                    int day = UserSession.getVipRemainingDays();
                    VipModuleSignConfigItem monthConfig;
                    if (day < 7) {
                        monthConfig = taskModel.findSignConfigByType(2);
                    }else {
                        monthConfig = taskModel.findSignConfigByType(1);
                    }
                    if (monthConfig != null){
                        dateText.setVisibility(VISIBLE);
                        String monthText = monthConfig.getText();
                        if (TextUtils.isEmpty(monthText)){
                            monthText = " ";
                        }
                        if (day >= 7){
                            monthText= monthText.replace("X", ""+dateStr);
                            dateText.setText(monthText);
                        }else {
                            monthText= monthText.replace("X", String.valueOf(UserSession.getVipRemainingDays()));
                            dateText.setText(monthText);
                        }
                    }else {
                        dateText.setVisibility(GONE);
                    }
                }
            }else {
                dateText.setVisibility(VISIBLE);
                yearVipDateText.setVisibility(GONE);
                // Member type 1 fills "X" with the stored end date; any other type fills it with
                // the remaining days. The result is parsed as HTML.
                if (configItem.getMemberType() == 1){
                    String dateText = text.replace("X", dateStr) + configItem.getSubText();
                    this.dateText.setText(Html.fromHtml(dateText));

                }else {
                    String dateText = text.replace("X", String.valueOf(UserSession.getVipRemainingDays())) + configItem.getSubText();
                    this.dateText.setText(Html.fromHtml(dateText));
                }
            }
        }
        // The sign button image mirrors today's sign flag.
        if (isTodaySigned()) {
            signStatusImage.setImageResource(R.drawable.ic_vip_module_sign_true);
        } else {
            signStatusImage.setImageResource(R.drawable.ic_vip_module_sign_none);
        }
        SvgaImageCache.getInstance().loadDefaultLogo(context, avatarImage, UserSession.getHeadUrl());
        if (UserSession.isYearCardVip()){
            vipStatusImage.setImageResource(R.drawable.ic_module_user_year_card_vip_active);
        }else {
            vipStatusImage.setImageResource(R.drawable.ic_module_user_vip_active);
        }
        nameText.setText(UserSession.getNickName());
        nameText.setTextColor(Color.parseColor("#FFFFE0B1"));
        // VIPs always start collapsed on the sign list.
        expanded = false;
        switchContentView(true);
    }

    /**
     * 通过箭头或自动任务切换展开 / 收起状态。
     */
    private void toggleExpand() {
        // Consumed before the null check, so the open animation flag is cleared even when no
        // animator exists yet.
        consumeOpenAnim();
        if (expandAnimator == null) {
            return;
        }
        if (!expanded) {
            // Rotation is set from the state before the flip: 180 for opening, 0 for closing,
            // matching what applyExpandState uses for each settled state.
            actionImage.setRotation(180);
        } else {
            actionImage.setRotation(0);
        }
        expanded = !expanded;
        expandAnimator.start();
    }

    /**
     * 未登录或已开通但今天未签到时，安排自动展开及之后再次收起的延时任务。
     */
    private void scheduleAutoToggle() {
        // Does nothing once the open animation has been consumed. Since the first toggle consumes
        // it, later resume or attach calls schedule nothing.
        if (taskModel == null) {
            return;
        }
        if (!taskModel.isShowOpenAnim()) {
            return;
        }
        // Removing pending posts first keeps repeated calls from bind, resume and attach from
        // stacking duplicate tasks.
        handler.removeCallbacks(autoExpandTask);
        handler.removeCallbacks(autoToggleTask);
        if (!UserSession.isLoggedIn()) {
            // Opens after 1 s and closes again at 11 s (10250 + 750). Logged-in VIPs who have not
            // signed get the same timing; logged-in non-VIPs get no automatic animation.
            handler.postDelayed(autoExpandTask, 1000);
            handler.postDelayed(autoToggleTask, 10250 + 750);
        } else {
            if (UserSession.isVodVip() && !isTodaySigned()) {
                handler.postDelayed(autoExpandTask, 1000);
                handler.postDelayed(autoToggleTask, 11000);
            }
        }
    }

    /**
     * Refreshes the data of whichever list matches the VIP state before opening. It toggles
     * unconditionally, so it would close content that is already open.
     */
    private Runnable autoExpandTask = new Runnable() {
        @Override
        public void run() {
            if (!expanded) {
                if (UserSession.isVodVip()) {
                    bindSignTaskList();
                } else {
                    bindBenefitList();
                }
            }
            toggleExpand();
        }
    };
    /**
     * The second toggle, returning the content to its previous state. If a pause removes it after
     * the expand has run, the content stays open, because the consumed flag blocks rescheduling.
     */
    private Runnable autoToggleTask = new Runnable() {
        @Override
        public void run() {
            toggleExpand();
        }
    };

    @Override
    public void clearListener() {
        signInCallback = null;
        logListener = null;
        stopAutoToggle();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the action button and the sign button are registered to this listener; tracking
        // runs for every click after routing.
        if (v == openLoginView) {
            onActionButtonClick();
        } else if (v == signStatusImage) {
            onSignClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 根据参数切换签到视图或权益视图。
     */
    private void switchContentView(boolean onSignList) {
        if (onSignList) {
            signContentView.addOnLayoutChangeListener(signLayoutListener);
            signContentView.setVisibility(VISIBLE);
            benefitRecyclerView.setVisibility(GONE);
            if (!expanded && !signItems.isEmpty()) {
                signContentView.requestLayout();
            } else {
                bindSignTaskList();
            }
        } else {
            benefitRecyclerView.addOnLayoutChangeListener(benefitLayoutListener);
            signContentView.setVisibility(GONE);
            benefitRecyclerView.setVisibility(VISIBLE);
            if (!expanded && !benefitItems.isEmpty()) {
                benefitRecyclerView.requestLayout();
            } else {
                bindBenefitList();
            }
        }
    }

    private View.OnLayoutChangeListener signLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Layouts before the container has a height are ignored, because the slide needs real
            // measurements.
            if (signContentView.getHeight() <= 0) {
                return;
            }
            // Removing itself makes this run once per switchContentView call. The post delays
            // applyExpandState until after the current layout pass.
            signContentView.removeOnLayoutChangeListener(this);
            signContentView.post(new Runnable() {
                @Override
                public void run() {
                    signContentView.setAlpha(1f);
                    applyExpandState(true, expanded);
                }
            });
        }
    };


    /**
     * Cancels both pending auto tasks; does not change the current state or the consumed flag.
     */
    private void stopAutoToggle() {
        handler.removeCallbacks(autoExpandTask);
        handler.removeCallbacks(autoToggleTask);
    }

    /**
     * 标记开场展开动画已消费，并同步到控制器。
     */
    private void consumeOpenAnim() {
        // Clears the flag on both the model and the controller companion, so scheduleAutoToggle
        // returns early on later calls.
        if (taskModel != null) {
            taskModel.setShowOpenAnim(false);
        }
        FragmentModuleVipSignController.Companion.setShowOpenAnim(false);
    }

    private View.OnLayoutChangeListener benefitLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (benefitRecyclerView.getHeight() <= 0) {
                return;
            }
            benefitRecyclerView.removeOnLayoutChangeListener(this);
            benefitRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    benefitRecyclerView.setAlpha(1f);
                    applyExpandState(false, expanded);
                }
            });
        }
    };

    /**
     * 点击入口按钮：先上报日志，未登录时跳登录，已登录时按配置跳转。
     */
    private void onActionButtonClick() {
        // Both log callbacks fire before any routing, even when no config is found.
        if (logListener != null) {
            logListener.onLogClick(moduleData);
        }
        if (logListener != null){
            logListener.onActionLogged(moduleData);
        }
        if (!UserSession.isLoggedIn()) {
            // Not logged in opens the login dialog tagged with logCategory.
            LoginRouter.showLoginDialog(getContext(), null, logCategory);
        } else {
            VipModuleSignConfigItem configItem = getCurrentSignConfig(taskModel);
            if (configItem == null) {
                return;
            }
            // Builds a redirect from the config; the same redirect value fills both the data UUID
            // and the Android URL.
            PushModel push = new PushModel<>();
            push.setRedirectType(configItem.getBtnRedirectType());
            push.setDataUuid(configItem.getBtnRedirectValue());
            push.setAndroidUrl(configItem.getBtnRedirectValue());
            push.setMddUrl(configItem.getBtnRedirectRoute());
            JumpRouter.openPush(getContext(), push);
        }
    }

    /**
     * Jumps straight to the settled state without animating, and builds a fresh 300 ms animator
     * over the slide distance. Open gives margin 0, full alpha and arrow 180; closed gives margin
     * -slideDistance, zero alpha and arrow 0. Both containers get the alpha even though one is
     * hidden.
     */
    private void applyExpandState(boolean init, boolean expand) {
        expanded = expand;
        expandAnimator = ValueAnimator.ofInt(0, slideDistance);
        expandAnimator.setDuration(300);
        expandAnimator.addUpdateListener(animUpdateListener);
        if (expanded) {
            actionImage.setRotation(180);
            signContentView.setAlpha(1f);
            benefitRecyclerView.setAlpha(1f);
            contentLayoutParams.topMargin = 0;
        } else {
            actionImage.setRotation(0);
            signContentView.setAlpha(0f);
            benefitRecyclerView.setAlpha(0f);
            contentLayoutParams.topMargin = (-1) * slideDistance;
        }
        contentMoveLayout.setLayoutParams(contentLayoutParams);
    }

    /**
     * 处理签到按钮点击：记录埋点、判断今天是否已签到，再回调外部请求。
     */
    private void onSignClick() {
        // Nothing, not even logging, happens when ClickThrottle rejects the call under the key
        // "handlerToSign".
        if (!ClickThrottle.isActionAllowed("handlerToSign", 1000)) {
            return;
        }
        if (logListener != null) {
            logListener.onLogClick(moduleData);
        }
        if (logListener != null) {
            logListener.onSignLogged(moduleData);
        }
        if (taskModel == null || taskModel.getContinueSignInMission() == null) {
            return;
        }
        // Logging already happened, but an already-signed day sends no sign request.
        if (taskModel.getContinueSignInMission().getIsTodaySignIn() == 1) {
            return;
        }
        if (signInCallback != null) {
            signInCallback.onSignInRequested(taskModel.getContinueSignInMission().getMissionUuid());
        }
    }


    /**
     * 初始化视图、列表与点击监听。
     */
    private void initView(Context context) {
        this.context = context;
        // Inflates into this FrameLayout, so the layout's views become its children.
        LayoutInflater.from(context).inflate(R.layout.vip_module_sign_task_view, this);
        openLoginView = findViewById(R.id.tv_open_login);
        avatarImage = findViewById(R.id.iv_avator);
        vipStatusImage = findViewById(R.id.img_vip_status);
        signStatusImage = findViewById(R.id.img_sign_status);
        contentMoveLayout = findViewById(R.id.layout_content_move);
        actionImage = findViewById(R.id.img_action);
        nameText = findViewById(R.id.tv_name);
        dateText = findViewById(R.id.tv_date);
        yearVipDateText = findViewById(R.id.tv_year_vip_date);
        signContentView = findViewById(R.id.layout_sign_content);
        TextView ruleDescription = findViewById(R.id.tvSignRuleDescription);
        actionImage.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A manual toggle cancels both auto tasks, so the user's choice is not undone by
                // the 11 s auto close.
                handler.removeCallbacks(autoExpandTask);
                handler.removeCallbacks(autoToggleTask);
                // Rebinds only when about to open, so the list shows fresh data; closing leaves it
                // untouched.
                if (!expanded) {
                    if (UserSession.isVodVip()) {
                        bindSignTaskList();
                    } else {
                        bindBenefitList();
                    }
                }
                toggleExpand();
                if (logListener != null) {
                    logListener.onLogClick(moduleData);
                }
                if (logListener != null) {
                    // Sent after toggleExpand, so it reports the new state.
                    logListener.onExpandLogged(moduleData, expanded);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ruleDescription.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The rule dialog opens only when the model has a non-empty description; tracking
                // runs either way.
                if (taskModel != null && !TextUtils.isEmpty(taskModel.getDescription())) {
                    MddDialog.builder(context)
                            .title(MddApplication.app.getString(R.string.home_vip_sign_rule))
                            .message(taskModel.getDescription())
                            .contentGravity(Gravity.START)
                            .btnCenter(MddApplication.app.getString(R.string.home_vip_sign_i_know))
                            .dismissOnTouchOutside(true)
                            .show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The cast requires contentMoveLayout's parent in the inflated layout to be a
        // LinearLayout.
        contentLayoutParams = (LinearLayout.LayoutParams) contentMoveLayout.getLayoutParams();
        initBenefitList();
        initSignList();
        openLoginView.setOnClickListener(this);
        signStatusImage.setOnClickListener(this);
    }


    /**
     * 初始化权益列表。
     */
    private void initBenefitList() {
        benefitRecyclerView = findViewById(R.id.vip_menu_list);
        benefitAdapter = new VipModuleBenefitAdapter(benefitItems);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        // Benefits scroll horizontally, and the adapter is backed by benefitItems.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        benefitRecyclerView.setLayoutManager(mLinearLayoutManager);
        benefitRecyclerView.setAdapter(benefitAdapter);
    }

    private void initSignList() {
        signListView =  findViewById(R.id.vVipSignList);
    }
    @Override
    public void onPageResume() {
        scheduleAutoToggle();
    }

    @Override
    public void onPagePause() {
        stopAutoToggle();
    }


    @Override
    public void onViewAttachedToWindow() {
        scheduleAutoToggle();
    }

    @Override
    public void onViewDetachedFromWindow() {
        stopAutoToggle();
    }

    /**
     * Every constructor ends in initView, after the field initializers have run.
     */
    public VipModuleSignTaskView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VipModuleSignTaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VipModuleSignTaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Receives sign requests from onSignClick; clearListener sets it back to null.
     */
    public void setVipModuleSignCallBack(SignInCallback callBack) {
        this.signInCallback = callBack;
    }

    /**
     * Used only as the login dialog tag when a logged-out user taps the action button.
     */
    public void setLogCategory(String logCategory) {
        this.logCategory = logCategory;
    }

    public void setLogListener(LogListener logListener) {
        this.logListener = logListener;
    }


}
