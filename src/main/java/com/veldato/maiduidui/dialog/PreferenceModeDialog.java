/*
 * Shows a centred card in one of three modes, chosen by the "type" argument: a two-option
 * preference pick (0), a two-button mode-switch prompt (1), or a right/wrong guess (2). The static
 * show helpers put the mode and its inputs into the arguments bundle, attach the matching listener
 * and show the dialog. bindView reads those arguments, and render builds the mode's texts, header
 * and option styles. A tap sets mSelectIndex, renderChoice restyles the two options, and
 * onClickChoice reports the pick to the current mode's listener before a delayed dismiss. If the
 * dialog is torn down without a pick, onDestroyView sends onCancel instead.
 */
package com.veldato.maiduidui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import app.util5.DrawableUtils;
import app.util5.ScreenUtil;

public class PreferenceModeDialog extends BaseCenterDialog implements View.OnClickListener {
    /**
     * Values of the "type" argument; they match the numbers the show helpers write into the
     * bundle.
     */
    public static final int TYPE_CHOICE = 0;
    public static final int TYPE_SWITCH = 1;
    public static final int TYPE_GUESS = 2;
    private TextView tvTitle;
    private View layoutLeft;
    private View layoutRight;
    private View layoutChoice;
    private View layoutBottom;
    private ImageView ivLeft;
    private TextView tvLeft;
    private ImageView ivRight;
    private TextView tvRight;
    private ImageView ivHeader;
    private View contanier;
    private View vBottomLine;
    private ImageView ivClose;
    private TextView tvCurrentPrefMode;
    private TextView tvSwitchPrefMode;
    /**
     * 0 means the left option or the keep-current button, and 1 the right option or the switch
     * button. -1, set by showGuess, means neither option is highlighted.
     */
    private int mSelectIndex;
    private int mType;
    /**
     * Set once a pick has been reported. It blocks further option taps and tells onDestroyView not
     * to send onCancel.
     */
    private boolean isClickChoice;
    private String mTitle;
    private PreferenceModeDialog.OnChoiceListener mOnChoiceListener;
    private PreferenceModeDialog.OnGuessListener mOnGuessListener;
    private PreferenceModeDialog.OnSwitchListener mOnSwitchListener;
    private PreferenceModeDialog.OptionItem optionL;
    private PreferenceModeDialog.OptionItem optionR;

    /**
     * Read from the "MODE" argument. Only TYPE_SWITCH uses it, to choose its title and button
     * texts.
     */
    private boolean isSwitchLive;

    public PreferenceModeDialog() {
    }

    /**
     * Reports mSelectIndex in the form each listener expects. Guess mode sends true for the left
     * option, choice mode sends the index itself, and switch mode sends true for the switch
     * button. Only the listener of the current mode is called.
     */
    private void onClickChoice() {
        isClickChoice = true;
        if (mType == TYPE_GUESS) {
            if (mOnGuessListener != null) {
                mOnGuessListener.onGuess(mSelectIndex == 0);
            }

        } else if (mType == TYPE_CHOICE) {
            if (mOnChoiceListener != null) {
                mOnChoiceListener.onChoice(mSelectIndex);
            }
        } else if (mType == TYPE_SWITCH) {
            if (mOnSwitchListener != null) {
                mOnSwitchListener.onSwitch(mSelectIndex == 1);
            }
        }
        // Dismissal waits 500 ms, so the newly highlighted option stays on screen briefly first.
        // tvTitle only serves as a view to post the delayed action on.
        tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                PreferenceModeDialog.this.dismissAllowingStateLoss();
            }
        }, 500L);
    }

    @Override
    public void bindView(View view) {
        this.tvTitle = (TextView)view.findViewById(R.id.tv_title);
        this.layoutLeft = view.findViewById(R.id.ll_left);
        this.layoutRight = view.findViewById(R.id.ll_right);
        this.layoutChoice = view.findViewById(R.id.ll_choice);
        this.layoutBottom = view.findViewById(R.id.ll_bottom);
        this.ivLeft = (ImageView)view.findViewById(R.id.iv_left);
        this.tvLeft = (TextView)view.findViewById(R.id.tv_left);
        this.ivRight = (ImageView)view.findViewById(R.id.iv_right);
        this.tvRight = (TextView)view.findViewById(R.id.tv_right);
        this.ivHeader = (ImageView)view.findViewById(R.id.iv_header);
        this.contanier = view.findViewById(R.id.contanier);
        this.vBottomLine = view.findViewById(R.id.v_bottom_line);
        this.ivClose = (ImageView)view.findViewById(R.id.iv_close);
        this.tvCurrentPrefMode = (TextView)view.findViewById(R.id.tv_current_pref_mode);
        this.tvSwitchPrefMode = (TextView)view.findViewById(R.id.tv_switch_pref_mode);
        this.ivClose.setOnClickListener(this);
        // getArguments is assumed non-null, which holds when the dialog comes from showChoice,
        // showGuess or showSwitch. Missing keys fall back to 0, false or null, so a bare instance
        // renders as TYPE_CHOICE.
        this.mType = this.getArguments().getInt("type");

        isSwitchLive = this.getArguments().getBoolean("MODE");

        this.mTitle = this.getArguments().getString("title");
        // showSwitch does not put this key, so switch mode starts at 0.
        this.mSelectIndex = this.getArguments().getInt("select_index", 0);
        // Runs last because it needs every view and argument read above.
        this.render();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_preference_mode;
    }

    private void render() {
        switch (this.mType) {
            case TYPE_CHOICE:
                // Choice mode ignores any "title" argument and always shows its own fixed title.
                this.mTitle = "堆仔爱追星，你呢？";
                this.tvTitle.setGravity(Gravity.CENTER);
                this.tvTitle.setText(this.mTitle);
                this.layoutChoice.setVisibility(View.VISIBLE);
                this.layoutBottom.setVisibility(View.GONE);
                this.vBottomLine.setVisibility(View.GONE);
                this.ivHeader.setImageResource(R.drawable.ic_preference_mode_header);
                this.tvTitle.setTextSize(17.0F);
                this.optionL = new PreferenceModeDialog.OptionItem();
                PreferenceModeDialog.OptionItem.setTitle(this.optionL, "爱追剧");
                PreferenceModeDialog.OptionItem.setIcon(this.optionL, R.drawable.ic_pref_mode_vod_choice);
                PreferenceModeDialog.OptionItem.setActiveIcon(this.optionL, R.drawable.ic_pref_mode_vod_choice_active);
                // Color.parseColor reads these strings later. Eight-digit values carry alpha
                // first, so the active backgrounds here are translucent tints, while six-digit
                // values are opaque.
                PreferenceModeDialog.OptionItem.setBgColor(this.optionL, "#F9F9FB");
                PreferenceModeDialog.OptionItem.setActiveBgColor(this.optionL, "#26F97086");
                PreferenceModeDialog.OptionItem.setTextColor(this.optionL, "#888C92");
                PreferenceModeDialog.OptionItem.setActiveTextColor(this.optionL, "#FF9B39");
                this.optionR = new PreferenceModeDialog.OptionItem();
                PreferenceModeDialog.OptionItem.setTitle(this.optionR, "看直播");
                PreferenceModeDialog.OptionItem.setIcon(this.optionR, R.drawable.ic_pref_mode_live_choice);
                PreferenceModeDialog.OptionItem.setActiveIcon(this.optionR, R.drawable.ic_pref_mode_live_choice_active);
                PreferenceModeDialog.OptionItem.setBgColor(this.optionR, "#F9F9FB");
                PreferenceModeDialog.OptionItem.setActiveBgColor(this.optionR, "#26F97086");
                PreferenceModeDialog.OptionItem.setTextColor(this.optionR, "#888C92");
                PreferenceModeDialog.OptionItem.setActiveTextColor(this.optionR, "#F97086");
                this.renderChoice();
                break;
            case TYPE_SWITCH:
                // Switch mode hides the option row and leaves optionL and optionR unset, so
                // renderChoice is not called and the option layouts get no click listener. The two
                // bottom text buttons take the taps instead.
                this.layoutChoice.setVisibility(View.GONE);
                this.layoutBottom.setVisibility(View.VISIBLE);
                this.vBottomLine.setVisibility(View.VISIBLE);
                this.ivHeader.setImageResource(R.drawable.ic_preference_mode_header_switch);
                this.tvTitle.setTextSize(14.0F);
                this.tvTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                // The title and both button labels depend on isSwitchLive. Either way,
                // tv_switch_pref_mode leads to onSwitch(true) and tv_current_pref_mode to
                // onSwitch(false).
                if (isSwitchLive) {
                    tvTitle.setText("堆仔发现你最近活跃于各大直播间，推荐使用直播模式哦~");
                    tvCurrentPrefMode.setText("继续追剧模式");
                    tvSwitchPrefMode.setText("切换直播模式");
                } else {
                    tvTitle.setText("堆仔发现你最近活跃于各大剧集，推荐使用追剧模式哦~");
                    tvCurrentPrefMode.setText("继续直播模式");
                    tvSwitchPrefMode.setText("切换追剧模式");
                }

                this.tvCurrentPrefMode.setOnClickListener(this);
                this.tvSwitchPrefMode.setOnClickListener(this);
                break;
            case TYPE_GUESS:
                this.tvTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                // Guess mode shows the caller's title from the arguments, unlike choice mode.
                this.tvTitle.setText(this.mTitle);
                this.layoutChoice.setVisibility(View.VISIBLE);
                this.layoutBottom.setVisibility(View.GONE);
                this.vBottomLine.setVisibility(View.GONE);
                this.ivHeader.setImageResource(R.drawable.ic_preference_mode_header);
                this.tvTitle.setTextSize(14.0F);
                this.optionL = new PreferenceModeDialog.OptionItem();
                PreferenceModeDialog.OptionItem.setTitle(this.optionL, "猜对啦！");
                PreferenceModeDialog.OptionItem.setIcon(this.optionL, R.drawable.ic_pref_mode_right);
                PreferenceModeDialog.OptionItem.setActiveIcon(this.optionL, R.drawable.ic_pref_mode_right_active);
                PreferenceModeDialog.OptionItem.setBgColor(this.optionL, "#F9F9FB");
                PreferenceModeDialog.OptionItem.setActiveBgColor(this.optionL, "#265FD083");
                PreferenceModeDialog.OptionItem.setTextColor(this.optionL, "#888C92");
                PreferenceModeDialog.OptionItem.setActiveTextColor(this.optionL, "#5FD083");
                this.optionR = new PreferenceModeDialog.OptionItem();
                PreferenceModeDialog.OptionItem.setTitle(this.optionR, "猜错了…");
                PreferenceModeDialog.OptionItem.setIcon(this.optionR, R.drawable.ic_pref_mode_wrong);
                PreferenceModeDialog.OptionItem.setActiveIcon(this.optionR, R.drawable.ic_pref_mode_wrong_active);
                PreferenceModeDialog.OptionItem.setBgColor(this.optionR, "#F9F9FB");
                PreferenceModeDialog.OptionItem.setActiveBgColor(this.optionR, "#26FF5D76");
                PreferenceModeDialog.OptionItem.setTextColor(this.optionR, "#888C92");
                PreferenceModeDialog.OptionItem.setActiveTextColor(this.optionR, "#FF5D76");
                // This is the last case, so no break is needed. Any other type value matches no
                // case and leaves the layout as inflated.
                this.renderChoice();
        }
    }

    /**
     * Does nothing until render has built both option items. Each option uses its active text
     * colour, icon and background only when mSelectIndex points at it. With mSelectIndex 1, the
     * left option gets #888C92 text and its plain icon, while the right option gets its active
     * colour and icon. With -1 from showGuess, both start plain.
     */
    private void renderChoice() {
        if (this.optionL != null && this.optionR != null) {
            this.tvLeft.setText(PreferenceModeDialog.OptionItem.getTitle(this.optionL));
            this.tvLeft.setTextColor(Color.parseColor(this.mSelectIndex == 0 ? PreferenceModeDialog.OptionItem.getActiveTextColor(this.optionL) : PreferenceModeDialog.OptionItem.getTextColor(this.optionL)));
            this.ivLeft.setImageResource(this.mSelectIndex == 0 ? PreferenceModeDialog.OptionItem.getActiveIcon(this.optionL) : PreferenceModeDialog.OptionItem.getIcon(this.optionL));
            // The background is a rounded fill from DrawableUtils in the chosen colour. It is
            // rebuilt on every call, so the highlight follows mSelectIndex.
            DrawableUtils.applyBackground(this.layoutLeft, DrawableUtils.strokedRoundedSolid(this.getContext(), Color.parseColor(this.mSelectIndex == 0 ? PreferenceModeDialog.OptionItem.getActiveBgColor(this.optionL) : PreferenceModeDialog.OptionItem.getBgColor(this.optionL)), 0.0F, 22.0F));
            // Click listeners are set here rather than in bindView, so the option layouts react
            // only in modes that reach renderChoice.
            this.layoutLeft.setOnClickListener(this);
            this.tvRight.setText(PreferenceModeDialog.OptionItem.getTitle(this.optionR));
            this.tvRight.setTextColor(Color.parseColor(this.mSelectIndex == 1 ? PreferenceModeDialog.OptionItem.getActiveTextColor(this.optionR) : PreferenceModeDialog.OptionItem.getTextColor(this.optionR)));
            this.ivRight.setImageResource(this.mSelectIndex == 1 ? PreferenceModeDialog.OptionItem.getActiveIcon(this.optionR) : PreferenceModeDialog.OptionItem.getIcon(this.optionR));
            DrawableUtils.applyBackground(this.layoutRight, DrawableUtils.strokedRoundedSolid(this.getContext(), Color.parseColor(this.mSelectIndex == 1 ? PreferenceModeDialog.OptionItem.getActiveBgColor(this.optionR) : PreferenceModeDialog.OptionItem.getBgColor(this.optionR)), 0.0F, 22.0F));
            this.layoutRight.setOnClickListener(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Closing does not set isClickChoice, so onDestroyView later reports onCancel.
        if(id == R.id.iv_close){

            this.dismissAllowingStateLoss();

        } else if (id == R.id.ll_left && !this.isClickChoice) {
            // The isClickChoice check in the condition lets only the first option tap count. Later
            // taps skip to the tracking call alone.
            this.mSelectIndex = 0;
            this.renderChoice();
            this.onClickChoice();

        } else if (id == R.id.ll_right && !this.isClickChoice) {
            this.mSelectIndex = 1;
            this.renderChoice();
            this.onClickChoice();

        } else if (id == R.id.tv_current_pref_mode) {
            // The switch buttons redraw nothing, since switch mode has no option row. They only
            // set the index that onClickChoice turns into onSwitch.
            this.mSelectIndex = 0;
            this.onClickChoice();

        } else if (id == R.id.tv_switch_pref_mode) {
            this.mSelectIndex = 1;
            this.onClickChoice();

        }
        // Every click, handled or not, is reported to the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroyView() {
        // Whenever the view is torn down without a reported pick, each non-null listener gets
        // onCancel. Each show helper sets just one listener, so normally one callback fires.
        if (!this.isClickChoice) {
            if (this.mOnGuessListener != null) {
                this.mOnGuessListener.onCancel();
            }

            if (this.mOnChoiceListener != null) {
                this.mOnChoiceListener.onCancel();
            }

            if (this.mOnSwitchListener != null) {
                this.mOnSwitchListener.onCancel();
            }
        }

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only while a dialog exists. It applies the value from getDimAmount and pins the
        // card to the top area of the screen.
        if (this.getDialog() != null) {
            Window window = this.getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = this.getDimAmount();
            // y is measured from the top edge. It is 20% of the display height, for example
            // 2400 px gives 480 px.
            layoutParams.gravity = Gravity.TOP;
            layoutParams.y = (int)((float)ScreenUtil.getDisplayHeight(this.getContext()) * 0.2F);
            window.setAttributes(layoutParams);
        }

    }

    @Override
    public Drawable getWindowBg() {
        // Only the layout's own drawn shape is visible.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    public void setOnChoiceListener(PreferenceModeDialog.OnChoiceListener onChoiceListener) {
        this.mOnChoiceListener = onChoiceListener;
    }

    public void setOnGuessListener(PreferenceModeDialog.OnGuessListener onGuessListener) {
        this.mOnGuessListener = onGuessListener;
    }

    /**
     * Opens choice mode with the given option highlighted: 0 for left, 1 for right, any other
     * value for neither.
     */
    public static void showChoice(FragmentManager fragmentManager, int selectIndex, PreferenceModeDialog.OnChoiceListener onChoiceListener) {
        PreferenceModeDialog preferenceModeDialog = new PreferenceModeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putInt("select_index", selectIndex);
        preferenceModeDialog.setArguments(bundle);
        preferenceModeDialog.setOnChoiceListener(onChoiceListener);
        preferenceModeDialog.showAllowingStateLoss(fragmentManager);
    }

    /**
     * Opens guess mode with the caller's title and no option highlighted, since select_index is
     * -1.
     */
    public static void showGuess(FragmentManager fragmentManager, String title, PreferenceModeDialog.OnGuessListener onGuessListener) {
        PreferenceModeDialog preferenceModeDialog = new PreferenceModeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("title", title);
        bundle.putInt("select_index", -1);
        preferenceModeDialog.setArguments(bundle);
        preferenceModeDialog.setOnGuessListener(onGuessListener);
        preferenceModeDialog.showAllowingStateLoss(fragmentManager);
    }

    public void setOnSwitchListener(PreferenceModeDialog.OnSwitchListener onSwitchListener) {
        this.mOnSwitchListener = onSwitchListener;
    }

    /**
     * Opens switch mode; isLive is stored under the "MODE" key and decides which mode the texts
     * recommend.
     */
    public static void showSwitch(FragmentManager fragmentManager, boolean isLive, PreferenceModeDialog.OnSwitchListener onSwitchListener) {
        PreferenceModeDialog preferenceModeDialog = new PreferenceModeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putBoolean("MODE", isLive);
        preferenceModeDialog.setArguments(bundle);
        preferenceModeDialog.setOnSwitchListener(onSwitchListener);
        preferenceModeDialog.showAllowingStateLoss(fragmentManager);
    }

    /**
     * onGuess receives true when the left option is picked; onCancel fires when the dialog closes
     * without a pick.
     */
    public interface OnGuessListener {
        void onGuess(boolean guessedRight);

        void onCancel();
    }

    /**
     * onChoice receives 0 for the left option and 1 for the right.
     */
    public interface OnChoiceListener {
        void onChoice(int selectIndex);

        void onCancel();
    }

    /**
     * onSwitch receives true for the switch button and false for the keep-current button.
     */
    public interface OnSwitchListener {
        void onSwitch(boolean isLive);
        void onCancel();
    }

    /**
     * Holds one option's title, icons and colour strings in both plain and active form. render
     * fills two of these and renderChoice reads them. Colours stay as strings and are parsed on
     * every render, so an invalid value makes Color.parseColor throw there.
     */
    public class OptionItem {
        public String title;
        public int icon;
        public int activeIcon;
        public String bgColor;
        public String activeBgColor;
        public String textColor;
        public String activeTextColor;

        public OptionItem() {
        }

        /**
         * The static accessors take the item as a parameter, so a null item throws
         * NullPointerException.
         */
        public static String getTitle(PreferenceModeDialog.OptionItem optionItem) {
            return optionItem.title;
        }

        public static String getActiveBgColor(PreferenceModeDialog.OptionItem optionItem) {
            return optionItem.activeBgColor;
        }

        public static int getActiveIcon(PreferenceModeDialog.OptionItem optionItem) {
            return optionItem.activeIcon;
        }

        public static String getActiveTextColor(PreferenceModeDialog.OptionItem optionItem) {
            return optionItem.activeTextColor;
        }

        public static int getIcon(PreferenceModeDialog.OptionItem optionItem) {
            return optionItem.icon;
        }

        public static String getBgColor(PreferenceModeDialog.OptionItem optionItem) {
            return optionItem.bgColor;
        }

        public static String getTextColor(PreferenceModeDialog.OptionItem optionItem) {
            return optionItem.textColor;
        }

        public static void setBgColor(PreferenceModeDialog.OptionItem optionItem, String bgColor) {
            optionItem.bgColor = bgColor;
        }

        public static void setActiveBgColor(PreferenceModeDialog.OptionItem optionItem, String activeBgColor) {
            optionItem.activeBgColor = activeBgColor;
        }

        public static void setActiveIcon(PreferenceModeDialog.OptionItem optionItem, int activeIcon) {
            optionItem.activeIcon = activeIcon;
        }

        public static void setActiveTextColor(PreferenceModeDialog.OptionItem optionItem, String activeTextColor) {
            optionItem.activeTextColor = activeTextColor;
        }

        public static void setIcon(PreferenceModeDialog.OptionItem optionItem, int icon) {
            optionItem.icon = icon;
        }

        public static void setTitle(PreferenceModeDialog.OptionItem optionItem, String title) {
            optionItem.title = title;
        }

        public static void setTextColor(PreferenceModeDialog.OptionItem optionItem, String textColor) {
            optionItem.textColor = textColor;
        }
    }
}
