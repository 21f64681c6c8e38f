/*
 * Hosts a DanmakuFlameMaster view for live-room danmu, plus an operate overlay that opens when a
 * chat danmu is tapped. Construction inflates the layout and builds a DanmakuContext with a custom
 * stuffer and proxy. The engine is prepared with an empty parser, so danmu appear only when pushed
 * through addDanmu or sendDanmu. Each BaseDanmaku carries a LiveDanmuModel in its tag, which the
 * proxy (image loading), the click listener and releaseResource read or clear. Stored LegacySpUtil
 * settings drive alpha, speed, text scale and height, and height changes, free lines and sent
 * chats are reported through DanmuViewCallback.
 */
package com.veldato.maiduidui.view.live

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.live.stats.LiveReporter
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.LegacySpUtil
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.LiveChatBean
import com.veldato.maiduidui.libs.im.model.content.ChatMsgMsgCt
import com.veldato.maiduidui.model.LiveDanmuModel
import com.veldato.maiduidui.videoplayer.danmu.DanmuConfig
import danmu.render.DanmuColorManager
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.DanmaRunRect
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * Construction runs init, which inflates the layout and sets up the engine at once, so the layout
 * must contain live_danmaku and danmu_operate_view.
 */
class LiveDanmuMainView @JvmOverloads constructor(
    val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(mContext, attrs, defStyleAttr) {

    /**
     * Set to null by releaseDanmaku; after that every `?.` call here does nothing, and addDanmu
     * returns early.
     */
    var mDanmakuView: DanmakuView? = null
    var mDanmuOperateView: LiveDanmuOperateView? = null
    /**
     * Created only inside setupDanmaku when the DanmakuView was found; addDanmu dereferences it
     * with `!!`, so it must exist before any danmu is added.
     */
    var mDanmakuContext: DanmakuContext? = null
    private var parser: BaseDanmakuParser? = null

    /**
     * Usable height after margins, set by updateDanmuHeight; it stays 0 until then, so
     * setDanmuHeightPercentage works from a target height of 0.
     */
    var danmuViewHeigth: Int = 0
    /**
     * Mirrors the last factor passed to the engine; only setScaleTextSizeFactor writes it.
     */
    var danmuScaleTextSizeFactor: Float = 1.0f
        private set
    var textCount = 0
    var giftCount = 0

    var mOnDanmuViewCallBack: DanmuViewCallback? = null

    /**
     * In this file, only onHeightChanged, onSpaceLineNotified, onChatSent and showMessage are
     * invoked.
     */
    interface DanmuViewCallback {
        fun onHeightChanged(height: Int)
        fun onSpaceLineNotified(line: Int)

        fun onDanmuModelAction(pos: Int, model: LiveDanmuModel?)

        fun onDanmuModelSelected(model: LiveDanmuModel?)

        fun onChatSent(chatMsg: LiveChatBean?)
        fun onErrorMessage(message: String?)
        fun showMessage(message: String)
    }

    /**
     * Engine hooks for each danmaku; they read the LiveDanmuModel that addDanmu stored in the tag.
     */
    private val cacheStufferProxy = object : BaseCacheStuffer.Proxy() {
        override fun preRefreshAnim(danmaku: BaseDanmaku?, fromBorder: Boolean) {
        }

        // The engine may call this from a worker thread (fromWorkerThread), so gift danmu post
        // their image loads to the view's thread. Chat danmu (type 3) and all other types load
        // nothing.
        override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
            val danmuModel = danmaku.tag as? LiveDanmuModel ?: return // 从tag中获取数据
            // Once the hosting Activity is finishing, no image loads are started.
            if (mContext is Activity) if ((mContext as Activity).isFinishing) return  //页面已关闭则不处理
            when (danmuModel.type) {
                3 -> {

                }

                5 -> {
                    // 在UI线程中加载图片
                    mDanmakuView?.post {
                        loadDanmuImages(danmuModel, this@LiveDanmuMainView, danmaku)
                    }
                }

                else -> return
            }

        }

        // Loads a 20dp rounded avatar and a 30dp gift image independently. Each callback stores
        // its bitmap on the model, marks the model visible and invalidates this danmaku, so the
        // stuffer redraws it with whatever bitmaps have arrived.
        private fun loadDanmuImages(
            danmuModel: LiveDanmuModel,
            view: LiveDanmuMainView,
            danmaku: BaseDanmaku
        ) {
            if (!danmuModel.headImage.isNullOrBlank()) {
                val size = DisplayUtils.dpToPxCompat(view.mContext, 20F)
                val option = ImageLoaderOption()
                    .overrideDimensions(size, size)
                    .roundedCorners(size, size)
                ImageLoaderHelper.getInstance()
                    .loadBitmapCallback(view.mContext, danmuModel.headImage, option) { bitmap ->
                        danmuModel.avatarBitmap = bitmap
                        danmuModel.isVisible = true
                        view.mDanmakuView?.invalidateDanmaku(danmaku, false)
                    }
            }
            if (!danmuModel.imgUrl.isNullOrBlank()) {
                val option = ImageLoaderOption()
                    .overrideDimensions(
                        DisplayUtils.dpToPxCompat(view.mContext, 30f),
                        DisplayUtils.dpToPxCompat(view.mContext, 30f)
                    )
                ImageLoaderHelper.getInstance()
                    .loadBitmapCallback(view.mContext, danmuModel.imgUrl, option) { bitmap ->
                        danmuModel.giftBitmap = bitmap
                        danmuModel.isVisible = true
                        view.mDanmakuView?.invalidateDanmaku(danmaku, false)
                    }
            }
        }

        // Dropping the tag releases the model and its bitmaps with the danmaku; any later
        // prepareDrawing for it fails the cast and returns.
        override fun releaseResource(danmaku: BaseDanmaku) {
            danmaku.tag = null
        }
    }

    // 决定getDanmuRow的限流间隔
    private var lineLimitLevel = DanmuConfig.getSpeed(1)

    /**
     * Kotlin runs initializers in declaration order, so msgRandomTime and danmuTouchListener,
     * declared below, are assigned only after init. initView must not depend on them.
     */
    init {
        initView()
    }

    /**
     * Upper bound in ms for the random start delay. With 100, a gift starts 0–99 ms after the
     * current time, and a chat starts 100–299 ms after it.
     */
    var msgRandomTime = 100

    /**
     * setDanmuMainView is called before setupDanmaku, so the overlay already knows this view when
     * click handling is wired.
     */
    fun initView() {
        LayoutInflater.from(mContext).inflate(R.layout.live_danmu_main_view, this)
        mDanmakuView = findViewById(R.id.live_danmaku)
        mDanmuOperateView = findViewById(R.id.danmu_operate_view)
        mDanmuOperateView?.setDanmuMainView(this)
        setupDanmaku()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupDanmaku() {
        mDanmakuView?.let { view ->
            val maxLinesPair = HashMap<Int, Boolean>()
            // Overlap prevention is enabled for right-to-left scrolling and fixed-top danmu.
            maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = true
            maxLinesPair[BaseDanmaku.TYPE_FIX_TOP] = true
            mDanmakuContext = DanmakuContext.create()
            mDanmakuContext?.setCheckNoDataAfterDraw(true)
            mDanmakuContext?.isFastWaitFromLive = true
            mDanmakuContext?.let { danmakuContext ->
                val runRect = DanmaRunRect()
                // When reached from init, the view has not been laid out yet, so width is 0 here.
                runRect.init(DanmuConfig.getRowGap().toInt(), width)
                danmakuContext.danmaRunRightRect = runRect
                danmakuContext
                    .setDanmakuStyle(
                        IDisplayer.DANMAKU_STYLE_STROKEN,
                        DisplayUtils.dpToPxCompat(mContext, 0.5f).toFloat()
                    )
                    .setDuplicateMergingEnabled(false)
                    .setCacheStuffer(
                        LiveDanmuCacheStuffer(mContext),
                        cacheStufferProxy
                    )
                    .preventOverlapping(maxLinesPair).setDanmakuMargin(2)
                    .setRedrawOutTime(10000)
            }
            // Must follow context creation, because every setter it uses goes through
            // mDanmakuContext.
            applyDanmuConfig()
            // An empty parse result starts the engine with no data; all danmu are added at
            // runtime.
            parser = EmptyDanmakuParser()

            // Returning false lets DanmakuView still receive the touch, so its danmaku click
            // detection keeps working after the external listener is notified.
            view.setOnTouchListener { view, motionEvent ->
                danmuTouchListener?.onTouch(view, motionEvent)
                false
            }

            mDanmakuView?.prepare(parser, mDanmakuContext)
            mDanmakuView?.showFPS(false)
            mDanmakuView?.enableDanmakuDrawingCache(true)
            mDanmakuView?.setCallback(object : DrawHandler.Callback {
                override fun updateTimer(timer: DanmakuTimer) {
                }

                override fun drawingFinished() {
                }

                override fun danmakuShown(danmaku: BaseDanmaku) {
                }

                // Starts drawing once prepare finishes, then resumes 500 ms later; resumeDanmaku
                // re-checks isPrepared first.
                override fun prepared() {
                    mDanmakuView?.start()
                    postDelayed({ resumeDanmaku() }, 500)
                }
            })

            mDanmakuView?.setOnDanmakuClickListener(object :
                IDanmakuView.OnDanmakuClickListener {
                override fun onDanmakuClick(latest: IDanmakus?): Boolean {
                    // Taps are throttled under the "input" key for 500 ms. Of the hit set, only
                    // the last danmaku is used, and only a chat (type 3) opens the overlay and is
                    // reported. False is always returned.
                    if (!ClickThrottle.isActionAllowed("input", 500L)) return false
                    val danmaku = latest?.last()
                    val model = danmaku?.tag as? LiveDanmuModel
                    if (model?.type == 3) { //点中聊天弹幕，显示操作控件
                        mDanmuOperateView?.showDanmu(danmaku, model)
                        LiveReporter.reportDmClick() //上报弹幕点击
                    }
                    return false
                }

                override fun onDanmakuLongClick(latest: IDanmakus?): Boolean {
                    return false
                }

                override fun onViewClick(view: IDanmakuView?): Boolean {
                    return false
                }
            })
            mDanmakuView?.setNotifySpaceLineInfoListener(object : DanmakuView.NotifySpaceLineInfoListener {
                // Returns -1 when throttled or when layout params are missing. A height of -1,
                // which is also MATCH_PARENT, is treated the same way. Otherwise the result is the
                // row count for the height minus the fallback gap. The throttle interval comes
                // from lineLimitLevel through getLimitGetLineTime.
                override fun getDanmuRow(): Int {
                    // 禁止此事件频繁执行
                    val limitTime = getLimitGetLineTime()
                    if (!ClickThrottle.isActionAllowed("getDanmuRow_limit", limitTime)) return -1
                    val height = if (mDanmakuView == null || mDanmakuView?.layoutParams == null) -1 else mDanmakuView!!.layoutParams.height
                    return if (height == -1) -1 else DanmuConfig.computeRowCount(
                        1,
                        height - DanmuConfig.getFallbackRowGap().toInt()
                    )
                }

                override fun notifySpaceLine(line: Int) {
                    // Re-reads the speed level so the next getDanmuRow throttle uses the current
                    // setting, then forwards the line.
                    lineLimitLevel = DanmuConfig.getSpeed(1)
                    mOnDanmuViewCallBack?.onSpaceLineNotified(line)
                }
            })
        }
    }

    /**
     * Maps the speed level to a throttle interval in ms: level 5 → 200 and level 1 → 1200. Any
     * unlisted level falls back to 500.
     */
    private fun getLimitGetLineTime(): Long {
        return when (lineLimitLevel) {
            5 -> 200
            4 -> 400
            3 -> 500
            2 -> 600
            1 -> 1200
            else -> 500
        }
    }

    /**
     * Snaps the height to whole rows. Example: danmuViewHeigth 1000 at 30% gives 300; that becomes
     * computeRowCount(1, 300) × rowGap + fallbackRowGap. The cast requires the DanmakuView's
     * params to be FrameLayout.LayoutParams.
     */
    fun setDanmuHeightPercentage(percentage: Int) {
        if (mDanmakuView == null) return

        val layoutParams = mDanmakuView?.layoutParams as LayoutParams
        // Multiplication happens before the integer division, so only the final quotient is
        // truncated.
        val targetHeight = danmuViewHeigth * percentage / 100
        val roundHeight = DanmuConfig.computeRowCount(1, targetHeight) * DanmuConfig.getRowGap() + DanmuConfig.getFallbackRowGap()
        layoutParams.height = roundHeight.toInt()
        mDanmakuView?.layoutParams = layoutParams
        mOnDanmuViewCallBack?.onHeightChanged(layoutParams.height)
    }

    fun setScaleTextSizeFactor(factor: Float) {
        danmuScaleTextSizeFactor = factor
        mDanmakuContext?.setScaleTextSize(factor)
    }

    fun setDanmakuTransparency(alpha: Float) {
        mDanmakuContext?.setDanmakuTransparency(alpha)
    }

    fun setScrollSpeedFactor(speedFactor: Float) {
        mDanmakuContext?.setScrollSpeedFactor(speedFactor)
    }

    /**
     * Resume is skipped until the engine reports it is prepared.
     */
    fun resumeDanmaku() {
        if (isDanmakuPrepared()) {
            mDanmakuView?.resume()
        }
    }

    fun pauseDanmaku() {
        mDanmakuView?.pause()

    }

    /**
     * After this the engine cannot be set up again, because setupDanmaku only acts on a non-null
     * mDanmakuView.
     */
    fun releaseDanmaku() {
        mDanmakuView?.release()
        mDanmakuView = null
    }

    /**
     * Same sequence as the prepared callback: start, then resume after 500 ms.
     */
    fun startDanmaku() {
        mDanmakuView?.start()
        postDelayed({ resumeDanmaku() }, 500)
    }

    /**
     * Does nothing unless both the parser and the context were created by setupDanmaku.
     */
    fun reprepareDanmaku() {
        parser?.also { par ->
            mDanmakuContext?.also { con ->
                mDanmakuView?.prepare(par, con)
            }
        }
    }

    fun stopDanmaku() {
        mDanmakuView?.stop()
    }

    fun isDanmakuPrepared(): Boolean {
        return mDanmakuView?.isPrepared ?: false
    }

    fun isDanmakuPaused(): Boolean {
        return mDanmakuView?.isPaused ?: false
    }

    /**
     * Reads the same isPrepared flag as isDanmakuPrepared.
     */
    fun isDanmakuReady(): Boolean {
        return mDanmakuView?.isPrepared ?: false
    }

    fun invalidateDanmaku(danmu: BaseDanmaku?, updateDanmu: Boolean) {
        mDanmakuView?.invalidateDanmaku(danmu, updateDanmu)
    }

    fun hasNextDanmu(): Boolean {
        return mDanmakuView?.hasNextDanmuData() ?: false
    }

    /**
     * A null list is ignored; each item goes through addDanmu, so unusable items are skipped one
     * by one.
     */
    fun addDanmuList(newDanmuList: List<LiveChatBean>?) {
        newDanmuList?.forEach { addDanmu(it) }
    }

    /**
     * Builds a right-to-left danmaku whose tag is a LiveDanmuModel. A `return` inside the apply
     * block leaves addDanmu itself, so a gift bean without gift data, or a chat without chatMsg,
     * adds nothing. Own danmu (isSelf) get priority 1, and own chats also get a border in their
     * text colour.
     */
    fun addDanmu(chatBean: LiveChatBean?) {
        if (chatBean == null) return
        val danmaku = mDanmakuContext!!.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        danmaku ?: return
        mDanmakuView ?: return
        val danmuModel = LiveDanmuModel(chatBean.type).apply {
            when (chatBean.type) {
                5 -> {   //根据isSelf判断优先级高低，自己的一直高
                    val gift = chatBean.gift ?: return
                    isSelf = chatBean.isSelf
                    type = 5
                    content = ""
                    colorList = null
                    memberBaseInfo = gift.memberBaseInfo
                    colorList = null
                    imgUrl = gift.imgUrl
                    giftNum = gift.num

                    danmaku.text = ""
                    danmaku.padding = 2
                    danmaku.isLive = false
                    danmaku.setTime(
                        mDanmakuView!!.currentTime + (Math.random() * msgRandomTime).toLong()
                    )
                    if (isSelf) {
                        danmaku.priority = 1 // 确保优先级绘制
                    } else {
                        danmaku.priority = 0
                    }
                    chatBean.isVisible = false
                }

                3 -> {   //根据isSelf判断优先级高低，自己的一直高
                    val chatMsg = chatBean.chatMsg ?: return
                    this.type = 3
                    content = chatMsg.content
                    colorList = chatMsg.barrageTextColors
                    memberBaseInfo = chatMsg.memberBaseInfo
                    isSelf = chatBean.isSelf
                    // The Int uuid set by sendDanmu is widened back to Long here.
                    barrageUuid = chatMsg.barrageUuid.toLong()

                    danmaku.text = chatMsg.content
                    danmaku.padding = 2
                    danmaku.isLive = false
                    danmaku.setTime(
                        //延后100ms，再加随机时间
                        mDanmakuView!!.currentTime + 100 + (Math.random() * (msgRandomTime * 2)).toLong()
                    )
                    danmaku.textSize = DanmuConfig.baseTextSize
                    danmaku.textColor = this.startColorInt

                    danmaku.textShadowColor = Color.parseColor("#979797")

                    if (isSelf) { //自己发出的弹幕获取高优先级以及边框
                        danmaku.priority = 1 // 确保优先级绘制
                        danmaku.borderColor = danmaku.textColor
                    } else {
                        danmaku.priority = 0
                    }
                }
            }
        }

        // The tag links the model to the danmaku for the proxy and the click listener;
        // releaseResource clears it.
        danmaku.tag = danmuModel
        danmaku.setCreateTime(System.currentTimeMillis())

        // 添加Danmaku到视图中显示
        mDanmakuView?.addDanmaku(danmaku)
    }

    /**
     * Echoes the user's chat locally as a type 3, isSelf bean. Nothing is sent, shown or reported
     * unless DanmuColorManager has a selected colour. onChatSent runs before the local addDanmu
     * and the success message.
     */
    fun sendDanmu(danmuModel: LiveDanmuModel) {
        val chatBean = LiveChatBean().apply {
            type = 3
        }

        val chatMsg = ChatMsgMsgCt().apply {
            memberBaseInfo = danmuModel.memberBaseInfo
            content = danmuModel.content
        }
        var sent = false
        chatBean.isSelf = true
        DanmuColorManager.getSelectedColor()?.let { colorModel ->
            chatMsg.barrageTextColors = colorModel.colorList
            // Narrowed to Int to fit the chat message field; addDanmu widens it again.
            chatMsg.barrageUuid = colorModel.uuid.toInt()
            sent = true
        }
        if (!sent) return//颜色模块，必须不为空
        chatBean.chatMsg = chatMsg
        mOnDanmuViewCallBack?.onChatSent(chatBean)

        addDanmu(chatBean) //本地展示
        mOnDanmuViewCallBack?.showMessage("发表成功")
        LiveReporter.reportDmSend() //上报发送弹幕动作
    }

    fun setOnDanmuViewCallBack(callBack: DanmuViewCallback?) {
        mOnDanmuViewCallBack = callBack
    }

    /**
     * Assigned after init, but it is read only when a touch event arrives.
     */
    private var danmuTouchListener: OnTouchListener? = null
    fun setDanmuTouchListener(listener: OnTouchListener?) {
        danmuTouchListener = listener
    }

    /**
     * Clears what is on screen, the engine's drawing state and all queued danmu, including danmu
     * not yet shown.
     */
    fun clearDanmus() {
        mDanmakuView?.clearDanmakusOnScreen()
        mDanmakuView?.clear()
        mDanmakuView?.removeAllDanmakus(true)
    }

    /**
     * Gives prepare a valid source that holds no danmu.
     */
    class EmptyDanmakuParser : BaseDanmakuParser() {
        override fun parse(): Danmakus {
            // 返回空的Danmakus对象
            return Danmakus()
        }
    }

    /**
     * When the view's params carry no margins, 20dp top and 56dp bottom are assumed. Example:
     * newHeight 1920 with margins 60 and 168 gives 1692, and then the stored percentage (default
     * 30) is applied.
     */
    fun updateDanmuHeight(newHeight: Int) {
        val marginLayoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
        val topMargin =
            marginLayoutParams?.topMargin ?: DisplayUtils.dpToPx(context, 20f)
        val bottomMargin =
            marginLayoutParams?.bottomMargin ?: DisplayUtils.dpToPx(context, 56f)
        danmuViewHeigth = newHeight - topMargin - bottomMargin
        setDanmuHeightPercentage(LegacySpUtil.getInt("DANMU_DISPLAY_LIVE", 30))
    }

    /**
     * Stored settings: alpha as a percent (default 70 → 0.7), and speed and text size as positions
     * (default 2) converted by DanmuConfig.
     */
    fun applyDanmuConfig() {
        setDanmakuTransparency(LegacySpUtil.getInt("DANMU_ALPHA_LIVE", 70) / 100f)
        val speedPos = LegacySpUtil.getInt("DANMU_SPEED_LIVE", 2)
        setScrollSpeedFactor(DanmuConfig.computeSpeedFactor(1, speedPos))
        val posSize = LegacySpUtil.getInt("DANMU_TEXT_SIZE_LIVE", 2)
        setScaleTextSizeFactor(DanmuConfig.computeScaleFactor(1, posSize))

    }

    // 恢复默认的弹幕设置
    fun resetDanmuConfig() {
        // Changes only the live view and engine; nothing is written to LegacySpUtil, so a later
        // applyDanmuConfig or updateDanmuHeight brings back the stored values.
        setDanmuHeightPercentage(30)
        setDanmakuTransparency(1.0f)
        setScrollSpeedFactor(DanmuConfig.computeSpeedFactor(1, 3))
        setScaleTextSizeFactor(1.0f)
    }

    fun hideOperateView() {
        mDanmuOperateView?.hideDanmu()
    }

    fun getCurrentVisibleDanmuCount(): Int {
        return mDanmakuView?.currentVisibleDanmakus?.size() ?: 0
    }

    fun setDanmakuAlpha(alpha: Float) {
        // Animates the whole DanmakuView's view alpha, separately from the context-level
        // transparency set by setDanmakuTransparency.
        mDanmakuView?.animate()?.alpha(alpha)
    }
}
