/*
 * Binds vote options in a text layout when displayMode is 0 and an image layout for any other
 * value, either before results are shown or with vote results. Image rows go through
 * bindImageVote, which loads the image, runs bindOption and draws the selected border; text rows
 * go straight to bindOption. bindOption sets the name, click tag, row height and top margin. It
 * then picks bindVoteProgress when the adapter is selectable, which shows percentage, vote count
 * and progress bar, or bindVoteText otherwise, which hides the result views. Selection reads the
 * option's isSelected flag when selectable, or selectedUuids otherwise.
 */
package app.poll.option;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util5.DisplayUtils;
import app.util5.ResourceHelper;
import app.util5.SvgaImageCache;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.lib.ui.button.MddButtonStylesKt;
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.VoteProgressBar;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 选择adapter，可用在对答案前和对答案后
 */
public class VoteOptionAdapter extends VoteOptionStyler {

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

    public VoteOptionAdapter(@NotNull Context context, @NotNull List<PostComponentOptionModel> dataList, boolean selectable, int displayMode
            , @NotNull List<String> selectVoteUuidList) {
        super(context, dataList, selectable, -1);
        this.displayMode = displayMode;
        // Kept by reference, so later changes the caller makes to this list affect
        // isOptionSelected.
        this.selectedUuids = selectVoteUuidList;
    }

    @Override
    public void onBindItem(int position, @Nullable OptionViewHolder holder, @NotNull PostComponentOptionModel item) {
        if (holder == null) return;
        if (this.displayMode == 0) {
            bindOption(position, holder, item);
        } else {
            bindImageVote(position, holder, item);
        }
    }

    public final void bindVoteText(OptionViewHolder holder, PostComponentOptionModel option) {
        TextView optionName = (TextView) holder.findView(R.id.text_select);
        VoteProgressBar pbVote = (VoteProgressBar) holder.findView(R.id.pb_vote);
        holder.findView(R.id.v_vote_ratio_divider).setVisibility(View.GONE);
        // Holds the selection result; selected options pass true to both progress-bar flags and
        // the text style, others pass false.
        boolean isAnswer = isOptionSelected(option);
        // The text layout has tvResult and the image layout has layout_result; only the one that
        // applies is hidden.
        if (this.displayMode == 0) {
            ((TextView) holder.findView(R.id.tvResult)).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.layout_result).setVisibility(View.GONE);
        }
        if (isAnswer) {
            updateProgressBar(true, true, pbVote);
            applyTextStyle(true, optionName);
        } else {
            updateProgressBar(false, false, pbVote);
            applyTextStyle(false, optionName);
        }
    }

    public final void bindImageVote(int position, OptionViewHolder holder, PostComponentOptionModel option) {
        FastRatioImageView2 optionImg = (FastRatioImageView2) holder.findView(R.id.img_select);
        View optionImgBorder = holder.findView(R.id.img_select_border);

        SvgaImageCache.getInstance().loadImageWithPlaceholder(
                getContext(),
                optionImg,
                option.getImageUrl(),
                PlaceholderDrawable2.Companion.createDefault(getContext())
        );
        bindOption(position, holder, option);
        boolean selected = isOptionSelected(option);
        // Drawn after bindOption, so the border reflects the same selection check the text styling
        // used.
        applySelectedBorder(selected, optionImg, optionImgBorder);
    }

    @SuppressLint("SetTextI18n")
    public final void bindVoteProgress(OptionViewHolder holder, PostComponentOptionModel option) {
        TextView optionName = (TextView) holder.findView(R.id.text_select);
        View bg = holder.findView(R.id.layout_select_text);
        // The background is cleared so the progress bar behind the text shows through.
        bg.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        VoteProgressBar pbVote = (VoteProgressBar) holder.findView(R.id.pb_vote);
        // The vote rate is treated as a fraction: 0.456 becomes 45 once the cast truncates, and
        // null counts as 0.
        pbVote.setProgress((int) ((option.getVoteRate() != null ? option.getVoteRate() : 0f) * 100));
        pbVote.setVisibility(View.VISIBLE);
        View divider = holder.findView(R.id.v_vote_ratio_divider);
        divider.setVisibility(View.VISIBLE);
        boolean isAnswer = isOptionSelected(option);
        // The second flag is always true in results mode; only the first follows selection.
        updateProgressBar(isAnswer, true, pbVote);
        if (this.displayMode == 0) {
            TextView tvResult = (TextView) holder.findView(R.id.tvResult);
            tvResult.setVisibility(View.VISIBLE);
            int percent = (int) ((option.getVoteRate() != null ? option.getVoteRate() : 0f) * 100);
            // For example, rate 0.456 with 12345 votes gives "45%  (1W+" followed by the ticket
            // string and ")".
            tvResult.setText(percent + "%  (" + formatVoteCount(option.getVoteNum() != null ? option.getVoteNum() : 0) + ResourceHelper.getString2(R.string.post_vote_ticket) + ")");
            applyResultStyle(isAnswer, optionName, tvResult, divider);
        } else {
            // The image layout splits the percentage and the count into two separate views.
            holder.findView(R.id.layout_result).setVisibility(View.VISIBLE);
            TextView voteProText = (TextView) holder.findView(R.id.text_vote_rs_pro);
            TextView voteNumText = (TextView) holder.findView(R.id.text_vote_rs_num);
            int percent = (int) ((option.getVoteRate() != null ? option.getVoteRate() : 0f) * 100);
            voteProText.setText(percent + "%");
            voteNumText.setText("(" +
                    formatVoteCount(option.getVoteNum() != null ? option.getVoteNum() : 0) + ResourceHelper.getString2(R.string.post_vote_ticket) + ")");
            applyVoteResultStyle(isAnswer, optionName, voteProText, voteNumText, divider);
        }
    }

    /**
     * @param option 选项数据
     */
    public final void bindOption(int position, OptionViewHolder holder, PostComponentOptionModel option) {
        // flOption may be absent from a layout; then the size and margin steps are skipped, but
        // text and click are still bound.
        View rlOption = holder.findView(R.id.flOption);

        TextView optionName = (TextView) holder.findView(R.id.text_select);
        optionName.setText(option.getOptionName() != null ? option.getOptionName() : "");
        View bg = holder.findView(R.id.layout_select_text);
        bg.setTag(R.id.tag_data, option);
        bg.setOnClickListener(clickListener);

        if (rlOption != null) {
            ViewGroup.LayoutParams layoutParams = rlOption.getLayoutParams();
            if (layoutParams != null) {
                if (twoLineMode) {
                    layoutParams.height = DisplayUtils.dpToPx(getContext(), 54.0F);
                } else {
                    layoutParams.height = DisplayUtils.dpToPx(getContext(), 36.0F);
                }

                // Only margin-aware params get a top margin: 0 for the first row and 4 dp for each
                // later one, spacing rows apart.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams params) {
                    if (position == 0) {
                        params.topMargin = 0;
                    } else {
                        params.topMargin = (int) MddButtonStylesKt.dpToPx(4);
                    }
                }
                rlOption.setLayoutParams(layoutParams);
            }
        }

        optionName.setMaxLines(twoLineMode ? 2 : 1);

        // Selectable adapters show results; others show the plain selection state.
        if (isSelectable()) {
            bindVoteProgress(holder, option);
        } else {
            bindVoteText(holder, option);
        }
    }

    /**
     * @param voteCount 票数
     */
    public final String formatVoteCount(int voteCount) {
        // Counts below 10000 are shown as they are; from 10000 up they become whole ten-thousands
        // plus "W+", so 25999 gives "2W+".
        if (voteCount < 10000) {
            return String.valueOf(voteCount);
        } else {
            String voteCountStr = (voteCount / 10000) + "W+";
            return voteCountStr;
        }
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
            VoteOptionSelectListener listener = getListener();
            if (listener != null) {
                listener.onOptionSelected(data);
            }
        }
    };

    /**
     * 判断option是否被选中
     */
    public boolean isOptionSelected(@NotNull PostComponentOptionModel item) {
        if (isSelectable()) {
            // Only an isSelected value of exactly 1 counts; null or 0 means not selected.
            return item.isSelected() != null && item.isSelected() == 1;
        } else {
            // A null uuid is looked up as an empty string rather than as null.
            return selectedUuids.contains(item.getUuid() != null ? item.getUuid() : "");
        }
    }

    public final boolean isTwoLineMode() {
        return twoLineMode;
    }

    public final void setTwoLineMode(boolean twoLineMode) {
        this.twoLineMode = twoLineMode;
    }

    /**
     * Decides the two-line mode from the option texts, as QuestionOptionAdapter.refreshTwoLine does.
     *
     * @param nameAlignCenter 是否让选项文字居中
     */
    public final void refreshTwoLine(boolean nameAlignCenter) {
        // Passes false as the fourth argument, unlike checkTwoLineOptionNameMode which passes
        // isSelectable(); the current twoLineMode goes in last.
        twoLineMode = PostOptionHelper.INSTANCE.isTextTooLong(getContext(), getItems(), this.displayMode,
                false, nameAlignCenter, twoLineMode);
    }

    @Override
    public int getLayoutRes() {
        // Read on every call, so a change to displayMode applies to holders obtained afterwards.
        return displayMode == 0
                ? R.layout.item_post_vote_component_text_style_option
                : R.layout.item_post_vote_component_image_style_option;
    }

    /**
     * @param nameAlignCenter 是否让选项文字居中
     */
    public final void checkTwoLineOptionNameMode(boolean nameAlignCenter) {
        // Passes isSelectable() as the fourth argument, so the measurement can differ between
        // results mode and selection mode.
        twoLineMode = PostOptionHelper.INSTANCE.isTextTooLong(getContext(), getItems(), this.displayMode, isSelectable(),
                nameAlignCenter, twoLineMode);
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
