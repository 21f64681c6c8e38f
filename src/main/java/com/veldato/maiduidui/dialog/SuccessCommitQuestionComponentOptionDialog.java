package com.veldato.maiduidui.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel;

import app.common.toast.CenteredImageSpan;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.util5.DisplayUtils;

import org.jetbrains.annotations.Nullable;

/**
 * Result dialog for an answered question component. It shows the title, a correct or wrong icon,
 * the first marked answer option and an optional explanation.
 */
public final class SuccessCommitQuestionComponentOptionDialog extends BaseCenterDialog {

    @Nullable
    private ImageView ivCommitResult;
    @Nullable
    private TextView tvQuestion;
    @Nullable
    private LinearLayout llAnswerOption;
    @Nullable
    private TextView tvAnswerOption;
    @Nullable
    private FrameLayout flAnswerDescription;
    @Nullable
    private TextView tvAnswerDescription;
    @Nullable
    private TextView tvConfirm;

    @Nullable
    private PostComponentModel data;
    @Nullable
    private WeakReference<Drawable> suffixAnswerDescriptionDrawable;

    private final void bindAnswerDescription() {
        String answerDescription = data != null ? data.getAnswerDescription() : null;
        if (answerDescription == null) {
            answerDescription = "";
        }
        // A null or empty explanation hides the explanation block.
        if (answerDescription.length() == 0) {
            if (flAnswerDescription != null) {
                flAnswerDescription.setVisibility(View.GONE);
            }
        } else {
            if (llAnswerOption != null) {
                // Clearing the minimum height lets the option row shrink to its content when an
                // explanation follows.
                llAnswerOption.setMinimumHeight(0);
            }
            if (flAnswerDescription != null) {
                flAnswerDescription.setVisibility(View.VISIBLE);
            }
            // The two-character prefix is covered exactly by the image span set at 0..2. Changing
            // the prefix means changing that end index.
            SpannableString spannable = new SpannableString("解析" + answerDescription);
            // The drawable is held weakly and may be collected. It is then reloaded and given
            // 30×16dp bounds again, which the image span needs in order to draw.
            Drawable d = suffixAnswerDescriptionDrawable != null ? suffixAnswerDescriptionDrawable.get() : null;
            if(d == null) {
                d = ResourcesCompat.getDrawable(
                        getResources(),
                        R.drawable.ic_post_question_component_suffix_answer_desc,
                        getContext() != null ? getContext().getTheme() : null
                );
                if (null != d) {
                    d.setBounds(
                            0,
                            0,
                            DisplayUtils.dpToPx(getContext(), 30.0F),
                            DisplayUtils.dpToPx(getContext(), 16.0F)
                    );
                }
                suffixAnswerDescriptionDrawable = new WeakReference<>(d);
            }
            CenteredImageSpan imageSpan = new CenteredImageSpan(d);
            imageSpan.setHorizontalPadding(DisplayUtils.dpToPx(getContext(), 4.0F));
            spannable.setSpan(imageSpan, 0, 2, 0);
            if (tvAnswerDescription != null) {
                tvAnswerDescription.setText(spannable);
            }
        }
    }

    private final void bindAnswerOption(final String answerText) {
        String text = "答案: " + answerText;
        SpannableString answerOption = new SpannableString(text);
        // Style 1 is bold and flag 17 is inclusive-exclusive. The range 0..4 covers the whole "答案:
        // " label, including the colon and space.
        StyleSpan boldSpan = new StyleSpan(1);
        answerOption.setSpan(boldSpan, 0, 4, 17);
        if (tvAnswerOption != null) {
            tvAnswerOption.setText(answerOption);
        }
    }

    private final void bindData() {
        String optionName;
        if (tvQuestion != null) {
            String questionStr = data != null ? data.getTitle() : null;
            if (questionStr == null) {
                questionStr = "";
            }
            tvQuestion.setText(questionStr);
        }

        Integer correct = data != null ? data.isCorrect() : null;
        // Only isCorrect == 1 counts; null or any other value shows the wrong icon.
        boolean isCorrect = correct != null && correct.intValue() == 1;
        if (isCorrect) {
            if (ivCommitResult != null) {
                ivCommitResult.setImageResource(R.drawable.ic_correct_answer);
            }
        } else {
            if (ivCommitResult != null) {
                ivCommitResult.setImageResource(R.drawable.ic_wrong_answer);
            }
        }
        List<PostComponentOptionModel> dataOptions = data != null ? data.getOptionList() : null;
        if (dataOptions == null) {
            dataOptions = CollectionsKt.emptyList();
        }
        // Only the first option marked 1 is shown. If none is marked, tvAnswerOption keeps its
        // previous text.
        for (PostComponentOptionModel model : dataOptions) {
            Integer answerOption = model.isAnswerOption();
            if (answerOption != null && answerOption.intValue() == 1) {
                optionName = model.getOptionName();
                if (optionName == null) {
                    optionName = "";
                }
                bindAnswerOption(optionName);
                break;
            }
        }
        bindAnswerDescription();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_success_commit_question_component_option;
    }

    @Override
    public void bindView(@Nullable View v) {
        // With a null root, every view field stays null; each later use is null-guarded.
        ivCommitResult = v != null ? (ImageView) v.findViewById(R.id.ivCommitResult) : null;
        tvQuestion = v != null ? (TextView) v.findViewById(R.id.tvQuestion) : null;
        llAnswerOption = v != null ? (LinearLayout) v.findViewById(R.id.llAnswerOption) : null;
        tvAnswerOption = v != null ? (TextView) v.findViewById(R.id.tvAnswerOption) : null;
        flAnswerDescription = v != null ? (FrameLayout) v.findViewById(R.id.flAnswerDescription) : null;
        tvAnswerDescription = v != null ? (TextView) v.findViewById(R.id.tvAnswerDescription) : null;
        tvConfirm = v != null ? (TextView) v.findViewById(R.id.tvConfirm) : null;

        if (tvConfirm != null) {
            tvConfirm.setOnClickListener((v1) -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick((v1));
            });
        }

        bindData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 280dp wide with wrapped height, set in onStart once the window exists.
                window.setLayout(
                        DisplayUtils.dpToPx(getContext(), 280.0F)
                        , ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }
        }
    }

    public final void setComponentModel(@Nullable PostComponentModel data) {
        // Null is ignored, so the previous data stays bound.
        if (data == null) {
            return;
        }
        this.data = data;
        // Before the view exists the model is only stored; bindView binds it later.
        if (null != getDialogRootView()) {
            bindData();
        }
    }
}
