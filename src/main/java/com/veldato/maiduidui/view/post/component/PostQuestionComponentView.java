/*
 * Renders a single-choice question card inside a post feed item and turns option taps and submit
 * taps into callbacks. bindData takes a feed entry and keeps or clears the current selection,
 * depending on whether the question uuid changed. It then derives componentStatus from the
 * component's interaction and end-time fields. After that it fills the option list, the
 * remaining-time label, and either the submit area or the answer panel. The selection list is
 * shared state: option taps toggle it, the option adapter is built with it, and the submit tap
 * hands it to the SubmitListener.
 */
package com.veldato.maiduidui.view.post.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.lib.ui.button.MddButtonStylesKt;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.post.VoteOptionsDetailView;

import app.common.toast.ToastUtils;
import app.login.LoginRouter;
import app.poll.option.BaseListAdapter;
import app.poll.option.OptionViewStyler;
import app.poll.option.QuestionOptionAdapter;
import app.skin2.ThemeChangeListener;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import ad.shortvideo.pendant.FeedEntry;

import app.common.toast.CenteredImageSpan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 帖子流：答题组件
 */
public final class PostQuestionComponentView extends ConstraintLayout implements View.OnClickListener, ThemeChangeListener {

    /**
     * Callback to the host. setSubmitButton reports the label and whether a choice is currently
     * made, after each accepted option tap. onSubmit delivers the question uuid and the live
     * selection list when a valid submit tap happens.
     */
    public interface SubmitListener {
        void setSubmitButton(@NotNull String text, boolean enable);

        void onSubmit(@NotNull String questionUuid, @NotNull List<String> optionList);
    }

    private TextView tvOptionTitle;
    private VoteOptionsDetailView vOptionList;
    private View flSubmit;
    private TextView tvSubmitInfo;
    private TextView tvSubmit;
    private ImageView ivSubmitBg;
    private TextView tvLastTime;
    private LinearLayout llAnswer;
    private TextView tvAnswerOption;
    private TextView tvAnswerDescription;

    private PostModel postData;
    private PostComponentModel componentData;
    /**
     * Last bound entry; postData is read from it, and componentData is taken from postData.
     */
    private FeedEntry detailData;

    /**
     * Working copy of the bound options, cleared and refilled on every bind; the adapter is
     * constructed with this same list object.
     */
    @NotNull
    private ArrayList<PostComponentOptionModel> optionList = new ArrayList<>();
    private QuestionOptionAdapter optionAdapter;

    // 0 展示答案; 1 可作答提交; 2 展示提交按钮但不可提交
    private int componentStatus = 1;
    /**
     * Uuids of chosen options; the tap handler keeps at most one entry. It survives rebinding only
     * when the question uuid stays the same.
     */
    @NotNull
    private final List<String> selectOptionUuidList = new ArrayList<>();
    /**
     * Weak cache of the sized description icon, so repeated binds reuse it while it lives and
     * rebuild it once it has been reclaimed.
     */
    private WeakReference<Drawable> suffixAnswerDescriptionDrawable;

    @Nullable
    private SubmitListener listener;

    /**
     * Each constructor ends in initView, so child views exist whichever inflation path is used.
     */
    public PostQuestionComponentView(@NotNull Context context) {
        super(context);
        initView();
    }

    public PostQuestionComponentView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PostQuestionComponentView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PostQuestionComponentView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflates the merge layout straight into this ConstraintLayout; a missing id leaves its
        // field null, which is why every later use is null-checked.
        LayoutInflater.from(getContext()).inflate(R.layout.merge_layout_post_question_component_view, this, true);
        tvOptionTitle = findViewById(R.id.tvOptionTitle);
        vOptionList = findViewById(R.id.vOptionList);
        flSubmit = findViewById(R.id.flSubmit);
        tvSubmitInfo = findViewById(R.id.tvSubmitInfo);
        tvSubmit = findViewById(R.id.tvSubmit);
        if (tvSubmit != null) {
            tvSubmit.setOnClickListener(this);
        }
        ivSubmitBg = findViewById(R.id.ivSubmitBg);
        tvLastTime = findViewById(R.id.tvLastTime);

        llAnswer = findViewById(R.id.llAnswer);
        tvAnswerOption = findViewById(R.id.tvAnswerOption);
        tvAnswerDescription = findViewById(R.id.tvAnswerDescription);
        // Rounded outline with 6dp corners and a stroke width of 1. The 24dp bottom padding here
        // is the same value bindComponentResult restores on every bind.
        setBackground(new DrawableUtils.DrawableBuilder(getContext())
                .setCornerRadiusDp(6)
                .setStrokeWidth(1)
                .setStrokeColorRes(R.color.def_p1_l5)
                .build());
        setPadding((int) MddButtonStylesKt.dpToPx(8), 0, (int) MddButtonStylesKt.dpToPx(8), (int) MddButtonStylesKt.dpToPx(24));
    }

    /**
     * 数据刷新入口
     */
    public final void bindData(@NotNull FeedEntry detail) {
        detailData = detail;
        // detail.post must not be null; it is dereferenced without a check.
        postData = detail.post;
        // Question uuids are compared before and after componentData is replaced. A first bind (no
        // previous uuid) or a different question drops the old selection, while rebinding the same
        // question keeps the user's pick.
        final String previousUuid = componentData != null ? componentData.getUuid() : null;
        componentData = postData.getComponentModel();
        final String currentUuid = componentData != null ? componentData.getUuid() : null;
        if (previousUuid == null || !TextUtils.equals(previousUuid, currentUuid)) {
            selectOptionUuidList.clear();
        }
        // Status must be set before binding, because bindOptionList and bindComponentResult both
        // read it.
        componentStatus = checkComponentStatus();
        bindComponentInfo();
    }

    /**
     * interactionStatus 1 gives 0; endType 0 or a missing end value gives 1. Otherwise the end
     * value decides, read like the remaining milliseconds that bindComponentEndTime formats: 0 or
     * less gives 0, 30000 gives 2, and 90000 gives 1.
     */
    private int checkComponentStatus() {
        final Integer interactionStatus = componentData != null ? componentData.getInteractionStatus() : null;
        if (interactionStatus != null && interactionStatus == 1) return 0;
        final Integer endType = componentData != null ? componentData.getEndType() : null;
        if (endType != null && endType == 0) return 1;

        Number endTime = componentData != null ? componentData.getEndTimeTimestamp() : null;
        if (endTime == null) return 1;
        long time = endTime.longValue();
        if (time <= 0) return 0;

        if (time < 60000L) return 2;
        return 1;
    }

    private void bindComponentInfo() {
        // Options are bound first so that bindQuestionResult, reached from bindComponentResult,
        // searches the freshly copied optionList for the answer.
        bindOptionList();
        bindComponentEndTime();
        bindComponentResult();
    }

    private void bindQuestionResult() {
        // Only the first option with isAnswerOption equal to 1 is shown; a null name shows as an
        // empty answer.
        for (PostComponentOptionModel option : optionList) {
            final Integer answerOption = option.isAnswerOption();
            if (answerOption != null && answerOption == 1) {
                final String optionName = option.getOptionName();
                bindAnswerOption(optionName != null ? optionName : "");
                break;
            }
        }

        final String descText = componentData != null ? componentData.getAnswerDescription() : null;
        if (descText == null || descText.length() == 0) {
            if (tvAnswerDescription != null) tvAnswerDescription.setVisibility(GONE);
            return;
        }

        // The two-character label at indices 0 to 2 is the range the icon span below is attached
        // to.
        final SpannableString spanText = new SpannableString("解析" + descText);
        Drawable prefixDrawable;

        // The cached drawable is reused only while the weak reference still holds it. Otherwise it
        // is loaded with the current theme and given fixed 30 by 16 dp bounds.
        if (suffixAnswerDescriptionDrawable != null && (prefixDrawable = suffixAnswerDescriptionDrawable.get()) != null) {
            // 复用缓存的图标
        } else {
            prefixDrawable = ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.ic_post_question_component_suffix_answer_desc,
                    getContext().getTheme()
            );
            if (prefixDrawable != null) {
                prefixDrawable.setBounds(
                        0, 0,
                        DisplayUtils.dpToPx(getContext(), 30f),
                        DisplayUtils.dpToPx(getContext(), 16f)
                );
            }
            // A null result from the lookup is cached too; get() then returns null, so the next
            // call loads it again.
            suffixAnswerDescriptionDrawable = new WeakReference<>(prefixDrawable);
        }

        final CenteredImageSpan span = new CenteredImageSpan(prefixDrawable);
        span.setSpacing(DisplayUtils.dpToPx(getContext(), 4f));
        spanText.setSpan(span, 0, 2, 0);

        if (tvAnswerDescription != null) tvAnswerDescription.setVisibility(VISIBLE);
        if (tvAnswerDescription != null) tvAnswerDescription.setText(spanText);

        // With a description shown, the bottom padding drops from 24dp to 14dp; the
        // empty-description path returns earlier and keeps 24dp.
        setPadding((int) MddButtonStylesKt.dpToPx(8), 0, (int) MddButtonStylesKt.dpToPx(8), (int) MddButtonStylesKt.dpToPx(14));
    }

    private void bindAnswerOption(@NotNull String optionName) {
        // The label is four characters (two glyphs, a colon and a space), so bold range 0 to 4
        // covers exactly the label; for option "B" only "B" stays regular.
        final String fullText = "答案: " + optionName;
        final SpannableString spanText = new SpannableString(fullText);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (tvAnswerOption != null) {
            tvAnswerOption.setText(spanText);
        }
    }

    private void bindComponentResult() {
        // Padding is reset to 24dp on every bind so a 14dp shrink from an earlier answer view does
        // not carry over.
        setPadding((int) MddButtonStylesKt.dpToPx(8), 0, (int) MddButtonStylesKt.dpToPx(8), (int) MddButtonStylesKt.dpToPx(24));
        switch (componentStatus) {
            // Status 0: the answer panel replaces the whole submit area and the end-time label.
            case 0:
                if (llAnswer != null) llAnswer.setVisibility(VISIBLE);
                if (tvSubmit != null) tvSubmit.setVisibility(GONE);
                if (ivSubmitBg != null) ivSubmitBg.setVisibility(GONE);
                if (tvSubmitInfo != null) tvSubmitInfo.setVisibility(GONE);
                if (tvLastTime != null) tvLastTime.setVisibility(GONE);

                bindQuestionResult();
                break;

            // Status 2: the button shows in the alternate skin at full alpha but is disabled, so
            // taps on it do not reach onClick.
            case 2:
                if (tvSubmit != null) tvSubmit.setText("提交");
                if (flSubmit != null) flSubmit.setAlpha(1.0f);
                SkinPage.Companion.setTextColorRes(tvSubmit, R.color.def_t5_text_color);
                SkinPage.Companion.setBackgroundRes(ivSubmitBg, R.drawable.shape_submit_button_voted_bg_2);

                if (tvSubmit != null) tvSubmit.setVisibility(VISIBLE);
                if (ivSubmitBg != null) ivSubmitBg.setVisibility(VISIBLE);
                if (tvSubmitInfo != null) tvSubmitInfo.setVisibility(VISIBLE);
                if (tvLastTime != null) tvLastTime.setVisibility(VISIBLE);

                if (tvSubmit != null) tvSubmit.setClickable(true);
                if (llAnswer != null) llAnswer.setVisibility(GONE);
                if (tvSubmit != null) tvSubmit.setEnabled(false);
                break;

            // Status 1 and any other value: default skin, enabled, with dimming driven by the
            // current selection.
            default:
                bindComponentDefaultCommitButton();
                if (tvSubmit != null) tvSubmit.setVisibility(VISIBLE);
                if (ivSubmitBg != null) ivSubmitBg.setVisibility(VISIBLE);
                if (tvSubmitInfo != null) tvSubmitInfo.setVisibility(VISIBLE);
                if (tvLastTime != null) tvLastTime.setVisibility(VISIBLE);

                if (tvSubmit != null) tvSubmit.setClickable(true);
                if (llAnswer != null) llAnswer.setVisibility(GONE);
                if (tvSubmit != null) tvSubmit.setEnabled(true);
                break;
        }
    }

    private void bindComponentDefaultCommitButton() {
        // Alpha 0.3 while nothing is chosen. The option tap handler also calls this, so the
        // dimming follows each toggle.
        if (selectOptionUuidList.isEmpty()) {
            if (flSubmit != null) flSubmit.setAlpha(0.3f);
        } else {
            if (flSubmit != null) flSubmit.setAlpha(1.0f);
        }
        SkinPage.Companion.setTextColorRes(tvSubmit, R.color.white);
        SkinPage.Companion.setBackgroundRes(ivSubmitBg, R.drawable.def_shape_button_bg);
    }

    @SuppressLint("SetTextI18n")
    private void bindComponentEndTime() {
        final Integer endType = componentData != null ? componentData.getEndType() : null;
        // No countdown when the question never ends, there is no component, or the end value is
        // missing. These are the cases where checkComponentStatus returns 1 without reading the
        // time, unless interactionStatus is 1.
        final boolean isPermanent = (endType != null && endType == 0)
                || componentData == null || componentData.getEndTimeTimestamp() == null;
        if (isPermanent) {
            if (tvLastTime != null) {
                tvLastTime.setText(R.string.post_vote_permanently_valid);
                tvLastTime.setTextColor(ResourcesCompat.getColor(getResources(), R.color.def_t6_text_color, getContext().getTheme()));
            }
        } else {
            final Number endTime = componentData != null ? componentData.getEndTimeTimestamp() : null;
            final long endTimeInfo = endTime != null ? endTime.longValue() : 0L;
            String timeText;
            int textColorRes = R.color.def_t6_text_color;
            // Same one-minute cut-off as checkComponentStatus, so under 60000 reads as ended.
            // Examples: 120000 gives "2分钟后结束"; exactly 3600000 still gives 60 minutes; 5400000
            // gives 1 hour; 90000000 gives 1 day 1 hour.
            if (endTimeInfo < 60000L) {
                timeText = "已经结束";
                textColorRes = R.color.def_t4_text_color;
            } else if (endTimeInfo <= 3600000L) {
                long min = endTimeInfo / 60000L;
                timeText = min + "分钟后结束";
            } else if (endTimeInfo <= 86400000L) {
                long hour = endTimeInfo / 3600000L;
                timeText = hour + "小时后结束";
            } else {
                // Days plus leftover whole hours, with minutes dropped: 174600000 gives 2 days 0
                // hours.
                long day = endTimeInfo / 86400000L;
                long hour = (endTimeInfo % 86400000L) / 3600000L;
                timeText = (day + "天") + (hour + "小时") + "后结束";
            }
            if (tvLastTime != null) {
                tvLastTime.setText(timeText);
                tvLastTime.setTextColor(ResourcesCompat.getColor(getResources(), textColorRes, getContext().getTheme()));
            }
        }
    }

    private void bindOptionList() {
        final PostComponentModel componentData = this.componentData;
        // Without a component nothing is touched, so the title and list keep whatever the previous
        // bind left.
        if (componentData == null) return;

        final Integer titleStatus = componentData.getTitleDisplayStatus();
        // The title shows only when titleDisplayStatus is exactly 1; null or any other value hides
        // it.
        if (titleStatus != null && titleStatus == 1) {
            if (tvOptionTitle != null) {
                final String title = componentData.getTitle();
                tvOptionTitle.setText(title != null ? title : "");
            }
            if (tvOptionTitle != null) tvOptionTitle.setVisibility(VISIBLE);
        } else {
            if (tvOptionTitle != null) tvOptionTitle.setVisibility(GONE);
        }

        final List<PostComponentOptionModel> options = componentData.getOptionList();
        // Empty or missing options clear both the local copy and the current adapter's items, then
        // refresh so no stale options remain. The adapter is not created on this path.
        if (options == null || options.isEmpty()) {
            optionList.clear();

            if (vOptionList != null) {
                BaseListAdapter adapter = vOptionList.getAdapter();
                if (adapter != null) {
                    List listStore = adapter.getItems();
                    if (listStore != null) {
                        listStore.clear();
                    }
                }
            }
            if (vOptionList != null) {
                vOptionList.refresh();
            }
            return;
        }

        // The adapter is built once and reused; later binds only swap its items and flags.
        // Constructor-only arguments such as style therefore come from the first bind that has
        // options.
        if (optionAdapter == null) {
            QuestionOptionAdapter adapter = buildOptionAdapter();
            adapter.setListener(clickOptionListener);
            optionAdapter = adapter;
        }

        optionList.clear();
        final List<PostComponentOptionModel> newOptions = componentData.getOptionList();
        if (newOptions != null) {
            optionList.addAll(newOptions);
        }

        if (optionAdapter != null) {
            // The adapter's selectable flag is true only in status 0, re-applied on every bind.
            optionAdapter.setSelectable(componentStatus == 0);
        }
        if (optionAdapter != null) {
            optionAdapter.replaceItems(optionList);
        }
        if (optionAdapter != null) {
            optionAdapter.refreshTwoLine(false);
        }

        if (vOptionList != null) {
            vOptionList.setAdapter(optionAdapter);
        }
        if (vOptionList != null) {
            vOptionList.refresh();
        }
    }

    /**
     * Option taps are ignored unless status is 1 and prompt login when signed out. Selection is
     * single choice: [A] plus a tap on B gives [B], and [B] plus a tap on B gives []. A null uuid
     * is stored as an empty string.
     */
    private OptionViewStyler.OptionSelectListener clickOptionListener = option -> {
        if (componentStatus != 1) return;
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(getContext());
            return;
        }

        String selectUuid = option.getUuid() != null ? option.getUuid() : "";
        if (selectOptionUuidList.contains(selectUuid)) {
            selectOptionUuidList.remove(selectUuid);
        } else {
            selectOptionUuidList.clear();
            selectOptionUuidList.add(selectUuid);
        }

        // The list is refreshed so the new pick is redrawn. The button dimming and the host's
        // button state are then updated to match the selection.
        if (vOptionList != null) {
            vOptionList.refresh();
        }

        bindComponentDefaultCommitButton();
        if (selectOptionUuidList.isEmpty()) {
            if (listener != null) {
                listener.setSubmitButton("提交", false);
            }
        } else {
            if (listener != null) {
                listener.setSubmitButton("提交", true);
            }
        }
    };

    /**
     * Selectable and style come from the state at creation time; style falls back to 0 when
     * componentStyle is null. The lists passed are this view's own fields.
     */
    private QuestionOptionAdapter buildOptionAdapter() {
        boolean isSelectable = componentStatus == 0;
        Context context = getContext();
        ArrayList<PostComponentOptionModel> optionList = this.optionList;
        final Integer in = componentData != null ? componentData.getComponentStyle() : null;
        int style = 0;
        if (in != null) {
            style = in;
        }
        List<String> selectOptionUuidList = this.selectOptionUuidList;
        return new QuestionOptionAdapter(
                context,
                optionList,
                isSelectable,
                style,
                selectOptionUuidList
        );
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@Nullable View view) {
        // Throttled taps are dropped. Every exit path calls trackViewOnClick, so a new early
        // return needs the same call.
        if (!ClickThrottle.isClickAllowed(500)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Login is checked before the view id, so any tap while signed out opens the login dialog.
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (view != null && view.getId() == R.id.tvSubmit) {
            if (componentStatus != 1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Submission needs status 1 and a non-empty selection. The listener receives the
            // selection list field itself, and an empty string when the question has no uuid.
            if (selectOptionUuidList.isEmpty()) {
                ToastUtils.showShortMessage(getContext(), "需选择完毕后方可提交");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (listener != null) {
                final PostComponentModel componentData = this.componentData;
                final String uuid = componentData != null ? componentData.getUuid() : null;
                listener.onSubmit(
                        uuid != null ? uuid : "",
                        selectOptionUuidList
                );
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 0, 1 or 2 as set by checkComponentStatus on the last bind, or 1 before any bind.
     */
    public final int getComponentStatus() {
        return componentStatus;
    }

    @Override
    public void onThemeUpdate() {
        if (vOptionList != null) {
            vOptionList.refresh();
        }
    }

    public final void setListener(@Nullable SubmitListener listener) {
        this.listener = listener;
    }

    @Nullable
    public final SubmitListener getListener() {
        return this.listener;
    }

    @NotNull
    public final List<String> getSelectOptionUuidList() {
        return selectOptionUuidList;
    }

    /**
     * 获取提交按钮
     */
    @Nullable
    public final View getSubmitButton() {
        return tvSubmit;
    }
}
