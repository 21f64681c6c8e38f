/*
 * Base adapter for vote option lists that supplies helpers to paint one option in its chosen or
 * unchosen look. Subclasses call bindImageStyle for a picture frame, bindProgressBar for the
 * VoteProgressBar fill, background and border, and bindTextColor for the option text. Once results
 * are shown, they call bindResultStyle or bindVoteResultStyle. Each helper sets something in both
 * branches, so a recycled view gets fresh colors on every bind. Like the question adapter, it
 * exposes a mutable componentActivityEnd flag and a nullable click listener.
 */
package post.option

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common2.DensityUtils
import app.common2.DrawableUtil
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.FastRatioImageView2
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.view.VoteProgressBar

/**
 * 投票项
 */
abstract class BaseVoteOptionAdapter(
    val context: Context,
    dataList: List<PostComponentOptionModel>,
    componentActivityEnd: Boolean,
    layoutId: Int
) : BaseRecyclerAdapter<PostComponentOptionModel>(context, dataList, layoutId) {
    /**
     * These hold color resource IDs that are passed to SkinPage.setTextColor; resultTextColor is
     * used only for the result texts of a chosen option.
     */
    protected val selectedTextColor: Int = R.color.def_t1_text_color
    protected val defaultTextColor: Int = R.color.def_t3_text_color
    protected val resultTextColor: Int = R.color.def_t2_text_color


    fun interface VoteOptionClickListener {
        fun onOptionClick(optionModel: PostComponentOptionModel)
    }

    //活动是否结束（投票结束/问答结束/报名结束）
    var componentActivityEnd: Boolean = componentActivityEnd

    /**
     * Nullable; no click is wired in this class, so subclasses decide when it fires.
     */
    var listener: VoteOptionClickListener? = null
    protected val resources: Resources = context.resources


    /**
     * 绑定图片选项样式
     */
    protected fun bindImageStyle(
        isChosen: Boolean,
        vImgSelect: FastRatioImageView2?,
        vImgSelectBorder: View?
    ) {
        // Both branches set the same corner radius of 7 on the image. Only the frame stroke color
        // differs: the answer border when chosen, the default option border otherwise.
        if (isChosen) {
            if (vImgSelectBorder != null) {
                vImgSelectBorder.background = DrawableUtil.createStrokedRoundedSolidColors(
                    context,
                    Color.TRANSPARENT, // 填充 transparent
                    ContextCompat.getColor(
                        context,
                        R.color.biz_question_answer_border_color
                    ), // 描边色
                    1f, // 描边宽度
                    6f // 圆角半径
                )
            }
            if (vImgSelect != null) {
                vImgSelect.setRoundRadiusByDb(7)
            }
        } else {
            if (vImgSelectBorder != null) {
                vImgSelectBorder.background = DrawableUtil.createStrokedRoundedSolidColors(
                    context,
                    Color.TRANSPARENT, // 填充 transparent
                    ContextCompat.getColor(context, R.color.biz_component_option_default_border_color), // 描边色
                    1f, // 描边宽度
                    6f // 圆角半径
                )
            }
            if (vImgSelect != null) {
                vImgSelect.setRoundRadiusByDb(7)
            }
        }
    }

    /**
     * 绑定ProgressBar
     */
    protected fun bindProgressBar(
        chosen: Boolean,
        hasBorder: Boolean,
        vProgressBar: VoteProgressBar
    ) {
        // The border width is set to 1dp on every call, even when hasBorder is false. In that case
        // the border color becomes transparent, so the width stays but nothing shows.
        vProgressBar.setBoarderWidth(DensityUtils.dp2px(context, 1f))
        // A chosen option gets a two-color progress gradient and its own background; others get
        // one flat progress color and the default background.
        if (chosen) {
            // 我投票的选项，增加绿色渐变
            vProgressBar.setProgressColor(
                ContextCompat.getColor(context, R.color.color_45FF99),
                ContextCompat.getColor(context, R.color.color_31DAE0)
            )
            vProgressBar.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.biz_vote_my_choose_bg
                )
            )
        } else {
            vProgressBar.setProgressColor(
                ContextCompat.getColor(
                    context,
                    R.color.biz_component_option_default_progress_bg
                )
            )
            vProgressBar.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.biz_component_option_default_bg
                )
            )
        }
        // The border color depends on both flags: hasBorder=true with chosen=true gives the chosen
        // border color, hasBorder=true with chosen=false gives the default border, and
        // hasBorder=false gives transparent whatever chosen is.
        if (hasBorder) {
            if (chosen) {
                vProgressBar.setBoarderColor(
                    ContextCompat.getColor(
                        context,
                        R.color.biz_vote_my_choose_border_color
                    )
                )
            } else {
                vProgressBar.setBoarderColor(
                    ContextCompat.getColor(
                        context,
                        R.color.biz_component_option_default_border_color
                    )
                )
            }
        } else {
            vProgressBar.setBoarderColor(Color.TRANSPARENT)
        }
    }

    protected fun bindTextColor(
        isSelected: Boolean,
        vTextSelect: TextView
    ) {
        // Covers the option text only. The result helpers below also color the result texts and
        // the divider.
        if (isSelected) {
            SkinPage.setTextColor(vTextSelect, selectedTextColor)
        } else {
            SkinPage.setTextColor(vTextSelect, defaultTextColor)
        }
    }

    /**
     * 绑定结果样式
     */
    protected fun bindResultStyle(
        chosen: Boolean,
        vTextSelect: TextView,
        vTextOptionResult: TextView,
        vRatioDivider: View
    ) {
        // A chosen divider gets a new top-to-bottom gradient drawable on each bind, built from the
        // same two colors as the chosen progress bar.
        if (chosen) {
            SkinPage.setTextColor(vTextSelect, selectedTextColor)
            SkinPage.setTextColor(vTextOptionResult, resultTextColor)
            val gd = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.color_45FF99),
                    ContextCompat.getColor(context, R.color.color_31DAE0)
                )
            )
            gd.shape = GradientDrawable.RECTANGLE
            vRatioDivider.background = gd
        } else {
            SkinPage.setTextColor(vTextSelect, defaultTextColor)
            SkinPage.setTextColor(vTextOptionResult, defaultTextColor)
            // The unchosen branch replaces any gradient with a flat color, so a recycled divider
            // does not keep the previous item's gradient.
            vRatioDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.def_p1_l5))
        }
    }

    /**
     * 绑定投票结果样式
     *
     * @param isSelected    是否选择
     * @param vTextSelect   选中文字
     * @param vTextVoteRsPro 结果 百分比
     * @param vTextVoteRsNum 结果 选择人数
     * @param vRatioDivider 比例分隔线
     */
    protected fun bindVoteResultStyle(
        isSelected: Boolean,
        vTextSelect: TextView,
        vTextVoteRsPro: TextView,
        vTextVoteRsNum: TextView,
        vRatioDivider: View
    ) {
        // Follows the same rules as bindResultStyle, but with two result texts, percentage and
        // voter count, which both take the result color when selected.
        if (isSelected) {
            SkinPage.setTextColor(vTextSelect, selectedTextColor)
            SkinPage.setTextColor(vTextVoteRsPro, resultTextColor)
            SkinPage.setTextColor(vTextVoteRsNum, resultTextColor)
            val gd = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.color_45FF99),
                    ContextCompat.getColor(context, R.color.color_31DAE0)
                )
            )
            gd.shape = GradientDrawable.RECTANGLE
            vRatioDivider.background = gd
        } else {
            SkinPage.setTextColor(vTextSelect, defaultTextColor)
            SkinPage.setTextColor(vTextVoteRsPro, defaultTextColor)
            SkinPage.setTextColor(vTextVoteRsNum, defaultTextColor)
            vRatioDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.def_p1_l5))
        }
    }
}
