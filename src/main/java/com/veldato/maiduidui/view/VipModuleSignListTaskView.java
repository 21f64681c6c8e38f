/*
 * A ConstraintLayout draws a seven-day sign-in strip: seven dots, a day label and reward text
 * under each, and a signed and an unsigned progress bar. init inflates the layout, caches every
 * child and gives the dots and the signed bar their default backgrounds. bindSignTask walks the
 * items and uses dayN to find each day's three views through the switch lookups. It styles each
 * dot by its signed and reward state and notes the dayN of the last signed item. It then
 * re-anchors the two bars with a ConstraintSet for no days signed, all seven signed, or a partial
 * run.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.TaskSignItemModel;

import java.util.List;

import app.util5.DrawableUtils;
import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VipModuleSignListTaskView extends ConstraintLayout {
    private final String TAG = VipModuleSignListTaskView.class.getSimpleName();

    //已签到进度
    private View vSignedProgress;
    //未签到进度
    private View vUnSignProgress;
    //签到的7个点
    private View vSignDay1;
    private View vSignDay2;
    private View vSignDay3;
    private View vSignDay4;
    private View vSignDay5;
    private View vSignDay6;
    private View vSignDay7;
    //天数文案
    private TextView tvDayNum1;
    private TextView tvDayNum2;
    private TextView tvDayNum3;
    private TextView tvDayNum4;
    private TextView tvDayNum5;
    private TextView tvDayNum6;
    private TextView tvDayNum7;
    //天数领奖文案
    private TextView tvDayTips1;
    private TextView tvDayTips2;
    private TextView tvDayTips3;
    private TextView tvDayTips4;
    private TextView tvDayTips5;
    private TextView tvDayTips6;
    private TextView tvDayTips7;

    //签到天数列表
    private List<? extends TaskSignItemModel> signInDayBeans;

    /**
     * All three constructors end in init, so the view is built the same way from code or from XML
     * inflation.
     */
    public VipModuleSignListTaskView(@NotNull Context context) {
        super(context);
        init(context);
    }

    public VipModuleSignListTaskView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VipModuleSignListTaskView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as root puts the layout's children directly inside this
     * ConstraintLayout. The later ConstraintSet.clone(this) and connect calls need that, because
     * they work on those child ids. Any id missing from the layout leaves its field null, which is
     * why every later use checks for null.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vip_module_sign_list_task_view, this);

        vSignedProgress = findViewById(R.id.vSignedProgress);
        vUnSignProgress = findViewById(R.id.vUnSignProgress);
        vSignDay1 = findViewById(R.id.vSignDay1);
        vSignDay2 = findViewById(R.id.vSignDay2);
        vSignDay3 = findViewById(R.id.vSignDay3);
        vSignDay4 = findViewById(R.id.vSignDay4);
        vSignDay5 = findViewById(R.id.vSignDay5);
        vSignDay6 = findViewById(R.id.vSignDay6);
        vSignDay7 = findViewById(R.id.vSignDay7);
        tvDayNum1 = (TextView) findViewById(R.id.tvDayNum1);
        tvDayNum2 = (TextView) findViewById(R.id.tvDayNum2);
        tvDayNum3 = (TextView) findViewById(R.id.tvDayNum3);
        tvDayNum4 = (TextView) findViewById(R.id.tvDayNum4);
        tvDayNum5 = (TextView) findViewById(R.id.tvDayNum5);
        tvDayNum6 = (TextView) findViewById(R.id.tvDayNum6);
        tvDayNum7 = (TextView) findViewById(R.id.tvDayNum7);
        tvDayTips1 = (TextView) findViewById(R.id.tvDayTips1);
        tvDayTips2 = (TextView) findViewById(R.id.tvDayTips2);
        tvDayTips3 = (TextView) findViewById(R.id.tvDayTips3);
        tvDayTips4 = (TextView) findViewById(R.id.tvDayTips4);
        tvDayTips5 = (TextView) findViewById(R.id.tvDayTips5);
        tvDayTips6 = (TextView) findViewById(R.id.tvDayTips6);
        tvDayTips7 = (TextView) findViewById(R.id.tvDayTips7);

        // Every dot starts with the same translucent dark oval that bindNormalTask uses, so a day
        // that never appears in a bound list still looks unsigned.
        View[] dayViews = {vSignDay1, vSignDay2, vSignDay3, vSignDay4, vSignDay5, vSignDay6, vSignDay7};
        int length = dayViews.length;
        for (int i = 0; i < length; i++) {
            View view = dayViews[i];
            if (view != null) {
                view.setBackground(DrawableUtils.solidOvalContext(context, Color.parseColor("#66000000")));
            }
        }

        // Only the signed bar gets a drawable here, a left-to-right gradient from DrawableUtils
        // over three colours. The unsigned bar keeps whatever background the layout gives it.
        if (vSignedProgress != null) {
            vSignedProgress.setBackground(DrawableUtils.roundedTriGradient(getContext(),
                    Color.parseColor("#FFF7E2BC"),
                    Color.parseColor("#FFFFECCC"),
                    Color.parseColor("#FFD8B173"),
                    2, GradientDrawable.Orientation.LEFT_RIGHT));
        }
    }

    /**
     * Stores the list and restyles only the days it names, so a day missing from the list keeps
     * its look from init or from an earlier bind. An empty list leaves lastSignedDayN at 0 and
     * selects the no-sign style.
     */
    public final void bindSignTask(@NotNull List<? extends TaskSignItemModel> signInDayBeans) {
        this.signInDayBeans = signInDayBeans;

        // Holds the dayN of the last signed item in list order, not the highest one. With items
        // ordered 1..7 and days 1 to 3 signed, it ends at 3. If the list puts day 5 before day 2
        // and both are signed, it ends at 2.
        int lastSignedDayN = 0;
        for (TaskSignItemModel task : signInDayBeans) {
            View signDayView = getSignDayView(task.getDayN());
            TextView dayNumView = getDayNumView(task.getDayN());
            TextView dayTipsView = getDayTipsView(task.getDayN());
            // Items whose dayN is outside 1..7 get null from all three lookups and are skipped, as
            // are days whose views were not found. A skipped item never updates lastSignedDayN, so
            // its value is always between 0 and 7.
            if (signDayView == null || dayNumView == null || dayTipsView == null) {
                continue;
            }

            // A non-empty reward prompt decides between the large 17dp icon dot with visible texts
            // and the small 10dp plain dot with hidden texts, in both the signed and the unsigned
            // branch.
            if (task.isSign()) {
                //已签到的天
                lastSignedDayN = task.getDayN();

                //该天有奖励， 则会显示天数或是领奖文案，以及圆点，否则会隐藏
                if (!TextUtils.isEmpty(task.getRewardPrompt())) {
                    //已签到，有奖励
                    bindSignedHasRewardTask(task, signDayView, dayNumView, dayTipsView);
                } else {
                    //已签到无奖励
                    bindSignedNormalTask(task, signDayView, dayNumView, dayTipsView);
                }
            } else {
                //未签到的天
                if (!TextUtils.isEmpty(task.getRewardPrompt())) {
                    //未签到，有奖励
                    bindHasRewardTask(task, signDayView, dayNumView, dayTipsView);
                } else {
                    //未签到，无奖励
                    bindNormalTask(task, signDayView, dayNumView, dayTipsView);
                }
            }
        }

        // Only 0 through 7 can reach here. 0 picks the empty style, 7 the full style, and 1 to 6
        // the partial style, which has an anchor for each of those days.
        if (lastSignedDayN != 0) {
            //签到了某一天
            if (lastSignedDayN != 7) {
                //未全部签完
                bindSignSomeDayStyle(lastSignedDayN);
            } else {
                //全部签完
                bindSignAllDayStyle();
            }
        } else {
            //七天一天都没签
            bindNoSignDayStyle();
        }
    }

    /**
     * A signed day with a reward shows its day title and reward prompt and grows the dot to 17dp
     * with the signed icon. The size is written into the existing LayoutParams and is left
     * unchanged when they are null.
     */
    private void bindSignedHasRewardTask(TaskSignItemModel task, View day, TextView dayNum, TextView dayTips) {
        dayNum.setVisibility(View.VISIBLE);
        dayTips.setVisibility(View.VISIBLE);
        dayNum.setText(getDayTitle(task));
        dayTips.setText(task.getRewardPrompt());
        ViewGroup.LayoutParams layoutParams = day.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = layoutParams.height = DisplayUtils.dpToPx(getContext(), 17.0F);
        }
        day.setBackgroundResource(R.drawable.ic_task_signed);
    }

    /**
     * A signed day without a reward hides both texts but keeps any text they held. Its dot shrinks
     * to 10dp and gets an oval gradient from DrawableUtils.
     */
    private void bindSignedNormalTask(TaskSignItemModel task, View day, TextView dayNum, TextView dayTips) {
        dayNum.setVisibility(View.GONE);
        dayTips.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = day.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = layoutParams.height = DisplayUtils.dpToPx(getContext(), 10.0F);
        }
        day.setBackground(DrawableUtils.ovalGradientThree(
                Color.parseColor("#FFFAE5C1"),
                Color.parseColor("#FFFAE5C1"),
                Color.parseColor("#FFD5AD6E"),
                GradientDrawable.Orientation.LEFT_RIGHT));
    }

    /**
     * This matches bindSignedHasRewardTask except for the drawable, so only the icon tells a
     * signed reward day from an unsigned one.
     */
    private void bindHasRewardTask(TaskSignItemModel task, View day, TextView dayNum, TextView dayTips) {
        dayNum.setVisibility(View.VISIBLE);
        dayTips.setVisibility(View.VISIBLE);
        dayNum.setText(getDayTitle(task));
        dayTips.setText(task.getRewardPrompt());
        ViewGroup.LayoutParams layoutParams = day.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = layoutParams.height = DisplayUtils.dpToPx(getContext(), 17.0F);
        }
        day.setBackgroundResource(R.drawable.ic_reward_sign_task);
    }

    /**
     * Gives the same 10dp translucent dark oval that init sets, which undoes any signed or reward
     * look left from an earlier bind.
     */
    private void bindNormalTask(TaskSignItemModel task, View day, TextView dayNum, TextView dayTips) {
        dayNum.setVisibility(View.GONE);
        dayTips.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = day.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = layoutParams.height = DisplayUtils.dpToPx(getContext(), 10.0F);
        }
        day.setBackground(DrawableUtils.solidOvalContext(getContext(), Color.parseColor("#66000000")));
    }

    /**
     * 一天也没签到
     */
    private void bindNoSignDayStyle() {
        // The signed bar is hidden, and the unsigned bar is shown from the first dot's start
        // onward. Its other side keeps the constraint already on it.
        if (vSignedProgress != null) {
            vSignedProgress.setVisibility(View.GONE);
        }
        if (vUnSignProgress != null) {
            vUnSignProgress.setVisibility(View.VISIBLE);
        }
        // clone copies the current constraints of every child, connect replaces just one side, and
        // applyTo writes them back. Every other constraint from the layout or an earlier bind is
        // kept.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.connect(R.id.vUnSignProgress, ConstraintSet.START, R.id.vSignDay1, ConstraintSet.START);
        constraintSet.applyTo(this);
    }

    /**
     * 全部签满
     */
    private void bindSignAllDayStyle() {
        // When all seven days are signed, the unsigned bar is hidden and the signed bar ends at
        // the seventh dot's end.
        if (vSignedProgress != null) {
            vSignedProgress.setVisibility(View.VISIBLE);
        }
        if (vUnSignProgress != null) {
            vUnSignProgress.setVisibility(View.GONE);
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.connect(R.id.vSignedProgress, ConstraintSet.END, R.id.vSignDay7, ConstraintSet.END);
        constraintSet.applyTo(this);
    }

    /**
     * 签到了某一天
     */
    private void bindSignSomeDayStyle(int dayN) {
        // For dayN 3, the anchor is vAnchor3And4. The signed bar ends at that anchor's end and the
        // unsigned bar starts there, so the two bars meet between day 3 and day 4. The -1 branch
        // falls back to the empty style and is reached only for a dayN with no anchor.
        int anchorViewId = findAnchorViewId(dayN);
        if (anchorViewId == -1) {
            bindNoSignDayStyle();
        } else {
            if (vSignedProgress != null) {
                vSignedProgress.setVisibility(View.VISIBLE);
            }
            if (vUnSignProgress != null) {
                vUnSignProgress.setVisibility(View.VISIBLE);
            }
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this);
            constraintSet.connect(R.id.vSignedProgress, ConstraintSet.END, anchorViewId, ConstraintSet.END);
            constraintSet.connect(R.id.vUnSignProgress, ConstraintSet.START, anchorViewId, ConstraintSet.END);
            constraintSet.applyTo(this);
        }
    }

    /**
     * Maps days 1 to 6 to the anchor view between that day and the next one. Day 7 and any other
     * value return -1, which callers treat as having no anchor.
     */
    private int findAnchorViewId(int dayN) {
        int anchorViewId;
        switch (dayN) {
            case 1:
                anchorViewId = R.id.vAnchor1And2;
                break;
            case 2:
                anchorViewId = R.id.vAnchor2And3;
                break;
            case 3:
                anchorViewId = R.id.vAnchor3And4;
                break;
            case 4:
                anchorViewId = R.id.vAnchor4And5;
                break;
            case 5:
                anchorViewId = R.id.vAnchor5And6;
                break;
            case 6:
                anchorViewId = R.id.vAnchor6And7;
                break;
            default:
                anchorViewId = -1;
                break;
        }
        return anchorViewId;
    }

    @NotNull
    private String getDayTitle(TaskSignItemModel task) {
        // Fills the string resource's argument with the day number as text, so dayN 5 is passed in
        // as "5". The application-level context resolves the string.
        return MddApplication.app.getString(R.string.home_vip_sign_days, String.valueOf(task.getDayN()));
    }

    /**
     * Each of the three lookups uses the same 1..7 mapping. Each returns null for any other dayN,
     * or when the matching field is null.
     */
    private TextView getDayTipsView(int dayN) {
        TextView dayTipsView;
        switch (dayN) {
            case 1:
                dayTipsView = tvDayTips1;
                break;
            case 2:
                dayTipsView = tvDayTips2;
                break;
            case 3:
                dayTipsView = tvDayTips3;
                break;
            case 4:
                dayTipsView = tvDayTips4;
                break;
            case 5:
                dayTipsView = tvDayTips5;
                break;
            case 6:
                dayTipsView = tvDayTips6;
                break;
            case 7:
                dayTipsView = tvDayTips7;
                break;
            default:
                dayTipsView = null;
                break;
        }
        return dayTipsView;
    }

    /**
     * Returns the day-label TextView that bindSignTask fills with the day title for reward days
     * and hides for plain days.
     */
    private TextView getDayNumView(int dayN) {
        TextView dayNumView;
        switch (dayN) {
            case 1:
                dayNumView = tvDayNum1;
                break;
            case 2:
                dayNumView = tvDayNum2;
                break;
            case 3:
                dayNumView = tvDayNum3;
                break;
            case 4:
                dayNumView = tvDayNum4;
                break;
            case 5:
                dayNumView = tvDayNum5;
                break;
            case 6:
                dayNumView = tvDayNum6;
                break;
            case 7:
                dayNumView = tvDayNum7;
                break;
            default:
                dayNumView = null;
                break;
        }
        return dayNumView;
    }

    /**
     * Returns the dot whose size and background the four bind helpers change.
     */
    private View getSignDayView(int dayN) {
        View dayView;
        switch (dayN) {
            case 1:
                dayView = vSignDay1;
                break;
            case 2:
                dayView = vSignDay2;
                break;
            case 3:
                dayView = vSignDay3;
                break;
            case 4:
                dayView = vSignDay4;
                break;
            case 5:
                dayView = vSignDay5;
                break;
            case 6:
                dayView = vSignDay6;
                break;
            case 7:
                dayView = vSignDay7;
                break;
            default:
                dayView = null;
                break;
        }
        return dayView;
    }

    @Nullable
    public final List<TaskSignItemModel> getSignInDayBeans() {
        // Returns the stored list itself, cast to List<TaskSignItemModel>. It is null until
        // bindSignTask or setSignInDayBeans sets it.
        return (List<TaskSignItemModel>) signInDayBeans;
    }

    /**
     * Each getter returns the cached child view, which is null when init could not find that id in
     * the layout.
     */
    @Nullable
    public final TextView getTvDayNum1() {
        return tvDayNum1;
    }

    @Nullable
    public final TextView getTvDayNum2() {
        return tvDayNum2;
    }

    @Nullable
    public final TextView getTvDayNum3() {
        return tvDayNum3;
    }

    @Nullable
    public final TextView getTvDayNum4() {
        return tvDayNum4;
    }

    @Nullable
    public final TextView getTvDayNum5() {
        return tvDayNum5;
    }

    @Nullable
    public final TextView getTvDayNum6() {
        return tvDayNum6;
    }

    @Nullable
    public final TextView getTvDayNum7() {
        return tvDayNum7;
    }

    @Nullable
    public final TextView getTvDayTips1() {
        return tvDayTips1;
    }

    @Nullable
    public final TextView getTvDayTips2() {
        return tvDayTips2;
    }

    @Nullable
    public final TextView getTvDayTips3() {
        return tvDayTips3;
    }

    @Nullable
    public final TextView getTvDayTips4() {
        return tvDayTips4;
    }

    @Nullable
    public final TextView getTvDayTips5() {
        return tvDayTips5;
    }

    @Nullable
    public final TextView getTvDayTips6() {
        return tvDayTips6;
    }

    @Nullable
    public final TextView getTvDayTips7() {
        return tvDayTips7;
    }

    @Nullable
    public final View getVSignDay1() {
        return vSignDay1;
    }

    @Nullable
    public final View getVSignDay2() {
        return vSignDay2;
    }

    @Nullable
    public final View getVSignDay3() {
        return vSignDay3;
    }

    @Nullable
    public final View getVSignDay4() {
        return vSignDay4;
    }

    @Nullable
    public final View getVSignDay5() {
        return vSignDay5;
    }

    @Nullable
    public final View getVSignDay6() {
        return vSignDay6;
    }

    @Nullable
    public final View getVSignDay7() {
        return vSignDay7;
    }

    @Nullable
    public final View getVSignedProgress() {
        return vSignedProgress;
    }

    @Nullable
    public final View getVUnSignProgress() {
        return vUnSignProgress;
    }

    /**
     * Only replaces the stored list. Nothing is redrawn until bindSignTask runs with a list.
     */
    public final void setSignInDayBeans(@Nullable List<? extends TaskSignItemModel> signInDayBeans) {
        this.signInDayBeans = signInDayBeans;
    }

    /**
     * Each setter only replaces the reference that the lookups and bind helpers use. The new view
     * is not added to this layout, and the bars' ConstraintSet calls still use the layout's
     * resource ids.
     */
    public final void setTvDayNum1(@Nullable TextView tvDayNum1) {
        this.tvDayNum1 = tvDayNum1;
    }

    public final void setTvDayNum2(@Nullable TextView tvDayNum2) {
        this.tvDayNum2 = tvDayNum2;
    }

    public final void setTvDayNum3(@Nullable TextView tvDayNum3) {
        this.tvDayNum3 = tvDayNum3;
    }

    public final void setTvDayNum4(@Nullable TextView tvDayNum4) {
        this.tvDayNum4 = tvDayNum4;
    }

    public final void setTvDayNum5(@Nullable TextView tvDayNum5) {
        this.tvDayNum5 = tvDayNum5;
    }

    public final void setTvDayNum6(@Nullable TextView tvDayNum6) {
        this.tvDayNum6 = tvDayNum6;
    }

    public final void setTvDayNum7(@Nullable TextView tvDayNum7) {
        this.tvDayNum7 = tvDayNum7;
    }

    public final void setTvDayTips1(@Nullable TextView tvDayTips1) {
        this.tvDayTips1 = tvDayTips1;
    }

    public final void setTvDayTips2(@Nullable TextView tvDayTips2) {
        this.tvDayTips2 = tvDayTips2;
    }

    public final void setTvDayTips3(@Nullable TextView tvDayTips3) {
        this.tvDayTips3 = tvDayTips3;
    }

    public final void setTvDayTips4(@Nullable TextView tvDayTips4) {
        this.tvDayTips4 = tvDayTips4;
    }

    public final void setTvDayTips5(@Nullable TextView tvDayTips5) {
        this.tvDayTips5 = tvDayTips5;
    }

    public final void setTvDayTips6(@Nullable TextView tvDayTips6) {
        this.tvDayTips6 = tvDayTips6;
    }

    public final void setTvDayTips7(@Nullable TextView tvDayTips7) {
        this.tvDayTips7 = tvDayTips7;
    }

    /**
     * A dot set here is not given init's default oval, so it shows its own background until
     * bindSignTask styles its day.
     */
    public final void setVSignDay1(@Nullable View vSignDay1) {
        this.vSignDay1 = vSignDay1;
    }

    public final void setVSignDay2(@Nullable View vSignDay2) {
        this.vSignDay2 = vSignDay2;
    }

    public final void setVSignDay3(@Nullable View vSignDay3) {
        this.vSignDay3 = vSignDay3;
    }

    public final void setVSignDay4(@Nullable View vSignDay4) {
        this.vSignDay4 = vSignDay4;
    }

    public final void setVSignDay5(@Nullable View vSignDay5) {
        this.vSignDay5 = vSignDay5;
    }

    public final void setVSignDay6(@Nullable View vSignDay6) {
        this.vSignDay6 = vSignDay6;
    }

    public final void setVSignDay7(@Nullable View vSignDay7) {
        this.vSignDay7 = vSignDay7;
    }

    /**
     * Changes only which view bars' visibility changes affect. Constraint changes still target the
     * child with id vSignedProgress.
     */
    public final void setVSignedProgress(@Nullable View vSignedProgress) {
        this.vSignedProgress = vSignedProgress;
    }

    /**
     * The unsigned bar works the same way: visibility follows this field, and constraints follow
     * the vUnSignProgress id.
     */
    public final void setVUnSignProgress(@Nullable View vUnSignProgress) {
        this.vUnSignProgress = vUnSignProgress;
    }
}
