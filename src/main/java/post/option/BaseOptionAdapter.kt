/*
 * Base adapter for question-style option lists that paints each option's row, text and optional
 * image frame in one of three looks: correct, wrong or default. Subclasses call bindSelectionStyle
 * with the option's state and views. It picks the look, and the private bind methods set the text
 * color through SkinPage and build rounded drawables with DrawableUtil. The componentActivityEnd
 * flag and the listener are public and mutable, so owners can change them between binds.
 */
package post.option

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common2.DrawableUtil
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.FastRatioImageView2
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage

/**
 * 选项Adapter
 */
abstract class BaseOptionAdapter(
    val context: Context,
    dataList: List<PostComponentOptionModel>,
    componentActivityEnd: Boolean,
    layoutId: Int
) : BaseRecyclerAdapter<PostComponentOptionModel>(context, dataList, layoutId) {
    /**
     * Both hold color resource IDs, not resolved color values; SkinPage.setTextColor is handed the
     * ID.
     */
    protected val selectedTextColor: Int = R.color.def_t1_text_color
    protected val defaultTextColor: Int = R.color.def_t3_text_color

    fun interface OptionClickListener {
        fun onOptionClick(optionModel: PostComponentOptionModel)
    }

    //活动是否结束（投票结束/问答结束/报名结束）
    var componentActivityEnd: Boolean = componentActivityEnd

    /**
     * Nullable, so subclasses must check it before forwarding a click.
     */
    var listener: OptionClickListener? = null
    protected val resources: Resources = context.resources

    /**
     * 绑定正确答案样式
     */
    private fun bindCorrectStyle(
        llSelect: LinearLayout,
        vTextSelect: TextView,
        vImgSelect: FastRatioImageView2?,
        vImgSelectBorder: View?
    ) {
        // The correct look uses the primary text color and an answer fill and border on the row.
        // The image frame gets the same border over a transparent fill, so the picture shows
        // through.
        SkinPage.setTextColor(vTextSelect, selectedTextColor)
        llSelect.background = DrawableUtil.createStrokedRoundedSolidColors(
            context,
            ContextCompat.getColor(context, R.color.biz_question_answer_bg), // 填充色
            ContextCompat.getColor(context, R.color.biz_question_answer_border_color), // 描边色
            1f, // 描边宽度
            6f // 圆角半径
        )

        // The image views are null for text-only options, and each image step is skipped then.
        if (vImgSelectBorder != null) {
            vImgSelectBorder.background = DrawableUtil.createStrokedRoundedSolidColors(
                context,
                Color.TRANSPARENT, // 填充 transparent
                ContextCompat.getColor(context, R.color.biz_question_answer_border_color), // 描边色
                1f, // 描边宽度
                6f // 圆角半径
            )
        }
        if (vImgSelect != null) {
            vImgSelect.setRoundRadiusByDb(7)
        }
    }

    /**
     * 绑定错误答案样式
     */
    private fun bindWrongStyle(
        llSelect: LinearLayout,
        vTextSelect: TextView,
        vImgSelect: FastRatioImageView2?,
        vImgSelectBorder: View?
    ) {
        // The wrong look keeps the secondary text color and only swaps the fill and border to the
        // error colors.
        SkinPage.setTextColor(vTextSelect, defaultTextColor)
        llSelect.background = DrawableUtil.createStrokedRoundedSolidColors(
            context,
            ContextCompat.getColor(context, R.color.biz_question_error_answer_bg), // 填充色
            ContextCompat.getColor(
                context,
                R.color.biz_question_error_answer_border_color
            ), // 描边色
            1f, // 描边宽度
            6f // 圆角半径
        )
        if (vImgSelectBorder != null) {
            vImgSelectBorder.background = DrawableUtil.createStrokedRoundedSolidColors(
                context,
                Color.TRANSPARENT,
                ContextCompat.getColor(
                    context,
                    R.color.biz_question_error_answer_border_color
                ), // 描边色
                1f, // 描边宽度
                6f // 圆角半径
            )
        }
        if (vImgSelect != null) {
            vImgSelect.setRoundRadiusByDb(7)
        }
    }

    /**
     * 绑定默认样式
     */
    private fun bindDefaultStyle(
        llSelect: LinearLayout,
        vTextSelect: TextView,
        vImgSelect: FastRatioImageView2?,
        vImgSelectBorder: View?
    ) {
        SkinPage.setTextColor(vTextSelect, defaultTextColor)
        // Unlike the other two looks, the default row has a plain rounded fill with no stroke.
        llSelect.background = DrawableUtil.createRoundedSolid(
            context,
            ContextCompat.getColor(context, R.color.biz_question_default_bg),
            6f
        )
        if (vImgSelectBorder != null) {
            vImgSelectBorder.background = DrawableUtil.createStrokedRoundedSolidColors(
                context,
                Color.TRANSPARENT, // 填充 transparent
                ContextCompat.getColor(
                    context,
                    R.color.biz_component_option_default_border_color
                ), // 描边色
                1f, // 描边宽度
                6f // 圆角半径
            )
        }
        if (vImgSelect != null) {
            vImgSelect.setRoundRadiusByDb(7)
        }
    }

    /**
     * 绑定选项样式
     */
    protected fun bindSelectionStyle(
        isAnswerStyle: Boolean, isAnswer: Boolean, isSelected: Boolean,
        llSelect: LinearLayout,
        vTextSelect: TextView,
        vImgSelect: FastRatioImageView2?,
        vImgSelectBorder: View?
    ) {
        // Decision table: selected, answer style and a correct answer give correct; selected,
        // answer style and a wrong answer give wrong; selected without answer style also gives
        // correct; anything unselected gives default, even a correct answer. Example:
        // isAnswerStyle=true, isAnswer=true, isSelected=false ends in bindDefaultStyle.
        if (isSelected) {
            if (isAnswerStyle) {
                if (isAnswer) {
                    this.bindCorrectStyle(llSelect, vTextSelect, vImgSelect, vImgSelectBorder)
                } else {
                    this.bindWrongStyle(llSelect, vTextSelect, vImgSelect, vImgSelectBorder)
                }
            } else {
                this.bindCorrectStyle(llSelect, vTextSelect, vImgSelect, vImgSelectBorder)
            }
        } else {
            this.bindDefaultStyle(llSelect, vTextSelect, vImgSelect, vImgSelectBorder)
        }
    }
}
