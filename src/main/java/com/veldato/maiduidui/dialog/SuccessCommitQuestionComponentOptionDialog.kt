/*
 * Shows the result of answering a question component: a correct or wrong icon, the question title,
 * the correct option and an optional explanation. setComponentModel stores the model, and bindData
 * copies it into the views, either right away when the view already exists or later when bindView
 * runs. bindData fills the question, picks the result icon, finds the answer option and then calls
 * bindAnswerDescription. onStart fixes the window width at 280dp.
 */
package com.veldato.maiduidui.dialog

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.common2.DensityUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.dialog.BaseCenterDialog
import com.veldato.maiduidui.libs.repository.model.PostComponentModel
import imageutil.DrawableSpan
import java.lang.ref.WeakReference

class SuccessCommitQuestionComponentOptionDialog : BaseCenterDialog() {

    private var ivCommitResult: ImageView? = null
    private var tvQuestion: TextView? = null
    private var llAnswerOption: LinearLayout? = null
    private var tvAnswerOption: TextView? = null
    private var flAnswerDescription: FrameLayout? = null
    private var tvAnswerDescription: TextView? = null
    private var tvConfirm: TextView? = null

    private var data: PostComponentModel? = null
    /**
     * Held weakly, so the icon can be reused across rebinds while it is alive and is loaded again
     * once it has been collected.
     */
    private var suffixAnswerDescriptionDrawable: WeakReference<Drawable?>? = null

    private fun bindAnswerDescription() {
        val answerDesc = data?.answerDescription ?: ""
        // A missing or empty explanation hides its container and stops here, leaving the icon
        // cache untouched.
        if (answerDesc.isEmpty()) {
            flAnswerDescription?.visibility = View.GONE
            return
        }
        // Clears the option row's minimum height, but only when an explanation is shown.
        llAnswerOption?.minimumHeight = 0
        flAnswerDescription?.visibility = View.VISIBLE

        val itemContent = "解析$answerDesc"
        val spannable = SpannableString(itemContent)

        // Reuse the cached drawable while it has not been collected
        var finalDrawable = suffixAnswerDescriptionDrawable?.get()
        if (null == finalDrawable) {
            finalDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_post_question_component_suffix_answer_desc, context?.theme)
            // Gives the icon a 30dp by 16dp box; without bounds the span would have no size to
            // draw.
            finalDrawable?.setBounds(0, 0, DensityUtils.dp2px(context, 30f), DensityUtils.dp2px(context, 16f))
            suffixAnswerDescriptionDrawable = WeakReference(finalDrawable)
        }

        val itemDrawableSpan = DrawableSpan(finalDrawable)
        itemDrawableSpan.setSpacing(DensityUtils.dp2px(context, 4f))
        // Spans indices 0 to 2, exactly the two-character prefix added in front of the
        // explanation, so the prefix length and this end index must change together.
        spannable.setSpan(itemDrawableSpan, 0, 2, 0)

        tvAnswerDescription?.text = spannable
    }

    private fun bindAnswerOption(answerOption: String) {
        val str = "答案: $answerOption"
        val spannable = SpannableString(str)
        // Indices 0 to 4 cover the two-character label, the colon and the space. For option "B",
        // the text is "答案: B", only the label part is bold, and "B" keeps the normal weight.
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tvAnswerOption?.text = spannable
    }

    private fun bindData() {
        tvQuestion?.text = data?.title ?: ""
        val isCorrect = data?.isCorrect
        // Only the value 1 counts as correct, so a null model or any other value shows the
        // wrong-answer icon.
        if (isCorrect == 1){
            ivCommitResult?.setImageResource(R.drawable.ic_correct_answer)
        } else {
            ivCommitResult?.setImageResource(R.drawable.ic_wrong_answer)
        }
        val option = data?.optionList ?: emptyList()
        for (item in option) {
            val isAnswerOption = item.isAnswerOption
            // Takes the first option flagged 1 and stops. If no option is flagged, tvAnswerOption
            // keeps its earlier text.
            if (isAnswerOption == 1) {
                bindAnswerOption(item.optionName ?: "")
                break
            }
        }
        bindAnswerDescription()
    }

    /**
     * If view is null, every lookup stays null and each later update through these fields does
     * nothing.
     */
    override fun bindView(view: View?) {
        ivCommitResult = view?.findViewById(R.id.ivCommitResult)
        tvQuestion = view?.findViewById(R.id.tvQuestion)
        llAnswerOption = view?.findViewById(R.id.llAnswerOption)
        tvAnswerOption = view?.findViewById(R.id.tvAnswerOption)
        flAnswerDescription = view?.findViewById(R.id.flAnswerDescription)
        tvAnswerDescription = view?.findViewById(R.id.tvAnswerDescription)
        tvConfirm = view?.findViewById(R.id.tvConfirm)

        tvConfirm?.setOnClickListener() {
            dismiss()
        }

        bindData()
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_success_commit_question_component_option
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Set in onStart because the dialog window exists by then; the height still follows the
        // content.
        dialog?.window?.setLayout(
            DensityUtils.dp2px(context, 280f), WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    fun setComponentModel(data: PostComponentModel?) {
        // A null model is ignored and the previous data is kept.
        data ?: return
        this.data = data
        // Before the view is bound, the model is only stored, and bindView binds it later, so this
        // can be called before or after the dialog is shown.
        if (dialogRootView != null) {
            bindData()
        }
    }
}
