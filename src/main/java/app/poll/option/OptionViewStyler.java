/*
 * Base adapter for answer options that gives each row one of three looks: default, selected or
 * error. applyStyle chooses the look from three flags. The matching apply method then repaints the
 * container background, the text color, the optional border view and the optional image corners.
 * Text colors are kept as color resource ids and handed to the skin layer, which resolves them.
 * The selectable flag and the listener are only stored and exposed here, for subclasses to read.
 */
package app.poll.option;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;

import java.util.List;

import app.util5.DrawableUtils;

import org.jetbrains.annotations.Nullable;

public abstract class OptionViewStyler extends BaseListAdapter<PostComponentOptionModel> {
    public final Context context;
    public final Resources resources;
    /**
     * Resource id, not a resolved color; the same holds for primaryTextColor.
     */
    public final int normalTextColor;
    @Nullable
    public OptionSelectListener listener;
    public final int primaryTextColor;

    public boolean selectable;

    /**
     * The context is kept for building drawables and resolving colors on every style call.
     */
    public OptionViewStyler(Context context, List<PostComponentOptionModel> dataList, boolean isSelectable, int resource) {
        super(context, dataList, resource);
        this.context = context;
        selectable = isSelectable;
        resources = context.getResources();
        normalTextColor = R.color.def_t3_text_color;
        primaryTextColor = R.color.def_t1_text_color;
    }

    /**
     * 统一应用选项样式的方法
     * @param hasSelected 是否已选择
     * @param isRight 是否为正确答案
     * @param showError 是否显示错误状态
     * @param llSelect 选项容器
     * @param vTextSelect 选项文本
     * @param ivSelect 选项图片（如果有）
     * @param vLine 选项边框（如果有）
     */
    public final void applyStyle(boolean hasSelected, boolean isRight, boolean showError,
                              LinearLayout llSelect, TextView vTextSelect,
                              FastRatioImageView2 ivSelect, View vLine) {

        // Only showError decides whether feedback is drawn: with it off, every row gets the
        // default look. With it on, an unselected row and a selected right row both get the
        // selected look, and only a selected wrong row gets the error look. For example, flags
        // (true, true, false) give error and (true, false, false) give selected.
        if (showError) {
            if (hasSelected) {
                if (isRight) {
                    applySelectedStyle(llSelect, vTextSelect,
                            ivSelect, vLine);
                } else {
                    applyErrorStyle(llSelect, vTextSelect,
                            ivSelect, vLine);
                }
            } else {
                applySelectedStyle(llSelect, vTextSelect,
                        ivSelect, vLine);
            }
        } else {
            applyDefaultStyle(llSelect, vTextSelect,
                    ivSelect, vLine);
        }
    }

    /**
     * 选中状态样式
     */
    public final void applySelectedStyle(LinearLayout llSelect, TextView vTextSelect, FastRatioImageView2 ivSelect, View vLine) {
        SkinPage.Companion.applyTextColor(vTextSelect, primaryTextColor);
        // Filled background with a 1.0 stroke and a 6.0 corner radius, as passed to DrawableUtils;
        // the error style uses the same shape values with its own colors.
        llSelect.setBackground(DrawableUtils.strokedRoundedColored(
                context,
                ContextCompat.getColor(context, R.color.biz_question_answer_bg),
                ContextCompat.getColor(context, R.color.biz_question_answer_border_color),
                1.0F,
                6.0F
        ));
        // vLine and ivSelect are optional and skipped when null, while llSelect and vTextSelect
        // must not be null.
        if (vLine != null) {
            // Transparent fill, so only the outline shows over whatever lies under the border
            // view.
            vLine.setBackground(DrawableUtils.strokedRoundedColored(
                    context,
                    Color.TRANSPARENT,
                    ContextCompat.getColor(context, R.color.biz_question_answer_border_color),
                    1.0F,
                    6.0F
            ));
        }
        if (ivSelect != null) {
            // Every style sets the same radius of 7, so switching looks never changes the image
            // corners.
            ivSelect.setRoundRadiusByDb(7);
        }
    }

    /**
     * 错误状态样式
     */
    public final void applyErrorStyle(LinearLayout llSelect, TextView vTextSelect, FastRatioImageView2 ivSelect, View vLine) {
        // Error rows keep the muted text color; only the background and border switch to the error
        // colors.
        SkinPage.Companion.applyTextColor(vTextSelect, normalTextColor);
        llSelect.setBackground(DrawableUtils.strokedRoundedColored(
                context,
                ContextCompat.getColor(context, R.color.biz_question_error_answer_bg),
                ContextCompat.getColor(context, R.color.biz_question_error_answer_border_color),
                1.0F,
                6.0F
        ));
        if (vLine != null) {
            vLine.setBackground(DrawableUtils.strokedRoundedColored(
                    context,
                    Color.TRANSPARENT,
                    ContextCompat.getColor(context, R.color.biz_question_error_answer_border_color),
                    1.0F,
                    6.0F
            ));
        }
        if (ivSelect != null) {
            ivSelect.setRoundRadiusByDb(7);
        }
    }

    /**
     * 默认状态样式
     */
    public final void applyDefaultStyle(LinearLayout llSelect, TextView vTextSelect, FastRatioImageView2 ivSelect, View vLine) {
        SkinPage.Companion.applyTextColor(vTextSelect, normalTextColor);
        // Solid fill with no stroke, so in the default look the outline comes only from vLine.
        llSelect.setBackground(DrawableUtils.roundedSolid(
                context,
                ContextCompat.getColor(context, R.color.biz_question_default_bg),
                6.0F
        ));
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

    public final Context getContext() {
        return context;
    }

    public final Resources getResources() {
        return resources;
    }

    public final int getNormalTextColor() {
        return normalTextColor;
    }

    @Nullable
    public final OptionSelectListener getListener() {
        return listener;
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

    public final void setListener(@Nullable OptionSelectListener listener) {
        this.listener = listener;
    }

    public interface OptionSelectListener {
        void onOptionSelected(PostComponentOptionModel option);
    }
}
