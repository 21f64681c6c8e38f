/*
 * Shows a two-option vote overlay for video playback as a FrameLayout that inflates a merge layout
 * into itself. bindModel binds a VodPlayPluginModel's title, colors, background image and exactly
 * two options. Before the vote, taps report the chosen option to onOptionViewListener; once
 * joinStatus is 1, it shows result proportions. bind and bindWithAnimation pick whether that
 * joined state is set directly or reached through playResultAnimation, whose end or cancel calls
 * onVoteClosed. The lazy view fields resolve correctly only because every constructor runs
 * inflateLayout before any of them is read.
 */
package com.veldato.maiduidui.view.vod

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class VodPlayVotePluginStyleAView : FrameLayout {
    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflateLayout()
    }

    /**
     * Each lazy lookup runs on first access and finds the children added by inflateLayout, so it
     * must not be touched before inflation.
     */
    private val tvTitle: TextView by lazy {
        findViewById(R.id.tvTitle)
    }
    private val llOptionContainer: LinearLayout by lazy {
        findViewById(R.id.llOptionContainer)
    }
    private val ivOptionOneBackground: ImageView by lazy {
        findViewById(R.id.ivOptionOneBackground)
    }
    private val llOptionOne: LinearLayout by lazy {
        findViewById(R.id.llOptionOne)
    }
    private val ivOptionOne: ImageView by lazy {
        findViewById(R.id.ivOptionOne)
    }
    private val tvOptionOne: TextView by lazy {
        findViewById(R.id.tvOptionOne)
    }
    private val tvOptionResultOne: TextView by lazy {
        findViewById(R.id.tvOptionResultOne)
    }
    private val ivOptionTwoBackground: ImageView by lazy {
        findViewById(R.id.ivOptionTwoBackground)
    }
    private val llOptionTwo: LinearLayout by lazy {
        findViewById(R.id.llOptionTwo)
    }
    private val ivOptionTwo: ImageView by lazy {
        findViewById(R.id.ivOptionTwo)
    }
    private val tvOptionTwo: TextView by lazy {
        findViewById(R.id.tvOptionTwo)
    }
    private val tvOptionResultTwo: TextView by lazy {
        findViewById(R.id.tvOptionResultTwo)
    }

    /**
     * Receives onVoteSelected when an option row is tapped before voting, and onVoteClosed from
     * the result animation; when it is null the calls are skipped.
     */
    var onOptionViewListener: VodVoteListener? = null

    /**
     * Inflating a merge layout with this view as root attaches the layout's children directly to
     * the FrameLayout, without an extra wrapper.
     */
    fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.merge_vod_play_vote_plugin_style_a, this)
    }

    private var model: VodPlayPluginModel? = null

    /**
     * For a joined vote this jumps straight to the compact result arrangement without animating.
     */
    fun bind(model: VodPlayPluginModel, imgUrlResolver: ImageUrlResolver?) =
        bindModel(model, imgUrlResolver, false)

    /**
     * For a joined vote this first shows the pre-vote arrangement and then animates to the compact
     * one, which ends by notifying onVoteClosed.
     */
    fun bindWithAnimation(model: VodPlayPluginModel, imgUrlResolver: ImageUrlResolver?) =
        bindModel(model, imgUrlResolver, true)

    /**
     * Title and background are applied first. If votingOptionList is null or does not have exactly
     * two entries, the method returns before options, visibility, margins or click listeners are
     * touched, so those keep whatever an earlier bind set.
     */
    fun bindModel(
        model: VodPlayPluginModel, imgUrlResolver: ImageUrlResolver?, showAnimation: Boolean,
    ) {
        this.model = model
        tvTitle.text = model.votingTitle
        tvTitle.setTextColor(
            ViewStyleUtils.parseColorOrDefault(
                model.fontColor, VodPlayVotePluginView.whiteColor
            )
        )

        // An invalid stroke color keeps the default shadow color
        val titleShadowColor = try {
            // A null color is turned into empty text so that it reaches the catch branch like any
            // other unparsable value.
            Color.parseColor(model.fontStrokeColor ?: "")
        } catch (e: Exception) {
            VodPlayVotePluginView.translucentGreyColor
        }
        // A radius of 10 with zero offsets draws a centered glow around the title rather than a
        // drop shadow.
        tvTitle.setShadowLayer(10f, 0f, 0f, titleShadowColor)

        // With no resolver or an empty resolved URL the current background is left as it is;
        // otherwise the loaded drawable becomes this view's background.
        val votingBoxBackground = imgUrlResolver?.resolveImageUrl(model.votingBoxBackground, true) ?: ""
        if (votingBoxBackground.isNotEmpty()) {
            ImageLoaderHelper.getInstance().loadUrlCallback(
                context,
                votingBoxBackground,
                ImageLoaderOption.Companion.asBitmap(),
                { drawable -> background = drawable },
            )
        }

        val votingOptionList = model.votingOptionList
        if (votingOptionList.isNullOrEmpty() || votingOptionList.size != 2) {
            return
        }

        val optionOneModel = votingOptionList[0]
        val optionTwoModel = votingOptionList[1]


        // Both options share the plugin-level selected-effect image and colors; only the option
        // model and the target views differ.
        optionOneModel.let { option ->
            bindOption(
                option,
                model.votingSelectedEffectImage ?: "",
                model.fontStrokeColor ?: "",
                model.fontColor ?: "",
                ivOptionOneBackground,
                ivOptionOne,
                tvOptionOne,
                tvOptionResultOne,
                imgUrlResolver
            )
        }
        optionTwoModel.let { option ->
            bindOption(
                option,
                model.votingSelectedEffectImage ?: "",
                model.fontStrokeColor ?: "",
                model.fontColor ?: "",
                ivOptionTwoBackground,
                ivOptionTwo,
                tvOptionTwo,
                tvOptionResultTwo,
                imgUrlResolver
            )
        }

        // In the joined state the results are shown and both row listeners are removed, so no
        // further onVoteSelected can fire.
        if (model.joinStatus == 1) {
            tvOptionResultOne.visibility = View.VISIBLE
            llOptionOne.setOnClickListener(null)
            tvOptionResultTwo.visibility = View.VISIBLE
            llOptionTwo.setOnClickListener(null)

            // The layout starts in the pre-vote arrangement (title visible, 38dp margin) so the
            // animator has something to move to the titleless 17dp arrangement.
            if (showAnimation) {
                tvTitle.visibility = View.VISIBLE
                var layoutParams = llOptionContainer.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.topMargin = DisplayUtils.dpToPxCompat(context, 38f)
                    llOptionContainer.layoutParams = layoutParams
                }

                playResultAnimation()
            } else {
                // Without animation the final arrangement is set at once: title hidden and the
                // options lifted to a 17dp top margin.
                tvTitle.visibility = View.GONE
                var layoutParams = llOptionContainer.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.topMargin = DisplayUtils.dpToPxCompat(context, 17f)
                    llOptionContainer.layoutParams = layoutParams
                }
            }
        } else {
            // Before voting the title shows with a 38dp margin, and each row's click passes the
            // model given to this call together with that row's option.
            tvTitle.visibility = View.VISIBLE
            var layoutParams = llOptionContainer.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = DisplayUtils.dpToPxCompat(context, 38f)
                llOptionContainer.layoutParams = layoutParams
            }
            llOptionOne.setOnClickListener {
                onOptionViewListener?.onVoteSelected(model, optionOneModel)
            }
            llOptionTwo.setOnClickListener {
                onOptionViewListener?.onVoteSelected(model, optionTwoModel)
            }
        }
    }

    /**
     * chooseStatus 1 marks the picked option, which gets the selected-effect background (the
     * remote image, or a bundled drawable when none resolves) and the stroke color as text color.
     * Other options clear the background and use fontColor. The result text is filled in but
     * hidden here; bindModel decides whether it appears.
     */
    fun bindOption(
        optionModel: VodPlayVotePluginOptionModel,
        votingSelectedEffectImage: String,
        fontStrokeColor: String,
        fontColor: String,
        optionBackgroundImg: ImageView,
        optionImg: ImageView,
        optionTxt: TextView,
        optionResultTxt: TextView,
        imgUrlResolver: ImageUrlResolver?,
    ) {
        if (optionModel.chooseStatus == 1) {
            // With a null resolver the expression is null, so the bundled drawable is used.
            if (TextUtils.isEmpty(imgUrlResolver?.resolveImageUrl(votingSelectedEffectImage, false))) {
                optionBackgroundImg.setImageResource(R.drawable.img_vod_play_vote_plugin_option_selected_bg_a)
            } else {
                ImageLoaderHelper.getInstance().loadImageWithOption(
                    context, optionBackgroundImg, imgUrlResolver?.resolveImageUrl(votingSelectedEffectImage, false),
                    ImageLoaderOption.Companion.asBitmap()
                )
            }
        } else {
            optionBackgroundImg.setImageDrawable(null)
        }

        // The option image loads with a placeholder and center crop; it resolves with true, while
        // the selected-effect image uses false.
        ImageLoaderHelper.getInstance().loadImageWithOption(
            context, optionImg, imgUrlResolver?.resolveImageUrl(optionModel.optionImage, true),
            ImageLoaderOption.Companion.asBitmap().withPlaceholder(PlaceholderDrawable2.createDefault(context))
                .centerCrop(),
        )
        optionTxt.text = optionModel.optionContent
        optionResultTxt.text = optionModel.getOptionProportionStr()
        // Hidden on every bind; for joined votes bindModel makes it visible again after both
        // options are bound.
        optionResultTxt.visibility = View.GONE

        // Invalid color values keep the default colors
        if (optionModel.chooseStatus == 1) {
            optionTxt.setTextColor(
                try {
                    Color.parseColor(fontStrokeColor)
                } catch (e: Exception) {
                    VodPlayVotePluginView.translucentWhiteSecondaryColor
                }
            )
        } else {
            optionTxt.setTextColor(
                try {
                    Color.parseColor(fontColor)
                } catch (e: Exception) {
                    VodPlayVotePluginView.translucentWhiteSecondaryColor
                }
            )
        }

        // Falls back to grey, and the alpha is then forced to 143 of 255 (about 56%), so the glow
        // stays semi-transparent whatever alpha the parsed color had.
        val shadowColor = try {
            Color.parseColor(fontStrokeColor)
        } catch (e: Exception) {
            VodPlayVotePluginView.translucentGreyColor
        }
        optionTxt.setShadowLayer(
            10f, 0f, 0f, ColorUtils.setAlphaComponent(
                shadowColor,
                143
            )
        )
    }

    /**
     * For 300ms the title fades, shrinks to 70% and slides right by 30% of its width while the
     * option margin moves from 38dp to 17dp and the selected backgrounds fade in. After that the
     * two result texts fade in over 200ms, so the whole set runs about 500ms.
     */
    fun playResultAnimation() {
        val animatorSet = android.animation.AnimatorSet()

        val titleAlphaAnimator = android.animation.ObjectAnimator.ofFloat(tvTitle, "alpha", 1f, 0f)
        val titleScaleXAnimator = android.animation.ObjectAnimator.ofFloat(tvTitle, "scaleX", 1f, 0.7f)
        val titleScaleYAnimator = android.animation.ObjectAnimator.ofFloat(tvTitle, "scaleY", 1f, 0.7f)
        // measuredWidth is read when the animation is built; before the first measure pass it is
        // 0, and the title then only fades and shrinks in place.
        val titleTranslationXAnimator =
            android.animation.ObjectAnimator.ofFloat(tvTitle, "translationX", 0f, tvTitle.measuredWidth * 0.3f
            )

        titleAlphaAnimator.duration = 300
        titleScaleXAnimator.duration = 300
        titleScaleYAnimator.duration = 300
        titleTranslationXAnimator.duration = 300

        // The update listener reads animatedFraction, which rises from 0 to 1 whatever the 1-to-0
        // float values are. At fraction 0.5 the margin is 38 - 19 + 8.5 = 27.5dp.
        val optionLayoutMarginAnimator = ValueAnimator()
        optionLayoutMarginAnimator.setFloatValues(1f, 0f)
        optionLayoutMarginAnimator.addUpdateListener { animator ->
            val fraction = animator.animatedFraction
            var layoutParams = llOptionContainer.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = DisplayUtils.dpToPxCompat(context, 38f - 38f * fraction + 17f * fraction)
                llOptionContainer.layoutParams = layoutParams
            }
        }
        optionLayoutMarginAnimator.duration = 300

        // Alpha is zeroed before the set starts so that the views do not show at full opacity
        // while their animators wait; the result texts wait 300ms.
        ivOptionOneBackground.alpha = 0f
        val optionOneBackgroundAnimator =
            android.animation.ObjectAnimator.ofFloat(ivOptionOneBackground, "alpha", 0f, 1f)
        optionOneBackgroundAnimator.duration = 300

        ivOptionTwoBackground.alpha = 0f
        val optionTwoBackgroundAnimator =
            android.animation.ObjectAnimator.ofFloat(ivOptionTwoBackground, "alpha", 0f, 1f)
        optionTwoBackgroundAnimator.duration = 300

        tvOptionResultOne.alpha = 0f
        val optionResultOneAnimator = android.animation.ObjectAnimator.ofFloat(tvOptionResultOne, "alpha", 0f, 1f)
        optionResultOneAnimator.duration = 200

        tvOptionResultTwo.alpha = 0f
        val optionResultTwoAnimator = android.animation.ObjectAnimator.ofFloat(tvOptionResultTwo, "alpha", 0f, 1f)
        optionResultTwoAnimator.duration = 200

        animatorSet.play(titleAlphaAnimator).with(titleScaleXAnimator).with(titleScaleYAnimator)
            .with(titleTranslationXAnimator).with(optionLayoutMarginAnimator)
            .with(optionOneBackgroundAnimator).with(optionTwoBackgroundAnimator)

        // The result fades are ordered after titleAlphaAnimator, which shares its start and 300ms
        // duration with the whole first group, so they begin when that group ends.
        animatorSet.play(titleAlphaAnimator).before(optionResultOneAnimator)

        animatorSet.play(optionResultOneAnimator).with(optionResultTwoAnimator)

        // Restoring scale, alpha and translation means a later bind that shows the title finds it
        // in its normal state; hiding it then matches the non-animated joined layout.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                tvTitle.alpha = 1f
                tvTitle.scaleX = 1f
                tvTitle.scaleY = 1f
                tvTitle.translationX = 0f

                tvTitle.visibility = View.GONE
            }
        })

        // This second listener reports the close to onOptionViewListener whether the set finishes
        // or is cancelled.
        animatorSet.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {
            }

            override fun onAnimationEnd(animation: android.animation.Animator) {
                onOptionViewListener?.onVoteClosed()
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {
                onOptionViewListener?.onVoteClosed()
            }

            override fun onAnimationRepeat(animation: android.animation.Animator) {
            }
        })

        animatorSet.start()
    }
}
