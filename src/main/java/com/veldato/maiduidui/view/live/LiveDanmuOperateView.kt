/*
 * Shows a floating panel for one tapped bullet comment in a live room, with an enlarged copy of
 * its text, the sender's name and buttons to repeat, report or resend it. showDanmu stores the
 * danmaku and its model, fills the views through updateDanmuViews, hides the original comment and
 * scales the panel in while a text copy flies from the comment's position into the panel. A
 * main-thread handler then schedules hideDanmu after three seconds. hideDanmu plays the reverse
 * flight, or a plain shrink for a cleared comment, and resetListener then empties the text,
 * restores the original comment and hides the panel. setDanmuMainView must be called first, since
 * text sizing, hiding the original and every button action go through it.
 */
package com.veldato.maiduidui.view.live

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.model.LiveDanmuModel
import com.veldato.maiduidui.util.UserSession

import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.ViewStyleUtils

import danmu.render.DanmuColorManager

import master.flame.danmaku.danmaku.model.BaseDanmaku

class LiveDanmuOperateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Animation listener that carries an isEnabled flag, true by default; resetListener is built
     * on it.
     */
    abstract class BaseAnimationListener : AnimationListener {

        /**
         * Indicates whether the current animation listener is enabled. The current animation
         * listener is enabled by default.
         */
        var isEnabled = true
    }
    /**
     * Row of action buttons; resetLayout sets its width back to WRAP_CONTENT and makes it visible
     * again.
     */
    var buttonsLayout: View? = null
    /**
     * Gets the same top margin as mainContainerLayout in startShowAnimation, so both line up with
     * the tapped comment.
     */
    var ivAnimDanmu: ImageView? = null
    /**
     * 获取上下文
     */
    val mContext: Context = context
    /**
     * Source of the text scale factor, of danmaku invalidation and of the callbacks the buttons
     * use; updateDanmuViews does nothing while it is null.
     */
    private var danmuMainView: LiveDanmuMainView? = null
    /**
     * 设置弹幕主视图
     */
    fun setDanmuMainView(danmuMainView: LiveDanmuMainView?) {
        this.danmuMainView = danmuMainView
    }
    /**
     * 动画
     */
    private var showAnimation: ScaleAnimation? = null
    private var hideAnimation: ScaleAnimation? = null
    /**
     * Built with shareInterpolator = false, so its scale child keeps its DecelerateInterpolator
     * while the fade keeps the default one.
     */
    private val animationSet: AnimationSet = AnimationSet(false)
    /**
     * 主容器布局
     */
    var mainContainerLayout: ConstraintLayout? = null
    var danmuTextLayout: LinearLayout? = null
    var danmuTextView: TextView? = null
    var danmuTextLikeView: ImageView? = null
    var danmuTextLikeNumView: TextView? = null
    var danmuUserName: TextView? = null
    var toDanmuReportButton: LinearLayout? = null
    var addOneDanmuButton: RelativeLayout? = null
    var addOneDanmuView: ImageView? = null
    var sendTheSameButton: View? = null
    /**
     * Moving copy of the comment text; it is only visible while it flies between the comment and
     * the panel.
     */
    var animDanmuView: TextView? = null
    /**
     * 当前显示的弹幕
     */
    var danmaku: BaseDanmaku? = null
    /**
     * 当前显示的弹幕模型
     */
    var danmuModel: LiveDanmuModel? = null
    /**
     * Bound to the main looper, so the delayed hideDanmu calls run on the UI thread that owns
     * these views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True from showDanmu until hideDanmu; the root click listener only hides while it is set.
     */
    var active = false
    /**
     * Passed to setMaxEms, so lines of the panel text are limited to 25 ems of width.
     */
    private val maxEms = 25
    init {
        initViews()
    }


    /**
     * 显示弹幕
     */
    fun showDanmu(danmaku: BaseDanmaku?, danmuModel: LiveDanmuModel?) {
        // Both the danmaku and its model are required; with either one null the panel stays as it
        // was.
        if (danmaku == null) {
            return
        }
        if (danmuModel == null) {
            return
        }
        active = true
        this.danmaku = danmaku
        this.danmuModel = danmuModel
        updateDanmuViews()
        // The send-the-same button is shown only when the color entry found for this barrage uuid
        // has isVip equal to 1; a missing entry hides it.
        val colorModel = DanmuColorManager.findColorByUuid(danmuModel.barrageUuid)
        if(colorModel?.isVip == 1){
            sendTheSameButton?.visibility = VISIBLE
        } else {
            sendTheSameButton?.visibility = GONE
        }

        visibility = VISIBLE
        startShowAnimation()

        // Removing before posting keeps a single pending auto-hide, so a second showDanmu restarts
        // the three-second countdown.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 3000)
    }
    /**
     * 更新弹幕视图
     */
    fun updateDanmuViews() {
        if (danmuMainView == null) {
            return
        }

        if (danmaku != null) {
            // Each text size is the danmaku size times the main view's scale factor, in pixels;
            // for example 40px with a factor of 1.5 gives 60px.
            val textSize: Float = danmaku!!.textSize
            danmuTextView?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                danmuMainView!!.danmuScaleTextSizeFactor * textSize
            )
            animDanmuView?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, danmuMainView!!.danmuScaleTextSizeFactor * textSize
            )
            danmuUserName?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, danmuMainView!!.danmuScaleTextSizeFactor * textSize
            )
        }

        if (danmuModel != null) {
            // The report button is hidden for comments whose memberUuid equals the signed-in
            // user's uuid.
            if (UserSession.getUuid() == danmuModel!!.memberUuid) {
                toDanmuReportButton?.setVisibility(GONE)
            } else {
                toDanmuReportButton?.setVisibility(VISIBLE)
            }
            danmuUserName?.setVisibility(VISIBLE)
            danmuUserName?.setText(danmuModel!!.subNikeName)
            danmuTextView?.setVisibility(VISIBLE)
            danmuTextView?.setText(danmuModel!!.content)
            animDanmuView?.setText(danmuModel!!.content)
            // Gradient comments get a gradient from the model's color array; otherwise the shader
            // is cleared first, because a gradient left by an earlier comment would still be drawn
            // over the plain start color.
            if (danmuModel!!.isGradient) {
                ViewStyleUtils.setTextGradientColors(danmuTextView, danmuModel!!.getColorIntArray())
                ViewStyleUtils.setTextGradientColors(animDanmuView, danmuModel!!.getColorIntArray())
            } else {
                danmuTextView?.getPaint()?.setShader(null)
                animDanmuView?.getPaint()?.setShader(null)
                danmuTextView?.setTextColor(danmuModel!!.getStartColorInt())
                animDanmuView?.setTextColor(danmuModel!!.getStartColorInt())
            }
        }
        danmuTextView?.setMaxEms(maxEms)

    }
    /**
     * Writes the visible flag into the model and invalidates the danmaku on the main view, so the
     * scrolling copy is hidden or shown again.
     */
    private fun setDanmuVisible(visible: Boolean) {
        if (danmuModel != null) {
            danmuModel!!.setVisible(visible)
        }
        if (danmuMainView != null) {
            danmuMainView!!.invalidateDanmaku(danmaku, true)
        }
    }
    /**
     * 开始显示动画
     */
    fun startShowAnimation() {
        if (danmaku == null) {
            return
        }
        if (danmuModel == null) {
            return
        }
        // Hides the scrolling original while the panel shows its enlarged copy.
        setDanmuVisible(false)

        // Centers the 44dp-tall panel on the comment's vertical middle plus 2px; for example top
        // 100, bottom 140 and 44dp = 132px give (100 + 4 + 140 − 132) / 2 = 56. A negative result
        // is raised to 0 so the panel never starts above this view.
        var realTop = (danmaku!!.top + 4 + danmaku!!.bottom - DisplayUtils.dpToPxCompat(
            context, 44f
        )) / 2

        if (realTop < 0) {
            realTop = 0f
        }
        val marginLayoutParams1 = mainContainerLayout!!.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams1.topMargin = realTop.toInt()

        val topMargin = marginLayoutParams1.topMargin
        val marginLayoutParams2 = ivAnimDanmu!!.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams2.topMargin = topMargin
        // The same listener is also set in initViews; on start it launches the flight of
        // animDanmuView into the panel.
        showAnimation!!.setAnimationListener(showListener)
        mainContainerLayout!!.startAnimation(showAnimation)
    }

    /**
     * 隐藏弹幕
     */
    fun hideDanmu() {
        if (danmaku == null) {
            return
        }
        // Cleared first and the auto-hide cancelled, so a tap on the background or a pending
        // runnable does not start the hide again.
        active = false
        handler.removeCallbacks(hideRunnable)
        // Sets the repeat button back to clickable before the panel leaves.
        addOneDanmuButton!!.setClickable(true)

        if (danmaku == null) {
            danmuTextView?.setText("")
            danmuUserName?.setText("")
            resetLayout()
            return
        }

        // A cleared comment is not restored, so the panel only shrinks to its center and the
        // flying copy stays hidden.
        if (danmuModel != null && danmuModel!!.isCleared) {
            animDanmuView!!.visibility = GONE

            val scaleAnimation = ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            scaleAnimation.setDuration(150)
            scaleAnimation.setFillAfter(true)
            scaleAnimation.setAnimationListener(resetListener)
            mainContainerLayout!!.startAnimation(scaleAnimation)
        } else {
            // Reverse of the show flight: from danmuTextLayout's position back to the comment at
            // left + 20 and top + 8, while the panel shrinks in the same 150ms; resetListener on
            // the flight finishes the hide.
            val translateAnimation = TranslateAnimation(
                (mainContainerLayout!!.left + danmuTextLayout!!.left).toFloat(),
                (danmaku!!.left + 20).toFloat(),
                (mainContainerLayout!!.top + danmuTextLayout!!.top).toFloat(),
                (danmaku!!.top + 8).toFloat()
            )
            translateAnimation.setDuration(150)
            translateAnimation.setAnimationListener(resetListener)
            animDanmuView!!.startAnimation(translateAnimation)
            mainContainerLayout!!.startAnimation(hideAnimation)
        }
    }
    /**
     * Final step of every hide: hides the whole panel and restores the button row for the next
     * comment.
     */
    fun resetLayout() {
        visibility = GONE
        val layoutParams = buttonsLayout?.getLayoutParams()
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        buttonsLayout?.setVisibility(VISIBLE)
    }
    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.live_danmu_operate_view, this)

        buttonsLayout = findViewById(R.id.buttons_layout)
        ivAnimDanmu = findViewById(R.id.iv_anim_danmu)
        mainContainerLayout = findViewById(R.id.main_container_layout)
        animDanmuView = findViewById(R.id.anim_danmu_view)
        danmuTextLayout = findViewById(R.id.danmu_text_layout)
        danmuTextView = findViewById(R.id.danmu_text_view)
        danmuTextLikeView = findViewById(R.id.danmu_text_like_view)
        danmuTextLikeNumView = findViewById(R.id.danmu_text_like_num_view)
        danmuUserName = findViewById(R.id.danmu_user_name)
        toDanmuReportButton = findViewById(R.id.to_danmu_report_button)
        addOneDanmuButton = findViewById(R.id.add_one_danmu_button)
        addOneDanmuView = findViewById(R.id.add_one_danmu_view)
        sendTheSameButton = findViewById(R.id.send_the_same_button)
        // Panel grows from nothing about its center in 400ms, the same length as the text flight
        // started by showListener; fillAfter keeps the full size after it ends.
        showAnimation = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        showAnimation!!.setAnimationListener(showListener)
        showAnimation!!.setDuration(400)
        showAnimation!!.setFillAfter(true)

        // Shrinks the panel to its center in 150ms and keeps it at zero size after it ends.
        hideAnimation = ScaleAnimation(
            1f, 0f, 1f, 0f,
            Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        hideAnimation!!.setDuration(150)
        hideAnimation!!.setFillAfter(true)

        // The repeat icon grows to 1.5× and fades out over 500ms; when this set ends,
        // dismissListener hides the panel.
        animationSet.setAnimationListener(dismissListener)
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.5f, 1.0f, 1.5f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.setDuration(500)
        scaleAnimation.setInterpolator(DecelerateInterpolator())
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.setDuration(500)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        //其他控件的点击事件
        addOneDanmuButton?.setOnClickListener { view ->
            if (!UserSession.isLoggedIn()) {
                hideDanmu()
                danmuMainView?.mOnDanmuViewCallBack?.showMessage("需要登陆账号才可以进行该操作")
                // The click is recorded with SensorsDataAutoTrackHelper before every return, so
                // each path through the listener is tracked.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            // Taps within 1000ms of the last allowed one under the "addDanmuButton" key are
            // ignored.
            if (!ClickThrottle.isActionAllowed("addDanmuButton", 1000)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            danmuModel?.let {
                // Passes the same model to the main view to send it again as a new comment.
                danmuMainView?.sendDanmu(it)
            }
            addOneDanmuView?.startAnimation(animationSet)
            handler.removeCallbacks(hideRunnable)
            // The hide is brought forward to one second; the 500ms icon animation usually ends
            // first and hides through dismissListener.
            handler.postDelayed(hideRunnable, 1000)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        toDanmuReportButton?.setOnClickListener { view ->
            if (!UserSession.isLoggedIn()) {
                hideDanmu()
                danmuMainView?.mOnDanmuViewCallBack?.showMessage("需要登陆账号才可以进行该操作")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            if (!ClickThrottle.isActionAllowed("toReportButton", 500)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            hideDanmu()
            danmuMainView?.mOnDanmuViewCallBack?.onDanmuModelSelected(danmuModel)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        sendTheSameButton?.setOnClickListener { view ->
            if (!UserSession.isLoggedIn()) {
                hideDanmu()
                danmuMainView?.mOnDanmuViewCallBack?.showMessage("需要登陆账号才可以进行该操作")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            if (!ClickThrottle.isActionAllowed("sendTheSameBtn", 500)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            hideDanmu()
            // Action code 0 goes out for year-card, vod or experience VIP users and code 1 for
            // everyone else; the panel hides before either one.
            if (UserSession.isYearCardVip() || UserSession.isVodVip() || UserSession.isExperienceVip()) {
                danmuMainView?.mOnDanmuViewCallBack?.onDanmuModelAction(0, danmuModel)
            } else {
                danmuMainView?.mOnDanmuViewCallBack?.onDanmuModelAction(1, danmuModel)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        //用户名点击
        danmuUserName?.setOnClickListener { view ->
            if (!UserSession.isLoggedIn()) {
                hideDanmu()
                danmuMainView?.mOnDanmuViewCallBack?.showMessage("需要登陆账号才可以进行该操作")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            // Passes the sender's memberUuid from memberBaseInfo to onErrorMessage; unlike the
            // other buttons, this tap has no throttle.
            danmuMainView?.mOnDanmuViewCallBack?.onErrorMessage(danmuModel?.memberBaseInfo?.memberUuid)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // A tap on the panel outside its buttons hides it, but only while it is active.
        setOnClickListener { view ->
            if (active) {
                hideDanmu()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
    /**
     * 隐藏动画结束后重置视图
     */
    private val resetListener: BaseAnimationListener =
        object : BaseAnimationListener() {
            // On the flight back, the moving copy is shown and the static text and name are
            // hidden, so only one copy is seen; for a cleared comment nothing is swapped.
            override fun onAnimationStart(animation: Animation) {
                if (danmuModel == null || !danmuModel!!.isCleared) {
                    animDanmuView?.visibility = VISIBLE
                    danmuTextView?.visibility = INVISIBLE
                    danmuUserName?.visibility = INVISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                animDanmuView?.visibility = GONE
                animDanmuView?.text = ""
                danmuTextView?.text = ""
                danmuUserName?.text = ""
                // Shows the scrolling original again unless the comment was cleared, in which case
                // it stays hidden.
                setDanmuVisible(!(danmuModel != null && danmuModel!!.isCleared))
                resetLayout()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        }
    private val showListener: AnimationListener = object : AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            // Starts together with the panel's scale-in and flies the copy from the comment's
            // position (left + 20, top + 8) to danmuTextLayout inside the panel over the same
            // 400ms.
            val translateAnimation = TranslateAnimation(
                (danmaku!!.left + 20).toFloat(),
                (mainContainerLayout!!.left + danmuTextLayout!!.left).toFloat(),
                (danmaku!!.top + 8).toFloat(),
                (mainContainerLayout!!.top + danmuTextLayout!!.top).toFloat()
            )
            translateAnimation.setDuration(400)
            translateAnimation.setAnimationListener(hideListener)
            animDanmuView!!.startAnimation(translateAnimation)
        }

        override fun onAnimationEnd(animation: Animation) {
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }
    private val hideListener: AnimationListener = object : AnimationListener {
        // During the flight in, the moving copy stands in for the static text, which comes back
        // when the flight ends.
        override fun onAnimationStart(animation: Animation) {
            animDanmuView?.visibility = VISIBLE
            danmuTextView?.visibility = INVISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            animDanmuView?.visibility = GONE
            danmuTextView?.visibility = VISIBLE
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }
    private val dismissListener: AnimationListener = object : AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        // Ends the repeat feedback by hiding the panel once the grow-and-fade animation finishes.
        override fun onAnimationEnd(animation: Animation) {
            hideDanmu()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }



    /**
     * Auto-hide task posted by showDanmu after 3000ms and by the repeat button after 1000ms.
     */
    private val hideRunnable: Runnable = Runnable { hideDanmu() }
}
