/*
 * Runs a bottom-anchored dialog for composing and sending a short on-screen comment, which can
 * carry animated emoji spans, a chosen text color and a chosen role. The host creates it, hands in
 * roles, animation lists and hot messages through the setters, and opens it with
 * showDialogWithDraft or showDialogWithType. A text watcher keeps the draft, the
 * remaining-character counter and the send button in step with the input. Three mutually exclusive
 * panels (animations, roles, colors) sit under the input row, and the showXxxPanel methods swap
 * between them and the soft keyboard. The send click builds a DanmuModel from the text, active
 * animation uuids, color and role, and passes it to OnDanmuSendListener.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimCacheModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorConfigModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuPatternCodeResult;
import com.veldato.maiduidui.videoplayer.bean.DanmuRoleModel;
import com.veldato.maiduidui.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import adapterlog.RecyclerItemClickListener;

import app.common.toast.ToastUtils;

import app.util5.ColorGradient;
import app.util5.DisplayUtils;
import app.util5.KeyboardUtil;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;
import app.util5.ViewStyleUtils;

import danmu.render.DanmuAnimManager;
import danmu.render.DanmuColorManager;
import danmu.render.PaddedImageSpan;

/**
 * Nearly every view field is assigned in onCreate, so the setters and panel methods that touch
 * views assume the dialog has been shown once. The context passed in is cast to Activity in
 * onCreate and onDismiss, so it must be an Activity.
 */
public class DanmuSendDialog extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Limit on the counted length of the input, where each recognised animation code counts as the
     * length of its emoji text rather than its raw code length (see countTextLength).
     */
    public static final int MAX_TEXT_LENGTH = 25;

    // ==================== 视图引用 ====================
    public View rootView, contentLayout;
    public LinearLayoutCompat inputLayout;
    public DanmuEditText editText;
    public TextView sendButton, roleNameView, colorFlagView, roleFlagView, sizeNumView;
    public CircleImageView roleAvatarView;
    public ConstraintLayout vipPopLayout;
    public AppCompatTextView vipTitleView;
    public ImageView colorEntraView, animEntraView, switchRoleImageView, animDanmuFlagView;
    public Button payButton;
    public View closeVipTipsView, colorEntraBorderView, switchRoleBorderView;
    public FrameLayout selectColorButton, roleSwitchButton, selectAnimButton;
    public View selectedColorView;
    public FrameLayout selectedColorLayout;
    public RecyclerView singleColorRecyclerView, gradientColorRecyclerView, roleRecyclerView, animListRecyclerView, hotMsgRecyclerView;
    public LinearLayout guideLayout;
    public View guideDivider;
    public LinearLayoutCompat roleListLayout;
    public ConstraintLayout colorListLayout;
    public DanmuAnimGuideView animGuideView;

    // ==================== 适配器 ====================
    public DanmuSingleColorAdapter singleColorAdapter;
    public DanmuGradientColorAdapter gradientColorAdapter;
    public DanmuRoleListAdapter roleAdapter;
    public DanmuAnimListAdapter animAdapter;
    public DanmuHotMsgAdapter hotMsgAdapter;
    // ==================== 业务对象 ====================
    public DanmuAnimManager spanHelper;  // 动效spannable缓存与构建
    /**
     * The same context as the constructor argument, kept for resource lookups, keyboard helpers
     * and the Activity casts.
     */
    public Context context;
    /**
     * Created on the constructing thread's Looper and used for the delayed keyboard, panel and pay
     * actions.
     */
    public Handler handler = new Handler();
    /**
     * Seven dp converted to pixels; applied to both sides of the input box with no role, and only
     * to the right side when a role avatar sits on the left.
     */
    public int textPaddingPx;              // 输入框水平padding
    public String defaultHint;             // 默认hint
    /**
     * Plain-text copy of the input; programmatic clears run under ignoreTextChange, so this value
     * survives dismissal and is rebuilt into spans by restoreDraft.
     */
    public String draftText;               // 草稿（dismiss后保留）

    // ==================== 颜色数据 ====================
    public List<DanmuColorModel> singleColors = new ArrayList<>();
    public List<DanmuColorModel> gradientColors = new ArrayList<>();
    public DanmuColorModel selectedColor;
    public DanmuColorModel defaultColor;
    /**
     * Maps an animation identification code to the number of characters it counts for, filled by
     * setAnimList and read by emojiLength.
     */
    public final Map<String, Integer> emojiLengths = new HashMap<>();

    // ==================== 角色数据 ====================
    public List<DanmuRoleModel> roles;
    public DanmuRoleModel selectedRole;

    // ==================== 状态标志 ====================
    public boolean ignoreTextChange = false;       // 编程修改文字时跳过监听
    /**
     * When true, a send or a visitor-blocked send leaves the dialog open, and cancelSend is the
     * path that closes it.
     */
    public boolean keepOpen = false;
    /**
     * Read only by showInputPanel, where true posts a request to show the keyboard 200 ms after
     * focusing the input.
     */
    public boolean autoShowKeyboard = true;       // 为true时发送后不自动关闭
    /**
     * Becomes true in loadColorConfig once any color is owned and is not reset, so it only ever
     * moves from false to true.
     */
    public boolean hasPossessedColor = false;
    /**
     * Minus one means no level seen yet; loadColorConfig lowers it to the smallest level in the
     * config, shown as the lock badge text.
     */
    public int minColorLevel = -1;
    public boolean hasPossessedRole = false;
    /**
     * Same sentinel scheme as minColorLevel, computed across the roles handed to setRoles and
     * shown on the lock badge and lock toast.
     */
    public int minRoleLevel = -1;
    /**
     * A value of 0 makes setRoleLayoutType dismiss the dialog; 1 and 2 choose the layout manager
     * applied in setRoles.
     */
    public int roleLayoutType = 0;         // 0隐藏 1单行 2网格
    public boolean hotMsgAutoFill = true;     // 是否允许热点文案自动填充（发送后不再填充）

    // ==================== 回调 ====================
    public OnDanmuSendListener sendListener;

    // ==================== 接口 ====================
    public interface OnDanmuSendListener {
        @Deprecated
        void onSendLegacy(DanmuModel model);

        /**
         * Receives the model built by the send button after the length and visitor checks pass.
         */
        void onSend(DanmuModel model);

        /**
         * Fired 200 ms after the VIP popup's pay button is tapped.
         */
        void onPayRequest();

        /**
         * Fired when a locked gradient color is tapped or when showDialogWithType opens with type
         * 1.
         */
        void onVipPopShown();        // VIP弹窗显示回调

        /**
         * Fired near the end of onDismiss, after the input and panels have been reset.
         */
        void onDismissed();
    }

    // ==================== 点击监听器 ====================
    public DanmuAnimListAdapter.OnAnimClickListener animItemClickListener
            = new DanmuAnimListAdapter.OnAnimClickListener() {
        @Override
        public void onAnimClick(@NonNull DanmuAnimCacheModel item) {
            Editable editable = editText.getText();
            SpannableStringBuilder span = spanHelper.buildSpannable(item);
            if (editable != null) {
                int index = editText.getSelectionStart();
                editable.insert(index, span);
            }
        }
    };

    public RecyclerItemClickListener colorClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            // Ignores positions outside singleColors, which can happen if the list was cleared by
            // loadColorConfig while a click was pending.
            if (!NumberUtils2.isValidIndex(position, singleColors)) return;
            DanmuColorModel colorModel = singleColors.get(position);
            // A color not owned (isPossess other than 1) only shows a toast naming its unlock
            // level and leaves the selection unchanged.
            if (colorModel != null && colorModel.getIsPossess() != 1) {
                ToastUtils.showShortMessage(getContext(), "您的等级不足，Lv" + colorModel.getLevel() + "才可以解锁" + colorModel.getName() + "弹幕哦～");
                return;
            }
            selectedColor = colorModel;
            applySelectedColor();
        }
    };

    public RecyclerItemClickListener gradientClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            if (!NumberUtils2.isValidIndex(position, gradientColors)) return;
            DanmuColorModel colorModel = gradientColors.get(position);
            // Locked gradient colors open the VIP popup instead of a toast, but only when a
            // listener is set to receive onVipPopShown.
            if (colorModel != null && colorModel.getIsPossess() != 1) {
                if (sendListener != null) {
                    vipPopLayout.setVisibility(View.VISIBLE);
                    sendListener.onVipPopShown();
                }
                return;
            }
            selectedColor = colorModel;
            applySelectedColor();
        }
    };

    public TextWatcher draftTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }


        // Programmatic setText calls raise ignoreTextChange so that clearing or restoring the box
        // does not overwrite draftText or rescan animations.
        @Override
        public void afterTextChanged(Editable s) {
            if (ignoreTextChange) return;
            // An empty box stores null rather than an empty string, so restoreDraft's emptiness
            // check skips it.
            draftText = TextUtils.isEmpty(s) ? null : s.toString();
            updateSendState(s);
            // Passes the plain string so the animation manager can work out which animation codes
            // are still present after this edit.
            spanHelper.updateActiveAnims(s.toString());
        }
    };

    // ==================== 发送按钮/字数颜色 ====================
    public int sendDisabledTextColor = Color.parseColor("#66F5F6F7");
    public int sendEnabledTextColor = Color.WHITE;
    public int counterNormalColor = Color.parseColor("#3DE5E9F1");
    public int counterErrorColor = Color.parseColor("#FFFF4D4F");
    public float disabledAlpha = 0.3f;
    public float enabledAlpha = 1.0f;

    /**
     * Only resolves the hint string and padding here; views are built in onCreate when the dialog
     * is first shown.
     */
    public DanmuSendDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.defaultHint = context.getString(R.string.player_danmu_send_tips);
        this.textPaddingPx = DisplayUtils.dpToPxCompat(context, 7.0F);
    }

    // ==================== 1. 生命周期 ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the view tree, sizes the window and wires each area; the init calls run in this
        // order because later areas reuse views and helpers from earlier ones, such as the edit
        // text used by the role and color code.
        super.onCreate(savedInstanceState);

        // 加载布局
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.danmu_send_view_dialog, null);
        setContentView(rootView);
        this.setCanceledOnTouchOutside(true);
        setOnDismissListener(this);

        // 窗口配置：全屏、底部居中
        Window win = getWindow();
        // Width is set to the full display width of the host Activity and the window is pinned to
        // the bottom centre, so the dialog spans the screen like an input bar.
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();
        params.width = d.getWidth();
        win.setAttributes(params);
        win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // ==== 初始化各组件 ====
        initInputArea();
        initAnimArea();
        initColorArea();
        initRoleArea();
        initVipPopupArea();
        initGuideArea();
        initHotMsgArea();

        // 字数统计
        sizeNumView = (TextView) findViewById(R.id.tvSizeNum);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 关闭时编程清空EditText文字
        ignoreTextChange = true;
        editText.setText("");
        ignoreTextChange = false;

        roleAvatarView.setVisibility(View.GONE);
        roleNameView.setVisibility(View.GONE);

        roleListLayout.setVisibility(View.GONE);
        animListRecyclerView.setVisibility(View.GONE);
        spanHelper.clearEntries();

        animGuideView.recycleAllViews();

        // Leaving the color list visible at dismissal is treated like closing it, so owned colors
        // are recorded the same way the panel switches do.
        if (colorListLayout.getVisibility() == View.VISIBLE) {
            colorListLayout.setVisibility(View.GONE);
            DanmuColorManager.recordAllOwnedColors();
        }
        if (vipPopLayout.getVisibility() == View.VISIBLE) {
            vipPopLayout.setVisibility(View.GONE);
        }
        if (sendListener != null) {
            sendListener.onDismissed();
        }
        // 延迟100ms隐藏键盘
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.hideKeyboard((Activity) context);
            }
        }, 100);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (isTouchOutside(getContext(), event)) {
            showKeyboard();
        }
        return super.onTouchEvent(event);
    }

    // ==================== 2. 公开展示方法 ====================

    /**
     * 以草稿模式显示弹窗（输入面板+恢复草稿）
     */
    public void showDialogWithDraft() {
        // show() comes first because it triggers onCreate on the first call; restoreDraft sets
        // text under ignoreTextChange, so updateSendState is called explicitly at the end to
        // refresh the counter and button.
        show();
        restoreDraft();
        showInputPanel();
        loadColorConfig();
        updateSendState(editText.getText());
    }

    /**
     * 根据类型显示弹窗
     * @param type 1=颜色面板并显示VIP弹窗, 其他=输入面板
     */
    public void showDialogWithType(int type) {
        show();
        restoreDraft();
        // Type 1 opens the color panel with the VIP popup on top; any other value falls back to
        // the input panel.
        if (1 == type) {
            showColorPanel();
            if (vipPopLayout.getVisibility() == View.GONE) {
                vipPopLayout.setVisibility(View.VISIBLE);
            }
            if (sendListener != null) {
                sendListener.onVipPopShown();
            }
        } else {
            showInputPanel();
        }
        loadColorConfig();
        updateSendState(editText.getText());
    }

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    /**
     * Whether the input panel brings up the keyboard when it opens (on by default).
     */
    public void setAutoShowKeyboard(boolean autoShowKeyboard) {
        this.autoShowKeyboard = autoShowKeyboard;
    }

    /**
     * Re-applies the selected role to the input row. Nothing before the dialog was first shown.
     */
    public void refreshRoleView() {
        // roleAdapter is created in onCreate, so this check is what makes the call a no-op before
        // the first show.
        if (roleAdapter != null) {
            applySelectedRole();
        }
    }

    public void refreshAnimView() {
        // Rebinds every animation item when the adapter exists; before onCreate it does nothing.
        if (animAdapter != null) {
            animAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inserts text at the cursor of the input box.
     */
    public void insertText(CharSequence text) {
        if (editText == null || text == null) {
            return;
        }
        Editable editable = editText.getText();
        if (editable != null) {
            // Clamps the selection to zero so that with no cursor (selection start of -1) the text
            // goes at the beginning.
            editable.insert(Math.max(editText.getSelectionStart(), 0), text);
        }
    }

    public void setOnDanmuSendListener(OnDanmuSendListener listener) {
        this.sendListener = listener;
    }

    // ==================== 3. 公开数据设置方法 ====================

    public void setHotMessages(ArrayList<String> hotMsgs) {
        // 随机选取一条填入EditText默认内容
        if (hotMsgs.isEmpty()) return;
        // Picks an index from the clock, for example 1000 ms with three messages gives 1000 % 3 =
        // 1, the second entry.
        int idx = (int) (System.currentTimeMillis() % hotMsgs.size());
        String defaultMsg = hotMsgs.get(idx);
        // The first call, while the list view is still hidden, creates the adapter and always
        // fills the box; later calls keep the existing adapter and only refill the box while
        // hotMsgAutoFill is still true.
        if (hotMsgRecyclerView.getVisibility() == View.GONE) {
            hotMsgRecyclerView.setVisibility(View.VISIBLE);
            hotMsgAdapter = new DanmuHotMsgAdapter(hotMsgs);
            hotMsgRecyclerView.setAdapter(hotMsgAdapter);
            // This setText is not wrapped in ignoreTextChange, so the watcher records the message
            // as the draft and updates the counter.
            editText.setText(defaultMsg);
            editText.setSelection(defaultMsg.length());
            hotMsgAdapter.setItemClickListener(new DanmuHotMsgAdapter.ItemClickListener() {
                @Override
                public void onItemClick(@NonNull String text) {
                    // Tapping a hot message keeps only the animation spans already in the box,
                    // copied in order, then appends the message and moves the cursor to the end,
                    // so any typed plain text is replaced.
                    Editable editable = editText.getText();
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
                    if (editable != null && editable.length() > 0) {
                        int selectIndex = editText.length();
                        PaddedImageSpan[] spans = editable.getSpans(0, selectIndex, PaddedImageSpan.class);
                        if (spans != null) {
                            for (PaddedImageSpan span : spans) {
                                int start = editable.getSpanStart(span);
                                int end = editable.getSpanEnd(span);
                                CharSequence seq = editable.subSequence(start, end);
                                spannableBuilder.append(seq);
                            }
                        }
                    }
                    spannableBuilder.append(text);
                    editText.setText(spannableBuilder);
                    editText.setSelection(spannableBuilder.length());
                }
            });
        } else {
            if (hotMsgAutoFill) {
                editText.setText(defaultMsg);
                editText.setSelection(defaultMsg.length());
            }
        }
    }

    public void setAnimList(List<DanmuAnimCacheModel> animList) {
        emojiLengths.clear();
        // The anim button shows only for a non-empty list; emojiLengths is cleared first, so an
        // empty list also drops all previous code lengths.
        boolean hasPoss = animList != null
                && !animList.isEmpty();
        if (selectAnimButton != null) {
            selectAnimButton.setVisibility(hasPoss ? View.VISIBLE : View.GONE);
        }
        if (animList == null || animList.isEmpty()) return;
        for (DanmuAnimCacheModel dm : animList) {
            if (dm == null) continue;
            String code = dm.getIdentificationCode();
            if (TextUtils.isEmpty(code)) continue;
            String emoji = dm.getEmojiText();
            // A code with emoji text counts as that text's length, otherwise as its own length;
            // for a five-character code with two-character emoji text, the entry is 2.
            int emojiLength = TextUtils.isEmpty(emoji) ? code.length() : emoji.length();
            emojiLengths.put(code, emojiLength);
        }
        // The new-unlock flag stays visible until the anim button is opened, which writes false
        // under the same key.
        final boolean b = LegacySpUtil.getBooleanOrDefault("NEW_UNLOCK_DANMU_ANIM", true);
        animDanmuFlagView.setVisibility(b ? View.VISIBLE : View.GONE);
        // Sorts the caller's list in place by the model's natural ordering before handing it to
        // both the span manager and the adapter.
        Collections.sort(animList);
        spanHelper.setAnimList(animList);
        if (animAdapter != null) {
            animAdapter.setData(animList);
            animAdapter.notifyDataSetChanged();
        }
    }

    public void setRoles(List<DanmuRoleModel> newRoles) {
        // A null or empty list hides the role button and resets the hint, leaving roles,
        // selectedRole and the level fields as they were.
        if (newRoles != null && newRoles.size() > 0) {
            roleSwitchButton.setVisibility(View.VISIBLE);
        } else {
            roleSwitchButton.setVisibility(View.GONE);
            editText.setHint(context.getString(R.string.player_danmu_send_tips));
            return;
        }
        for (int i = 0; i < newRoles.size(); i++) {
            DanmuRoleModel roleModel = newRoles.get(i);
            if (roleModel != null) {
                if (roleModel.getIsPossess() == 1) {
                    hasPossessedRole = true;
                }
                // Tracks the lowest role level, for example levels 4, 2 and 6 leave minRoleLevel
                // at 2 and the badge reads "Lv.2".
                if (minRoleLevel == -1 || minRoleLevel > roleModel.getLevel()) {
                    minRoleLevel = roleModel.getLevel();
                }
            }
        }

        if (roleLayoutType == 2) {
            roleRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        } else if (roleLayoutType == 1) {
            roleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        // Refills the existing list in place because roleAdapter was constructed around this same
        // list instance.
        roles.clear();
        roles.addAll(newRoles);
        if (hasPossessedRole) {
            // The role button shows the first role's image, with the normal button drawable as
            // placeholder.
            String url = roles != null && roles.size() > 0 ? roles.get(0).getRoleImage() : null;
            ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), switchRoleImageView, url,
                    ImageLoaderOption.create().withPlaceholderRes(R.drawable.icon_danmu_role_btn_normal));
            switchRoleBorderView.setVisibility(View.GONE);
            roleFlagView.setVisibility(View.GONE);
            // The new badge appears only while the "All" tag is still new, and the role button
            // click saves that same tag, which hides it for later calls.
            if (DanmuColorManager.isRoleTagNew("All")) {
                roleFlagView.setVisibility(View.VISIBLE);
                roleFlagView.setBackgroundResource(R.drawable.icon_danmu_privilege_new);
                roleFlagView.setText("");
            }
            applySelectedRole();
        } else {
            switchRoleImageView.setImageResource(R.drawable.icon_danmu_role_btn_lock);
            switchRoleBorderView.setVisibility(View.GONE);
            roleFlagView.setVisibility(View.VISIBLE);
            roleFlagView.setBackgroundResource(R.drawable.icon_danmu_privilege_bg);
            roleFlagView.setText("Lv." + minRoleLevel);
        }
    }

    public void setRoleLayoutType(int layoutType) {
        roleLayoutType = layoutType;
        // Zero means no role layout, and choosing it closes the dialog immediately.
        if (roleLayoutType == 0) {
            dismiss();
        }
    }

    public void updateAnimCache(DanmuAnimCacheModel animItem) {
        // Requires animAdapter, so this is only valid after onCreate; an unknown uuid returns
        // without changes.
        int index = indexOfAnim(animItem);
        if (index == -1) return;
        DanmuAnimCacheModel oldAnim = animAdapter.getData().get(index);
        // The first cached file wins: an item that already has a cache file keeps it and its
        // sizes, and no rebind is sent.
        if (oldAnim.getCacheFile() != null) return;
        oldAnim.setCacheFile(animItem.getCacheFile());
        oldAnim.setIntrinsicWidth(animItem.getIntrinsicWidth());
        oldAnim.setIntrinsicHeight(animItem.getIntrinsicHeight());
        if (animAdapter != null) {
            // Notifies with the incoming model as payload so the adapter can do a partial rebind
            // of that one position.
            animAdapter.notifyItemChanged(index, animItem);
        }
    }

    public void refreshAnimItem(int listPosition, DanmuAnimCacheModel animCache) {
        if (animAdapter != null) {
            animAdapter.notifyItemChanged(listPosition, animCache);
        }
    }

    public void updateBarrageColor(DanmuModel danmu) {
        if (danmu == null) return;
        // Looks the color up by the model's barrage uuid; applySelectedColor then swaps in
        // defaultColor if that color is not owned.
        selectedColor = DanmuColorManager.findColorByUuid(danmu.getBarrageUuid());
        applySelectedColor();
    }

    public DanmuRoleModel getSelectedRole() {
        return selectedRole;
    }

    public void clearInput() {
        // The draft is always dropped, but the visible text is only cleared while the dialog is
        // showing; the explicit updateSendState replaces the watcher work skipped under
        // ignoreTextChange.
        draftText = null;
        if (editText != null && isShowing()) {
            ignoreTextChange = true;
            editText.setText("");
            ignoreTextChange = false;
            updateSendState(editText.getText());
        }
    }

    // ==================== 4. showXxx面板切换 ====================

    /**
     * 显示输入面板（默认视图）
     */
    public final void showInputPanel() {
        // Returns the area below the input to the keyboard: the animation list is hidden, entry
        // icons go back to their normal state, and any open role, color or VIP layer is closed.
        animEntraView.setImageResource(R.drawable.icon_danmu_anim_btn_normal);
        animListRecyclerView.setVisibility(View.GONE);
        spanHelper.pruneUnused();
        if (hasPossessedColor) {
            colorEntraView.setImageResource(R.drawable.icon_danmu_color_btn_normal);
            colorEntraBorderView.setVisibility(View.GONE);
        }
        if (hasPossessedRole) {
            String url = roles != null && roles.size() > 0 ? roles.get(0).getRoleImage() : null;
            ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), switchRoleImageView, url,
                    ImageLoaderOption.create().withPlaceholderRes(R.drawable.icon_danmu_role_btn_normal));
            switchRoleBorderView.setVisibility(View.GONE);
        }
        roleListLayout.setVisibility(View.GONE);
        // Closing a visible color list records owned colors, matching the same step in onDismiss
        // and the other panel switches.
        if (colorListLayout.getVisibility() == View.VISIBLE) {
            colorListLayout.setVisibility(View.GONE);
            DanmuColorManager.recordAllOwnedColors();
        }
        if (vipPopLayout.getVisibility() == View.VISIBLE) {
            vipPopLayout.setVisibility(View.GONE);
        }
        // The hint depends only on whether a role is selected, matching applySelectedRole.
        if (selectedRole == null) {
            editText.setHint(context.getString(R.string.player_danmu_send_tips));
        } else {
            editText.setHint(context.getString(R.string.player_danmu_role_tips));
        }
        editText.requestFocus();
        if (autoShowKeyboard) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtil.showKeyboardView(context, editText);
                }
            }, 200);
        }
        // Guide visibility is recomputed from whatever the hot message and animation adapters
        // currently hold; either may be null before setHotMessages or onCreate.
        List<String> msgList = hotMsgAdapter == null ? null : hotMsgAdapter.getData();
        List<DanmuAnimCacheModel> animList = animAdapter == null ? null : animAdapter.getData();
        updateGuideVisibility(msgList, animList);
    }

    /**
     * 显示动效面板
     */
    public final void showAnimPanel() {
        // Opens the animation list in place of whatever else is below the input row.
        animEntraView.setImageResource(R.drawable.icon_danmu_anim_btn_selected);
        if (hasPossessedColor) {
            colorEntraView.setImageResource(R.drawable.icon_danmu_color_btn_normal);
            colorEntraBorderView.setVisibility(View.GONE);
        }
        if (hasPossessedRole) {
            String url = roles != null && roles.size() > 0 ? roles.get(0).getRoleImage() : null;
            ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), switchRoleImageView, url,
                    ImageLoaderOption.create().withPlaceholderRes(R.drawable.icon_danmu_role_btn_normal));
            switchRoleBorderView.setVisibility(View.GONE);
        }
        if (vipPopLayout.getVisibility() == View.VISIBLE) {
            vipPopLayout.setVisibility(View.GONE);
        }
        animListRecyclerView.requestFocus();
        // If another panel is already open the keyboard is down, so the list is swapped in at
        // once; otherwise the keyboard is hidden and the list appears 200 ms later, giving the
        // keyboard time to collapse.
        if (roleListLayout.getVisibility() == View.VISIBLE || colorListLayout.getVisibility() == View.VISIBLE) {
            if (colorListLayout.getVisibility() == View.VISIBLE) {
                DanmuColorManager.recordAllOwnedColors();
            }
            roleListLayout.setVisibility(View.GONE);
            colorListLayout.setVisibility(View.GONE);
            animListRecyclerView.setVisibility(View.VISIBLE);
            // Rebinds every visible item with a payload, so items get a partial update rather than
            // a full rebind.
            animAdapter.notifyItemRangeChanged(0, animAdapter.getItemCount(), 10087);
        } else {
            KeyboardUtil.hideKeyboardView(context, editText);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animAdapter.notifyDataSetChanged();
                    animListRecyclerView.setVisibility(View.VISIBLE);
                }
            }, 200);
        }
        guideLayout.setVisibility(View.GONE);
    }

    /**
     * 显示角色列表面板
     */
    public final void showRolePanel() {
        animEntraView.setImageResource(R.drawable.icon_danmu_anim_btn_normal);
        spanHelper.pruneUnused();
        if (hasPossessedColor) {
            colorEntraView.setImageResource(R.drawable.icon_danmu_color_btn_normal);
            colorEntraBorderView.setVisibility(View.GONE);
        }
        if (hasPossessedRole) {
            String url = roles != null && roles.size() > 0 ? roles.get(0).getRoleImage() : null;
            ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), switchRoleImageView, url,
                    ImageLoaderOption.create().withPlaceholderRes(R.drawable.icon_danmu_role_btn_normal));
            // The border marks the role button as active while its panel is open; the other panel
            // methods hide it.
            switchRoleBorderView.setVisibility(View.VISIBLE);
        }
        if (selectedRole == null) {
            editText.setHint(context.getString(R.string.player_danmu_send_tips));
        } else {
            editText.setHint(context.getString(R.string.player_danmu_role_tips));
        }
        if (vipPopLayout.getVisibility() == View.VISIBLE) {
            vipPopLayout.setVisibility(View.GONE);
        }
        roleListLayout.requestFocus();
        // Same switch rule as the other panels: immediate when a sibling panel is open, delayed
        // 200 ms after hiding the keyboard otherwise; this branch records owned colors even when
        // only the animation list was open.
        if (colorListLayout.getVisibility() == View.VISIBLE || animListRecyclerView.getVisibility() == View.VISIBLE) {
            colorListLayout.setVisibility(View.GONE);
            animListRecyclerView.setVisibility(View.GONE);
            DanmuColorManager.recordAllOwnedColors();
            roleListLayout.setVisibility(View.VISIBLE);

        } else {
            KeyboardUtil.hideKeyboardView(context, editText);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    roleListLayout.setVisibility(View.VISIBLE);
                }
            }, 200);

        }
        guideLayout.setVisibility(View.GONE);
    }

    /**
     * 显示颜色列表面板
     */
    public final void showColorPanel() {
        animEntraView.setImageResource(R.drawable.icon_danmu_anim_btn_normal);
        spanHelper.pruneUnused();
        if (hasPossessedColor) {
            // Only the unlocked color button gets the selected icon; the locked icon set by
            // loadColorConfig is left as is.
            colorEntraView.setImageResource(R.drawable.icon_danmu_color_btn_selected);
        }
        if (hasPossessedRole) {
            String url = roles != null && roles.size() > 0 ? roles.get(0).getRoleImage() : null;
            ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), switchRoleImageView, url,
                    ImageLoaderOption.create().withPlaceholderRes(R.drawable.icon_danmu_role_btn_normal));
            switchRoleBorderView.setVisibility(View.GONE);
        }
        if (vipPopLayout.getVisibility() == View.VISIBLE) {
            vipPopLayout.setVisibility(View.GONE);
        }
        colorListLayout.requestFocus();
        if (roleListLayout.getVisibility() == View.VISIBLE || animListRecyclerView.getVisibility() == View.VISIBLE) {
            roleListLayout.setVisibility(View.GONE);
            animListRecyclerView.setVisibility(View.GONE);
            colorListLayout.setVisibility(View.VISIBLE);
        } else {
            KeyboardUtil.hideKeyboardView(context, editText);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both color adapters are rebound right before the list appears, which shows
                    // any list changes made by loadColorConfig since the last bind.
                    singleColorAdapter.notifyDataSetChanged();
                    gradientColorAdapter.notifyDataSetChanged();
                    colorListLayout.setVisibility(View.VISIBLE);
                }
            }, 200);

        }
        guideLayout.setVisibility(View.GONE);
    }

    // ==================== 5. 私有内部方法 ====================

    @SensorsDataInstrumented
    private void onCloseVipTipsClick(View v) {
        // Only hides the popup; no listener call is made for closing it.
        vipPopLayout.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * VIP弹窗支付按钮点击
     */
    @SensorsDataInstrumented
    private void onPayClick(View v) {
        // The pay request is delayed 200 ms; onPayRequested calls the listener directly, so a
        // listener must be set before the pay button is used.
        handler.postDelayed(this::onPayRequested, 200);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 在光标处插入动效
     */
    private void insertAnimSpan(DanmuAnimCacheModel anim) {
        // Used by the guide view; inserts the animation at the cursor like animItemClickListener.
        Editable editable = editText.getText();
        SpannableStringBuilder span = spanHelper.buildSpannable(anim);
        if (editable != null) {
            int index = editText.getSelectionStart();
            editable.insert(index, span);
        }
    }

    /**
     * 计算文本长度（动效代码按其表情文字长度计）
     */
    public final int countTextLength(CharSequence text) {
        // Splits the text into pattern items; with no items the plain string length is used,
        // otherwise matched codes count by emojiLength and other pieces by their own length, so
        // "ab" plus a code whose emoji text has two characters counts 2 + 2 = 4.
        if (TextUtils.isEmpty(text)) return 0;
        String content = text.toString();
        DanmuPatternCodeResult result = DanmuAnimResUtil.parsePattern(content);
        List<DanmuPatternCodeResult.PatternItemBean> items = result == null ? null : result.getItems();
        if (items == null || items.isEmpty()) {
            return content.length();
        }
        int length = 0;
        for (DanmuPatternCodeResult.PatternItemBean item : items) {
            // Null items and items with empty source add nothing to the count.
            if (item == null || TextUtils.isEmpty(item.source)) continue;
            length += item.isMatch ? emojiLength(item.source) : item.source.length();
        }
        return length;
    }

    public final int emojiLength(String code) {
        if (TextUtils.isEmpty(code)) {
            return 0;
        }
        // Codes not registered by setAnimList fall back to their raw length, so they count the
        // same as ordinary text.
        Integer length = emojiLengths.get(code);
        if (length != null) {
            return length;
        }
        return code.length();
    }

    /**
     * 应用选中颜色的文字效果
     */
    public final void applySelectedColor() {
        // A selection that is no longer owned falls back to defaultColor, which may itself be null
        // if no config has loaded.
        if (selectedColor != null && selectedColor.getIsPossess() != 1) {
            selectedColor = defaultColor;
        }
        if (selectedColor != null) {
            // The chosen uuid is stored under the same key loadColorConfig reads back, so the
            // choice carries over to later loads.
            LegacySpUtil.putLong("SELECTED_DANMU_COLOR_UUID", selectedColor.getUuid());
            if (selectedRole != null)
                roleAvatarView.setBorderColor(selectedColor.getStartColorInt());
        }
        // Both adapters get the same model, so at most one swatch across the single and gradient
        // lists shows as selected.
        singleColorAdapter.setSelectedColorModel(selectedColor);
        gradientColorAdapter.setSelectedColorModel(selectedColor);
        applyTextColor(roleNameView, editText, selectedColor);
    }

    public final void applySelectedRole() {
        // With no role, the avatar and name are hidden and the input gets symmetric padding; with
        // a role, left padding is dropped because the avatar and name sit to the left.
        if (selectedRole == null) {
            editText.setHint(context.getString(R.string.player_danmu_send_tips));
            editText.setPadding(textPaddingPx, 0, textPaddingPx, 0);
            roleAvatarView.setVisibility(View.GONE);
            roleNameView.setVisibility(View.GONE);
        } else {
            editText.setHint(context.getString(R.string.player_danmu_role_tips));
            editText.setPadding(0, 0, textPaddingPx, 0);
            roleAvatarView.setVisibility(View.VISIBLE);
            roleNameView.setVisibility(View.VISIBLE);
            // The name is followed by " : " so it reads as a prefix to the message; its width also
            // feeds the gradient split in applyGradientToViews.
            roleNameView.setText(selectedRole.getRoleName() + " : ");
            ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), roleAvatarView, selectedRole.getRoleImage(),
                    ImageLoaderOption.create().withPlaceholderRes(R.drawable.ic_default_logo));
            if (selectedColor != null)
                roleAvatarView.setBorderColor(selectedColor.getStartColorInt());
        }
        roleAdapter.setSelectedRoleModel(selectedRole);
    }

    /**
     * 将草稿文本恢复到EditText（重新构建动效spannable）
     */
    public final void restoreDraft() {
        // Skips when there is no draft or before onCreate, leaving whatever text is already in the
        // box.
        if (TextUtils.isEmpty(draftText) || editText == null) {
            return;
        }
        SpannableStringBuilder text;
        if (spanHelper == null) {
            text = new SpannableStringBuilder(draftText);
        } else {
            // Rebuilds animation spans from the plain draft when the span manager exists, so codes
            // appear as animations again rather than as raw text.
            text = spanHelper.buildDanmuText(draftText);
        }
        ignoreTextChange = true;
        editText.setText(text);
        ignoreTextChange = false;
        // The cursor is placed at the end of the restored text.
        editText.setSelection(editText.length());
    }

    public void saveDraft(CharSequence text) {
        // While showing, the live box content wins and the argument is ignored; otherwise an empty
        // argument leaves the existing draft in place.
        if (isShowing() && editText != null) {
            draftText = editText.getText() == null ? null : editText.getText().toString();
        } else if (!TextUtils.isEmpty(text)) {
            draftText = text.toString();
        }
    }

    /**
     * 清空输入，发送后不自动关闭的模式下关闭弹窗
     */
    public void cancelSend() {
        // Always drops the draft and text; the dialog is closed here only in keepOpen mode,
        // because otherwise the send click has already dismissed it.
        clearInput();
        if (keepOpen && isShowing()) {
            dismiss();
        }
    }

    // ==================== 6. 颜色/动效配置加载 ====================

    /**
     * 加载颜色配置
     */
    public void loadColorConfig() {
        // Does nothing until the shared config and its setting list exist; the two color lists are
        // cleared and refilled in place because the adapters were built around these same list
        // objects.
        DanmuColorConfigModel config = DanmuColorManager.colorConfig;
        if (config == null) return;
        List<DanmuColorModel> colorList = config.getBarrageSettingList();
        if (colorList == null) return;
        gradientColors.clear();
        singleColors.clear();
        long selectedId = LegacySpUtil.getLong("SELECTED_DANMU_COLOR_UUID", -1L);
        for (int i = 0; i < colorList.size(); i++) {
            DanmuColorModel colorModel = colorList.get(i);
            if (colorModel == null) continue;
            // If several entries are marked default, the last one seen wins.
            if (colorModel.getIsDefault() == 1) {
                defaultColor = colorModel;
            }
            // The stored uuid only picks a color when none is selected yet, so a choice made
            // during this showing is not overwritten by a later load.
            if (colorModel.getUuid() == selectedId) {
                if (selectedColor == null) {
                    selectedColor = colorModel;
                }
            }
            // VIP entries go to the gradient list and all others to the single list, regardless of
            // how many colors each holds.
            if (colorModel.getIsVip() == 1) {
                gradientColors.add(colorModel);
            } else {
                singleColors.add(colorModel);
            }
            if (colorModel.getIsPossess() == 1) {
                hasPossessedColor = true;
            }
            // Keeps the lowest level, for example levels 3, 5 and 1 give "Lv.1" on the lock badge.
            if (minColorLevel == -1 || minColorLevel > colorModel.getLevel()) {
                minColorLevel = colorModel.getLevel();
            }
        }
        // Without an explicit default, the first single color is used, then the first gradient
        // color; with an empty list defaultColor may stay null.
        if (defaultColor == null) {
            if (singleColors.size() > 0) {
                defaultColor = singleColors.get(0);
            } else if (gradientColors.size() > 0) {
                defaultColor = gradientColors.get(0);
            }
        }
        if (hasPossessedColor) {
            colorEntraView.setImageResource(R.drawable.icon_danmu_color_btn_normal);
            colorEntraBorderView.setVisibility(View.GONE);
            colorFlagView.setVisibility(View.GONE);
            // The new badge shows when the color manager reports an available color; clicking the
            // color button hides it again.
            if (DanmuColorManager.getAvailableColor() != null) {
                colorFlagView.setVisibility(View.VISIBLE);
                colorFlagView.setBackgroundResource(R.drawable.icon_danmu_privilege_new);
                colorFlagView.setText("");
            }
            applySelectedColor();
        } else {
            colorEntraView.setImageResource(R.drawable.icon_danmu_color_btn_lock);
            colorEntraBorderView.setVisibility(View.GONE);
            colorFlagView.setVisibility(View.VISIBLE);
            colorFlagView.setBackgroundResource(R.drawable.icon_danmu_privilege_bg);
            colorFlagView.setText("Lv." + minColorLevel);
        }
    }

    public final int indexOfAnim(DanmuAnimCacheModel model) {
        // Requires animAdapter, so it is only valid after onCreate; items are matched by uuid
        // through Objects.equals.
        List<DanmuAnimCacheModel> models = animAdapter.getData();
        if (models.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < models.size(); i++) {
            DanmuAnimCacheModel item = models.get(i);
            if (Objects.equals(item.getUuid(), model.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    public final DanmuRoleModel findRoleByUuid(String uuid) {
        // Returns null for an empty uuid or when no role in the current list has that uuid; null
        // entries are skipped.
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        for (int i = 0; i < roles.size(); i++) {
            DanmuRoleModel role = roles.get(i);
            if (role == null) {
                continue;
            }
            if (uuid.equals(role.getUuid())) {
                return role;
            }
        }
        return null;
    }

    public final void updateSendState(Editable editable) {
        // remaining can go negative: 27 counted characters give 25 - 27 = -2, shown as "-2" in the
        // error color with the button disabled.
        int count = countTextLength(editable == null ? "" : editable.toString());
        int remaining = MAX_TEXT_LENGTH - count;
        boolean countValid = !TextUtils.isEmpty(editable) && remaining >= 0;
        boolean countError = !TextUtils.isEmpty(editable) && remaining < 0;
        boolean enabled = countValid;
        // An empty box disables sending and hides the counter while still writing 25 into it; a
        // non-empty box within the limit enables it.
        if (!TextUtils.isEmpty(editable) && enabled) {
            sendButton.setBackgroundResource(R.drawable.shape_danmu_send_button_true);
            sendButton.setTextColor(sendEnabledTextColor);
            sendButton.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
            sendButton.setAlpha(enabledAlpha);
        } else {
            sendButton.setBackgroundResource(R.drawable.shape_danmu_send_button);
            sendButton.setTextColor(sendDisabledTextColor);
            sendButton.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
            sendButton.setAlpha(disabledAlpha);
        }
        sendButton.setEnabled(enabled);
        sizeNumView.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
        sizeNumView.setText(String.valueOf(remaining));
        sizeNumView.setTextColor(countError ? counterErrorColor : counterNormalColor);

        // Re-applies the text color on every change, because span content and text width alter
        // which coloring branch or gradient split applies.
        applyTextColor(roleNameView, editText, selectedColor);
    }

    /**
     * 应用文字颜色到角色名和输入框
     */
    public final void applyTextColor(TextView roleTextView, DanmuEditText editText, DanmuColorModel colorModel) {
        // Nothing is changed without a color model, so the views keep their previous colors.
        if (colorModel == null) return;
        List<String> colorList = colorModel.getColorList();
        // Any animation span in the box forces plain white on both views, with shaders cleared so
        // no earlier gradient remains.
        if (editText.getEditableText() != null && editText.getEditableText().getSpans(0, editText.length(), PaddedImageSpan.class).length > 0) {
            //含动效表情时 使用白色
            Paint paint = roleTextView.getPaint();
            if (paint != null) {
                paint.setShader(null);
            }
            roleTextView.setTextColor(Color.WHITE);

            paint = editText.getPaint();
            if (paint != null) {
                paint.setShader(null);
            }
            editText.setTextColor(Color.WHITE);
        } else if (colorList == null || colorList.size() >= 2) {
            editText.post(new Runnable() {
                @Override
                public void run() {
                    applyGradientToViews(roleTextView, editText, colorModel);
                }
            });
        } else {
            // An empty list gives white and a single entry gives that parsed color; the hint gets
            // the same color with alpha 77 of 255.
            int normalColor = Color.WHITE;
            if (colorList.size() == 1) {
                normalColor = ViewStyleUtils.parseColor(colorList.get(0));
            }
            Paint paint = roleTextView.getPaint();
            if (paint != null) {
                paint.setShader(null);
            }
            roleTextView.setTextColor(normalColor);
            paint = editText.getPaint();
            if (paint != null) {
                paint.setShader(null);
            }
            editText.setTextColor(normalColor);
            editText.setHintTextColor(ColorUtils.setAlphaComponent(normalColor, 77));
        }
    }

    /**
     * 应用渐变到两个文本视图
     */
    public static void applyGradientToViews(TextView roleTextView, DanmuEditText editText, DanmuColorModel model) {
        // The gradient runs across the role name and the typed text as one strip; with a role 100
        // px wide and text 300 px wide, gradientProgress is 100 / 400 = 0.25.
        int roleWidth = roleTextView.getVisibility() == View.GONE ? 0 : roleTextView.getMeasuredWidth();
        int textWidth = editText.getTextWidth();
        int sumWidth = roleWidth + textWidth;
        float gradientProgress = roleWidth * 1.0f / sumWidth;
        int[] colors = model.getColorIntArray();
        int whiteColor = Color.WHITE;
        // The first returned array is applied over the role name's width and the second over the
        // input text's width.
        int[][] gradientColors = ColorGradient.gradientColors(gradientProgress, colors, whiteColor);
        ViewStyleUtils.setTextGradientWidth(roleTextView, roleWidth, gradientColors[0]);
        ViewStyleUtils.setTextGradientWidth(editText, textWidth, gradientColors[1]);
    }

    // ==================== 7. 工具/弹窗管理 ====================

    public void adjustWindowSize() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Widens the window to match its parent, then pads the input row 40 dp on each side in
        // landscape and 10 dp in portrait, where the content layout also gets 10 dp sides.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        int space = DisplayUtils.dpToPx(context, 10.0F);
        if (inputLayout != null) {
            if (!DisplayUtils.isPortrait(context)) {
                inputLayout.setPadding(space * 4, space, space * 4, space);
            } else {
                inputLayout.setPadding(space, space, space, space);
                if (contentLayout != null) {
                    contentLayout.setPadding(space, contentLayout.getPaddingTop(), space, contentLayout.getPaddingBottom());
                }
            }
        }
    }

    private void onPayRequested() {
        sendListener.onPayRequest();
    }

    public final void showKeyboard() {
        // Hides the soft keyboard for the input box; onTouchEvent calls it for touches outside the
        // window.
        KeyboardUtil.hideKeyboardView(context, editText);
    }

    public final boolean isTouchOutside(Context context, MotionEvent event) {
        if (context == null || event == null || getWindow() == null)
            return false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Returns true when the touch lies beyond the decor view bounds by more than the window
        // touch slop; with a slop of 8 and a 1080-wide view, x = 1090 counts as outside and x =
        // 1085 does not.
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        if (decorView == null) return false;
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    public void setDraft(CharSequence sequence) {
        // Sets the draft only; the box changes when restoreDraft or restoreDraftPublic runs.
        draftText = sequence == null ? null : sequence.toString();
    }

    public void restoreDraftPublic() {
        restoreDraft();
    }

    public void updateGuideVisibility(List<String> hotList, List<DanmuAnimCacheModel> animList) {
        boolean hasHot = hotList != null && !hotList.isEmpty();
        boolean hasAnim = false;
        // The animation guide counts only when at least one item reports its cache ready.
        if (animList != null && !animList.isEmpty()) {
            for (DanmuAnimCacheModel item : animList) {
                if (item.checkCacheReady()) {
                    hasAnim = true;
                    break;
                }
            }
        }
        // Both sources show the guide with the divider and a 25 dp start margin on the hot list;
        // hot only drops the divider and margin; animations only hide the hot list; neither hides
        // the whole guide.
        if (hasHot && hasAnim) {
            guideLayout.setVisibility(View.VISIBLE);
            animGuideView.setVisibility(View.VISIBLE);
            guideDivider.setVisibility(View.VISIBLE);
            hotMsgRecyclerView.setVisibility(View.VISIBLE);
            // Casts to LinearLayout.LayoutParams, so the hot list must stay a direct child of a
            // LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) hotMsgRecyclerView.getLayoutParams();
            lp.setMarginStart(DisplayUtils.dpToPx(context, 25.0F));
        } else if (hasHot && !hasAnim) {
            guideLayout.setVisibility(View.VISIBLE);
            animGuideView.setVisibility(View.GONE);
            guideDivider.setVisibility(View.GONE);
            hotMsgRecyclerView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) hotMsgRecyclerView.getLayoutParams();
            lp.setMarginStart(0);
        } else if (!hasHot && hasAnim) {
            guideLayout.setVisibility(View.VISIBLE);
            animGuideView.setVisibility(View.VISIBLE);
            guideDivider.setVisibility(View.GONE);
            hotMsgRecyclerView.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) hotMsgRecyclerView.getLayoutParams();
            lp.setMarginStart(0);
        } else {
            guideLayout.setVisibility(View.GONE);
        }
        // The guide view receives the animation list only when something is ready, along with
        // whether hot messages share the row.
        if (hasAnim && animGuideView != null) {
            animGuideView.setModels(animList, hasHot);
        }
    }

    // ==================== 8. initXxx初始化构建 ====================

    private void initInputArea() {
        // 输入区域
        inputLayout = (LinearLayoutCompat) findViewById(R.id.input_layout);

        // (01) 输入区域 - 外部容器
        contentLayout = findViewById(R.id.content_layout);
        // (02) 输入区域 - 输入框
        editText = (DanmuEditText) findViewById(R.id.danmu_edittext);
        // 添加TextWatcher，同步新输入文字到spannableBuilder缓存
        editText.addTextChangedListener(draftTextWatcher);
        // Any touch on the box brings back the input panel; returning false lets the box still
        // handle the touch for cursor placement and focus.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showInputPanel();
                return false;
            }
        });
        // 获取焦点
        editText.requestFocus();
        // (03) 输入区域 - 发送按钮
        sendButton = (TextView) findViewById(R.id.danmu_send_button);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (sendListener != null) {
                    // An empty box does nothing beyond the tracking call at the end.
                    if (editText.getText() == null || TextUtils.isEmpty(editText.getText())) {
                    } else {
                        // Visitors with status 1 keep their text as the draft, lose the keyboard,
                        // see the dialog close unless keepOpen is set, and get a toast; nothing is
                        // sent.
                        if (LegacySpUtil.getInt("visitorStatus", 0) == 1) {
                            draftText = editText.getText().toString();
                            KeyboardUtil.hideKeyboardView(context, editText);
                            if (!keepOpen) dismiss();
                            ToastUtils.showShortMessage(getContext(), "未登录用户不可发送弹幕");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        DanmuModel danmuModel = new DanmuModel();
                        String content = editText.getText().toString();
                        int length = countTextLength(content);
                        // Text over the limit is dropped silently here; the button is normally
                        // disabled in that state by updateSendState.
                        if (length > MAX_TEXT_LENGTH) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // The content becomes the draft before dismissal, so it stays until
                        // clearInput or cancelSend drops it.
                        draftText = content;
                        if (!TextUtils.isEmpty(content)) {
                            KeyboardUtil.hideKeyboardView(context, editText);
                            if (!keepOpen) dismiss();
                        }
                        // The model is marked as the user's own with uuid -1, carrying the raw
                        // text with its animation codes and the uuids the span manager reports as
                        // active.
                        danmuModel.setUuid(-1);
                        danmuModel.setSelf(true);
                        danmuModel.setContent(content);
                        List<Integer> emojiUuidList = spanHelper.getActiveUuids();
                        danmuModel.setEmojiUuidList(emojiUuidList);
                        danmuModel.setIsBarrageEmoji(emojiUuidList.isEmpty() ? 0 : 1);
                        // The selected color is used only for text without animations; text with
                        // animations, or with no selection, takes defaultColor, and with neither
                        // the model gets no color.
                        if (selectedColor != null && emojiUuidList.isEmpty()) {
                            danmuModel.setColorList(selectedColor.getColorList());
                            danmuModel.setBarrageUuid(selectedColor.getUuid());
                        } else if (defaultColor != null) {
                            danmuModel.setColorList(defaultColor.getColorList());
                            danmuModel.setBarrageUuid(defaultColor.getUuid());
                        }
                        if (selectedRole != null) {
                            danmuModel.setRoleUuid(selectedRole.getUuid());
                            danmuModel.setRoleName(selectedRole.getRoleName());
                            danmuModel.setRoleImage(selectedRole.getRoleImage());
                        }
                        sendListener.onSend(danmuModel);
                        // After the listener runs, role and color unlock state is recorded under
                        // the "Entra" keys, and hot messages stop auto-filling for the rest of
                        // this dialog's life.
                        if (DanmuColorManager.hasOwnedRole(roles)) {
                            DanmuColorManager.saveUnlockedRole("Entra");
                        }
                        DanmuColorManager.recordOwnedColors("Entra-");
                        hotMsgAutoFill = false;
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // (04) 输入区域 - 角色头像
        roleAvatarView = (CircleImageView) findViewById(R.id.danmu_role_image_view);
        // (05) 输入区域 - 角色名称
        roleNameView = (TextView) findViewById(R.id.danmu_role_name_view);
    }

    private void initAnimArea() {
        // The span manager and the animation adapter are linked both ways: the adapter reads spans
        // from it and it is given the adapter.
        spanHelper = new DanmuAnimManager(context);
        selectAnimButton = (FrameLayout) findViewById(R.id.select_anim_button);
        animEntraView = (ImageView) findViewById(R.id.anim_entra_view);
        animDanmuFlagView = (ImageView) findViewById(R.id.anim_danmu_flag_view);
        animListRecyclerView = (RecyclerView) findViewById(R.id.anim_list_layout);
        // Items are spaced by 14 dp, with 7 passed as the decoration's second argument.
        animListRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(context, 14.0F), 7));
        animAdapter = new DanmuAnimListAdapter(spanHelper, animItemClickListener);
        spanHelper.setAdapter(animAdapter);
        animListRecyclerView.setAdapter(animAdapter);
        selectAnimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The button toggles: an open list returns to the input panel, otherwise the
                // new-unlock flag is cleared in preferences and the list opens.
                boolean shouldHide = animListRecyclerView.getVisibility() == View.VISIBLE;
                if (shouldHide) {
                    showInputPanel();
                } else {
                    LegacySpUtil.putBoolean("NEW_UNLOCK_DANMU_ANIM", false);
                    showAnimPanel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initColorArea() {
        colorFlagView = (TextView) findViewById(R.id.danmu_color_flag_view);
        selectedColorLayout = (FrameLayout) findViewById(R.id.selected_color_layout);
        selectedColorView = findViewById(R.id.selected_color_view);        // 暂未使用
        colorEntraView = (ImageView) findViewById(R.id.color_entra_view);
        colorEntraBorderView = findViewById(R.id.color_entra_border_view);
        selectColorButton = (FrameLayout) findViewById(R.id.select_color_button);
        selectColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opening the color panel hides the new badge whenever the manager reports an
                // available color.
                if (DanmuColorManager.getAvailableColor() != null) {
                    colorFlagView.setVisibility(View.GONE);
                }
                // Toggles between the color list and the input panel based on whether the list is
                // currently visible.
                boolean shouldHide = colorListLayout.getVisibility() == View.VISIBLE;
                if (shouldHide) {
                    showInputPanel();
                } else {
                    showColorPanel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        colorListLayout = (ConstraintLayout) findViewById(R.id.color_list_layout);
        singleColorRecyclerView = (RecyclerView) findViewById(R.id.danmu_colors_view);
        singleColorRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Both color adapters wrap the same list objects that loadColorConfig clears and refills.
        singleColorAdapter = new DanmuSingleColorAdapter(singleColors);
        singleColorAdapter.setOnRecyclerItemClickListener(colorClickListener);
        singleColorRecyclerView.setAdapter(singleColorAdapter);
        gradientColorRecyclerView = (RecyclerView) findViewById(R.id.danmu_gradient_colors_view);
        gradientColorRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        gradientColorAdapter = new DanmuGradientColorAdapter(gradientColors);
        gradientColorAdapter.setOnRecyclerItemClickListener(gradientClickListener);
        gradientColorRecyclerView.setAdapter(gradientColorAdapter);
    }

    private void initRoleArea() {
        // The list is created here and later filled in place by setRoles, since roleAdapter holds
        // this instance.
        roles = new ArrayList<>();
        roleFlagView = (TextView) findViewById(R.id.danmu_role_flag_view);
        switchRoleImageView = (ImageView) findViewById(R.id.switch_role_view);
        switchRoleBorderView = findViewById(R.id.switch_role_border_view);
        roleSwitchButton = (FrameLayout) findViewById(R.id.role_switch_button);
        roleSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without an owned role the button only shows a toast naming minRoleLevel and does
                // not open the panel.
                if (!hasPossessedRole) {
                    ToastUtils.showShortMessage(getContext(), "您的等级不足，Lv" + minRoleLevel + "才可以解锁角色弹幕哦～");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                roleFlagView.setVisibility(View.GONE);
                // Saving the "All" tag is what stops setRoles from showing the new badge on later
                // calls.
                DanmuColorManager.saveUnlockedRole("All");
                boolean shouldHide = roleListLayout.getVisibility() == View.VISIBLE;
                if (shouldHide) {
                    showInputPanel();
                } else {
                    showRolePanel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        roleListLayout = (LinearLayoutCompat) findViewById(R.id.role_list_layout);
        roleRecyclerView = (RecyclerView) findViewById(R.id.roles_recyclerview);
        roleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        roleAdapter = new DanmuRoleListAdapter(roles);
        roleAdapter.setOnDanmuRoleListListener(new DanmuRoleListAdapter.OnRoleSelectListener() {
            @Override
            public void onRoleSelected(int position, DanmuRoleModel item) {
                // Selecting a role updates the input row and then reruns updateSendState so the
                // text color and gradient split account for the role name.
                selectedRole = item;
                applySelectedRole();
                updateSendState(editText.getText());
            }
        });
        roleRecyclerView.setAdapter(roleAdapter);
    }

    private void initVipPopupArea() {
        // VIP弹窗
        vipPopLayout = (ConstraintLayout) findViewById(R.id.csl_pop_vip_view);
        // VIP标题渐变
        vipTitleView = (AppCompatTextView) findViewById(R.id.tvVipTitle);
        // The VIP title gets a fixed two-stop text gradient.
        ViewStyleUtils.setTextGradientFromStrings(vipTitleView, new String[]{"#F6E2BE", "#D5AD6E"});
        payButton = (Button) findViewById(R.id.btnPay);
        closeVipTipsView = findViewById(R.id.ivCloseVipTips);
        closeVipTipsView.setOnClickListener(v -> onCloseVipTipsClick(v));
        payButton.setOnClickListener(v -> onPayClick(v));
    }

    private void initGuideArea() {
        guideLayout = (LinearLayout) findViewById(R.id.danmuGuideLayout);
        animGuideView = (DanmuAnimGuideView) findViewById(R.id.danmuAnimGuideView);
        // Taps in the guide insert the animation at the cursor in the same way as the animation
        // list.
        animGuideView.setDanmuClickListener(anim -> insertAnimSpan(anim));
        guideDivider = findViewById(R.id.guideDivider);
    }

    private void initHotMsgArea() {
        // The hot message list gets its adapter only in setHotMessages; until then it has none.
        hotMsgRecyclerView = (RecyclerView) findViewById(R.id.rvDanmuHotMsg);
    }
}
