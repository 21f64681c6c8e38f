/*
 * Base adapter for vote options that styles each row in two states, a highlighted one and a plain
 * one. Rows are painted through separate calls. applySelectedBorder draws the outline and
 * updateProgressBar colors the bar behind the option. applyTextStyle, applyResultStyle or
 * applyVoteResultStyle color the labels and the ratio divider. Each call takes its own flags, so
 * the caller must pass matching values to keep the pieces in step. Text colors are color resource
 * ids resolved by the skin layer, and the selectable flag and listener are only stored for
 * subclasses.
 */
package app.poll.option;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.view.VoteProgressBar;

import java.util.List;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import org.jetbrains.annotations.Nullable;

public abstract class VoteOptionStyler extends BaseListAdapter<PostComponentOptionModel> {
    public final Context context;
    public final Resources resources;
    public final int normalTextColor;
    public final int primaryTextColor;
    /**
     * Resource id of the color used for the result and count labels on a highlighted row.
     */
    public final int voteTextColor;
    @Nullable
    public VoteOptionSelectListener listener;
    public boolean selectable;

    public VoteOptionStyler(Context context, List<PostComponentOptionModel> dataList, boolean isSelectable, int resource) {
        super(context, dataList, resource);
        this.context = context;
        selectable = isSelectable;
        resources = context.getResources();
        normalTextColor = R.color.def_t3_text_color;
        primaryTextColor = R.color.def_t1_text_color;
        voteTextColor = R.color.def_t2_text_color;
    }

    /**
     * 应用边框样式
     */
    public final void applySelectedBorder(
            boolean showBorder,
            FastRatioImageView2 ivSelect,
            View vLine) {
        // Both branches draw a transparent-filled outline with stroke 1.0 and radius 6.0 and give
        // the image radius 7; only the outline color differs.
        if (showBorder) {
            if (vLine != null) {
                vLine.setBackground(DrawableUtils.strokedRoundedColored(
                        context,
                        Color.TRANSPARENT,
                        ContextCompat.getColor(context, R.color.biz_question_answer_border_color),
                        1.0F,
                        6.0F
                ));
            }
            if (ivSelect != null) {
                ivSelect.setRoundRadiusByDb(7);
            }
        } else {
            if (vLine != null) {
                vLine.setBackground(DrawableUtils.strokedRoundedColored(
                        context,
                        Color.TRANSPARENT,
                        ContextCompat.getColor(context, R.color.biz_component_option_default_border_color),
                        1.0F,
                        6.0F
                ));
            }
            if (ivSelect != null) {
                ivSelect.setRoundRadiusByDb(7);
            }
        }
    }

    /**
     * 更新进度条样式
     */
    public final void updateProgressBar(
            boolean showProgress,
            boolean showBorder,
            VoteProgressBar vProgressBar) {
        // The border width is set on every call, even when the border color below ends up as 0.
        vProgressBar.setBoarderWidth(DisplayUtils.dpToPx(context, 1));

        // Highlighted bars get a two-color progress fill and the choice background; plain bars get
        // a single fill color and the default background.
        if (showProgress) {
            vProgressBar.setProgressColor(
                    ContextCompat.getColor(context, R.color.color_45FF99),
                    ContextCompat.getColor(context, R.color.color_31DAE0)
            );
            vProgressBar.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.biz_vote_my_choose_bg)
            );
        } else {
            vProgressBar.setProgressColor(
                    ContextCompat.getColor(context, R.color.biz_component_option_default_progress_bg)
            );
            vProgressBar.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.biz_component_option_default_bg)
            );
        }

        // 设置边框
        if (showBorder) {
            if (showProgress) {
                vProgressBar.setBoarderColor(
                        ContextCompat.getColor(context, R.color.biz_vote_my_choose_border_color)
                );
            } else {
                vProgressBar.setBoarderColor(
                        ContextCompat.getColor(context, R.color.biz_component_option_default_border_color)
                );
            }
        } else {
            vProgressBar.setBoarderColor(0);
        }

    }

    /**
     * 应用文本样式
     */
    public final void applyTextStyle(boolean isRight, TextView vTextSelect) {
        // Only the option label changes; border, bar and divider are left to the other calls.
        if (isRight) {
            SkinPage.Companion.applyTextColor(vTextSelect, primaryTextColor);
        } else {
            SkinPage.Companion.applyTextColor(vTextSelect, normalTextColor);
        }
    }

    /**
     * 应用结果文本样式
     */
    public final void applyResultStyle(boolean isRight, TextView vTextSelect,
                                    TextView tvResult, View vRatioDivider) {
        if (isRight) {
            SkinPage.Companion.applyTextColor(vTextSelect, primaryTextColor);
            SkinPage.Companion.applyTextColor(tvResult, voteTextColor);
            // A new top-to-bottom gradient between the same two colors as the progress fill is
            // built on each call, so no drawable is shared between rows.
            GradientDrawable mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{
                            ContextCompat.getColor(context, R.color.color_45FF99),
                            ContextCompat.getColor(context, R.color.color_31DAE0)
                    });
            mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
            vRatioDivider.setBackground(mGradientDrawable);
        } else {
            SkinPage.Companion.applyTextColor(vTextSelect, normalTextColor);
            SkinPage.Companion.applyTextColor(tvResult, normalTextColor);
            // The plain divider is a flat color, which replaces any gradient left from an earlier
            // highlighted bind of the same view.
            vRatioDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.def_p1_l5));
        }
    }

    /**
     * 应用投票结果文本样式
     */
    public final void applyVoteResultStyle(boolean isRight, TextView vTextSelect,
                                        TextView vTextVoteRsPro, TextView vTextVoteRsNum, View vRatioDivider) {
        // Same scheme as applyResultStyle, applied to two result labels, vTextVoteRsPro and
        // vTextVoteRsNum, instead of one.
        if (isRight) {
            SkinPage.Companion.applyTextColor(vTextSelect, primaryTextColor);
            SkinPage.Companion.applyTextColor(vTextVoteRsPro, voteTextColor);
            SkinPage.Companion.applyTextColor(vTextVoteRsNum, voteTextColor);

            GradientDrawable mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{
                            ContextCompat.getColor(context, R.color.color_45FF99),
                            ContextCompat.getColor(context, R.color.color_31DAE0)
                    });
            mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
            vRatioDivider.setBackground(mGradientDrawable);
        } else {
            SkinPage.Companion.applyTextColor(vTextSelect, normalTextColor);
            SkinPage.Companion.applyTextColor(vTextVoteRsPro, normalTextColor);
            SkinPage.Companion.applyTextColor(vTextVoteRsNum, normalTextColor);
            vRatioDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.def_p1_l5));
        }
    }

    public final Context getContext() {
        return context;
    }

    public final Resources getResources() {
        return resources;
    }

    @Nullable
    public final VoteOptionSelectListener getListener() {
        return listener;
    }

    public final int getVoteTextColor() {
        return voteTextColor;
    }

    public final int getNormalTextColor() {
        return normalTextColor;
    }

    public final int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public final boolean isSelectable() {
        return selectable;
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public final void setListener(@Nullable VoteOptionSelectListener listener) {
        this.listener = listener;
    }

    public interface VoteOptionSelectListener {
        void onOptionSelected(PostComponentOptionModel option);
    }
}
