/*
 * Rotates a list of search hot keywords through the two child views of a ViewSwitcher, where each
 * child shows a keyword text and an optional icon. A main-looper handler performs each switch and
 * reposts itself every five seconds when there is more than one keyword. The end of each
 * out-animation binds the following keyword into the hidden child, so it is ready before the next
 * switch. Binding, icon loading and width fitting run later through view.post and image callbacks,
 * so each child carries a render-token tag that every late callback checks before touching the
 * view. Width fitting asks HotKeywordOverflowCalculator whether the icon fits beside the measured
 * text, then hides or shows the icon and caps the text width.
 */
package com.veldato.maiduidui.view.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.constraintlayout.widget.ConstraintLayout

import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption

import app.image2.ImageTargetAdapter
import app.scroll.HotKeywordOverflowCalculator
import app.scroll.HotKeywordOverflowDecision
import app.util5.DisplayUtils

import kotlin.math.roundToInt

/**
 * Callers supply keywords with setHotKeyWords, which stops rotation, and then call startRotation;
 * detaching from the window stops rotation too.
 */
class SearchHotKeyWordSwitcher @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewSwitcher(context, attrs), ViewSwitcher.ViewFactory, Animation.AnimationListener {

    /**
     * Tied to the main looper, so each rotation step and the view changes it makes run on the UI
     * thread.
     */
    private val handler =object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            handleRotateMessage(message)
        }
    }

    private val fadeInAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_search_hot_word_fade_in)
    }
    private val fadeOutAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_search_hot_word_fade_out)
    }
    /**
     * The fade pair is used for the instant first switch after startRotation; the slide pair is
     * used for every later switch.
     */
    private val slideInFromBottomAnim: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom) }
    private val slideOutToTopAnim: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top) }

    // Bumped on every bind so that late posts and image callbacks for an older keyword are ignored
    private var renderTokenCounter = 0
    /**
     * True once the hidden child holds the upcoming keyword but has not been shown yet; it lets an
     * instant prepareTransition skip rebinding and is cleared after each switch.
     */
    private var fadeNextPending = false
    private val hotKeyWords = ArrayList<HotKeyWordData>()
    /**
     * -1 means nothing is bound yet, so the first getNextHotKeyWord returns index 0.
     */
    private var currentIndex = -1

    /**
     * The switcher reuses the same two children for every keyword, so the color also stays on
     * keywords bound later.
     */
    var textColor: Int = -1
        set(color) {
            field = color
            val currentText: TextView? =
                currentView.findViewById<TextView>(R.id.hotKeyWordText)
            val nextText: TextView? = nextView.findViewById<TextView?>(R.id.hotKeyWordText)
            currentText?.setTextColor(color)
            nextText?.setTextColor(color)
        }

    /**
     * Wraps round robin: with 3 keywords and currentIndex 2, (2 + 1).mod(3) gives 0.
     */
    private fun getNextHotKeyWord(): HotKeyWordData? {
        if (hotKeyWords.isEmpty()) return null
        currentIndex = (currentIndex + 1).mod(hotKeyWords.size)
        return hotKeyWords[currentIndex]
    }

    private fun applyWidthDecision(
        view: View,
        renderToken: Int,
        textView: TextView,
        iconWidth: Int,
        imageView: ImageView,
        afterDecision: ((HotKeywordOverflowDecision) -> Unit)?
    ) {
        // Does nothing for a stale token or a view with no positive inner width yet; the posts
        // made after layout or onSizeChanged then apply the decision.
        if (!isTokenMatch(view, renderToken)) return
        val availableWidth = view.width - view.paddingLeft - view.paddingRight
        if (availableWidth <= 0) return
        val keyword = textView.text?.toString().orEmpty()
        val decision = HotKeywordOverflowCalculator.calculateOverflowDecision(
            availableWidth = availableWidth,
            textMeasuredWidth = textView.paint.measureText(keyword),
            iconWidth = iconWidth,
        )
        imageView.visibility = if (decision.showIcon) VISIBLE else GONE
        textView.maxWidth = decision.textMaxWidth
        // Runs only when a decision was actually applied, so loadIcon's display load is skipped
        // while the view has no width.
        afterDecision?.invoke(decision)
    }

    /**
     * Moving the counter forward instead of removing the token makes every pending post and image
     * callback for this view stale; clearing the data tag makes currentHotKeyWordData null.
     */
    private fun clearRenderTags(view: View?) {
        if (view == null) return
        view.setTag(R.id.tag_hot_keyword_render_token, ++renderTokenCounter)
        view.setTag(R.id.tag_hot_keyword_icon_width, 0)
        view.setTag(R.id.tag_hot_keyword_data, null)
    }

    val currentKeyWord: String
        get() = currentView.findViewById<TextView?>(R.id.hotKeyWordText)?.text?.toString().orEmpty()

    private fun handleRotateMessage(message: Message) {
        // With only one keyword, no new message is sent, so that keyword is shown once and stays.
        if (MESSAGE_ROTATE != message.what || hotKeyWords.isEmpty()) return
        // After showNext, currentView is the child that was just bound, so its render is
        // scheduled; the old child is now the hidden one and no longer holds the upcoming keyword.
        showNext()
        scheduleRender(currentView)
        fadeNextPending = false
        if (hotKeyWords.size > 1) {
            handler.sendEmptyMessageDelayed(MESSAGE_ROTATE, SWITCH_INTERVAL_MILLIS)
        }
    }

    /**
     * The safe cast means an untagged view never matches.
     */
    private fun isTokenMatch(view: View, token: Int) =
        view.getTag(R.id.tag_hot_keyword_render_token) as? Int == token

    /**
     * The first request only downloads the image, with memory cache off, to learn its size; the
     * icon is displayed by a second load only when the width decision keeps it.
     */
    private fun loadIcon(
        view: View,
        imageView: ImageView,
        textView: TextView,
        iconImgUrl: String,
        textHeight: Int,
        renderToken: Int
    ) {
        ImageLoaderHelper.getInstance().loadUrl(
            context, iconImgUrl, ImageLoaderOption.newOption()
                .memoryCacheDisabled().downloadOnly(),
            object : ImageTargetAdapter<Drawable>() {
                // A cleared load counts as no icon: a width tag of 0 makes later rerenders fit the
                // text alone.
                override fun onLoadCleared(placeholder: Drawable?) {
                    if (!isTokenMatch(view, renderToken)) return
                    view.setTag(R.id.tag_hot_keyword_icon_width, 0)
                    imageView.visibility = GONE
                    postWidthDecision(view, textView, imageView, 0, renderToken)
                }

                override fun onResourceReady(
                    resource: Drawable?
                ) {
                    if (!isTokenMatch(view, renderToken)) return
                    if (resource == null) return
                    val intrinsicWidth = resource.intrinsicWidth
                    val intrinsicHeight = resource.intrinsicHeight
                    // For example, a 48 px text height at 3x density gives 48 - 12 = 36 px, and a
                    // 100x50 drawable then gives width 36 * 100 / 50 = 72 px; without intrinsic
                    // sizes the icon is square.
                    val iconHeight = (textHeight - DisplayUtils.dpToPxCompat(context, 4f)).coerceAtLeast(1)

                    val iconWidth = if (intrinsicWidth > 0 && intrinsicHeight > 0) (
                        iconHeight * 1f * intrinsicWidth / intrinsicHeight
                    ).roundToInt() else iconHeight
                    (imageView.layoutParams as ConstraintLayout.LayoutParams).let { layoutParams ->
                        layoutParams.width = iconWidth
                        layoutParams.height = iconHeight
                        imageView.layoutParams = layoutParams
                    }
                    // Stored so that rerenderView after a resize fits the text against this icon
                    // width.
                    view.setTag(R.id.tag_hot_keyword_icon_width, iconWidth)
                    postWidthDecision(
                        view, textView, imageView, iconWidth, renderToken
                    ) { decision ->
                        if (!decision.showIcon || !isTokenMatch(view, renderToken)) return@postWidthDecision
                        ImageLoaderHelper.getInstance().loadImageWithOption(
                            imageView.context, imageView, iconImgUrl, ImageLoaderOption.newOption()
                        )
                    }
                }
            })
    }

    /**
     * startRotation calls this with instant = true and onAnimationEnd calls it with false; it
     * prepares the hidden child and the animations for the next showNext.
     */
    fun prepareTransition(instant: Boolean = false) {
        // When an instant call finds the next child already bound, it does not consume another
        // keyword.
        if (!(instant && fadeNextPending) && bindNextKeyWord(nextView)) {
            fadeNextPending = true
        }
        // Both out-animations are detached before the active one gets the listener, so only the
        // animation in use triggers onAnimationEnd.
        fadeOutAnim.setAnimationListener(null)
        slideOutToTopAnim.setAnimationListener(null)

        if (instant) {
            setInAnimation(fadeInAnim)
            setOutAnimation(fadeOutAnim)
        } else {
            setInAnimation(slideInFromBottomAnim)
            setOutAnimation(slideOutToTopAnim)
        }
        outAnimation.setAnimationListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRotation()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a real size change refits; both children are refitted with their stored token and
        // icon width.
        if (w == oldw && h == oldh) return
        rerenderView(currentView)
        rerenderView(nextView)
    }

    /**
     *执行image适配
     */
    private fun rerenderView(view: View) {
        // A child that was never bound has no token and is skipped.
        val renderToken = view.getTag(R.id.tag_hot_keyword_render_token) as? Int ?: return
        val iconWidth = view.getTag(R.id.tag_hot_keyword_icon_width) as? Int ?: 0
        val textView = view.findViewById<TextView?>(R.id.hotKeyWordText)
        val imageView = view.findViewById<ImageView?>(R.id.hotKeyWordIcon)
        postWidthDecision(view, textView!!, imageView!!, iconWidth, renderToken)
    }

    /**
     * Returns false only when the list is empty; otherwise it gives the view a new token, so
     * callbacks from the view's previous keyword stop applying.
     */
    fun bindNextKeyWord(view: View): Boolean {
        val data = getNextHotKeyWord() ?: return false
        val textView = view.findViewById<TextView?>(R.id.hotKeyWordText)
        val imageView = view.findViewById<ImageView?>(R.id.hotKeyWordIcon)
        val hotKeyWord = data.keyword
        val iconImgUrl = data.iconImg
        val renderToken: Int = ++renderTokenCounter
        // Undoes any fixed width set by setHotKeyWordWidth before the new text is fitted.
        textView!!.layoutParams = textView.layoutParams.apply {
           width= ViewGroup.LayoutParams.WRAP_CONTENT
        }
        view.setTag(R.id.tag_hot_keyword_render_token, renderToken)
        view.setTag(R.id.tag_hot_keyword_data, data)
        view.setTag(R.id.tag_hot_keyword_icon_width, 0)
        textView.text = hotKeyWord
        // The icon stays hidden and the first fit assumes width 0 until the icon's size is known.
        imageView!!.visibility = GONE
        postWidthDecision(view, textView, imageView, 0, renderToken)
        if (!iconImgUrl.isNullOrBlank()) {
            // Before the first measure, measuredHeight is 0, so the line height is used instead.
            val textHeight = textView.measuredHeight.let { if (it > 0) it else textView.lineHeight }
            loadIcon(view, imageView, textView, iconImgUrl, textHeight, renderToken)
        }
        return true
    }

    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        // Each finished out-animation binds the following keyword and switches to the slide
        // animations.
        prepareTransition()
    }

    /**
     * Keeps the keyword list; rotation resumes only after startRotation is called again.
     */
    override fun reset() {
        stopRotation()
        currentIndex = -1
        fadeNextPending = false
        clearRenderTags(currentView)
        clearRenderTags(nextView)
    }

    override fun onAnimationRepeat(animation: Animation?) = Unit

    /**
     * The switcher keeps its own copy of the list, so later changes to the caller's list do not
     * affect it.
     */
    fun setHotKeyWords(hotKeyWords: List<HotKeyWordData>) {
        this.hotKeyWords.clear()
        this.hotKeyWords.addAll(hotKeyWords)
        reset()
    }

    override fun makeView(): View {
        // Called by the factory once per child; attachToRoot is false because the ViewSwitcher
        // adds the view itself.
        return LayoutInflater.from(context).inflate(R.layout.item_hot_key_word, this, false)
    }

    /**
     * Affects only the displayed child, and lasts until bindNextKeyWord resets that child to
     * WRAP_CONTENT.
     */
    fun setHotKeyWordWidth(width: Int) {
        currentView.findViewById<TextView?>(R.id.hotKeyWordText)?.let { textView ->
            textView.layoutParams = textView.layoutParams.also {
                it.width = width
            }
        }
    }

    fun fitTextWidth(isChecked: Boolean) {
        // When checked, the text is fixed at its current measured width; WRAP_CONTENT is used only
        // if the text view is missing.
        if (isChecked) {
            setHotKeyWordWidth(
                currentView.findViewById<TextView?>(R.id.hotKeyWordText)?.measuredWidth
                    ?: ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            setHotKeyWordWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun scheduleRender(view: View) {
        // The token is read now, so if the view is rebound before the post runs, that post does
        // nothing.
        val token = view.getTag(R.id.tag_hot_keyword_render_token) as? Int ?: return
        view.post { if (isTokenMatch(view, token)) rerenderView(view) }
    }

    /**
     * Moves the displayed child on to the following keyword with no animation, because both
     * animations are cleared first.
     */
    fun refreshViews() {
        setInAnimation(null)
        setOutAnimation(null)
        bindNextKeyWord(currentView)
        scheduleRender(currentView)
        // While rotation is pending, the next view is rebound and the switch animations are set again.
        if (handler.hasMessages(MESSAGE_ROTATE)) {
            prepareTransition()
        }
    }

    /**
     * Posting lets the pending layout pass give the view its width before the text is measured.
     */
    private fun postWidthDecision(
        view: View,
        textView: TextView,
        imageView: ImageView,
        iconWidth: Int,
        renderToken: Int,
        afterDecision: ((HotKeywordOverflowDecision) -> Unit)? = null
    ) {
        view.post {
            applyWidthDecision(view, renderToken, textView, iconWidth, imageView, afterDecision)
        }
    }

    fun startRotation() {
        if (hotKeyWords.isEmpty()) return
        // Removing earlier messages keeps repeated calls from running two rotation chains.
        handler.removeMessages(MESSAGE_ROTATE)
        prepareTransition(true)
        // Sent with no delay, so the first switch happens at once with the fade animations; later
        // switches follow every SWITCH_INTERVAL_MILLIS with the slide animations.
        handler.sendMessage(Message.obtain().also { it.what = MESSAGE_ROTATE })
    }

    init {
        if (isInEditMode) {
            setHotKeyWords(listOf(HotKeyWordData("示例热词1")))
            showNext()
        }
        // setFactory creates both children through makeView.
        setFactory(this)
    }

    /**
     * Null before the displayed child is bound and after reset.
     */
    val currentHotKeyWordData: HotKeyWordData?
        get() = currentView.getTag(R.id.tag_hot_keyword_data) as? HotKeyWordData

    fun stopRotation() {
        handler.removeMessages(MESSAGE_ROTATE)
    }

    /**
     * In this class, only keyword and iconImg are read.
     */
    data class HotKeyWordData(
        val keyword: String,
        val iconImg: String? = null,
        val isAppointRedirect: Boolean = false,
        val redirectType: Int = 0,
        val redirectValue: String? = null,
        val routeUrl: String? = null
    )

    companion object {
        const val TAG = "SearchHotKeyWordSwitcher"
        const val MESSAGE_ROTATE = 0x10086
        const val SWITCH_INTERVAL_MILLIS = 5_000L
    }
}
