/*
 * Binds the rows of a post's vote or quiz options in one of two layouts. componentStyle 0 gives
 * text rows; any other value gives image rows, which load the option image and then bind the same
 * text parts. Each row's clickable area carries its option as a tag, and one shared listener
 * passes taps to listener. The componentActivityEnd flag switches rows from highlighting the
 * chosen option to a result view with percentage and vote count. The same flag also changes how
 * isHighlighted decides which option is chosen.
 */
package post.option

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.poll.option.OptionViewHolder
import app.util5.DisplayUtils
import app.util5.ResourceHelper
import app.util5.SvgaImageCache
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.FastRatioImageView2
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel
import com.veldato.maiduidui.view.PlaceholderDrawable2
import com.veldato.maiduidui.view.VoteProgressBar

/**
 * 投票/竞猜选项adapter：活动结束前只标出选中项，结束后展示票数结果
 *
 * @param useScoreAnswerStyle 活动是否已结束（结束后展示比例与票数）
 * @param componentStyle 0：文字，1：图片
 * @param selectedOptionUUIDs 已选中的uuid，活动结束前据此判断选中
 */
open class SelectableOptionAdapter(
    context: Context,
    optionList: List<PostComponentOptionModel>,
    useScoreAnswerStyle: Boolean,
    componentStyle: Int,
    selectedOptionUUIDs: List<String>
) : BaseVoteOptionAdapter(context, optionList, useScoreAnswerStyle, -1 /*dynamic*/) {

    private val displayStyle: Int = componentStyle
    /**
     * Kept by reference, not copied, so highlighting before the end follows whatever the list
     * holds when a row is bound.
     */
    private val selectedUuidList: List<String> = selectedOptionUUIDs

    /**
     * Two-line rows: 54dp high with two lines of option name, else 36dp and one line.
     */
    var isSelectionEnabled: Boolean = false
        private set

    /**
     * Only subclasses can change this. bindOption reads it on each bind, so rows already on screen
     * keep their old height and line count until they are bound again.
     */
    protected fun setSelectionState(enabled: Boolean) {
        isSelectionEnabled = enabled
    }

    /**
     * The layout is picked from displayStyle here, not from the -1 passed to the base constructor.
     */
    override fun getLayoutResId(): Int {
        return if (displayStyle == 0) {
            R.layout.item_post_vote_component_text_style_option
        } else {
            R.layout.item_post_vote_component_image_style_option
        }
    }

    override fun bindItem(position: Int, holder: OptionViewHolder?, item: PostComponentOptionModel) {
        // A null holder binds nothing and leaves the row unchanged.
        if (holder == null) {
            return
        }
        // Any style other than 0 is the image style.
        if (displayStyle == 0) {
            bindOption(position, holder, item)
        } else {
            bindImageOption(position, holder, item)
        }
    }

    private fun bindImageOption(position: Int, holder: OptionViewHolder, option: PostComponentOptionModel) {
        val optionImg = holder.findView<FastRatioImageView2>(R.id.img_select)
        val optionImgBorder = holder.findView<View>(R.id.img_select_border)
        // The placeholder shows until the image loads. bindOption then fills the shared text
        // parts, and bindImageStyle marks the image with the same highlight rule.
        SvgaImageCache.getInstance().loadImageWithPlaceholder(
            context,
            optionImg,
            option.imageUrl,
            PlaceholderDrawable2.createDefault(context)
        )
        bindOption(position, holder, option)
        bindImageStyle(isHighlighted(option), optionImg, optionImgBorder)
    }

    private fun bindOption(position: Int, holder: OptionViewHolder, option: PostComponentOptionModel) {
        // flOption is optional. Layouts without it skip the height and margin changes.
        val rlOption: View? = holder.findView(R.id.flOption)
        val optionName = holder.findView<TextView>(R.id.text_select)
        // A null name is shown as empty text, so a reused row never keeps the previous option's
        // name.
        optionName.text = option.optionName ?: ""
        val bg = holder.findView<View>(R.id.layout_select_text)
        // The tag carries the option to clickListener, which reads it back instead of relying on
        // the row position.
        bg.setTag(R.id.tag_data, option)
        bg.setOnClickListener(clickListener)

        val layoutParams = rlOption?.layoutParams
        if (rlOption != null && layoutParams != null) {
            // Set on every bind, so a recycled row always takes the current isSelectionEnabled
            // value.
            layoutParams.height = DisplayUtils.dpToPx(context, if (isSelectionEnabled) 54f else 36f)
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // Only rows after the first get a 4dp top gap.
                layoutParams.topMargin = if (position == 0) 0 else DisplayUtils.dpToPx(context, 4f)
            }
            // The changed params are assigned back so the new height and margin take effect.
            rlOption.layoutParams = layoutParams
        }
        optionName.maxLines = if (isSelectionEnabled) 2 else 1

        // After the end, rows show results (rate and count). Before it, only the chosen option
        // is highlighted.
        if (componentActivityEnd) {
            bindVoteProgress(holder, option)
        } else {
            bindVoteText(holder, option)
        }
    }

    private fun bindVoteText(holder: OptionViewHolder, option: PostComponentOptionModel) {
        val optionName = holder.findView<TextView>(R.id.text_select)
        val pbVote = holder.findView<VoteProgressBar>(R.id.pb_vote)
        // Hidden on every bind before the end, so a row reused from a result view shows no divider
        // or result text.
        holder.findView<View>(R.id.v_vote_ratio_divider).visibility = View.GONE
        // The text layout holds tvResult and the image layout holds layout_result.
        if (displayStyle == 0) {
            holder.findView<View>(R.id.tvResult).visibility = View.GONE
        } else {
            holder.findView<View>(R.id.layout_result).visibility = View.GONE
        }
        val chosen = isHighlighted(option)
        // Before the end, the progress bar's second flag follows the choice. bindVoteProgress
        // always passes true there.
        bindProgressBar(chosen, chosen, pbVote)
        bindTextColor(chosen, optionName)
    }

    @SuppressLint("SetTextI18n")
    private fun bindVoteProgress(holder: OptionViewHolder, option: PostComponentOptionModel) {
        val optionName = holder.findView<TextView>(R.id.text_select)
        // Once results show, the option background is cleared so the progress bar shows through.
        holder.findView<View>(R.id.layout_select_text).setBackgroundColor(Color.TRANSPARENT)
        val pbVote = holder.findView<VoteProgressBar>(R.id.pb_vote)
        // voteRate is a fraction, scaled by 100 and truncated, so 0.666 becomes 66.
        val percent = ((option.voteRate ?: 0f) * 100).toInt()
        // With a voteRate of 0.666 the bar is set to 66. A null rate gives 0.
        pbVote.setProgress(percent)
        pbVote.visibility = View.VISIBLE
        val divider = holder.findView<View>(R.id.v_vote_ratio_divider)
        divider.visibility = View.VISIBLE
        val chosen = isHighlighted(option)
        bindProgressBar(chosen, true, pbVote)
        // The ticket word comes from string resources and follows the number with no space between
        // them.
        val count = formatVoteCount(option.voteNum ?: 0) + ResourceHelper.getString2(R.string.post_vote_ticket)
        if (displayStyle == 0) {
            val tvResult = holder.findView<TextView>(R.id.tvResult)
            tvResult.visibility = View.VISIBLE
            // For 66 percent and 12 votes, text rows show "66%  (12" followed by the ticket word
            // and ")", with two spaces after the percent sign.
            tvResult.text = "$percent%  ($count)"
            bindResultStyle(chosen, optionName, tvResult, divider)
        } else {
            holder.findView<View>(R.id.layout_result).visibility = View.VISIBLE
            val voteProText = holder.findView<TextView>(R.id.text_vote_rs_pro)
            val voteNumText = holder.findView<TextView>(R.id.text_vote_rs_num)
            // Image rows split the rate and the count into two views, with the count in brackets.
            voteProText.text = "$percent%"
            voteNumText.text = "($count)"
            bindVoteResultStyle(chosen, optionName, voteProText, voteNumText, divider)
        }
    }

    /**
     * Below 10000 the exact count; else whole ten-thousands plus "W+" (25300 gives "2W+").
     */
    private fun formatVoteCount(voteCount: Int): String {
        return if (voteCount < 10000) voteCount.toString() else "${voteCount / 10000}W+"
    }

    private val clickListener = View.OnClickListener { v ->
        val option = v.getTag(R.id.tag_data) as? PostComponentOptionModel
        if (option != null) {
            // When listener is null, a tap does nothing.
            listener?.onOptionClick(option)
        }
    }

    /**
     * 判断option是否被选中：结束后看选项自身的标记，结束前看已选uuid
     */
    open fun isHighlighted(item: PostComponentOptionModel): Boolean {
        return if (componentActivityEnd) {
            // Only the value 1 counts as selected. Before the end, a null uuid is looked up as an
            // empty string.
            item.isSelected == 1
        } else {
            selectedUuidList.contains(item.uuid ?: "")
        }
    }
}
