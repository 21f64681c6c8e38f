/*
 * Renders a post's guessing component in one of two panels. The entry panel lets the user pick
 * options and submit. The result panel shows the correct and all options, an outcome tip and a
 * prize contact entry. bind takes a FeedEntry, keeps its post's component model, derives
 * componentStatus with calcComponentStatus and picks the panel: status 3 gives the result panel,
 * any other value the entry panel. The selection lives in selectedUuids, which onOptionSelected,
 * refreshSubmitState, onClick and the entry-panel adapter share; bind resets it only when the
 * previous component UUID is missing or differs. User actions leave through
 * GuessComponentListener, and all four constructors run initViews, so the child views are cached
 * before any bind.
 */
package com.veldato.maiduidui.view.post.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.post.VoteOptionsDetailView;

import app.util5.ClickThrottle;
import app.util5.DrawableUtils;

import ad.shortvideo.pendant.FeedEntry;

import app.login.LoginRouter;

import app.poll.option.BaseListAdapter;
import app.poll.option.FixedSelectOptionAdapter;
import app.poll.option.VoteOptionAdapter;
import app.poll.option.VoteOptionStyler;

import app.skin2.ThemeChangeListener;

import app.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 竞猜组件视图：管理“参与竞猜态”和“结果态”两套展示。
 * 该类负责渲染竞猜选项、提交状态、中奖信息、联系方式录入等交互入口。
 */
public final class PostGuessComponentView extends FrameLayout implements View.OnClickListener, ThemeChangeListener {

    public static final int MAX_OPTIONS = 5;

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Receives submit, label-change and award callbacks; every call site checks it for null, so an
     * unset listener just drops those events.
     */
    @Nullable
    public GuessComponentListener listener;

    /**
     * Working copy of the model's option list, refilled by bindGuessOptions and bindResultOptions;
     * createVoteOptionAdapter passes this same list object to the adapter, and the code clears and
     * refills it in place.
     */
    @NotNull
    public ArrayList<PostComponentOptionModel> options = new ArrayList<>();
    /**
     * Subset of options whose isAnswerOption equals 1, rebuilt on each bindResultOptions;
     * createAdapter passes this list object to both result adapters.
     */
    @NotNull
    public ArrayList<PostComponentOptionModel> correctOptions = new ArrayList<>();
    /**
     * Every option in model order, rebuilt together with correctOptions; it feeds the all-answers
     * list.
     */
    @NotNull
    public ArrayList<PostComponentOptionModel> allOptions = new ArrayList<>();
    /**
     * 当前用户已选择的选项 UUID 列表。
     *
     * @see #getSelectOptionUuidList()
     */
    @NotNull
    public final List<String> selectedUuids = new ArrayList<>();
    /**
     * Cached result of calcComponentStatus, one of 0 to 3. It starts at 1, so an unbound view
     * behaves as open. onOptionSelected and onClick accept input only while it is 1.
     */
    public int componentStatus = 1;
    /**
     * Whether the all-options list in the result panel is shown; onExpandAllClick flips it and
     * updateExpandAll applies it.
     */
    public boolean expanded;

    /**
     * Component of the currently bound post; null until bind runs, and most methods return early
     * or fall back to defaults while it is null.
     */
    @Nullable
    public PostComponentModel componentModel;

    @Nullable
    public ConstraintLayout guessContentLayout;
    @Nullable
    public TextView optionTitle;
    @Nullable
    public VoteOptionsDetailView optionList;
    @Nullable
    public View submitContainer;
    @Nullable
    public TextView submitButton;
    @Nullable
    public ImageView submitBackground;
    @Nullable
    public TextView lastTimeText;

    @Nullable
    public ConstraintLayout resultLayout;
    @Nullable
    public TextView resultOptionTitle;

    @Nullable
    public LinearLayout resultInfoLayout;

    @Nullable
    public FrameLayout contactInfoLayout;
    @Nullable
    public ImageView contactInfoBg;
    @Nullable
    public TextView contactInfoText;
    @Nullable
    public TextView contactInfoTip;

    @Nullable
    public View resultTipBg;
    @Nullable
    public ImageView resultTipIcon;
    @Nullable
    public TextView resultTipText;

    @Nullable
    public LinearLayout expandAllLayout;
    @Nullable
    public TextView expandAllText;
    @Nullable
    public ImageView expandAllIcon;
    @Nullable
    public VoteOptionsDetailView correctAnswerOptionList;
    @Nullable
    public TextView allAnswerTip;
    @Nullable
    public VoteOptionsDetailView allAnswerOptionList;

    /**
     * Adapters are created lazily on first use and reused on later binds, so only their items and
     * flags change from one bind to the next.
     */
    @Nullable
    public VoteOptionAdapter voteOptionAdapter;
    @Nullable
    public FixedSelectOptionAdapter correctAnswerAdapter;
    @Nullable
    public FixedSelectOptionAdapter allAnswerAdapter;
    @Nullable
    public FeedEntry feedEntry;
    @Nullable
    public PostModel postModel;

    /**
     * Inflates the merge layout with this view as parent and caches each child. All children are
     * nullable and this class checks each before direct use, so a missing id leaves that part
     * blank.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.merge_layout_post_guess_component_view, this, true);

        guessContentLayout = findViewById(R.id.clGuessContent);
        optionTitle = findViewById(R.id.tvOptionTitle);
        optionList = findViewById(R.id.vOptionList);
        submitContainer = findViewById(R.id.flSubmit);
        submitButton = findViewById(R.id.tvVoteSubmit);
        // Only the submit text is routed to onClick; the expand row and contact entry get their
        // own lambdas below.
        if (submitButton != null) {
            submitButton.setOnClickListener(this);
        }
        submitBackground = findViewById(R.id.ivVoteSubmitBg);
        lastTimeText = findViewById(R.id.tvLastTime);

        resultLayout = findViewById(R.id.clGuessResult);
        resultOptionTitle = findViewById(R.id.tvResultOptionTitle);
        resultInfoLayout = findViewById(R.id.llResultInfo);

        contactInfoLayout = findViewById(R.id.flContactInfo);
        contactInfoBg = findViewById(R.id.ivContactInfoBg);
        contactInfoText = findViewById(R.id.tvContactInfo);
        contactInfoTip = findViewById(R.id.tvContactInfoTip);

        resultTipBg = findViewById(R.id.vGuessResultTipBg);
        resultTipIcon = findViewById(R.id.ivGuessResultTip);
        resultTipText = findViewById(R.id.tvGuessResultTip);

        expandAllLayout = findViewById(R.id.llExpandAllOption);
        expandAllText = findViewById(R.id.tvExpandAllOption);
        expandAllIcon = findViewById(R.id.ivExpandAllOption);
        correctAnswerOptionList = findViewById(R.id.vCorrectAnswerOptionList);
        allAnswerTip = findViewById(R.id.tvAllAnswerTip);
        allAnswerOptionList = findViewById(R.id.vAllAnswerOptionList);

        if (expandAllLayout != null) {
            expandAllLayout.setOnClickListener(v -> onExpandAllClick(this, v));
        }

        if (contactInfoLayout != null) {
            contactInfoLayout.setOnClickListener(v -> onContactInfoClick(this, v));
        }

        // One rounded outline drawable, with 6 dp corners and a 1 dp stroke, borders both panels;
        // after bind only one panel is visible.
        android.graphics.drawable.GradientDrawable strokeDrawable = new DrawableUtils.DrawableBuilder(getContext())
                .setCornerRadiusDp(6f)
                .setStrokeWidth(1f)
                .setStrokeColorRes(R.color.def_p1_l5)
                .build();
        if (guessContentLayout != null) {
            guessContentLayout.setBackground(strokeDrawable);
        }
        if (resultLayout != null) {
            resultLayout.setBackground(strokeDrawable);
        }
    }

    /**
     * 切换“展开全部选项”。
     */
    @SensorsDataInstrumented
    public static final void onExpandAllClick(PostGuessComponentView component, View view) {
        // The flag is flipped first so updateExpandAll reads the new value; as in the other click
        // handlers, the tracking call comes last.
        component.expanded = !component.expanded;
        component.updateExpandAll();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 联系方式入口点击：已过期不处理；信息完整时回调已填写的联系方式，否则回调中奖记录 UUID。
     */
    @SensorsDataInstrumented
    public static final void onContactInfoClick(PostGuessComponentView component, View view) {
        PostComponentModel componentModel = component.componentModel;
        GuessComponentListener listener = component.listener;
        // An expired award record ends the click early, but the tracking call still fires.
        if (componentModel != null && componentModel.getAwardRecord() != null && componentModel.getAwardRecord().isExpired() != null && componentModel.getAwardRecord().isExpired() == 1) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Contact info counts as complete only when receiver, mobile, region and address are all
        // non-null and non-empty; bindAwardSection uses the same test to choose its label.
        if (componentModel == null ||
                componentModel.getAwardRecord() == null ||
                componentModel.getAwardRecord().getReceiver() == null || componentModel.getAwardRecord().getReceiver().isEmpty() ||
                componentModel.getAwardRecord().getReceiverMobile() == null || componentModel.getAwardRecord().getReceiverMobile().isEmpty() ||
                componentModel.getAwardRecord().getReceiverRegion() == null || componentModel.getAwardRecord().getReceiverRegion().isEmpty() ||
                componentModel.getAwardRecord().getReceiverAddress() == null || componentModel.getAwardRecord().getReceiverAddress().isEmpty()
        ) {
            if (listener != null) {
                // Incomplete info sends the award record UUID, or an empty string when the model,
                // record or UUID is missing.
                listener.onAwardRecordClick(componentModel == null || componentModel.getAwardRecord() == null || componentModel.getAwardRecord().getUuid() == null ? "" : componentModel.getAwardRecord().getUuid());
            }
        } else if (listener != null) {
            // With complete info the four stored fields are passed back unchanged.
            listener.onContactInfoSubmit(
                    componentModel.getAwardRecord().getReceiver() == null ? "" : componentModel.getAwardRecord().getReceiver(),
                    componentModel.getAwardRecord().getReceiverMobile() == null ? "" : componentModel.getAwardRecord().getReceiverMobile(),
                    componentModel.getAwardRecord().getReceiverRegion() == null ? "" : componentModel.getAwardRecord().getReceiverRegion(),
                    componentModel.getAwardRecord().getReceiverAddress() == null ? "" : componentModel.getAwardRecord().getReceiverAddress()
            );
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 绑定组件数据并按当前状态切换渲染模式。
     *
     * @param detail 当前帖子的组件数据容器
     */
    public final void bind(@NotNull FeedEntry detail) {
        // detail.post is dereferenced without a check, so detail must carry a post.
        PostModel post = detail.post;
        this.feedEntry = detail;
        this.postModel = post;
        // Compares old and new component UUIDs. Re-binding the same component keeps the picks; a
        // different component, a missing old UUID or a first bind clears them. Binding A twice
        // keeps them, while binding A then B drops them.
        String oldComponentUuid = componentModel != null ? componentModel.getUuid() : null;
        this.componentModel = post.getComponentModel();
        String newComponentUuid = componentModel != null ? componentModel.getUuid() : null;
        if (oldComponentUuid == null || !oldComponentUuid.equals(newComponentUuid)) {
            selectedUuids.clear();
        }
        // Status is computed once per bind; clicks use this cached value until the next bind.
        this.componentStatus = calcComponentStatus();
        if (componentStatus == 3) {
            showResultState();
        } else {
            showGuessState();
        }
    }

    /**
     * 进入“参与竞猜态”并刷新可交互区域。
     */
    public final void showGuessState() {
        // Hides the result panel, then refreshes options, countdown and button, in that order,
        // from the same componentModel.
        if (resultLayout != null) {
            resultLayout.setVisibility(View.GONE);
        }
        if (guessContentLayout != null) {
            guessContentLayout.setVisibility(View.VISIBLE);
        }
        bindGuessOptions();
        updateLastTimeText();
        updateSubmitButton();
    }

    /**
     * 进入“结果态”并刷新结果与奖励区域。
     */
    public final void showResultState() {
        if (resultLayout != null) {
            resultLayout.setVisibility(View.VISIBLE);
        }
        if (guessContentLayout != null) {
            guessContentLayout.setVisibility(View.GONE);
        }

        // The outcome tip and award entry appear only when interactionStatus is 1; otherwise the
        // result panel shows only the title and option lists.
        if (componentModel != null && componentModel.getInteractionStatus() != null && componentModel.getInteractionStatus() == 1) {
            if (resultInfoLayout != null) {
                resultInfoLayout.setVisibility(View.VISIBLE);
            }
            if (resultTipBg != null) {
                resultTipBg.setVisibility(View.VISIBLE);
            }
            if (resultTipIcon != null) {
                resultTipIcon.setVisibility(View.VISIBLE);
            }
            if (resultTipText != null) {
                resultTipText.setVisibility(View.VISIBLE);
            }
            bindResultTip();
            bindAwardSection();
        } else {
            if (resultInfoLayout != null) {
                resultInfoLayout.setVisibility(View.GONE);
            }
            if (resultTipBg != null) {
                resultTipBg.setVisibility(View.GONE);
            }
            if (resultTipIcon != null) {
                resultTipIcon.setVisibility(View.GONE);
            }
            if (resultTipText != null) {
                resultTipText.setVisibility(View.GONE);
            }
        }
        // Option lists are bound in both branches.
        bindResultOptions();
    }

    /**
     * 渲染结果态中的正确答案与完整选项列表。
     */
    public final void bindResultOptions() {
        PostComponentModel model = componentModel;
        if (model == null) {
            return;
        }
        // Unlike bindGuessOptions, the title here shows whenever it is non-empty, regardless of
        // titleDisplayStatus.
        if (model.getTitle() == null || model.getTitle().isEmpty()) {
            if (resultOptionTitle != null) {
                resultOptionTitle.setVisibility(View.GONE);
            }
        } else {
            if (resultOptionTitle != null) {
                resultOptionTitle.setText(model.getTitle() == null ? "" : model.getTitle());
            }
            if (resultOptionTitle != null) {
                resultOptionTitle.setVisibility(View.VISIBLE);
            }
        }

        // A missing or empty option list empties both result lists in place through their current
        // adapters, then returns without creating any adapter.
        if (model.getOptionList() == null || model.getOptionList().isEmpty()) {
            correctOptions.clear();
            allOptions.clear();
            if (allAnswerOptionList != null) {
                BaseListAdapter listAdapter = allAnswerOptionList.getAdapter();
                if (listAdapter != null) {
                    List<PostComponentOptionModel> items = listAdapter.getItems();
                    if (items != null) {
                        items.clear();
                    }
                }
            }
            if (allAnswerOptionList != null) {
                allAnswerOptionList.refresh();
            }
            if (correctAnswerOptionList != null) {
                BaseListAdapter listAdapter = correctAnswerOptionList.getAdapter();
                if (listAdapter != null) {
                    List<PostComponentOptionModel> items = listAdapter.getItems();
                    if (items != null) {
                        items.clear();
                    }
                }
            }
            if (correctAnswerOptionList != null) {
                correctAnswerOptionList.refresh();
            }
            return;
        }
        options.clear();
        List<PostComponentOptionModel> modelOptionList = model.getOptionList();
        if (modelOptionList != null) {
            options.addAll(modelOptionList);
        }

        correctOptions.clear();
        allOptions.clear();
        PostComponentOptionModel option;
        // A single pass splits options: every option goes to allOptions, and those with
        // isAnswerOption 1 also go to correctOptions. With A, B and C where only B is flagged,
        // correctOptions is [B] and allOptions is [A, B, C].
        Iterator<PostComponentOptionModel> optionIterator = options.iterator();
        while (optionIterator.hasNext()) {
            option = optionIterator.next();
            if (option.isAnswerOption() != null && option.isAnswerOption() == 1) {
                correctOptions.add(option);
            }
            allOptions.add(option);
        }
        if (correctAnswerAdapter == null) {
            correctAnswerAdapter = createAdapter(true);
        }
        if (allAnswerAdapter == null) {
            allAnswerAdapter = createAdapter(false);
        }
        if (allAnswerAdapter != null) {
            allAnswerAdapter.replaceItems(allOptions);
        }
        if (allAnswerAdapter != null) {
            VoteOptionAdapter.refreshTwoLine$default(allAnswerAdapter, false, 1, null);
        }
        if (allAnswerOptionList != null) {
            allAnswerOptionList.setAdapter(allAnswerAdapter);
        }
        if (allAnswerOptionList != null) {
            allAnswerOptionList.refresh();
        }

        if (correctAnswerAdapter != null) {
            correctAnswerAdapter.replaceItems(correctOptions);
        }
        if (correctAnswerAdapter != null) {
            // The correct-answer adapter copies the two-line mode of the all-answers adapter,
            // which is refreshed just before, so the all-answers list must be filled first for
            // both lists to match.
            correctAnswerAdapter.setTwoLineMode(allAnswerAdapter != null && allAnswerAdapter.isTwoLineMode());
        }
        if (correctAnswerOptionList != null) {
            correctAnswerOptionList.setAdapter(correctAnswerAdapter);
        }
        if (correctAnswerOptionList != null) {
            correctAnswerOptionList.refresh();
        }
    }

    /**
     * 按奖励类型与兑换状态刷新“领奖/填写信息”入口文案。
     */
    @SuppressLint("SetTextI18n")
    public final void bindAwardSection() {
        // The contact entry and its tip appear only for an award record whose awardType is 5; no
        // record, or any other type, hides both and returns.
        PostComponentModel model = componentModel;
        if (model == null || model.getAwardRecord() == null || model.getAwardRecord().getAwardType() == null || model.getAwardRecord().getAwardType() != 5) {
            if (contactInfoLayout != null) {
                contactInfoLayout.setVisibility(View.GONE);
            }
            if (contactInfoTip != null) {
                contactInfoTip.setVisibility(View.GONE);
            }
            return;
        }
        if (contactInfoLayout != null) {
            contactInfoLayout.setVisibility(View.VISIBLE);
        }
        if (contactInfoTip != null) {
            contactInfoTip.setVisibility(View.VISIBLE);
        }
        // Same completeness test as onContactInfoClick: missing info gets the fill-in label and
        // complete info the view label, each with the record's award tips below.
        if (componentModel == null ||
                componentModel.getAwardRecord() == null ||
                componentModel.getAwardRecord().getReceiver() == null || componentModel.getAwardRecord().getReceiver().isEmpty() ||
                componentModel.getAwardRecord().getReceiverMobile() == null || componentModel.getAwardRecord().getReceiverMobile().isEmpty() ||
                componentModel.getAwardRecord().getReceiverRegion() == null || componentModel.getAwardRecord().getReceiverRegion().isEmpty() ||
                componentModel.getAwardRecord().getReceiverAddress() == null || componentModel.getAwardRecord().getReceiverAddress().isEmpty()
        ) {
            if (contactInfoText != null) {
                contactInfoText.setText("填写联系方式");
            }
            if (contactInfoTip != null) {
                contactInfoTip.setText(componentModel == null || componentModel.getAwardRecord() == null ? null : componentModel.getAwardRecord().getAwardTips());
            }
            // An expired record switches to the gray button background, and onContactInfoClick
            // ignores taps in that state.
            if (componentModel != null && componentModel.getAwardRecord() != null
                    && componentModel.getAwardRecord().isExpired() != null
                    && componentModel.getAwardRecord().isExpired() == 1) {
                if (contactInfoBg != null) {
                    contactInfoBg.setImageResource(R.drawable.def_shape_button_gray_bg);
                }
            } else {
                if (contactInfoBg != null) {
                    contactInfoBg.setImageResource(R.drawable.def_shape_button_bg);
                }
            }
        } else {
            // This branch leaves the background image unchanged.
            if (contactInfoText != null) {
                contactInfoText.setText("查看信息");
            }
            if (contactInfoTip != null) {
                contactInfoTip.setText(componentModel == null || componentModel.getAwardRecord() == null ? null : componentModel.getAwardRecord().getAwardTips());
            }
        }
    }

    /**
     * 根据状态刷新提交按钮文案、样式和交互可用性。
     */
    public final void updateSubmitButton() {
        // Status 0 splits on two conditions: interactionStatus is 1 and the end value is still
        // positive. When both hold the button shows the already-guessed label; otherwise it shows
        // the ended label. Either way it uses the t5 text colour at full opacity.
        if (componentStatus == 0) {
            if (componentModel != null && componentModel.getInteractionStatus() != null && componentModel.getInteractionStatus() == 1 &&
                    ((componentModel == null ? 0L : (componentModel.getEndTimeTimestamp() == null ? 0L : componentModel.getEndTimeTimestamp())) > 0L)) {
                if (submitButton != null) {
                    submitButton.setText("已竞猜");
                }
                if (submitContainer != null) {
                    submitContainer.setAlpha(1f);
                }
                SkinPage.Companion.applyTextColor(submitButton, R.color.def_t5_text_color);
                SkinPage.Companion.applyImageResource(submitBackground, R.drawable.shape_submit_button_voted_bg_2);
            } else {
                if (submitButton != null) {
                    submitButton.setText("竞猜已结束");
                }
                if (submitContainer != null) {
                    submitContainer.setAlpha(1f);
                }
                SkinPage.Companion.applyTextColor(submitButton, R.color.def_t5_text_color);
                SkinPage.Companion.applyImageResource(submitBackground, R.drawable.shape_submit_button_vote_end_bg_2);
            }
        } else if (componentStatus == 2) {
            if (submitButton != null) {
                submitButton.setText("竞猜已结束");
            }
            if (submitContainer != null) {
                submitContainer.setAlpha(1f);
            }
            SkinPage.Companion.applyTextColor(submitButton, R.color.def_t5_text_color);
            SkinPage.Companion.applyImageResource(submitBackground, R.drawable.shape_submit_button_voted_bg_2);
        } else {
            // Status 1 goes to the live submit state; so would 3, though bind sends that status to
            // the result panel.
            refreshSubmitState();
        }
    }

    /**
     * 刷新“提交”按钮当前状态。
     */
    public final void refreshSubmitState() {
        // With no selection the plain label shows at 30% opacity. The click still reaches onClick,
        // which answers with a toast.
        if (selectedUuids.isEmpty()) {
            if (submitButton != null) {
                submitButton.setText("提交");
            }
            if (submitContainer != null) {
                submitContainer.setAlpha(0.3f);
            }
        } else {
            // A missing model or limit counts as single choice. Multi-choice shows progress: with
            // a limit of 3 and 2 picks the label reads 提交 (2/3).
            int maxOptions = componentModel == null ? 1 : (componentModel.getMaxOptionsNum() == null ? 1 : componentModel.getMaxOptionsNum());
            String text = maxOptions == 1 ? "提交" : ("提交" + " (" + selectedUuids.size() + "/" + maxOptions + ")");
            if (submitButton != null) {
                submitButton.setText(text);
            }
            if (submitContainer != null) {
                submitContainer.setAlpha(1f);
            }
        }
        // Colour and background are applied in both branches, so a button earlier styled as ended
        // gets the active look back.
        SkinPage.Companion.applyTextColor(submitButton, R.color.white);
        SkinPage.Companion.applyImageResource(submitBackground, R.drawable.def_shape_button_bg);
    }

    /**
     * 格式化结束倒计时文案。
     */
    @SuppressLint("SetTextI18n")
    public final void updateLastTimeText() {
        // No model, no end value, or endType 0 shows the permanently-valid string in the t6
        // colour.
        PostComponentModel model = componentModel;
        if (model == null || model.getEndTimeTimestamp() == null
                || (model.getEndType() != null && model.getEndType() == 0)) {
            if (lastTimeText != null) {
                lastTimeText.setText(R.string.post_vote_permanently_valid);
            }
            if (lastTimeText != null) {
                lastTimeText.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.def_t6_text_color, getContext().getTheme()));
            }
        } else {
            // getEndTimeTimestamp is read here as the remaining time in milliseconds, not as an
            // absolute time.
            long ms = (componentModel == null ? 0L : (componentModel.getEndTimeTimestamp() == null ? 0L : componentModel.getEndTimeTimestamp()));
            // Below 60,000 ms, including zero and negative values, the text says the result is
            // awaited, in the t4 colour. This range matches the one where calcComponentStatus
            // returns 2 for positive values.
            if (ms < 60 * 1000) {
                if (lastTimeText != null) {
                    lastTimeText.setText("等待竞猜结果公布");
                }
                if (lastTimeText != null) {
                    lastTimeText.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.def_t4_text_color, getContext().getTheme()));
                }
            } else {
                // Minutes up to and including one hour, then hours up to and including one day,
                // then days plus leftover hours, all cut down by integer division. 3,600,000 ms
                // gives 60 minutes. 90,061,000 ms gives d = 1 and h = 3,661,000 / 3,600,000 = 1.
                if (ms <= 60 * 60 * 1000) {
                    long m = ms / (60 * 1000);
                    if (lastTimeText != null) {
                        lastTimeText.setText(m + "分钟后结束");
                    }
                } else if (ms <= 24 * 60 * 60 * 1000) {
                    // For example, 5,400,000 ms (an hour and a half) gives h = 1.
                    long h = ms / (60 * 60 * 1000);
                    if (lastTimeText != null) {
                        lastTimeText.setText(h + "小时后结束");
                    }
                } else {
                    long d = ms / (24 * 60 * 60 * 1000);
                    long h = (ms % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                    String text = d + "天" + h + "小时后结束";
                    if (lastTimeText != null) {
                        lastTimeText.setText(text);
                    }
                }
                if (lastTimeText != null) {
                    lastTimeText.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.def_t6_text_color, getContext().getTheme()));
                }
            }
        }
    }

    /**
     * 根据是否答对、是否中奖及是否参与抽奖组合文案与图标。
     */
    @SuppressLint("SetTextI18n")
    public final void bindResultTip() {
        // Picks among four outcomes: correct with an award record, correct with lotteryFlag 1 but
        // no record, correct without either, and wrong. A wrong answer can still carry an award
        // record.
        PostComponentModel model = componentModel;
        if (model != null && model.isCorrect() != null && model.isCorrect() == 1) {
            if (model.getAwardRecord() != null) {
                if (resultTipIcon != null) {
                    resultTipIcon.setImageResource(R.drawable.ic_good_luck);
                }
                String awardName = model.getAwardRecord() == null ? "" : model.getAwardRecord().getAwardName();
                if (awardName == null || awardName.isEmpty()) {
                    if (resultTipText != null) {
                        resultTipText.setText("恭喜你，答对了！");
                    }
                } else {
                    // The prefix before the award name is 11 characters, so the span starts at 11
                    // and ends at length - 1, leaving the final exclamation mark uncoloured. A
                    // 2-character name makes the text 14 long and the span 11 to 13. 0x11 is
                    // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                    SpannableString s = new SpannableString("恭喜你，答对了！并抽中" + awardName + "！");
                    s.setSpan(new ForegroundColorSpan(androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.def_t6_text_color, getContext() == null ? null : getContext().getTheme())), 11, s.length() - 1, 0x00000011);
                    if (resultTipText != null) {
                        resultTipText.setText(s);
                    }
                }
            } else {
                // Without an award record, lotteryFlag 1 adds the no-prize wording; both
                // sub-branches use the bad-luck icon.
                if (model != null && model.getLotteryFlag() != null && model.getLotteryFlag() == 1) {
                    if (resultTipIcon != null) {
                        resultTipIcon.setImageResource(R.drawable.ic_bad_luck);
                    }
                    if (resultTipText != null) {
                        resultTipText.setText("恭喜你，答对了！可惜没中奖！");
                    }
                } else {
                    if (resultTipIcon != null) {
                        resultTipIcon.setImageResource(R.drawable.ic_bad_luck);
                    }
                    if (resultTipText != null) {
                        resultTipText.setText("恭喜你，答对了！");
                    }
                }
            }
        } else {
            // The wrong-answer icon is set first and then replaced in both sub-branches below.
            if (resultTipIcon != null) {
                resultTipIcon.setImageResource(R.drawable.ic_wrong_answer);
            }
            if (model != null && model.getAwardRecord() != null) {
                if (resultTipIcon != null) {
                    resultTipIcon.setImageResource(R.drawable.ic_good_luck);
                }
                String awardName = model.getAwardRecord() == null ? "" : model.getAwardRecord().getAwardName();
                if (awardName == null || awardName.isEmpty()) {
                    if (resultTipText != null) {
                        resultTipText.setText("真可惜，竞猜失败～");
                    }
                } else {
                    // Here the prefix is 9 characters and the suffix 2, so the span runs from 9 to
                    // length - 2 and colours only the award name.
                    SpannableString s = new SpannableString("竞猜失败，但有抽中" + awardName + "哦！");
                    s.setSpan(new ForegroundColorSpan(androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.def_t6_text_color, getContext() == null ? null : getContext().getTheme())), 9, s.length() - 2, 0x00000011);
                    if (resultTipText != null) {
                        resultTipText.setText(s);
                    }
                }
            } else {
                if (resultTipIcon != null) {
                    resultTipIcon.setImageResource(R.drawable.ic_bad_luck);
                }
                if (resultTipText != null) {
                    resultTipText.setText("真可惜，竞猜失败～");
                }
            }
        }
    }

    /**
     * 填充参与态可选项列表。
     */
    public final void bindGuessOptions() {
        PostComponentModel model = componentModel;
        if (model == null) {
            return;
        }
        // The title shows only when titleDisplayStatus is 1; a missing title then shows as empty
        // text.
        if (model.getTitleDisplayStatus() == null || model.getTitleDisplayStatus() != 1) {
            if (optionTitle != null) {
                optionTitle.setVisibility(View.GONE);
            }
        } else {
            if (optionTitle != null) {
                optionTitle.setText(model.getTitle() == null ? "" : model.getTitle());
            }
            if (optionTitle != null) {
                optionTitle.setVisibility(View.VISIBLE);
            }
        }

        // An empty option list clears options and the current adapter's items, refreshes and
        // returns before any adapter is created.
        if (model.getOptionList() == null || model.getOptionList().isEmpty()) {
            options.clear();
            if (optionList != null) {
                BaseListAdapter listAdapter = optionList.getAdapter();
                if (listAdapter != null) {
                    List<PostComponentOptionModel> items = listAdapter.getItems();
                    if (items != null) {
                        items.clear();
                    }
                }
            }
            if (optionList != null) {
                optionList.refresh();
            }
            return;
        }
        // The adapter is created once and given optionSelectListener; later binds reuse both.
        if (voteOptionAdapter == null) {
            voteOptionAdapter = createVoteOptionAdapter();
            voteOptionAdapter.setListener(optionSelectListener);
        }
        options.clear();
        if (componentModel != null) {
            List<PostComponentOptionModel> modelOptionList = componentModel.getOptionList();
            if (modelOptionList != null) {
                options.addAll(modelOptionList);
            }
        }
        if (voteOptionAdapter != null) {
            // The selectable flag is recomputed on each bind with the same status test
            // createVoteOptionAdapter uses.
            voteOptionAdapter.setSelectable(componentStatus == 0 || componentStatus == 2);
        }
        if (voteOptionAdapter != null) {
            voteOptionAdapter.replaceItems(options);
        }
        if (voteOptionAdapter != null) {
            VoteOptionAdapter.refreshTwoLine$default(voteOptionAdapter, false, 1, null);
        }
        if (optionList != null) {
            optionList.setAdapter(voteOptionAdapter);
        }
        if (optionList != null) {
            optionList.refresh();
        }

    }

    /**
     * Field initializers run before the constructor body, so this listener exists before any bind
     * attaches it to the adapter.
     */
    @SuppressLint("SetTextI18n")
    @NotNull
    public final VoteOptionStyler.VoteOptionSelectListener optionSelectListener = model -> onOptionSelected(PostGuessComponentView.this, model);

    /**
     * Handles a tap from the entry adapter. Taps count only while status is 1, and a logged-out
     * user gets the login dialog. Otherwise the tapped UUID is toggled in selectedUuids, with a
     * missing UUID stored as an empty string.
     */
    public static final void onOptionSelected(@NotNull PostGuessComponentView component, @NotNull PostComponentOptionModel optionModel) {
        PostComponentOptionModel option = optionModel;

        if (component.componentStatus != 1) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(component.getContext());
            return;
        }
        String optionUuid = option.getUuid() == null ? "" : option.getUuid();
        int maxOptions = component.componentModel == null ? 1 : (component.componentModel.getMaxOptionsNum() == null ? 1 : component.componentModel.getMaxOptionsNum());
        if (component.selectedUuids.contains(optionUuid)) {
            component.selectedUuids.remove(optionUuid);
        } else {
            // Single choice replaces the earlier pick. Multi-choice rejects a new pick once the
            // limit is reached, with a toast and no other change. With a limit of 2 and picks [A,
            // B], tapping C shows the toast, while tapping B removes it.
            if (maxOptions == 1) {
                component.selectedUuids.clear();
            } else if (component.selectedUuids.size() >= maxOptions) {
                ToastUtils.showPlaceholder(component.getContext(), "已超出最大选择限制!");
                return;
            }
            component.selectedUuids.add(optionUuid);
        }
        // The list is redrawn for the new selection, and the button is refreshed before its text
        // is read for the callback.
        if (component.optionList != null) {
            component.optionList.refresh();
        }
        component.refreshSubmitState();
        // With nothing picked the listener gets the bare submit label and false; otherwise it gets
        // the button's current text and true.
        if (component.selectedUuids.isEmpty()) {
            if (component.listener != null) {
                component.listener.onSubmitTextChanged("提交", false);
            }
        } else if (component.listener != null) {
            String text = component.submitButton == null ? "" : (component.submitButton.getText() == null ? "" : component.submitButton.getText().toString());
            component.listener.onSubmitTextChanged(text, true);
        }
    }

    /**
     * 创建参与态选项适配器。
     */
    public final VoteOptionAdapter createVoteOptionAdapter() {
        // Style defaults to 0 without a model. The adapter receives this view's own options and
        // selectedUuids list objects.
        PostComponentModel componentModel = this.componentModel;
        int componentStyle = componentModel == null ? 0 : (componentModel.getComponentStyle() == null ? 0 : componentModel.getComponentStyle());
        boolean selectable = (componentStatus == 0 || componentStatus == 2);
        return new VoteOptionAdapter(getContext(), options, selectable, componentStyle, selectedUuids);
    }

    /**
     * 创建结果态固定结果适配器。
     *
     * @param isCorrectList true 表示正确答案列表，false 表示全部选项列表
     */
    public final FixedSelectOptionAdapter createAdapter(boolean isCorrectList) {
        // Both result adapters are constructed over correctOptions and differ by the flag;
        // bindResultOptions then gives each its own items through replaceItems.
        PostComponentModel componentModel = this.componentModel;
        int componentStyle = componentModel == null ? 0 : (componentModel.getComponentStyle() == null ? 0 : componentModel.getComponentStyle());
        return new FixedSelectOptionAdapter(getContext(), correctOptions, componentStyle, isCorrectList);
    }

    /**
     * 基于组件状态位计算组件状态：
     * 0 已参与或已结束，1 可参与，2 距结束不足一分钟，3 已公布结果。
     */
    public final int calcComponentStatus() {
        // Interaction takes precedence over time: with interactionStatus 1 the result is 3 when
        // guessingProcess is 1, otherwise 0.
        int status;
        PostComponentModel model = componentModel;
        if (model != null && model.getInteractionStatus() != null && model.getInteractionStatus() == 1) {
            status = (model.getGuessingProcess() != null && model.getGuessingProcess() == 1) ? 3 : 0;
            return status;
        }

        // No model or no end value means open, status 1.
        if (model == null || model.getEndTimeTimestamp() == null) {
            return 1;
        }
        long endTimeMillis = model.getEndTimeTimestamp();
        // A non-positive end value means the time is over: 3 when guessingProcess is 1, otherwise
        // 0. A positive value under 60,000 gives 2 and anything larger gives 1, so 30,000 gives 2
        // and 120,000 gives 1.
        if (endTimeMillis <= 0L) {
            status = (model.getGuessingProcess() != null && model.getGuessingProcess() == 1) ? 3 : 0;
            return status;
        }
        return (endTimeMillis < 60 * 1000L) ? 2 : 1;
    }

    /**
     * Each constructor inflates and caches the children right after super, so the view is ready
     * for bind once built.
     */
    public PostGuessComponentView(@NotNull Context context) {
        super(context);
        initViews();
    }

    public PostGuessComponentView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PostGuessComponentView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public PostGuessComponentView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@Nullable View v) {
        // Throttled clicks and logged-out users stop here. Every exit path makes the tracking call
        // exactly once.
        if (!ClickThrottle.isClickAllowed(500)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only the submit text is handled. It needs status 1 and exactly maxOptions picks, so with
        // a limit of 3, two picks get the same toast as none.
        if (v != null && v.getId() == R.id.tvVoteSubmit) {
            if (componentStatus != 1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (selectedUuids.isEmpty()) {
                ToastUtils.showShortMessage(getContext(), "需选择完毕后方可提交");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int maxOptions = componentModel == null ? 1 : (componentModel.getMaxOptionsNum() == null ? 1 : componentModel.getMaxOptionsNum());
            if (selectedUuids.size() != maxOptions) {
                ToastUtils.showShortMessage(getContext(), "需选择完毕后方可提交");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (listener != null) {
                // The listener gets the component UUID, or an empty string, together with the
                // selectedUuids list object itself.
                listener.onVoteSubmit(componentModel == null ? "" : (componentModel.getUuid() == null ? "" : componentModel.getUuid()), selectedUuids);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 主题变更时刷新已设置适配器的列表。
     */
    @Override
    public void onThemeUpdate() {
        // Only lists that already have an adapter are refreshed, so lists never bound are skipped.
        if (optionList != null && optionList.getAdapter() != null) {
            if (optionList != null) {
                optionList.refresh();
            }
        }
        if (correctAnswerOptionList != null && correctAnswerOptionList.getAdapter() != null) {
            if (correctAnswerOptionList != null) {
                correctAnswerOptionList.refresh();
            }
        }
        if (allAnswerOptionList != null && allAnswerOptionList.getAdapter() != null) {
            if (allAnswerOptionList != null) {
                allAnswerOptionList.refresh();
            }
        }
    }

    /**
     * 切换“展开全部选项”状态并同步图标/文案/可见性。
     */
    public final void updateExpandAll() {
        // Expanded shows the all-answers list and its tip with the collapse icon and label;
        // collapsed hides both. bind does not call this, so the expanded state carries over
        // between binds.
        if (expanded) {
            if (expandAllIcon != null) {
                expandAllIcon.setImageResource(R.drawable.ic_collapse_all_option);
            }
            if (expandAllText != null) {
                expandAllText.setText("收起全部选项");
            }
            if (allAnswerOptionList != null) {
                allAnswerOptionList.setVisibility(View.VISIBLE);
            }
            if (allAnswerTip != null) {
                allAnswerTip.setVisibility(View.VISIBLE);
            }
        } else {
            if (expandAllIcon != null) {
                expandAllIcon.setImageResource(R.drawable.ic_expand_all_option);
            }
            if (expandAllText != null) {
                expandAllText.setText("查看全部选项");
            }
            if (allAnswerOptionList != null) {
                allAnswerOptionList.setVisibility(View.GONE);
            }
            if (allAnswerTip != null) {
                allAnswerTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 返回当前组件状态。
     */
    public final int getComponentStatus() {
        return componentStatus;
    }

    public static final class Companion {
        public Companion() {}
    }

    public interface GuessComponentListener {
        /**
         * 竞猜提交回调
         *
         * @param componentUuid    组件 UUID
         * @param selectOptionUuid 用户选中的选项 UUID 列表
         */
        void onVoteSubmit(@NotNull String componentUuid, @NotNull List<String> selectOptionUuid);

        /**
         * 提交按钮文本变化回调
         *
         * @param text      按钮文本
         * @param isEnabled 按钮是否可用
         */
        void onSubmitTextChanged(@NotNull String text, boolean isEnabled);

        /**
         * 中奖记录点击回调
         *
         * @param awardRecordUuid 中奖记录 UUID
         */
        void onAwardRecordClick(@NotNull String awardRecordUuid);

        /**
         * 联系方式回调
         *
         * @param receiver        收件人
         * @param receiverMobile  收件人手机号
         * @param receiverRegion  收件人地区
         * @param receiverAddress 收件人地址
         */
        void onContactInfoSubmit(@NotNull String receiver, @NotNull String receiverMobile, @NotNull String receiverRegion, @NotNull String receiverAddress);
    }

    /**
     * 获取当前选中的选项 UUID 列表。
     *
     * @return 当前选中的选项 UUID 列表
     */
    @NotNull
    public final List<String> getSelectOptionUuidList() {
        // Returns the list object itself, so a caller's changes alter what onClick later submits.
        return selectedUuids;
    }

    /**
     * 返回提交按钮。
     */
    @Nullable
    public final View getSubmitButton() {
        return submitButton;
    }

    @Nullable
    public final GuessComponentListener getListener() {
        return listener;
    }

    public final void setListener(@Nullable GuessComponentListener listener) {
        this.listener = listener;
    }
}
