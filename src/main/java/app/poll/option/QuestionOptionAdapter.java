/*
 * Binds question options in one of two layouts chosen by displayMode: 0 selects the text layout,
 * and any other value selects the image layout. Image rows load the option image and then run the
 * same text binding as text rows. Each bound row stores its option as a tag on its clickable
 * background, and the shared clickListener reads it back and passes it to the listener from
 * getListener. Selection comes from the option's own isSelected flag when the adapter is
 * selectable, or from membership in selectedUuids otherwise. The selectable case is styled with
 * answers shown, and twoLineMode decides row height and line count.
 */
package app.poll.option;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QuestionOptionAdapter extends OptionViewStyler {

    /**
     * 0:文字，1：图片
     */
    public int displayMode;

    /**
     * 已选中的uuid
     */
    @NotNull
    public final List<String> selectedUuids;

    public boolean twoLineMode;

    public QuestionOptionAdapter(@NotNull Context context, @NotNull List<PostComponentOptionModel> dataList, boolean selectable, int displayMode
            , @NotNull List<String> selectVoteUuidList) {
        super(context, dataList, selectable, -1);
        this.displayMode = displayMode;
        // Kept by reference, so later changes the caller makes to this list affect
        // isOptionSelected.
        this.selectedUuids = selectVoteUuidList;
    }

    @Override
    public void onBindItem(int position, @Nullable OptionViewHolder holder, @NotNull PostComponentOptionModel item) {
        // Without a holder there is nothing to bind, so the call returns quietly.
        if (holder == null) return;
        if (this.displayMode == 0) {
            bindTextOption(position, holder, item);
        } else {
            bindImageOption(position, holder, item);
        }
    }

    public final void bindTextState(OptionViewHolder holder, PostComponentOptionModel option) {
        TextView optionName = (TextView) holder.findView(R.id.text_select);
        LinearLayout bg = (LinearLayout) holder.findView(R.id.layout_select_text);
        boolean selected = isOptionSelected(option);
        // The text layout has no image views, so nulls are passed for them.
        if (displayMode == 0) {
            // Both answer flags are false here, while bindAnswerState passes true and the option's
            // answer flag.
            applyStyle(false, false, selected, bg, optionName, null, null);
        } else {
            FastRatioImageView2 optionImg = (FastRatioImageView2) holder.findView(R.id.img_select);
            View optionImgBorder = holder.findView(R.id.img_select_border);
            applyStyle(false, false, selected, bg, optionName, optionImg, optionImgBorder);
        }
    }

    public final void bindImageOption(int position, OptionViewHolder holder, PostComponentOptionModel option) {
        ImageView optionImg = (ImageView) holder.findView(R.id.img_select);
        // The image is requested with a default placeholder before the text binding runs on the
        // same holder.
        SvgaImageCache.getInstance().loadImageWithPlaceholder(
                getContext(),
                optionImg,
                option.getImageUrl(),
                PlaceholderDrawable2.Companion.createDefault(getContext())
        );
        bindTextOption(position, holder, option);
    }

    /**
     * 对答案出现后的item进行状态更新
     */
    @SuppressLint("SetTextI18n")
    public final void bindAnswerState(OptionViewHolder holder, PostComponentOptionModel option) {
        TextView optionName = (TextView) holder.findView(R.id.text_select);
        LinearLayout bg = (LinearLayout) holder.findView(R.id.layout_select_text);
        Integer answerOption = option.isAnswerOption();
        // isAnswerOption is an Integer and only exactly 1 counts, so null or 0 gives false.
        boolean isAnswer = answerOption != null && answerOption == 1;
        boolean selected = isOptionSelected(option);
        if (displayMode == 0) {
            applyStyle(true, isAnswer, selected, bg, optionName, null, null);
        } else {
            FastRatioImageView2 optionImg = (FastRatioImageView2) holder.findView(R.id.img_select);
            View optionImgBorder = holder.findView(R.id.img_select_border);
            applyStyle(true, isAnswer, selected, bg, optionName, optionImg, optionImgBorder);
        }
    }

    /**
     * 绑定选项文字
     */
    public final void bindTextOption(int position, OptionViewHolder holder, PostComponentOptionModel option) {
        TextView optionName = (TextView) holder.findView(R.id.text_select);
        optionName.setText(option.getOptionName() != null ? option.getOptionName() : "");
        View bg = holder.findView(R.id.layout_select_text);
        // Links the row to its option so clickListener can read it back from the clicked view.
        bg.setTag(R.id.tag_data, option);
        bg.setOnClickListener(clickListener);
        // Height is 54 dp in two-line mode and 36 dp otherwise; the step is skipped if the view
        // has no layout params.
        ViewGroup.LayoutParams layoutParams = bg.getLayoutParams();
        if (layoutParams != null) {
            if (twoLineMode) {
                layoutParams.height = DisplayUtils.dpToPx(getContext(), 54.0F);
            } else {
                layoutParams.height = DisplayUtils.dpToPx(getContext(), 36.0F);
            }
            bg.setLayoutParams(layoutParams);
        }

        // Keeps the line limit in step with the height chosen above.
        optionName.setMaxLines(twoLineMode ? 2 : 1);

        // Selectable adapters are drawn with the answer state; others use the plain selection
        // state.
        if (isSelectable()) {
            bindAnswerState(holder, option);
        } else {
            bindTextState(holder, option);
        }
    }

    public final boolean isOptionSelected(PostComponentOptionModel option) {
        boolean selected = false;
        if (isSelectable()) {
            // Only an isSelected value of exactly 1 counts; null or 0 means not selected.
            selected = option.isSelected() != null && option.isSelected() == 1;
        } else {
            // A null uuid is looked up as an empty string rather than as null.
            selected = selectedUuids.contains(option.getUuid() != null ? option.getUuid() : "");
        }
        return selected;
    }

    /**
     * 点击事件
     */
    public final View.OnClickListener clickListener = v -> {
        PostComponentOptionModel data = null;
        Object object = v.getTag(R.id.tag_data);
        // Views without an option tag are ignored, so the listener only ever receives an option.
        if (object instanceof PostComponentOptionModel o) {
            data = o;
        }
        if (data != null) {
            OptionSelectListener listener = getListener();
            if (listener != null) {
                listener.onOptionSelected(data);
            }
        }
    };

    @Override
    public int getLayoutRes() {
        // Read on every call, so a change to displayMode applies to holders obtained afterwards.
        return displayMode == 0
                ? R.layout.item_post_question_component_text_style_option
                : R.layout.item_post_question_component_image_style_option;
    }

    /**
     * @param nameAlignCenter 是否让选项文字居中
     */
    public final void refreshTwoLine(boolean nameAlignCenter) {
        // 第四个参数使用默认值
        twoLineMode = PostOptionHelper.INSTANCE.isTextTooLong(getContext(), getItems(), this.displayMode,
                false, nameAlignCenter, twoLineMode);
    }

    public final int getDisplayMode() {
        return this.displayMode;
    }

    /**
     * onBindItem and getLayoutRes both read this on each call, so the new mode applies from the
     * next bind.
     */
    public final void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
