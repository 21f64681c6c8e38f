/*
 * Adapter for question options in text style (0) or image style, which shows each option's name
 * and, in image style, a picture loaded with a placeholder. bindItem routes to bindOption, which
 * sets the text, click tag and row height. bindOption then picks answer styling once
 * componentActivityEnd is true and plain selection styling before that; both end in
 * bindSelectionStyle. After the activity ends, selection comes from each item's isSelected flag;
 * before that, it comes from the uuid list given at construction. bindOption reads multiLine, so
 * checkTextOverflow affects only rows bound after it runs.
 */
package post.option

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.FastRatioImageView2
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel
import app.common2.DensityUtils
import app.util5.SvgaImageCache
import app.common2.ScreenUtil
import app.poll.option.OptionViewHolder
import com.veldato.maiduidui.view.PlaceholderDrawable2

/**
 * 选项
 */
class ChoiceOptionAdapter(
    context: Context,
    dataList: List<PostComponentOptionModel>,
    componentActivityEnd: Boolean,
    optionStyle: Int,
    selectVoteUuidList: List<String>
) : BaseOptionAdapter(context, dataList, componentActivityEnd, -1 /*dynamic*/) {

    /**
     * Layout choice and binding treat any value other than 0 as image style, but checkTextOverflow
     * forces two lines only for exactly 1.
     */
    private var optionStyle = 0
    //0：文本样式；1：图片样式

    private var selectedUuids: List<String>
    /**
     * Nothing in this class resets it once it is true, so rows then stay 54dp tall with two lines.
     */
    private var multiLine = false

    /**
     * The base constructor receives -1 as layoutId; the layout is picked here from optionStyle.
     */
    override fun getLayoutResId(): Int {
        return if (this.optionStyle == 0) {
            R.layout.item_post_question_component_text_style_option
        } else {
            R.layout.item_post_question_component_image_style_option
        }
    }

    override fun bindItem(
        position: Int,
        holder: OptionViewHolder?,
        item: PostComponentOptionModel
    ) {
        if (holder == null) {
            return
        }
        if (this.optionStyle == 0) {
            this.bindOption(position, holder, item)
        } else {
            this.bindImageStyle(position, holder, item)
        }
    }

    private fun bindImageStyle(
        position: Int,
        holder: OptionViewHolder,
        model: PostComponentOptionModel
    ) {
        // Image-style layouts must contain img_select as an ImageView, or the cast throws.
        val vImgSelect = holder.findView<View>(R.id.img_select) as ImageView

        SvgaImageCache.getInstance().loadImageWithPlaceholder(context, vImgSelect, model.imageUrl, PlaceholderDrawable2.createDefault(
                context))

        // Image options then go through the same text, click and height binding as text options.
        this.bindOption(position, holder, model)
    }

    private fun bindOption(position: Int, holder: OptionViewHolder, model: PostComponentOptionModel) {
        val vTextSelect = holder.findView<View>(R.id.text_select) as TextView
        vTextSelect.setText(if (model.optionName == null) "" else model.optionName)

        val vLayoutSelectText = holder.findView<View>(R.id.layout_select_text)
        // The model rides on the view tag, so the one shared clickListener can recover which
        // option was tapped.
        vLayoutSelectText.setTag(R.id.tag_data, model)
        vLayoutSelectText.setOnClickListener(this.clickListener)

        var params = vLayoutSelectText.layoutParams
        // The height is 54dp in multi-line mode and 36dp otherwise. A view without layout params
        // keeps its own height, though its max lines still change.
        if (params != null) {
            params.height = (if (multiLine) DensityUtils.dp2px(context, 54f) else DensityUtils.dp2px(
                context,
                36f
            ))
            vLayoutSelectText.setLayoutParams(params)
        }
        vTextSelect.setMaxLines(if (multiLine) 2 else 1)

        // componentActivityEnd is read on every bind, so changing it and rebinding switches the
        // rows between selection and answer styling.
        if (this.componentActivityEnd == true) {
            this.bindAnswerStyle(holder, model)
        } else {
            this.bindTextStyle(holder, model)
        }
    }

    private fun bindTextStyle(holder: OptionViewHolder, model: PostComponentOptionModel) {
        val vTextSelect = holder.findView<View>(R.id.text_select) as TextView
        val vLayoutSelectText = holder.findView<View>(R.id.layout_select_text) as LinearLayout

        if (this.optionStyle == 0) {
            val selected = this.isOptionSelected(model)
            // Answer style is off here, so a selected option is drawn in the correct look and the
            // rest in the default look.
            this.bindSelectionStyle(
                false, false, selected, vLayoutSelectText,
                vTextSelect, null, null
            )
        } else {
            val vImgSelect = holder.findView<View>(R.id.img_select) as FastRatioImageView2
            val vImgSelectBorder = holder.findView<View>(R.id.img_select_border)
            val selected = this.isOptionSelected(model)
            this.bindSelectionStyle(
                false, false, selected, vLayoutSelectText,
                vTextSelect, vImgSelect, vImgSelectBorder
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindAnswerStyle(holder: OptionViewHolder, model: PostComponentOptionModel) {
        val vTextSelect = holder.findView<View>(R.id.text_select) as TextView
        val vLayoutSelectText = holder.findView<View>(R.id.layout_select_text) as LinearLayout
        if (this.optionStyle == 0) {
            // Only isAnswerOption == 1 counts as a correct answer; any other value, such as 0 or
            // 2, counts as wrong.
            val isAnswer = model.isAnswerOption == 1
            val selected = this.isOptionSelected(model)
            this.bindSelectionStyle(
                true, isAnswer, selected, vLayoutSelectText,
                vTextSelect, null, null
            )
        } else {
            val vImgSelect = holder.findView<View>(R.id.img_select) as FastRatioImageView2
            val vImgSelectBorder = holder.findView<View>(R.id.img_select_border)
            val isAnswer = model.isAnswerOption == 1
            val selected = this.isOptionSelected(model)
            this.bindSelectionStyle(
                true, isAnswer,
                selected, vLayoutSelectText, vTextSelect, vImgSelect, vImgSelectBorder
            )
        }
    }

    private fun isOptionSelected(item: PostComponentOptionModel): Boolean {
        // After the activity ends, the item's isSelected flag decides. Before that, the item's
        // uuid must be in the list passed at construction. Example: with the activity running and
        // a list of ["a"], uuid "a" gives true and uuid "b" gives false.
        val selected: Boolean = if (this.componentActivityEnd == true) {
            item.isSelected == 1
        } else {
            this.selectedUuids.contains(if (item.uuid == null) "" else item.uuid)
        }
        return selected
    }

    /**
     * 根据选项文本宽度判断是否需要多行展示
     */
    fun checkTextOverflow() {
        if (this.optionStyle == 1) {
            // 图文组件，选项都是多行
            multiLine = true
            return
        }
        if (multiLine) {
            return
        }
        // Returns early on a null or empty list and leaves multiLine false.
        val dataList = getDataList() ?: return
        if (dataList.isEmpty()) {
            return
        }
        // Worked example: if dp2px maps 1dp to 3px on a 1080px screen, the 10dp and 14dp margins
        // become 30px and 42px, so the limit is 1080 - 60 - 84 = 936px. One option name wider than
        // that at the 12 text size switches every row to two lines.
        val screenWidth = ScreenUtil.getWidth(context)
        val p = Paint()
        p.setTextSize(context.getResources().getDimension(R.dimen.def_12_text_size))
        val optionTextWidth =
            screenWidth - DensityUtils.dp2px(context, 10f) * 2 - DensityUtils.dp2px(context, 14f) * 2
        // 如果有一个文本长度超过可展示的宽度，选项展示两行
        var textOverflow: PostComponentOptionModel? = null
        for (data in dataList) {
            if (p.measureText(data.optionName ?: "") > optionTextWidth) {
                textOverflow = data
                break
            }
        }
        if (textOverflow != null) {
            multiLine = true
        }
    }

    private val clickListener = View.OnClickListener { v ->
        val data: Any? = v.getTag(R.id.tag_data)
        // Only a PostComponentOptionModel tag reaches the listener, and other tags or a null
        // listener are ignored. The click is still passed to SensorsDataAutoTrackHelper in every
        // case.
        val optionModel =
            if ((if (data is PostComponentOptionModel) data as PostComponentOptionModel? else null) != null) (if (data is PostComponentOptionModel) data as PostComponentOptionModel? else null) else null
        if (optionModel != null && this.listener != null) {
            this.listener!!.onOptionClick(optionModel)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Property initializers and this block run in declaration order, so optionStyle holds 0 and
     * selectedUuids is unset until this block runs.
     */
    init {
        this.optionStyle = optionStyle
        this.selectedUuids = selectVoteUuidList
    }
}
