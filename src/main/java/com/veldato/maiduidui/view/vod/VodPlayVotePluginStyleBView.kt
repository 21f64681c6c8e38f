/*
 * Renders a three-option vote panel inside a FrameLayout and animates its changes of state.
 * Callers bind a VodPlayPluginModel through bindShowingTitle or bindHidingTitle, and both route to
 * bindVotingData. That method styles the title and the panel background, then passes each of the
 * three options to bindOption along with that option's own child views. Whether the user has
 * already joined decides the layout: options either stay clickable and report to
 * onOptionViewListener, or show read-only results, and in the titled case playShowResultAnimation
 * runs. The child views come from an inflated layout and are looked up lazily, so initView must
 * run before any of them is touched.
 */
package com.veldato.maiduidui.view.vod

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.common.ImageUrlResolver
import app.util5.DisplayUtils
import app.util5.ViewStyleUtils
import app.video.plugin.VodVoteListener
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.repository.model.VodPlayPluginModel
import com.veldato.maiduidui.libs.repository.model.VodPlayVotePluginOptionModel
import com.veldato.maiduidui.view.PlaceholderDrawable2

/**
 * 投票插件B样式的投票窗口
 */
class VodPlayVotePluginStyleBView : FrameLayout {

    /**
     * Every constructor ends in initView, so the merged layout is present whichever path creates
     * the view.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView()
    }

    /**
     * Each view reference is resolved on first access and then cached; the lookup only finds a
     * view after initView has inflated the layout into this container.
     */
    private val tvTitle by lazy {
        findViewById<TextView>(R.id.tvTitle)
    }

    private val llOptionContainer by lazy {
        findViewById<LinearLayout>(R.id.llOptionContainer)
    }

    /**
     * 选项1东西
     */

    private val flOptionOne by lazy {
        // Option one's outer frame, which the animations fade, scale and slide as a whole; the
        // background, image, text and result views below belong to it, and options two and three
        // repeat the same set of six views.
        findViewById<FrameLayout>(R.id.flOptionOne)
    }

    private val ivOptionOneBackground by lazy {
        findViewById<ImageView>(R.id.ivOptionOneBackground)
    }

    private val llOptionOne by lazy {
        findViewById<LinearLayout>(R.id.llOptionOne)
    }

    private val ivOptionOne by lazy {
        findViewById<ImageView>(R.id.ivOptionOne)
    }

    private val tvOptionOne by lazy {
        findViewById<TextView>(R.id.tvOptionOne)
    }

    private val tvOptionResultOne by lazy {
        findViewById<TextView>(R.id.tvOptionResultOne)
    }

    private val flOptionTwo by lazy {
        findViewById<FrameLayout>(R.id.flOptionTwo)
    }

    private val ivOptionTwoBackground by lazy {
        findViewById<ImageView>(R.id.ivOptionTwoBackground)
    }

    private val llOptionTwo by lazy {
        findViewById<LinearLayout>(R.id.llOptionTwo)
    }

    private val ivOptionTwo by lazy {
        findViewById<ImageView>(R.id.ivOptionTwo)
    }

    private val tvOptionTwo by lazy {
        findViewById<TextView>(R.id.tvOptionTwo)
    }

    private val tvOptionResultTwo by lazy {
        findViewById<TextView>(R.id.tvOptionResultTwo)
    }

    private val flOptionThree by lazy {
        findViewById<FrameLayout>(R.id.flOptionThree)
    }

    private val ivOptionThreeBackground by lazy {
        findViewById<ImageView>(R.id.ivOptionThreeBackground)
    }

    private val llOptionThree by lazy {
        findViewById<LinearLayout>(R.id.llOptionThree)
    }

    private val ivOptionThree by lazy {
        findViewById<ImageView>(R.id.ivOptionThree)
    }

    private val tvOptionThree by lazy {
        findViewById<TextView>(R.id.tvOptionThree)
    }

    private val tvOptionResultThree by lazy {
        findViewById<TextView>(R.id.tvOptionResultThree)
    }


    /**
     * 数据相关
     */
    private var model: VodPlayPluginModel? = null

    /**
     * 点击选项回调
     */
    var onOptionViewListener: VodVoteListener? = null

    /**
     * 绑定不带有标题背景板的UI
     */
    fun bindHidingTitle(model: VodPlayPluginModel, imageUrlResolver: ImageUrlResolver?) {
        // Passing false means an already-joined model gets its title hidden and a 17dp container
        // margin, with no result animation.
        bindVotingData(model, imageUrlResolver, false)
    }


    /**
     * Applies one option's selection state, image, text and colours to the four views passed in;
     * bindVotingData calls it once per option with that option's own views, so nothing here is
     * tied to a particular slot.
     */
    fun bindOption(
        model: VodPlayVotePluginOptionModel,
        selectedEffectImage: String,
        selectedColor: String,
        unselectedColor: String,
        optionBackgroundImageView: ImageView,
        optionImageView: ImageView,
        optionContentTextView: TextView,
        optionProportionTextView: TextView,
        imageUrlResolver: ImageUrlResolver?
    ) {
        // 选项的选中背景
        if (model.chooseStatus == 1) {
            // The selected background uses the resolved effect image when the resolver yields a
            // non-empty URL; a null resolver or an empty result falls back to the bundled
            // drawable.
            if (TextUtils.isEmpty(imageUrlResolver?.resolve(selectedEffectImage, false))) {
                optionBackgroundImageView.setImageResource(R.drawable.img_vod_play_vote_plugin_option_selected_bg_b)
            } else {
                ImageLoaderHelper.getInstance().loadImageWithOption(
                    context, optionBackgroundImageView,
                    imageUrlResolver?.resolve(selectedEffectImage, false),
                    ImageLoaderOption.create()
                )
            }
        } else {
            // Clearing the drawable matters because views are reused across rebinds, so an option
            // that was selected before would otherwise keep its highlight.
            optionBackgroundImageView.setImageDrawable(null)
        }

        // 选项的图片
        ImageLoaderHelper.getInstance().loadImageWithOption(
            context, optionImageView,
            imageUrlResolver?.resolve(model.optionImage, true),
            ImageLoaderOption.create()
                .withPlaceholder(PlaceholderDrawable2.createDefault(context))
                .centerCrop()
        )

        // 选项的内容
        optionContentTextView.text = model.optionContent
        // The proportion text is filled in but kept hidden here; bindVotingData makes it visible
        // only for a joined model.
        optionProportionTextView.text = model.getOptionProportionStr()
        optionProportionTextView.visibility = TextView.GONE

        // 选项内容的文字颜色和阴影
        if (model.chooseStatus == 1) {
            // A colour string that Color.parseColor rejects, including the empty string the caller
            // substitutes for null, throws and is replaced by white instead of failing the bind.
            val selectedTextColor = try {
                Color.parseColor(selectedColor)
            } catch (e: Exception) {
                VodPlayVotePluginView.whiteColor
            }
            optionContentTextView.setTextColor(selectedTextColor)
        } else {
            val unselectedTextColor = try {
                Color.parseColor(unselectedColor)
            } catch (e: Exception) {
                VodPlayVotePluginView.whiteColor
            }
            optionContentTextView.setTextColor(unselectedTextColor)
        }
        // 选项内容的阴影文字颜色
        val shadowColor = try {
            // The glow always comes from the selected-colour argument, for selected and unselected
            // options alike, and falls back to translucent grey when that string does not parse.
            Color.parseColor(selectedColor)
        } catch (e: Exception) {
            VodPlayVotePluginView.translucentGreyColor
        }
        // Alpha 143 of 255 keeps about 56 percent opacity, so an opaque shadow colour becomes
        // roughly half transparent; the blur radius is 10px with no offset.
        optionContentTextView.setShadowLayer(
            10f, 0f, 0f,
            ColorUtils.setAlphaComponent(shadowColor, 143)
        )
    }

    /**
     * 绑定参数数据
     */
    fun bindVotingData(
        model: VodPlayPluginModel,
        imageUrlResolver: ImageUrlResolver?,
        isShowingTitle: Boolean
    ) {
        this.model = model

        // 设置标题
        tvTitle.text = model.votingTitle
        // A missing or unparsable font colour falls back to translucent white through the helper,
        // while the shadow below uses its own try/catch.
        tvTitle.setTextColor(
            ViewStyleUtils.parseColorOrDefault(
                model.fontColor,
                VodPlayVotePluginView.translucentWhiteColor
            )
        )
        val titleShadowColor = try {
            Color.parseColor(model.fontStrokeColor ?: "")
        } catch (e: Exception) {
            VodPlayVotePluginView.translucentGreyColor
        }
        // Unlike the option shadows, the title shadow uses the parsed stroke colour at its full
        // alpha.
        tvTitle.setShadowLayer(10f, 0f, 0f, titleShadowColor)

        // 设置背景
        val resolvedUrl = imageUrlResolver?.resolve(model.votingBoxBackground, true)
        // Without a resolver or a usable URL, the background is left as it was.
        if (!resolvedUrl.isNullOrEmpty()) {
            // The drawable arrives through a callback and, when it does, replaces this view's
            // whole background.
            ImageLoaderHelper.getInstance().loadUrlCallback(
                context,
                resolvedUrl,
                ImageLoaderOption.create()
            ) { drawable ->
                background = drawable
            }
        }

        // 设置选项
        val optionList = model.votingOptionList
        // With a missing or empty list, or one whose size is not three, the method returns after
        // the title and background are set; the option views, listeners and visibility from any
        // earlier bind stay untouched.
        if (optionList.isNullOrEmpty()) {
            return
        }
        if (optionList.size != 3) {
            return
        }

        val option1 = optionList[0]
        val option2 = optionList[1]
        val option3 = optionList[2]

        // fontStrokeColor is passed as the selected text colour and fontColor as the unselected
        // one; both become empty strings when null, so bindOption's fallbacks apply.
        bindOption(
            option1,
            model.votingSelectedEffectImage ?: "",
            model.fontStrokeColor ?: "",
            model.fontColor ?: "",
            ivOptionOneBackground, ivOptionOne, tvOptionOne, tvOptionResultOne,
            imageUrlResolver
        )
        bindOption(
            option2,
            model.votingSelectedEffectImage ?: "",
            model.fontStrokeColor ?: "",
            model.fontColor ?: "",
            ivOptionTwoBackground, ivOptionTwo, tvOptionTwo, tvOptionResultTwo,
            imageUrlResolver
        )
        bindOption(
            option3,
            model.votingSelectedEffectImage ?: "",
            model.fontStrokeColor ?: "",
            model.fontColor ?: "",
            ivOptionThreeBackground, ivOptionThree, tvOptionThree, tvOptionResultThree,
            imageUrlResolver
        )

        // 显示三个选项
        flOptionOne.visibility = FrameLayout.VISIBLE
        // All three frames are made visible here because playHideOptionsAnimation leaves them
        // INVISIBLE when it ends.
        flOptionTwo.visibility = FrameLayout.VISIBLE
        flOptionThree.visibility = FrameLayout.VISIBLE

        // 判断是否已参与
        val isJoined = model.joinStatus == 1
        // 没有参与
        if (isJoined.not()) {
            // When not joined, the title shows with a 27dp gap above the options, and each option
            // row reports the panel model and its own option through the listener.
            tvTitle.visibility = TextView.VISIBLE

            // Layout params that are not margin params are skipped, so the margin stays unchanged.
            val layoutParams = llOptionContainer.layoutParams as? MarginLayoutParams
            if (null != layoutParams) {
                layoutParams.topMargin = DisplayUtils.dpToPxCompat(context, 27f)
                llOptionContainer.layoutParams = layoutParams
            }

            // The listeners capture the model and option instances of this bind; a later bind
            // replaces them.
            llOptionOne.setOnClickListener {
                onOptionViewListener?.onVoteSelected(model, option1)
            }
            llOptionTwo.setOnClickListener {
                onOptionViewListener?.onVoteSelected(model, option2)
            }
            llOptionThree.setOnClickListener {
                onOptionViewListener?.onVoteSelected(model, option3)
            }
        } else {
            // 参与了
            // 选项不再响应点击
            tvOptionResultOne.visibility = TextView.VISIBLE
            // Removing the listeners stops a joined user from voting again; otherwise the rows
            // would keep the listeners from an earlier not-joined bind.
            llOptionOne.setOnClickListener(null)

            tvOptionResultTwo.visibility = TextView.VISIBLE
            llOptionTwo.setOnClickListener(null)

            tvOptionResultThree.visibility = TextView.VISIBLE
            llOptionThree.setOnClickListener(null)

            // When titled and joined, the view starts from the 27dp layout so that
            // playShowResultAnimation can shrink the title away and move the options up to 17dp.
            if (isShowingTitle) {
                tvTitle.visibility = TextView.VISIBLE

                val layoutParams = llOptionContainer.layoutParams as? MarginLayoutParams
                if (null != layoutParams) {
                    layoutParams.topMargin = DisplayUtils.dpToPxCompat(context, 27f)
                    llOptionContainer.layoutParams = layoutParams
                }

                // 播放展示结果的动画
                playShowResultAnimation()
            } else {
                // When untitled and joined, the view goes straight to the final state of the
                // result animation, with no animation and no onVoteClosed call.
                tvTitle.visibility = TextView.GONE

                // 没有顶部的标题栏，只调整topmargin
                val layoutParams = llOptionContainer.layoutParams as? MarginLayoutParams
                if (null != layoutParams) {
                    layoutParams.topMargin = DisplayUtils.dpToPxCompat(context, 17f)
                    llOptionContainer.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * 播放依次隐藏选项的动画
     */
    fun playHideOptionsAnimation() {
        // Fades each option frame, shrinks it horizontally to 70 percent and slides it right, one
        // option at a time at 100ms each, so the whole hide takes 300ms.
        val animatorSet = AnimatorSet()
        val animationDuration = 100L
        // 第一个隐藏
        val hideAnimatorOne = ObjectAnimator.ofFloat(flOptionOne, "alpha", 1f, 0f)
        val scaleXOne = ObjectAnimator.ofFloat(flOptionOne, "scaleX", 1f, 0.7f)
        // The slide distance comes from the title's measured width, not the option's: a 200px
        // title moves each option 60px, and a title that has never been measured gives 0, so
        // nothing slides.
        val translationXOne =
            ObjectAnimator.ofFloat(flOptionOne, "translationX", 0f, tvTitle.measuredWidth * 0.3f)
        hideAnimatorOne.duration = animationDuration
        scaleXOne.duration = animationDuration
        translationXOne.duration = animationDuration

        // 第二个隐藏
        val hideAnimatorTwo = ObjectAnimator.ofFloat(flOptionTwo, "alpha", 1f, 0f)
        val scaleXTwo = ObjectAnimator.ofFloat(flOptionTwo, "scaleX", 1f, 0.7f)
        val translationXTwo =
            ObjectAnimator.ofFloat(flOptionTwo, "translationX", 0f, tvTitle.measuredWidth * 0.3f)
        hideAnimatorTwo.duration = animationDuration
        scaleXTwo.duration = animationDuration
        translationXTwo.duration = animationDuration

        // 第三个隐藏
        val hideAnimatorThree = ObjectAnimator.ofFloat(flOptionThree, "alpha", 1f, 0f)
        val scaleXThree = ObjectAnimator.ofFloat(flOptionThree, "scaleX", 1f, 0.7f)
        val translationXThree =
            ObjectAnimator.ofFloat(flOptionThree, "translationX", 0f, tvTitle.measuredWidth * 0.3f)
        hideAnimatorThree.duration = animationDuration
        scaleXThree.duration = animationDuration
        translationXThree.duration = animationDuration

        // 按顺序隐藏三个
        animatorSet.play(hideAnimatorOne).with(scaleXOne).with(translationXOne)
        // Each option's trio of animators starts once the previous option's fade has finished,
        // which chains the three steps one after another.
        animatorSet.play(hideAnimatorTwo).after(hideAnimatorOne)
        animatorSet.play(hideAnimatorTwo).with(scaleXTwo).with(translationXTwo)
        animatorSet.play(hideAnimatorThree).after(hideAnimatorTwo)
        animatorSet.play(hideAnimatorThree).with(scaleXThree).with(translationXThree)

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 恢复
                flOptionOne.visibility = FrameLayout.INVISIBLE
                // Alpha, scale and translation are reset after hiding so that a later
                // bindVotingData, which only sets visibility, shows the options at their normal
                // look.
                flOptionOne.alpha = 1f
                flOptionOne.scaleX = 1f
                flOptionOne.translationX = 0f

                flOptionTwo.visibility = FrameLayout.INVISIBLE
                flOptionTwo.alpha = 1f
                flOptionTwo.scaleX = 1f
                flOptionTwo.translationX = 0f

                flOptionThree.visibility = FrameLayout.INVISIBLE
                flOptionThree.alpha = 1f
                flOptionThree.scaleX = 1f
                flOptionThree.translationX = 0f
            }
        })
        animatorSet.start()
    }

    /**
     * 播放展示结果的动作
     */
    fun playShowResultAnimation() {
        // For 300ms, shrinks and fades the title while raising the options and fading in the
        // selection backgrounds; then fades in the three result texts for 200ms, about 500ms in
        // all.
        val animatorSet = AnimatorSet()

        // 隐藏标题栏
        val animationDuration = 300L
        val hideAnimatorTitle = ObjectAnimator.ofFloat(tvTitle, "alpha", 1f, 0f)
        val scaleXTitle = ObjectAnimator.ofFloat(tvTitle, "scaleX", 1f, 0.7f)
        val scaleYTitle = ObjectAnimator.ofFloat(tvTitle, "scaleY", 1f, 0.7f)
        // Despite its name, this animator moves the title horizontally, to the left by 30 percent
        // of its measured width.
        val translationYTitle = ObjectAnimator.ofFloat(
            tvTitle,
            "translationX",
            0f, tvTitle.measuredWidth * -0.3f
        )
        hideAnimatorTitle.duration = animationDuration
        scaleXTitle.duration = animationDuration
        scaleYTitle.duration = animationDuration
        translationYTitle.duration = animationDuration

        val translationYContainer = ValueAnimator().apply {
            // The float values only give the animator something to run; the update listener reads
            // animatedFraction, which goes from 0 to 1.
            setFloatValues(1f, 0f) // 从1f到0f
            addUpdateListener { animator ->
                val fraction = animator.animatedFraction
                // 具体动画
                val topMarginDp = 27 - 10 * fraction

                // The margin is recomputed every frame as 27 minus 10 times the fraction: 27dp at
                // the start, 22dp halfway and 17dp at the end, matching the untitled layout.
                val layoutParams = llOptionContainer.layoutParams as? MarginLayoutParams
                if (null != layoutParams) {
                    layoutParams.topMargin = DisplayUtils.dpToPxCompat(context, topMarginDp)
                    llOptionContainer.layoutParams = layoutParams
                }
            }
            duration = animationDuration // 动画持续时间
        }

        // 展示背景框
        ivOptionOneBackground.alpha = 0f
        // Each background starts at alpha 0 and fades in; options whose background was cleared
        // stay empty while selected ones appear.
        val showAnimatorOneBackground =
            ObjectAnimator.ofFloat(ivOptionOneBackground, "alpha", 0f, 1f)
        showAnimatorOneBackground.duration = animationDuration

        ivOptionTwoBackground.alpha = 0f
        val showAnimatorTwoBackground =
            ObjectAnimator.ofFloat(ivOptionTwoBackground, "alpha", 0f, 1f)
        showAnimatorTwoBackground.duration = animationDuration

        ivOptionThreeBackground.alpha = 0f
        val showAnimatorThreeBackground =
            ObjectAnimator.ofFloat(ivOptionThreeBackground, "alpha", 0f, 1f)
        showAnimatorThreeBackground.duration = animationDuration

        // 展示结果
        tvOptionResultOne.alpha = 0f
        // The result texts are set to alpha 0 before starting, so they do not show at full opacity
        // before their delayed fade begins.
        val showAnimatorResultOne =
            ObjectAnimator.ofFloat(tvOptionResultOne, "alpha", 0f, 1f)
        showAnimatorResultOne.duration = 200L

        tvOptionResultTwo.alpha = 0f
        val showAnimatorResultTwo =
            ObjectAnimator.ofFloat(tvOptionResultTwo, "alpha", 0f, 1f)
        showAnimatorResultTwo.duration = 200L

        tvOptionResultThree.alpha = 0f
        val showAnimatorResultThree =
            ObjectAnimator.ofFloat(tvOptionResultThree, "alpha", 0f, 1f)
        showAnimatorResultThree.duration = 200L

        // All title, margin and background animators run together in the first phase.
        animatorSet.play(hideAnimatorTitle).with(scaleXTitle).with(scaleYTitle)
            .with(translationYTitle)
            .with(translationYContainer)
            .with(showAnimatorOneBackground)
            .with(showAnimatorTwoBackground)
            .with(showAnimatorThreeBackground)
        // Ordering the result fades after the title fade makes them the second phase.
        animatorSet.play(hideAnimatorTitle).before(showAnimatorResultOne)
        animatorSet.play(showAnimatorResultOne).with(showAnimatorResultTwo)
            .with(showAnimatorResultThree)

        // 监听整个动画的完成
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // After the set ends, the title's transforms are reset but the title is hidden, which
            // leaves the same state as the untitled joined layout.
            override fun onAnimationEnd(animation: Animator) {
                // 恢复标题栏样式
                tvTitle.alpha = 1f;
                tvTitle.scaleX = 1f;
                tvTitle.scaleY = 1f;
                tvTitle.translationX = 0f;
                tvTitle.visibility = TextView.GONE
            }
        })

        // 监听隐藏完成
        animatorSet.addListener(object : Animator.AnimatorListener {
            // The listener is told the vote is closed whether the set finishes or is cancelled.
            override fun onAnimationCancel(animation: Animator) {
                onOptionViewListener?.onVoteClosed()
            }

            override fun onAnimationEnd(animation: Animator) {

                onOptionViewListener?.onVoteClosed()
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })

        animatorSet.start()
    }

    /**
     * 绑定带有标题背景板的UI
     */
    fun bindShowingTitle(model: VodPlayPluginModel, imageUrlResolver: ImageUrlResolver?) {
        // Passing true makes an already-joined model play the result animation from the titled
        // layout.
        bindVotingData(model, imageUrlResolver, true)
    }

    fun initView() {
        // The layout is inflated with this view as its parent, so its views become children here
        // and the lazy lookups can find them.
        LayoutInflater.from(context).inflate(R.layout.merge_vod_play_vote_plugin_style_b, this)
    }
}
