/*
 * Shows the viewer's noble progress inside the live-room gift panel and drives the noble upgrade
 * and join dialogs. updateNobleInfo is the main entry point: it reads the model set by
 * setNobleRankProgressModel, loads the medal, calls checkNobleUpgrade, and turns the wealth
 * figures plus the selected gift's price into a description and a two-layer progress bar.
 * checkNobleUpgrade compares the reported level with currentNobleLevel, which starts at -1, and
 * opens the upgrade dialog only when the level rises from a known value. The gift view passed to
 * setContainerView is called without null checks, so it must be set first. Showing and hiding fade
 * alpha over 200 ms, and isVisibleState decides whether a finished fade hides the view.
 */
package com.veldato.maiduidui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.AllNobleRightActivity;
import com.veldato.maiduidui.activity.MyNobleRightActivity;
import com.veldato.maiduidui.http.model.LiveGiftModel;
import com.veldato.maiduidui.http.model.NobleProgressModel;
import com.veldato.maiduidui.http.model.NobleRankProgressModel;
import com.veldato.maiduidui.http.model.NobleRankSubModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.veldato.maiduidui.log.LogManager;
import app.common.LiveSessionManager;
import app.dialog2.NobleRankUpgradeDialog;
import dialog2.NobleTipsDialog;
import app.util5.DisplayUtils;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;

public class LiveNobleContentView extends FrameLayout implements View.OnClickListener {

    public SVGAImageView nobleFlagView;
    public ProgressBar progressBar;
    public TextView checkButton;
    public TextView descView;
    /**
     * Scale of the progress bar; level-span fractions are multiplied by it, so 10000 gives steps
     * of 0.01%.
     */
    public int maxProgress = 10000;
    /**
     * Cached by updateNobleInfo so that showJoinNobleDialog can read the remaining gap later.
     */
    public long nextLevelWealth = 0L, currentWealth = 0L;
    /**
     * -1 means no level has been read yet, so the first reading is recorded without showing the
     * upgrade dialog.
     */
    public int currentNobleLevel = -1;
    public boolean hasLevelWealth = false;
    public ObjectAnimator showAnimator, hideAnimator;
    public LiveRoomGiftGivingView giftGivingView;
    public NobleRankProgressModel rankProgressModel;
    public LiveGiftModel selectedGiftModel;
    public List<NobleRankSubModel> nobleRankList;
    public NobleTipsDialog joinNobleDialog;
    public NobleRankUpgradeDialog upgradeDialog;
    /**
     * Set when an upgrade check had to wait for the blind box dialog. Callers can query
     * isPendingShow and call checkNobleUpgrade again.
     */
    public boolean pendingShow = false;
    public boolean isVisibleState = false;

    public interface NobleRefreshListener {
        void onRefresh();
    }

    public NobleRefreshListener refreshListener;

    public LiveNobleContentView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LiveNobleContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveNobleContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public int getCurrentNobleLevel() {
        return currentNobleLevel;
    }

    public NobleRankProgressModel getNobleRankProgressModel() {
        return rankProgressModel;
    }

    /**
     * Searches the list saved by the last non-top-level updateNobleInfo. Returns an empty string
     * when that list is null or no entry has the level.
     */
    public String getNobleTitleByLevel(int level) {
        String result = "";
        if (nobleRankList != null) {
            for (int i = 0; i < nobleRankList.size(); i++) {
                NobleRankSubModel model = nobleRankList.get(i);
                if (model == null) {
                    continue;
                }
                if (level == model.getNobleLevel()) {
                    result = model.getNobleTitle();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Colors the amount in one of three phrasings. The span ends one past the index of " 堆币", so
     * it includes the space before the unit. For "+500 堆币" that index is 4, giving a span from 0
     * to 5 over "+500 ". For the "还差 " and "消费 " forms, the span starts 3 characters after the
     * match, right at the number. Text with none of the three markers is returned with no span.
     */
    public SpannableString highlightAmount(String text) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFC400"));
        if (text.contains("+")) {
            spannableString.setSpan(foregroundColorSpan, 0, text.indexOf(" 堆币") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (text.contains("还差 ")) {
            spannableString.setSpan(foregroundColorSpan, text.indexOf("还差 ") + 3, text.indexOf(" 堆币") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (text.contains("消费 ")) {
            spannableString.setSpan(foregroundColorSpan, text.indexOf("消费 ") + 3, text.indexOf(" 堆币") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 检测贵族升级
     */
    public void checkNobleUpgrade() {
        if (LiveSessionManager.getInstance().isReplay()) {
            return;
        }

        // The level is not recorded on this path, so the increase is still detected when the check
        // runs again.
        if (giftGivingView.isBlindBoxDialogShowing()) {
            pendingShow = true;
            return;
        }

        pendingShow = false;

        // Returning here also leaves currentNobleLevel unchanged, so the upgrade shows on a later
        // call once the combo is gone.
        if (giftGivingView.isComboVisible()) {
            return;
        }

        if (rankProgressModel == null) {
            return;
        }

        NobleProgressModel progressModel = rankProgressModel.getNobleMember();
        if (progressModel == null) {
            return;
        }

        NobleRankSubModel subModel = progressModel.getNobleInfoVO();
        if (subModel == null) {
            return;
        }

        int nobleLevel = subModel.getNobleLevel();
        // For example, a stored level of 2 and a reported 3 shows the dialog, while a stored -1
        // and a reported 3 only records 3.
        if (nobleLevel > currentNobleLevel) {
            // 表示升级了
            if (currentNobleLevel > -1) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }

                // Hides the gift panel before the dialog appears. The dialog is built once and
                // reused, shown only if it is not already showing, and given the new level and
                // title on every upgrade.
                giftGivingView.hide();
                if (upgradeDialog == null) {
                    upgradeDialog = new NobleRankUpgradeDialog(getContext());
                }
                if (!upgradeDialog.isShowing()) {
                    upgradeDialog.show();
                    upgradeDialog.adjustWindowSize();
                }

                upgradeDialog.showUpgrade(subModel.getNobleLevel());
                upgradeDialog.setCongratsText(subModel.getNobleTitle());
            }
        }
        // Stored on every path that gets this far, including a drop in level, so the next
        // comparison uses the latest reading.
        currentNobleLevel = nobleLevel;
    }

    public void hideNobleContent(boolean animator) {
        if (LiveSessionManager.getInstance().isReplay()) {
            return;
        }
        // Cleared before the fade so hideListener hides the view when the fade ends. A
        // showNobleContent call during the fade sets the flag back, and the view stays visible.
        isVisibleState = false;
        if (getVisibility() == View.VISIBLE) {
            clearAnimation();
            if (animator) {
                hideAnimator.start();
            } else {
                setVisibility(View.GONE);
            }
        }
    }

    public void setContainerView(LiveRoomGiftGivingView giftGivingView) {
        this.giftGivingView = giftGivingView;
    }

    public void setCurrentSelectedGiftModel(LiveGiftModel giftModel) {
        selectedGiftModel = giftModel;
    }

    public void setNobleRankProgressModel(NobleRankProgressModel rankProgressModel) {
        this.rankProgressModel = rankProgressModel;
    }

    public void setRefreshNobleInfoListener(NobleRefreshListener listener) {
        refreshListener = listener;
    }

    public boolean isPendingShow() {
        return pendingShow;
    }

    public boolean hasLevelWealth() {
        return hasLevelWealth;
    }

    /**
     * Dropping the reference means the next upgrade builds a new dialog.
     */
    public void dismissDialog() {
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_noble_content, this);
        nobleFlagView = findViewById(R.id.noble_flag_imageview);
        progressBar = findViewById(R.id.noble_progress_view);
        progressBar.setMax(maxProgress);
        checkButton = findViewById(R.id.noble_check_button);
        checkButton.setOnClickListener(this);
        descView = findViewById(R.id.noble_desc_view);

        // Both fades animate this view's alpha. Only the hide fade needs a listener, because
        // visibility must change after it ends.
        showAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        showAnimator.setDuration(200);
        hideAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        hideAnimator.setDuration(200);
        hideAnimator.addListener(hideListener);
    }

    /**
     * Puts the noble info back to its initial state (no level recorded, no progress model), so the
     * next reading starts fresh, and clears the shown flag.
     */
    public void resetNobleContent() {
        currentNobleLevel = -1;
        hasLevelWealth = false;
        pendingShow = false;
        rankProgressModel = null;
        clearFlagImage();
    }

    public void clearFlagImage() {
        nobleFlagView.D(true);
        nobleFlagView.setImageDrawable(null);
    }

    /**
     * Does nothing while gift sending is unavailable or during replay. Otherwise it makes the view
     * visible at once and fades it in from alpha 0.
     */
    public void showNobleContent() {
        if (!giftGivingView.isGiftSendingAvailable()) {
            return;
        }

        if (LiveSessionManager.getInstance().isReplay()) {
            return;
        }

        isVisibleState = true;
        setVisibility(View.VISIBLE);
        clearAnimation();
        showAnimator.start();
    }

    public Animator.AnimatorListener hideListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!isVisibleState) {
                setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Uses the gap cached by the last updateNobleInfo; for example, a next level of 5000 and a
     * current wealth of 1200 give "消费 3800 堆币 即可成为贵族" with 3800 highlighted. The dialog is created
     * once and reused.
     */
    public void showJoinNobleDialog() {
        if (joinNobleDialog == null) {
            joinNobleDialog = new NobleTipsDialog(getContext());
        }
        joinNobleDialog.show();
        joinNobleDialog.trackPrivilegeShow();
        joinNobleDialog.setTipText(highlightAmount("消费 " + (nextLevelWealth - currentWealth) + " 堆币 即可成为贵族"));
    }

    /**
     * price is the amount the viewer is about to spend; a selected gift's price replaces it below.
     */
    public void updateNobleInfo(long price) {
        if (LiveSessionManager.getInstance().isReplay()) {
            setVisibility(View.GONE);
            return;
        }

        if (!UserSession.isLoggedIn()) {
            setVisibility(View.GONE);
            return;
        }

        // When gift sending is unavailable, the current visibility is left as it is.
        if (giftGivingView.isGiftSendingAvailable()) {
            setVisibility(View.VISIBLE);
        }

        if (rankProgressModel == null) {
            return;
        }

        if (selectedGiftModel != null) {
            price = selectedGiftModel.getPriceValue();
        }

        NobleProgressModel progressModel = rankProgressModel.getNobleMember();
        if (progressModel == null) {
            return;
        }

        String desc = "";
        String nextLevelStr = "「下一等级」";

        NobleRankSubModel subModel = progressModel.getNobleInfoVO();
        if (subModel != null) {
            // The upgrade check runs before the wealth fields below are refreshed, and it uses
            // only the level.
            LiveSessionManager.getInstance().setNobleInfo2(subModel);
            checkNobleUpgrade();
            if (StringUtils2.isSvgaFile(subModel.getNobleMedalUrl())) {

                SvgaImageCache.getInstance().loadSvgaDefault(getContext(), nobleFlagView, subModel.getNobleMedalUrl());

            } else {

                SvgaImageCache.getInstance().loadImageWithPlaceholderRes(getContext(), nobleFlagView, subModel.getNobleMedalUrl(), R.drawable.ic_noble_def_top_menu);

            }

        } else {
            // With no noble info the level becomes 0, so any later positive level counts as an
            // upgrade and opens the dialog.
            nobleFlagView.setImageResource(R.drawable.ic_noble_def_top_menu);
            currentNobleLevel = 0;
        }

        long levelWealth = progressModel.getLevelWealth();
        hasLevelWealth = levelWealth > 0L;
        nextLevelWealth = progressModel.getNextLevelWealth();
        currentWealth = progressModel.getWealth();

        // At the top level the bar measures protection progress from zero. For example, with
        // protection 10000 and current 7000, a price of 1000 gives "+1000 堆币", while a price of
        // 3000 reaches the threshold and gives "完成保级". A protection status of 1 overrides both.
        if (progressModel.getTopLevel() == 1) {
            levelWealth = 0L;
            nextLevelWealth = progressModel.getWealthProtection();
            currentWealth = progressModel.getWealthCurrentProtection();
            desc = "距离保级还差 " + (nextLevelWealth - currentWealth) + " 堆币";

            if (progressModel.getProtectionStatus() == 1) {
                desc = "已成功保级";
            } else {
                if (price > 0L) {
                    if (currentWealth + price < nextLevelWealth) {
                        desc = "+" + price + " 堆币";
                    } else {
                        desc = "完成保级";
                    }
                }
            }
        } else {
            List<NobleRankSubModel> list = rankProgressModel.getNobleList();
            nobleRankList = list;
            String nextLevel = nextLevelStr;
            if (list != null && list.size() > 0) {
                // Sorts the model's own list in place by ascending level. The same list is kept in
                // nobleRankList for getNobleTitleByLevel.
                Collections.sort(nobleRankList, new Comparator<NobleRankSubModel>() {

                    @Override
                    public int compare(NobleRankSubModel first, NobleRankSubModel second) {
                        long fLevel = first.getNobleLevel();
                        long sLevel = second.getNobleLevel();
                        if (fLevel < sLevel) {
                            return -1;
                        } else if (fLevel == sLevel) {
                            return 0;
                        }
                        return 1;
                    }
                });

                // After the loop, nextLevel is the title of the last entry, in level order, whose
                // wealth limit current wealth plus price reaches. nextLevelStr is the last entry
                // whose limit nextLevelWealth reaches. For example, with limits 1000, 5000 and
                // 20000 for levels 1 to 3, current 4000, price 2000 and next 5000, both end on
                // level 2. If no entry qualifies, each keeps its starting text.
                for (int i = 0; i < nobleRankList.size(); i++) {
                    NobleRankSubModel nobleLevelInfoModel = nobleRankList.get(i);
                    if (nobleLevelInfoModel == null) {
                        continue;
                    }
                    if (currentWealth + price >= nobleLevelInfoModel.getWealthLimit()) {
                        // 表示还可以升级一级
                        nextLevel = nobleLevelInfoModel.getNobleTitle();
                    }
                    if (nextLevelWealth >= nobleLevelInfoModel.getWealthLimit()) {
                        nextLevelStr = nobleLevelInfoModel.getNobleTitle();
                    }
                }
            }

            // A price that reaches nextLevelWealth shows the level it would lead to; otherwise
            // only the added amount is shown. With no price, the gap is shown, and the next level
            // is named only when the user already has level wealth.
            if (price > 0L) {
                if (currentWealth + price < nextLevelWealth) {
                    desc = "+" + price + " 堆币";
                } else {
                    desc = "升级至" + nextLevel;
                }
            } else {
                if (hasLevelWealth) {
                    desc = "距离" + nextLevelStr + "还差 " + (nextLevelWealth - currentWealth) + " 堆币";
                } else {
                    desc = "距离成为贵族还差 " + (nextLevelWealth - currentWealth) + " 堆币";
                }
            }
        }

        descView.setText(highlightAmount(desc));

        // Fraction of the current level span already reached. For example, level 1000, next 5000
        // and current 2000 give 0.25, which is progress 2500 of 10000.
        float startProgress = (float) (currentWealth - levelWealth) / (nextLevelWealth - levelWealth);
        // 设置一个最小值
        if (progressBar.getWidth() > 0 && startProgress > 0 && startProgress < (float) DisplayUtils.dpToPxCompat(getContext(), 4) / progressBar.getWidth()) {
            startProgress = (float) DisplayUtils.dpToPxCompat(getContext(), 4) / progressBar.getWidth();
        }
        progressBar.setProgress((int) (startProgress * maxProgress));

        // The secondary layer previews wealth after the price. In the example above, a price of
        // 500 gives (2000+500-1000)/4000*10000 = 3750.
        int secondaryWidth = (int) ((float) (currentWealth + price - levelWealth) / (nextLevelWealth - levelWealth) * maxProgress);
        progressBar.setSecondaryProgress(secondaryWidth);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.noble_check_button) {
            // Users who hold a noble rank go to their own privileges page; everyone else goes to
            // the full list.
            if (LiveSessionManager.getInstance().hasNoble()) {
                MyNobleRightActivity.startIntent(getContext());
            } else {
                AllNobleRightActivity.startIntent(getContext());
            }

            // Joins the live id, 1 or 0 for noble status, and a fixed 2 into one parameter string.
            String parameters = LogFormatter.joinObjects3(
                    LiveSessionManager.getInstance().getLiveUuid3(), LiveSessionManager.getInstance().hasNoble() ? 1 : 0, 2);
            LogManager.logEvent(getContext(), "live_page", "privilege_click",
                    parameters, LogFormatter.emptyLogRecord());

        }
        // Runs for every click, including ids other than the check button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
