/*
 * Renders a post's vote component inside a rounded, bordered box: an optional title, the option
 * list, a remaining-time label and a submit button whose look follows the vote state. bindData
 * stores the feed entry, decides the component status (0 ended or already voted, 1 open, 2 under a
 * minute left) and then binds the list, the end time and the button, in that order. Option taps go
 * through clickOptionListener, which edits selectOptionUuidList; that same list is passed to the
 * option adapter and handed to VoteActionListener on submit. A host must call bindData before the
 * status and selection mean anything, and must set a listener to receive submits.
 */
package com.veldato.maiduidui.view.post.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.lib.ui.button.MddButtonStylesKt;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.post.VoteOptionsDetailView;

import ad.shortvideo.pendant.FeedEntry;

import app.login.LoginRouter;
import app.poll.option.BaseListAdapter;
import app.poll.option.VoteOptionAdapter;
import app.poll.option.VoteOptionStyler;
import app.skin2.ThemeChangeListener;
import app.common.toast.ToastUtils;
import app.util5.ClickThrottle;
import app.util5.DrawableUtils;
import app.util5.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 帖子投票组件View
 * 封装投票信息模块
 */
public final class PostVoteComponentView extends ConstraintLayout implements View.OnClickListener, ThemeChangeListener {

    // region 属性

    // region 【公共属性】

    // 帖子详情数据
    @Nullable
    private FeedEntry detailData;

    // 帖子数据
    @Nullable
    private PostModel postData;
    // 组件数据
    @Nullable
    private PostComponentModel componentData;

    // 投票选项列表数据
    @NotNull
    private ArrayList<PostComponentOptionModel> optionList = new ArrayList<>();

    // 选中的选项uuid集合
    @NotNull
    private final List<String> selectOptionUuidList = new ArrayList<>();

    // 投票组件状态
    // 0. 已过期
    // 1. 投票中
    // 2. 即将过期
    private int componentStatus = 1;

    // endregion

    // region 【事件监听】

    // 事件监听器
    @Nullable
    private VoteActionListener listener;

    // endregion

    // region 【View】

    // 投票选项-标题
    @Nullable
    private TextView tvOptionTitle;
    // 投票选项列表
    @Nullable
    private VoteOptionsDetailView vOptionList;
    // 投票按钮(父类布局)
    @Nullable
    private View flSubmit;
    // 投票信息
    @Nullable
    private TextView tvVoteInfo;
    // 投票按钮
    @Nullable
    private TextView tvVoteSubmit;
    /**
     * Background image behind the submit text; bindVoteComponentResult and
     * bindComponentDefaultCommitButton swap its drawable through SkinPage to match the button
     * state.
     */
    @Nullable
    private ImageView ivVoteSubmitBg;
    // 剩余时间
    @Nullable
    private TextView tvLastTime;

    // endregion

    // region 【Adapter】

    // 投票选项适配器
    @Nullable
    private VoteOptionAdapter optionAdapter;
    // 当前适配器构建时的样式
    private int optionAdapterStyle;

    // endregion

    // endregion

    // region 构造方法

    /**
     * Constructor
     * 构造函数
     *
     * @param context 构造上下文
     */
    public PostVoteComponentView(@NotNull Context context) {
        super(context);

        // All four constructors end in initView, so the child views and the box background exist
        // however the view is created.
        initView();
    }

    /**
     * Constructor
     * 构造函数
     *
     * @param context 构造上下文
     * @param attrs   属性
     */
    public PostVoteComponentView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * Constructor
     * 构造函数
     *
     * @param context  构造上下文
     * @param attrs    属性
     * @param defStyle 样式
     */
    public PostVoteComponentView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    /**
     * Constructor
     * 构造函数
     *
     * @param context      构造上下文
     * @param attrs        属性
     * @param defStyleAttr 样式属性
     * @param defStyleRes  样式资源
     */
    public PostVoteComponentView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView();
    }

    // endregion

    // region 私有方法

    // region 【初始化View】

    /**
     * 初始化View
     */
    private void initView() {

        // The merge layout is attached straight to this ConstraintLayout, so the findViewById
        // calls below search this view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.merge_layout_post_vote_component_view, this, true);

        tvOptionTitle = findViewById(R.id.tvOptionTitle);
        vOptionList = findViewById(R.id.vOptionList);
        flSubmit = findViewById(R.id.flSubmit);
        tvVoteInfo = findViewById(R.id.tvVoteInfo);
        tvVoteSubmit = findViewById(R.id.tvVoteSubmit);
        if (tvVoteSubmit != null) {
            tvVoteSubmit.setOnClickListener(this);
        }
        ivVoteSubmitBg = findViewById(R.id.ivVoteSubmitBg);
        tvLastTime = findViewById(R.id.tvLastTime);
        // Rounded 6dp border drawn with the def_p1_l5 colour; it replaces any background given
        // through XML attributes, because initView runs after the super constructor.
        Drawable backgroundDrawable = new DrawableUtils.DrawableBuilder(getContext())
                .setCornerRadiusDp(6f)
                .setStrokeWidth(1f)
                .setStrokeColorRes(R.color.def_p1_l5)
                .build();
        setBackground(backgroundDrawable);
        // dpToPx returns a float, and the int cast truncates it, e.g. 8dp at density 2.625 gives
        // 21.0 and so 21px.
        int padding8dp = (int) MddButtonStylesKt.dpToPx(8);
        int padding24dp = (int) MddButtonStylesKt.dpToPx(24);
        // Only the sides and the bottom are padded: 8dp left and right, 0 top, 24dp bottom.
        setPadding(padding8dp, 0, padding8dp, padding24dp);
    }

    // endregion

    // region 【绑定投票组件信息】

    /**
     * 绑定帖子数据
     *
     * @param detail [detail]
     */
    public void bindData(@NotNull FeedEntry detail) {
        this.detailData = detail;
        this.postData = detail.post;
        // The old uuid must be read before componentData is replaced, or the change check below
        // would compare the new component with itself.
        String oldComponentUuid = componentData != null ? componentData.getUuid() : null;
        this.componentData = postData.getComponentModel();
        String newComponentUuid = componentData != null ? componentData.getUuid() : null;
        // The selection is kept only when rebinding the same component: old "a", new "a" keeps it;
        // old "a", new "b" or new null clears it; a first bind (old null) always clears.
        if (oldComponentUuid == null || !oldComponentUuid.equals(newComponentUuid)) {
            selectOptionUuidList.clear();
        }
        // The status must be computed before binding, because bindOptionList, the option tap
        // handler and bindVoteComponentResult all read componentStatus.
        this.componentStatus = checkComponentStatus();

        bindVoteComponentInfo();
    }

    /**
     * 绑定投票组件信息
     */
    private void bindVoteComponentInfo() {
        bindOptionList();
        bindVoteComponentEndTime();
        bindVoteComponentResult();
    }

    /**
     * 绑定投票选项列表
     */
    private void bindOptionList() {
        // 组件数据
        PostComponentModel component = componentData;
        // With no component the title and the option list keep whatever the last bind showed; the
        // end time and the result are still bound after this return.
        if (component == null) {
            return;
        }

        // 绑定标题-tvOptionTitle
        Integer titleStatus = component.getTitleDisplayStatus();
        // The title appears only when titleDisplayStatus is exactly 1; null or any other value
        // hides it, and a null title shows as an empty string.
        if (titleStatus == null || titleStatus != 1) {
            if (tvOptionTitle != null) {
                tvOptionTitle.setVisibility(GONE);
            }
        } else {
            String title = component.getTitle();
            if (tvOptionTitle != null) {
                tvOptionTitle.setText(title == null ? "" : title);
            }
            if (tvOptionTitle != null) {
                tvOptionTitle.setVisibility(VISIBLE);
            }
        }
        // 绑定选项列表-optionList、optionAdapter
        // 数据预处理
        List<PostComponentOptionModel> vmList = component.getOptionList();
        // A null or empty option list empties both the local optionList and the items of the
        // adapter currently on vOptionList, then returns early. optionAdapter itself is kept for a
        // later bind.
        boolean listEmpty = vmList == null || vmList.isEmpty();
        if (listEmpty) {
            optionList.clear();
            // 清空集合
            if (vOptionList != null) {
                BaseListAdapter adapter = vOptionList.getAdapter();
                if (adapter != null) {
                    List items = adapter.getItems();
                    if (items != null) {
                        items.clear();
                    }
                }
            }
            if (vOptionList != null) {
                vOptionList.refresh();
            }
            return;
        }
        // A null componentStyle counts as style 0, both here and in buildOptionAdapter, so the
        // comparison with optionAdapterStyle stays consistent.
        int style = component.getComponentStyle() != null ? component.getComponentStyle() : 0;
        if (optionAdapter == null || optionAdapterStyle != style) {
            // The adapter is reused by later bindData calls while its style still matches;
            // otherwise it is rebuilt. Its ended flag is set again below on every bind.
            VoteOptionAdapter adapter = buildOptionAdapter();
            adapter.setListener(clickOptionListener);
            optionAdapter = adapter;
            optionAdapterStyle = style;
        }
        // 重置数据
        optionList.clear();
        List<PostComponentOptionModel> tempList = component.getOptionList();
        if (tempList != null) {
            optionList.addAll(tempList);
        }
        if (optionAdapter != null) {
            optionAdapter.setSelectable(componentStatus == 0);
        }
        if (optionAdapter != null) {
            // The adapter's items are replaced with the fresh optionList on every bind, whether or
            // not the adapter was rebuilt.
            optionAdapter.replaceItems(optionList);
        }
        if (optionAdapter != null) {
            // 使用参数默认值
            optionAdapter.refreshTwoLine(false);
        }
        // 绑定列表数据
        if (vOptionList != null) {
            // The adapter is set again on each bind, which also puts it back after the empty-list
            // path has cleared the list view's items.
            vOptionList.setAdapter(optionAdapter);
        }
        if (vOptionList != null) {
            vOptionList.refresh();
        }
    }

    /**
     * Handles a tap on an option. Taps count only in status 1 and only when logged in; otherwise
     * the tap is ignored or the login dialog opens. It toggles the tapped uuid in
     * selectOptionUuidList, then refreshes the list, the button and the listener.
     */
    private final VoteOptionStyler.VoteOptionSelectListener clickOptionListener = option -> {

        // 非投票中状态，不允许点击选项
        if (componentStatus != 1) {
            return;
        }

        // 检查是否登录
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(getContext());
            return;
        }

        // A null option uuid is stored as "", so all options without a uuid toggle together as one
        // entry.
        String uuid = option.getUuid();
        if (uuid == null) {
            uuid = "";
        }

        // Single choice is the default whenever componentData or its maxOptionsNum is null.
        int maxSelectNum = 1;
        if (componentData != null) {
            Integer maxOptionsNum = componentData.getMaxOptionsNum();
            if (maxOptionsNum != null) {
                maxSelectNum = maxOptionsNum;
            } else {
                // 默认为单选
                maxSelectNum = 1;
            }
        }

        // Toggle example: in multi mode with max 2 and [a, b] selected, tapping a leaves [b],
        // while tapping c shows the limit toast and changes nothing. A max of 0 or below shows
        // that toast for every new option.
        if (selectOptionUuidList.contains(uuid)) {
            selectOptionUuidList.remove(uuid);
        } else {
            if (maxSelectNum == 1) {
                // 单选模式：清空之前选中的，只保留当前选中的
                selectOptionUuidList.clear();
            } else {
                // 多选模式：检查是否超过最大限制
                if (selectOptionUuidList.size() < maxSelectNum) {
                    // 未达到最大数量，允许继续选择
                } else {
                    // The limit message is a fixed string, not a string resource.
                    ToastUtils.showPlaceholder(getContext(), "已超出最大选择限制!");
                    return;
                }
            }
            selectOptionUuidList.add(uuid);
        }

        // 更新 VoteOptionsDetailView 的选中状态
        if (vOptionList != null) {
            // The list is redrawn so that each option's selected state reflects the edited
            // selection list.
            vOptionList.refresh();
        }

        // 根据选中的选项数量更新提交按钮状态
        bindComponentDefaultCommitButton();

        // 选择变化后，通知更新提交按钮状态
        if (selectOptionUuidList.isEmpty()) {
            // The host's button is enabled exactly when at least one option is selected, always
            // with the post_vote text.
            if (listener != null) {
                listener.updateSubmitButton(R.string.post_vote, false);
            }
        } else {
            if (listener != null) {
                listener.updateSubmitButton(R.string.post_vote, true);
            }
        }
    };

    /**
     * 绑定投票组件结束时间
     */
    @SuppressLint("SetTextI18n")
    private void bindVoteComponentEndTime() {

        // 永久有效
        boolean isPermanentlyValid = false;
        // The vote counts as permanent when endType is 0 or there is no end value at all; either
        // way the label reads "permanently valid".
        if (componentData != null) {
            Integer endTypeStatus = componentData.getEndType();
            // 0-永久有效
            isPermanentlyValid = (endTypeStatus != null && endTypeStatus == 0)
                    || componentData.getEndTimeTimestamp() == null;
        }
        // 展示永久有效样式
        if (isPermanentlyValid) {
            if (tvLastTime != null) {
                tvLastTime.setText(R.string.post_vote_permanently_valid);
            }
            if (tvLastTime != null) {
                tvLastTime.setTextColor(ResourcesCompat.getColor(getResources(), R.color.def_t6_text_color, getContext().getTheme()));
            }
            return;
        }
        // 距结束时间
        long lastTimeLong = 0;
        if (componentData != null) {
            Long timeStatus = componentData.getEndTimeTimestamp();
            if (timeStatus != null) {
                lastTimeLong = timeStatus;
            }
        }
        // 当结束时间小于1分钟时
        if (lastTimeLong < 60 * 1000) {
            if (tvLastTime != null) {
                tvLastTime.setText("已经结束");
            }
            if (tvLastTime != null) {
                tvLastTime.setTextColor(ResourcesCompat.getColor(getResources(), R.color.def_t4_text_color, getContext().getTheme()));
            }
            return;
        }
        // 格式化[x分钟后结束]
        if (lastTimeLong <= 60 * 60 * 1000) {// 一小时内
            // Minutes are rounded down, e.g. 150000 ms gives 2 minutes; exactly 3600000 still
            // lands here as 60 minutes.
            long lastTimeLong_tmp = lastTimeLong / 60000;
            if (tvLastTime != null) {
                tvLastTime.setText(lastTimeLong_tmp + "分钟后结束");
            }
        }
        // 格式化[x小时后结束]
        else if (lastTimeLong <= 24 * 60 * 60 * 1000) {// 一天内
            // Hours are rounded down, e.g. 5400000 ms (90 minutes) shows 1 hour.
            long lastTimeLong_tmp = lastTimeLong / 3600000;
            if (tvLastTime != null) {
                tvLastTime.setText(lastTimeLong_tmp + "小时后结束");
            }
        }

        // 格式化[x天y小时后结束]
        else {// 超过1天
            // Example: 90061000 ms gives 90061000 / 86400000 = 1 day, and the remainder 3661000 /
            // 3600000 = 1 hour, so the label reads 1天1小时后结束.
            long lastTimeLong_tmp = lastTimeLong / (24 * 60 * 60 * 1000);
            long lastTimeLong_tmp2 = lastTimeLong % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            StringBuilder lastTimeStr = new StringBuilder();
            lastTimeStr.append(lastTimeLong_tmp + "天");
            lastTimeStr.append(lastTimeLong_tmp2 + "小时");
            lastTimeStr.append("后结束");
            if (tvLastTime != null) {
                tvLastTime.setText(lastTimeStr.toString());
            }
        }
        // All three countdown formats share the t6 colour; only the ended text uses t4.
        if (tvLastTime != null) {
            tvLastTime.setTextColor(ResourcesCompat.getColor(getResources(), R.color.def_t6_text_color, getContext().getTheme()));
        }
    }

    /**
     * 绑定投票组件结果
     */
    private void bindVoteComponentResult() {
        // An existing vote overrides every status: the button shows "already voted" and the info
        // text is hidden.
        boolean alreadyVoted = false;
        if (componentData != null) {
            Integer status = componentData.getInteractionStatus();
            // interactionStatus: 1-已投票
            alreadyVoted = (status != null && status == 1);
        }
        // 已完成
        if (alreadyVoted) {
            // 投票按钮
            if (tvVoteSubmit != null) {
                tvVoteSubmit.setText(R.string.post_vote_already_vote);
            }
            if (flSubmit != null) {
                flSubmit.setAlpha(1f);
            }
            SkinPage.Companion.applyTextColor(tvVoteSubmit, R.color.def_t5_text_color);
            SkinPage.Companion.setImageRes(ivVoteSubmitBg, R.drawable.shape_submit_button_voted_bg_2);
            // 提示
            if (tvVoteInfo != null) {
                tvVoteInfo.setVisibility(GONE);
            }
            return;
        } else {
            // Button by status: 0 shows expired with the end background; 2 shows the vote text on
            // the voted background; any other value, 1 included, gets the default submit style
            // with the info text visible.
            switch (componentStatus) {
                case 0:
                    if (tvVoteSubmit != null) {
                        tvVoteSubmit.setText(R.string.post_expired);
                    }
                    if (flSubmit != null) {
                        flSubmit.setAlpha(1f);
                    }
                    SkinPage.Companion.applyTextColor(tvVoteSubmit, R.color.def_t5_text_color);
                    SkinPage.Companion.setImageRes(ivVoteSubmitBg, R.drawable.shape_submit_button_vote_end_bg_2);
                    if (tvVoteInfo != null) {
                        tvVoteInfo.setVisibility(GONE);
                    }
                    break;
                case 2:
                    if (tvVoteSubmit != null) {
                        tvVoteSubmit.setText(R.string.post_vote);
                    }
                    if (flSubmit != null) {
                        flSubmit.setAlpha(1f);
                    }
                    SkinPage.Companion.applyTextColor(tvVoteSubmit, R.color.def_t5_text_color);
                    SkinPage.Companion.setImageRes(ivVoteSubmitBg, R.drawable.shape_submit_button_voted_bg_2);
                    if (tvVoteInfo != null) {
                        tvVoteInfo.setVisibility(GONE);
                    }
                    break;
                // bindComponentDefaultCommitButton sets the button's alpha from the current
                // selection, so a selection kept across rebinds shows the button fully opaque.
                default:
                    bindComponentDefaultCommitButton();
                    if (tvVoteInfo != null) {
                        tvVoteInfo.setVisibility(VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * 根据选中选项数量绑定提交按钮状态
     */
    private void bindComponentDefaultCommitButton() {
        // The button is dimmed to 0.3 alpha until something is selected. Only the alpha changes
        // here, while submitting stays gated in onClick.
        if (selectOptionUuidList.isEmpty()) {
            if (flSubmit != null) {
                flSubmit.setAlpha(0.3f);
            }
        } else {
            if (flSubmit != null) {
                flSubmit.setAlpha(1f);
            }
        }
        if (tvVoteSubmit != null) {
            // The submit label is a fixed string. Every option tap, which only counts in status 1,
            // resets the button to this default style.
            tvVoteSubmit.setText("提交");
        }
        SkinPage.Companion.applyTextColor(tvVoteSubmit, R.color.white);
        SkinPage.Companion.setImageRes(ivVoteSubmitBg, R.drawable.def_shape_button_bg);
    }

    /**
     * 构建选项适配器
     *
     * @return 选项适配器
     */
    @NotNull
    private VoteOptionAdapter buildOptionAdapter() {
        // The ended flag and the style are fixed when the adapter is built. A rebuild only happens
        // when the style changes, so later binds keep the first flag.
        boolean isEnded = componentStatus == 0;
        return new VoteOptionAdapter(
                getContext(),
                optionList,
                isEnded,
                componentData != null && componentData.getComponentStyle() != null ? componentData.getComponentStyle() : 0,
                selectOptionUuidList
        );
    }

    @Override
    public void onThemeUpdate() {
        // A theme change redraws only the option list; the other views keep the colours last
        // applied during binding.
        final VoteOptionsDetailView listView = vOptionList;
        if (listView != null) {
            listView.refresh();
        }
    }

    /**
     * 检查投票状态
     *
     * @return 状态
     */
    private int checkComponentStatus() {
        // 已投票时返回0
        boolean alreadyVoted = false;
        // An existing vote (interactionStatus 1) maps to status 0, the same as expired, so options
        // and submit are blocked.
        if (componentData != null) {
            Integer status = componentData.getInteractionStatus();
            alreadyVoted = (status != null && status == 1);
        }
        if (alreadyVoted) {
            return 0;
        }
        // 永久有效时返回1
        boolean isPermanentlyValid = false;
        if (componentData != null) {
            Integer endTypeStatus = componentData.getEndType();
            isPermanentlyValid = endTypeStatus != null && endTypeStatus == 0;
        }
        // A permanent vote stays open (1) whatever the end value holds.
        if (isPermanentlyValid) {
            return 1;
        }
        // 按剩余时间判断：已过期返回0，即将过期返回2，其余返回1
        if (componentData != null) {
            // Example: an end value of 0 or below gives 0, 30000 gives 2, and 120000 falls through
            // to 1.
            Long timeStatus = componentData.getEndTimeTimestamp();
            if (timeStatus != null) {
                long lastTimeLong = timeStatus;
                if (lastTimeLong <= 0) {
                    // 时间已到，已过期
                    return 0;
                } else if (lastTimeLong < 60_000) {
                    return 2;
                }
            }
        }
        // A missing end value or one of 60000 ms or more is treated as open.
        return 1;
    }

    // endregion

    // endregion

    // region 公开方法

    public final int getComponentStatus() {
        return componentStatus;
    }

    public final @Nullable VoteActionListener getListener() {
        return listener;
    }

    public final void setListener(@Nullable VoteActionListener listener) {
        // Only one listener is held; setting another replaces it, and null stops submit and
        // button-state callbacks.
        this.listener = listener;
    }

    public final @Nullable View getSubmitButton() {
        // Returns the submit text view, the only child that initView registers this class as click
        // listener for.
        return tvVoteSubmit;
    }

    /**
     * 获取选中选项的uuid集合
     *
     * @return 选中选项的uuid集合
     */
    public final @NotNull List<String> getSelectOptionUuidList() {
        // This is the live selection list itself, the one the adapter and the submit callback also
        // get, so changes made through it alter the selection.
        return selectOptionUuidList;
    }
    // endregion

    // region Override

    /**
     * 点击事件处理
     *
     * @param v [View]
     */
    @Override
    public void onClick(@Nullable View v) {
        // ClickThrottle is asked with 500 before anything else, so a throttled click does nothing,
        // not even the login prompt.
        if (!ClickThrottle.isClickAllowed(500)) {
            return;
        }

        // 检查是否登录
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(getContext());
            return;
        }

        final boolean isSubmitClick = v != null && v.getId() == R.id.tvVoteSubmit;
        if (isSubmitClick) {
            // 非投票中状态，不允许点击
            if (componentStatus != 1) {
                return;
            }

            // Submitting with no option selected shows the "not chosen" toast and does not call
            // the listener.
            if (selectOptionUuidList.isEmpty()) {
                ToastUtils.showShortMessage(getContext(), ResourceHelper.getString2(R.string.post_vote_not_choose_to_vote));
                return;
            }
            if (listener != null) {
                // A missing component or a null component uuid is sent as an empty string.
                String uuid = "";
                if (componentData != null) {
                    String tempUuid = componentData.getUuid();
                    if (tempUuid != null) {
                        uuid = tempUuid;
                    }
                }
                // The listener gets selectOptionUuidList itself, so changes it makes to that list
                // alter this view's selection.
                listener.onVoteSubmit(uuid, selectOptionUuidList);
            }
            return;
        }
    }

    // endregion

    // region public 内联类

    public interface VoteActionListener {

        // 提交投票
        void onVoteSubmit(@NotNull String componentUuid, @NotNull List<String> selectedUuids);

        // 更新提交按钮
        void updateSubmitButton(@StringRes int textRes, boolean isEnabled);

    }

    // endregion

}
