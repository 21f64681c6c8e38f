/*
 * Shows up to four ranked users on each side of a central VS image, animating a slot whenever the
 * user at that rank changes. Sixteen LivePKUserView slots from the inflated layout are grouped
 * into near and far lists of four per side. Each rank index owns one near view and one far view,
 * and a change of user cross-fades between the two: the old face shrinks out while the new one
 * grows in. setRankings compares incoming lists with the lists it stored last time to choose
 * between a swap and a plain number update, while updateRankings writes straight into the near
 * views. The layout methods stack left slots from the right edge and right slots from the left
 * edge, and taps on a slot are filtered and throttled before reaching the listener.
 */
package com.veldato.maiduidui.view.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.im.model.linkmic.PKRanking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

/**
 * Registers itself as the click listener of every slot, so one handler serves all sixteen.
 */
public class PKUserGroupView extends FrameLayout implements View.OnClickListener {
    /**
     * Slot views found by id in initViews; on each side, 1 to 4 become the near list and 5 to 8
     * the far list.
     */
    LivePKUserView pkUserLeft1;
    LivePKUserView pkUserLeft2;
    LivePKUserView pkUserLeft3;
    LivePKUserView pkUserLeft4;
    LivePKUserView pkUserLeft5;
    LivePKUserView pkUserLeft6;
    LivePKUserView pkUserLeft7;
    LivePKUserView pkUserLeft8;
    LivePKUserView pkUserRight1;
    LivePKUserView pkUserRight2;
    LivePKUserView pkUserRight3;
    LivePKUserView pkUserRight4;
    LivePKUserView pkUserRight5;
    LivePKUserView pkUserRight6;
    LivePKUserView pkUserRight7;
    LivePKUserView pkUserRight8;

    /**
     * Kept from construction for the dp conversions done in the layout and badge methods.
     */
    protected Context context;
    private PKUserClickListener clickListener;

    /**
     * Index i of a near list and index i of the matching far list form one rank slot. Only one of
     * the pair is meant to show at a time, and the swap methods tell which by checking the near
     * view's visibility.
     */
    protected List<LivePKUserView> leftNearUsers = new ArrayList<>();
    protected List<LivePKUserView> rightNearUsers = new ArrayList<>();
    protected List<LivePKUserView> leftFarUsers = new ArrayList<>();
    protected List<LivePKUserView> rightFarUsers = new ArrayList<>();
    /**
     * Lists passed to the last setRankings call; they act as the old ranking that decides between
     * a swap animation and a number update. updateRankings does not change them.
     */
    protected List<PKRanking> leftRankings = new ArrayList<>();
    protected List<PKRanking> rightRankings = new ArrayList<>();

    /**
     * Sizes in dp, converted by DisplayUtils.dpToPx during layout; the large values apply to slots
     * whose isTopSide returns true.
     */
    protected int userWidth = 28;
    protected int largeUserWidth = 33;
    protected int userMargin = 6;
    private int largeUserMargin = 6;
    protected int userBottomMargin = 4;

    protected SVGAImageView svgaVs;
    private ImageView leftMvpImage;
    private ImageView rightMvpImage;
    private ImageView leftLoserImage;
    private ImageView rightLoserImage;

    /**
     * End scale and alpha of the hide animation and start values of the show animation, so 0.4
     * means a slot shrinks to 40% size and 40% opacity.
     */
    private float scaleEnd = 0.4f;
    /**
     * Length in ms of each animation and also the delay before a show starts, so a new slot begins
     * growing only after the old one has finished shrinking.
     */
    private int animDuration = 300;
    private float alphaEnd = 0.4F;
    /**
     * Show task currently posted for each view, kept so a later show or hide of the same view can
     * cancel it before it fires.
     */
    private final Map<View, Runnable> pendingShows = new HashMap<>();

    /**
     * Filled by the near layouts: rightMargins gets the left near slots' right margins and
     * leftMargins the right near slots' left margins. Both are cleared before each relayout, so
     * they hold one entry per near slot.
     */
    protected List<Integer> leftMargins = new ArrayList<>();
    protected List<Integer> rightMargins = new ArrayList<>();
    /**
     * Chooses between the animated VS and the static end image when this view is made visible;
     * changing it has no effect until the next setVisibility(VISIBLE).
     */
    private boolean pkStyle = false;

    /**
     * Every constructor inflates and lays out the slots through initViews, so the slots exist
     * before any public method runs.
     */
    public PKUserGroupView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PKUserGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PKUserGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Hides the MVP and loser badges and resets all sixteen slots, but leaves the stored rankings
     * in place. A following setRankings with the same users at the same indexes therefore only
     * updates numbers instead of animating swaps.
     */
    public void resetViews() {
        leftMvpImage.setVisibility(GONE);
        rightMvpImage.setVisibility(GONE);
        leftLoserImage.setVisibility(GONE);
        rightLoserImage.setVisibility(GONE);
        for (LivePKUserView view : leftNearUsers) {
            view.reset();
        }
        for (LivePKUserView view : rightNearUsers) {
            view.reset();
        }
        for (LivePKUserView view : leftFarUsers) {
            view.reset();
        }
        for (LivePKUserView view : rightFarUsers) {
            view.reset();
        }
    }

    /**
     * Feeds a single left entry and an empty right list through setRankings, so only left rank 0
     * changes and every right slot is left as it was.
     */
    public void showTestData() {
        List<PKRanking> testData = new ArrayList<>();
        testData.add(PKRanking.createTestBean("1", "http://192.168.5.60:8080/test.png", 100));
        setRankings(testData, new ArrayList<>());
    }

    /**
     * Only indexes 0 to 3 are used, so entries past the fourth are ignored, and an index missing
     * from a new list leaves its slot unchanged. The new lists are stored only after the loop,
     * because both update methods read the previous lists to see whether the user at each index
     * changed. Example: old left [A, B] and new left [A, C] update A's number in place and swap B
     * out for C with animation.
     */
    public void setRankings(List<PKRanking> leftData, List<PKRanking> rightData) {
        for (int i = 0; i < 4; i++) {
            updateLeftNear(i, leftData);
            updateLeftFar(i, rightData);
        }
        // Stores the caller's list references, so changes the caller makes to those lists later
        // also change what the next call compares against.
        leftRankings = leftData;
        rightRankings = rightData;
    }

    /**
     * Writes each index straight into the near view, with no animation and no comparison: a
     * missing entry resets that near slot, and a present one gets the side style and its ranking.
     * Far views and the stored rankings are left untouched.
     */
    public void updateRankings(List<PKRanking> leftData, List<PKRanking> rightData) {
        for (int i = 0; i < 4; i++) {
            refreshLeftNear(i, leftData);
            refreshRightFar(i, rightData);
        }
    }

    /**
     * Changes only the large-slot margin, then reruns all four layouts, which also sets every near
     * slot back to visible and every far slot to invisible.
     */
    public void setLargeMargin(int largeMargin) {
        largeUserMargin = largeMargin;
        rightMargins.clear();
        leftMargins.clear();
        layoutLeftNear();
        layoutRightNear();
        layoutLeftFar();
        layoutRightFar();
    }

    /**
     * Takes a width in dp and keeps the height. The cast requires the VS view's parent to be a
     * LinearLayout.
     */
    public void setSvgaWidth(int width) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.svgaVs.getLayoutParams();
        layoutParams.width = DisplayUtils.dpToPx(context, (float) width);
        this.svgaVs.setLayoutParams(layoutParams);
    }

    /**
     * With show true, the SVGA is reloaded from live_pk_vs.svga only when o() returns false and is
     * otherwise left as it is. With show false, C() is called and the static end image replaces
     * it.
     */
    public void showVsAnimation(boolean show) {
        if (show) {
            if (!this.svgaVs.o()) {
                Logger2.logWithTag("", "重新加载svga:" + show);
                this.svgaVs.C();
                SvgaImageCache.getInstance().loadSvgaSimple(context, this.svgaVs, "live_pk_vs.svga");
            }
        } else {
            this.svgaVs.C();
            this.svgaVs.setImageResource(R.drawable.ic_live_pk_center_vs_end);
        }
    }

    /**
     * 设置尺寸
     */
    public void setItemSizes(int smaWidth, int largeWidth, int smaMargin, int largeMargin, int bottomMargin) {
        // Replaces all five sizes (dp) and reruns every layout. The margin lists are cleared first
        // so the near layouts don't append a second set of entries.
        this.userWidth = smaWidth;
        this.largeUserWidth = largeWidth;
        this.userMargin = smaMargin;
        this.largeUserMargin = largeMargin;
        this.userBottomMargin = bottomMargin;
        rightMargins.clear();
        leftMargins.clear();
        layoutLeftNear();
        layoutRightNear();
        layoutLeftFar();
        layoutRightFar();
    }

    /**
     * 左边主播输了
     */
    public void showLeftLoser() {
        leftLoserImage.setVisibility(VISIBLE);
        // Covers all eight left slots, including whichever view of each near/far pair is hidden.
        for (LivePKUserView view : leftNearUsers) {
            view.applyLoserStyle();
        }
        for (LivePKUserView view : leftFarUsers) {
            view.applyLoserStyle();
        }
    }

    /**
     * Places the left MVP badge on left near slot 0 by copying that slot's right margin with
     * bottom-right gravity. The bottom margin is 1 dp smaller, so the badge sits 1 dp lower than
     * the slot.
     */
    public void showLeftMvp() {
        if (leftNearUsers.size() <= 0) {
            return;
        }
        leftMvpImage.setVisibility(VISIBLE);
        LayoutParams mvpLayoutParam = (LayoutParams) leftMvpImage.getLayoutParams();
        LayoutParams userLayoutParam = (LayoutParams) leftNearUsers.get(0).getLayoutParams();
        mvpLayoutParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mvpLayoutParam.rightMargin = userLayoutParam.rightMargin;
        mvpLayoutParam.bottomMargin = userLayoutParam.bottomMargin + DisplayUtils.dpToPx(context, -1.0F);
        leftMvpImage.setLayoutParams(mvpLayoutParam);
    }

    public void setClickPKUserListener(PKUserClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Runs the filtered handler first, then reports the click through SensorsDataAutoTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        handleUserClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Calls C() on the VS view and drops the stored rankings; the next setRankings stores fresh
     * lists at its end.
     */
    public void release() {
        this.svgaVs.C();
        this.leftRankings = null;
        this.rightRankings = null;
    }


    /**
     * Forwards the slot's uuid to the listener only when all checks pass: the view is a
     * LivePKUserView, its uuid is non-empty, its rank is not hidden, and ClickThrottle allows the
     * action.
     */
    private void handleUserClick(View view) {
        if (!( view instanceof LivePKUserView )) {
            return;
        }
        LivePKUserView clickView = (LivePKUserView) view;
        if (TextUtils.isEmpty(clickView.getUserUuid())) {
            return;
        }
        if (clickView.isHideRank()) {
            return;
        }
        // The throttle key is the same for every slot, so a quick second tap can be dropped even
        // when it lands on a different user.
        boolean isValidClick = ClickThrottle.isActionAllowed("click_pk_user", 1000L);
        if (!isValidClick) {
            return;
        }
        if (clickListener != null) {
            clickListener.onUserClick(clickView.getUserUuid());
        }
    }

    /**
     * Compares the new left list with the stored one at one index. No new entry leaves the slot
     * alone, and the same member uuid only updates the number on the visible view of the pair. A
     * different uuid, or no old entry, animates a swap.
     */
    private void updateLeftNear(int index, List<PKRanking> rankings) {
        PKRanking newUser = null;
        if (NumberUtils2.isValidIndex(index, rankings)) {
            newUser = rankings.get(index);
        }
        PKRanking oldUser = null;
        if (NumberUtils2.isValidIndex(index, leftRankings)) {
            oldUser = leftRankings.get(index);
        }
        if (newUser == null) {
            return;
        }
        if (oldUser != null) {
            if (TextUtils.equals(oldUser.getMemberUuid(), newUser.getMemberUuid())) {
                updatePkNumLeftNear(index, newUser);
            } else {
                swapLeftNear(index, newUser);
            }
        } else {
            swapLeftNear(index, newUser);
        }
    }

    /**
     * Loads the new user into the pair's non-visible view and animates it in while the visible one
     * shrinks out. Visibility is the only record of which view is current. If a second swap
     * arrives before the delayed show runs, the near view is not VISIBLE, so the else branch
     * reloads the near view, and animateHide cancels the far view's pending show, leaving one view
     * to appear.
     */
    private void swapLeftNear(int index, PKRanking newUser) {
        LivePKUserView nearView = leftNearUsers.get(index);
        LivePKUserView farView = leftFarUsers.get(index);
        if (nearView.getVisibility() == View.VISIBLE) {//near显示中,动画切换到far
            farView.setRanking(newUser);
            animateShow(farView);
            animateHide(nearView);
        } else {
            nearView.setRanking(newUser);
            animateShow(nearView);
            animateHide(farView);
        }
    }

    /**
     * If neither view is VISIBLE, as during a pending show, the far view receives the number.
     */
    private void updatePkNumLeftNear(int index, PKRanking newUser) {
        LivePKUserView nearView = leftNearUsers.get(index);
        LivePKUserView farView = leftFarUsers.get(index);
        if (nearView.getVisibility() == View.VISIBLE) {
            nearView.setPkNum(newUser.getPkValue());
        } else {
            farView.setPkNum(newUser.getPkValue());
        }
    }

    /**
     * Does not check visibility, so it writes into the near view even when the far view of that
     * index is the one showing.
     */
    private void refreshLeftNear(int index, List<PKRanking> rankings) {
        PKRanking newUser = null;
        if (NumberUtils2.isValidIndex(index, rankings)) {
            newUser = rankings.get(index);
        }
        LivePKUserView nearView = leftNearUsers.get(index);
        if (newUser == null) {
            nearView.reset();
        } else {
            nearView.applySideStyle();
            nearView.setRanking(newUser);
        }
    }

    /**
     * Same decision as updateLeftNear, but it reads the stored rightRankings and drives the right
     * near and far lists.
     */
    private void updateLeftFar(int index, List<PKRanking> rankings) {
        PKRanking newUser = null;
        if (NumberUtils2.isValidIndex(index, rankings)) {
            newUser = rankings.get(index);
        }
        PKRanking oldUser = null;
        if (NumberUtils2.isValidIndex(index, rightRankings)) {
            oldUser = rightRankings.get(index);
        }
        if (newUser == null) {
            return;
        }
        if (oldUser != null) {
            if (TextUtils.equals(oldUser.getMemberUuid(), newUser.getMemberUuid())) {
                updatePkNumLeftFar(index, newUser);
            } else {
                swapLeftFar(index, newUser);
            }
        } else {
            swapLeftFar(index, newUser);
        }
    }

    /**
     * Right-side counterpart of swapLeftNear, working on rightNearUsers and rightFarUsers.
     */
    private void swapLeftFar(int index, PKRanking newUser) {
        LivePKUserView nearView = rightNearUsers.get(index);
        LivePKUserView farView = rightFarUsers.get(index);
        if (nearView.getVisibility() == View.VISIBLE) {//near显示中,动画切换到far
            farView.setRanking(newUser);
            animateShow(farView);
            animateHide(nearView);
        } else {
            nearView.setRanking(newUser);
            animateShow(nearView);
            animateHide(farView);
        }
    }

    /**
     * Right-side counterpart of updatePkNumLeftNear; the far view gets the number whenever the
     * near view is not VISIBLE.
     */
    private void updatePkNumLeftFar(int index, PKRanking newUser) {
        LivePKUserView nearView = rightNearUsers.get(index);
        LivePKUserView farView = rightFarUsers.get(index);
        if (nearView.getVisibility() == View.VISIBLE) {
            nearView.setPkNum(newUser.getPkValue());
        } else {
            farView.setPkNum(newUser.getPkValue());
        }
    }

    /**
     * Right-side counterpart of refreshLeftNear: resets or fills the right near view at the index.
     */
    private void refreshRightFar(int index, List<PKRanking> rankings) {
        PKRanking newUser = null;
        if (NumberUtils2.isValidIndex(index, rankings)) {
            newUser = rankings.get(index);
        }
        LivePKUserView nearView = rightNearUsers.get(index);
        if (newUser == null) {
            nearView.reset();
        } else {
            nearView.applySideStyle();
            nearView.setRanking(newUser);
        }
    }

    /**
     * Inflates the layout into this view and looks up the badges, slots and VS view. The four
     * lists must be built before the layout calls at the end, because those methods iterate the
     * lists.
     */
    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_pk_user_group, this);
        leftMvpImage = findViewById(R.id.img_left_mvp);
        rightMvpImage = findViewById(R.id.img_right_mvp);
        leftLoserImage = findViewById(R.id.img_left_pk_loser);
        rightLoserImage = findViewById(R.id.img_right_pk_loser);
        pkUserLeft1 = findViewById(R.id.pk_user_left_1);
        pkUserLeft2 = findViewById(R.id.pk_user_left_2);
        pkUserLeft3 = findViewById(R.id.pk_user_left_3);
        pkUserLeft4 = findViewById(R.id.pk_user_left_4);
        pkUserLeft5 = findViewById(R.id.pk_user_left_5);
        pkUserLeft6 = findViewById(R.id.pk_user_left_6);
        pkUserLeft7 = findViewById(R.id.pk_user_left_7);
        pkUserLeft8 = findViewById(R.id.pk_user_left_8);
        pkUserRight1 = findViewById(R.id.pk_user_right_1);
        pkUserRight2 = findViewById(R.id.pk_user_right_2);
        pkUserRight3 = findViewById(R.id.pk_user_right_3);
        pkUserRight4 = findViewById(R.id.pk_user_right_4);
        pkUserRight5 = findViewById(R.id.pk_user_right_5);
        pkUserRight6 = findViewById(R.id.pk_user_right_6);
        pkUserRight7 = findViewById(R.id.pk_user_right_7);
        pkUserRight8 = findViewById(R.id.pk_user_right_8);
        svgaVs = findViewById(R.id.img_svga_vs);

        //添加点击监听
        pkUserLeft1.setOnClickListener(this);
        pkUserLeft2.setOnClickListener(this);
        pkUserLeft3.setOnClickListener(this);
        pkUserLeft4.setOnClickListener(this);
        pkUserLeft5.setOnClickListener(this);
        pkUserLeft6.setOnClickListener(this);
        pkUserLeft7.setOnClickListener(this);
        pkUserLeft8.setOnClickListener(this);
        pkUserRight1.setOnClickListener(this);
        pkUserRight2.setOnClickListener(this);
        pkUserRight3.setOnClickListener(this);
        pkUserRight4.setOnClickListener(this);
        pkUserRight5.setOnClickListener(this);
        pkUserRight6.setOnClickListener(this);
        pkUserRight7.setOnClickListener(this);
        pkUserRight8.setOnClickListener(this);

        //添加数组方便逻辑处理
        rightNearUsers.add(pkUserRight1);
        rightNearUsers.add(pkUserRight2);
        rightNearUsers.add(pkUserRight3);
        rightNearUsers.add(pkUserRight4);

        rightFarUsers.add(pkUserRight5);
        rightFarUsers.add(pkUserRight6);
        rightFarUsers.add(pkUserRight7);
        rightFarUsers.add(pkUserRight8);


        // On each side, the near list holds slots 1 to 4 and the far list slots 5 to 8; a view's
        // position in its list is the rank index setRankings uses.
        leftNearUsers.add(pkUserLeft1);
        leftNearUsers.add(pkUserLeft2);
        leftNearUsers.add(pkUserLeft3);
        leftNearUsers.add(pkUserLeft4);


        leftFarUsers.add(pkUserLeft5);
        leftFarUsers.add(pkUserLeft6);
        leftFarUsers.add(pkUserLeft7);
        leftFarUsers.add(pkUserLeft8);

        // After these calls, near slots are visible, far slots invisible, and the VS shows the
        // static end image.
        layoutLeftNear();
        layoutRightNear();
        layoutLeftFar();
        layoutRightFar();
        showVsAnimation(false);
    }

    /**
     * Each slot is anchored bottom-right, and its right margin is the running total of earlier
     * widths and margins plus its own margin. Taking dpToPx as 1:1 with only slot 0 as top side:
     * slot 0 gets width 33 and right margin 6, slot 1 width 28 and right margin 45, slot 2 right
     * margin 79. Height is width times LivePKUserView.aspectRatio, truncated to int. Slots start
     * invisible with placeholder level, number and default image, then are reset.
     */
    public void layoutLeftFar() {
        int leftMargin = 0;
        for (int index = 0; index < leftFarUsers.size(); index++) {
            LivePKUserView pkUserView = leftFarUsers.get(index);
            LayoutParams lp = (LayoutParams) pkUserView.getLayoutParams();

            //设置宽度和右侧边距
            int margin;
            if (pkUserView.isTopSide()) {
                lp.width = DisplayUtils.dpToPx(context, largeUserWidth);
                margin = DisplayUtils.dpToPx(context, largeUserMargin);
            } else {
                lp.width = DisplayUtils.dpToPx(context, userWidth);
                margin = DisplayUtils.dpToPx(context, userMargin);
            }
            lp.rightMargin = leftMargin + margin;
            lp.height = (int) (lp.width * LivePKUserView.aspectRatio);
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            lp.bottomMargin = DisplayUtils.dpToPx(context, userBottomMargin);
            Logger2.log("距离修改left2:" + lp.rightMargin);
            pkUserView.setLayoutParams(lp);

            leftMargin += lp.width + margin;
            pkUserView.setVisibility(View.INVISIBLE);
            pkUserView.setUserLevel(index + 1);
            pkUserView.setPkNum(index + 10);
            pkUserView.setDefaultImage();
            pkUserView.layoutViews();
            pkUserView.reset();
        }
    }

    /**
     * Same running right-margin stacking as layoutLeftFar, but the slots are made visible,
     * numbered from 0, and each right margin is recorded in rightMargins.
     */
    private void layoutLeftNear() {
        int leftMargin = 0;
        for (int index = 0; index < leftNearUsers.size(); index++) {
            LivePKUserView pkUserView = leftNearUsers.get(index);
            LayoutParams lp = (LayoutParams) pkUserView.getLayoutParams();

            //设置宽度和右侧边距
            int margin;
            if (pkUserView.isTopSide()) {
                lp.width = DisplayUtils.dpToPx(context, largeUserWidth);
                margin = DisplayUtils.dpToPx(context, largeUserMargin);
            } else {
                lp.width = DisplayUtils.dpToPx(context, userWidth);
                margin = DisplayUtils.dpToPx(context, userMargin);
            }
            pkUserView.setUserLevel(index + 1);
            lp.rightMargin = leftMargin + margin;
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            lp.height = (int) (lp.width * LivePKUserView.aspectRatio);
            lp.bottomMargin = DisplayUtils.dpToPx(context, userBottomMargin);
            rightMargins.add(lp.rightMargin);
            pkUserView.setPkNum(index + 0);
            Logger2.log("距离修改left:" + lp.rightMargin);
            pkUserView.setLayoutParams(lp);

            pkUserView.setVisibility(View.VISIBLE);
            leftMargin += lp.width + margin;
            pkUserView.layoutViews();
            pkUserView.reset();
        }
    }


    /**
     * Mirrors the left stacking, with left margins growing from the left edge. No gravity is set
     * here, so each slot keeps the gravity already in its layout params. Slots start invisible and
     * are numbered from 0.
     */
    public void layoutRightFar() {
        int rightMargin = 0;
        for (int index = 0; index < rightFarUsers.size(); index++) {
            LivePKUserView pkUserView = rightFarUsers.get(index);
            LayoutParams lp = (LayoutParams) pkUserView.getLayoutParams();

            //设置宽度和左侧边距
            int margin;
            if (pkUserView.isTopSide()) {
                lp.width = DisplayUtils.dpToPx(context, largeUserWidth);
                margin = DisplayUtils.dpToPx(context, largeUserMargin);
            } else {
                lp.width = DisplayUtils.dpToPx(context, userWidth);
                margin = DisplayUtils.dpToPx(context, userMargin);
            }
            pkUserView.setUserLevel(index + 1);
            lp.height = (int) (lp.width * LivePKUserView.aspectRatio);
            lp.leftMargin = rightMargin + margin;
            lp.bottomMargin = DisplayUtils.dpToPx(context, userBottomMargin);
            pkUserView.setPkNum(index);
            Logger2.log("距离修改right2:" + lp.rightMargin);
            pkUserView.setLayoutParams(lp);

            pkUserView.setVisibility(View.INVISIBLE);
            rightMargin += lp.width + margin;
            pkUserView.setUserLevel(index + 1);
            pkUserView.layoutViews();
            pkUserView.reset();
        }
    }

    /**
     * Same left-margin stacking, anchored to the bottom; slots are made visible and each left
     * margin is recorded in leftMargins.
     */
    private void layoutRightNear() {
        int rightMargin = 0;
        for (int index = 0; index < rightNearUsers.size(); index++) {
            LivePKUserView pkUserView = rightNearUsers.get(index);
            LayoutParams lp = (LayoutParams) pkUserView.getLayoutParams();

            //设置宽度和左侧边距
            int margin;
            if (pkUserView.isTopSide()) {
                lp.width = DisplayUtils.dpToPx(context, largeUserWidth);
                margin = DisplayUtils.dpToPx(context, largeUserMargin);
            } else {
                lp.width = DisplayUtils.dpToPx(context, userWidth);
                margin = DisplayUtils.dpToPx(context, userMargin);
            }
            pkUserView.setUserLevel(index + 1);
            lp.leftMargin = rightMargin + margin;
            lp.height = (int) (lp.width * LivePKUserView.aspectRatio);
            lp.gravity = Gravity.BOTTOM;
            lp.bottomMargin = DisplayUtils.dpToPx(context, userBottomMargin);
            leftMargins.add(lp.leftMargin);
            pkUserView.setPkNum(index + 0);
            Logger2.log("距离修改right:" + lp.leftMargin);
            pkUserView.setLayoutParams(lp);

            pkUserView.setVisibility(View.VISIBLE);
            rightMargin += lp.width + margin;
            pkUserView.layoutViews();
            pkUserView.reset();
        }
    }

    /**
     * Hides the view at once and posts a task after animDuration. The task grows the view from
     * scaleEnd to full size and fades it from alphaEnd to opaque about its centre, after a further
     * 100 ms start offset. With the defaults, a swap's hide runs from 0 to 300 ms and the show
     * animation from about 400 to 700 ms after the call.
     */
    private void animateShow(final View show) {
        Logger2.log("切换动画 show:" + show);
        show.setVisibility(View.INVISIBLE);
        Runnable showTask = new Runnable() {
            @Override
            public void run() {
                //执行显示动画
                AnimationSet animationSet = new AnimationSet(true);
                // The pivot is read when the task runs, so it uses the view's size at that moment,
                // halved with integer division; for example, width 85 gives pivot 42.
                ScaleAnimation scaleAnim = new ScaleAnimation(scaleEnd,
                        1f, scaleEnd, 1f,
                        Animation.ABSOLUTE, show.getWidth() / 2,
                        Animation.ABSOLUTE, show.getHeight() / 2);
                AlphaAnimation alphaAnim = new AlphaAnimation(alphaEnd, 1f);
                animationSet.addAnimation(scaleAnim);
                animationSet.addAnimation(alphaAnim);
                animationSet.setStartOffset(100);
                animationSet.setDuration(animDuration);
                animationSet.setInterpolator(new AccelerateInterpolator());
                show.startAnimation(animationSet);
                show.setVisibility(View.VISIBLE);
            }
        };
        // put returns the task stored earlier for this view, and that task is taken off the queue,
        // so repeated shows before the delay ends run only the latest task.
        show.removeCallbacks(pendingShows.put(show, showTask));
        show.postDelayed(showTask, animDuration);
    }

    private void animateHide(View hide) {
        Logger2.log("切换动画 hide:" + hide);
        // Cancels any show still pending for this view, so it cannot reappear after being hidden,
        // and drops it from the map.
        hide.removeCallbacks(pendingShows.remove(hide));
        //执行隐藏动画
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnim = new ScaleAnimation(1f,
                scaleEnd, 1f, scaleEnd,
                Animation.ABSOLUTE, hide.getWidth() / 2,
                Animation.ABSOLUTE, hide.getHeight() / 2);
        AlphaAnimation alphaAnim = new AlphaAnimation(1f, alphaEnd);
        animationSet.addAnimation(scaleAnim);
        animationSet.addAnimation(alphaAnim);
        animationSet.setDuration(animDuration);
        animationSet.setInterpolator(new AccelerateInterpolator());
        hide.startAnimation(animationSet);
        // The view is marked GONE straight after its animation starts, not when the animation
        // ends.
        hide.setVisibility(View.GONE);
    }


    /**
     * The loser style goes to all eight right slots, hidden ones included.
     */
    public void showRightLoser() {
        rightLoserImage.setVisibility(VISIBLE);
        for (LivePKUserView view : rightNearUsers) {
            view.applyLoserStyle();
        }
        for (LivePKUserView view : rightFarUsers) {
            view.applyLoserStyle();
        }
    }

    /**
     * Mirror of showLeftMvp: the right badge copies right near slot 0's left margin with
     * bottom-left gravity and sits 1 dp lower than the slot.
     */
    public void showRightMvp() {
        if (rightNearUsers.size() <= 0) {
            return;
        }
        rightMvpImage.setVisibility(VISIBLE);
        LayoutParams mvpLayoutParam = (LayoutParams) rightMvpImage.getLayoutParams();
        LayoutParams userLayoutParam = (LayoutParams) rightNearUsers.get(0).getLayoutParams();
        mvpLayoutParam.gravity = Gravity.BOTTOM | Gravity.LEFT;
        mvpLayoutParam.leftMargin = userLayoutParam.leftMargin;
        mvpLayoutParam.bottomMargin = userLayoutParam.bottomMargin + DisplayUtils.dpToPx(context, -1.0F);
        rightMvpImage.setLayoutParams(mvpLayoutParam);
    }

    /**
     * Static accessors for the private animation settings; within this class these fields are
     * assigned only at declaration.
     */
    public static float getAlphaEnd(PKUserGroupView pkUserGroupView) {
        return pkUserGroupView.alphaEnd;
    }

    public static int getAnimDuration(PKUserGroupView pkUserGroupView) {
        return pkUserGroupView.animDuration;
    }

    public static float getScaleEnd(PKUserGroupView pkUserGroupView) {
        return pkUserGroupView.scaleEnd;
    }

    /**
     * Keeps the VS in step with visibility: becoming visible shows the animated or static VS
     * according to pkStyle, and any other value calls C() on the VS view.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            showVsAnimation(pkStyle);
        } else {
            this.svgaVs.C();
        }
    }

    /**
     * Receives the uuid of a tapped slot that passed handleUserClick's checks.
     */
    public interface PKUserClickListener {
        void onUserClick(String uuid);
    }

    public void setPKStyle(boolean pkStyle) {
        this.pkStyle = pkStyle;
    }
}
