/*
 * Runs the live-room barrage (danmu) overlay: it inflates the danmu view from a ViewStub, wires up
 * the on/off toggle, the settings panel and the send dialog, and feeds incoming chat and gift
 * messages to the view at a throttled pace. receiveMessage filters incoming messages and pushes
 * them onto two capped stacks. The danmu view reports free rows through onSpaceLineNotified, which
 * queues a delayed handler message. That message calls deliverDanmu, which pops up to that many
 * messages, gifts first, and hands them to the view. The pools are emptied whenever barrage is
 * switched off, the view is hidden or the toggle is unchecked, and lifecycle events pause, resume
 * or release the view.
 */
package com.veldato.maiduidui.uicase

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.LiveRoomActivity
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.http.model.GetLiveUserInfoModel
import com.veldato.maiduidui.http.model.LiveChatBean
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo
import com.veldato.maiduidui.libs.im.model.content.ChatMsgMsgCt
import com.veldato.maiduidui.libs.im.model.content.GiftMsgCt
import com.veldato.maiduidui.model.LiveDanmuModel
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.bean.DanmuModel
import com.veldato.maiduidui.videoplayer.danmu.DanmuConfig
import com.veldato.maiduidui.videoplayer.danmu.DanmuSendDialog
import com.veldato.maiduidui.videoplayer.danmu.DanmuSettingView
import com.veldato.maiduidui.videoplayer.danmu.LiveDanmuSettingView
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ILiveRoomListener
import com.veldato.maiduidui.view.live.LiveDanmuMainView

import app.common.LiveSessionManager
import app.live.stats.LiveReporter
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.ViewStyleUtils
import danmu.render.DanmuColorManager

import java.lang.ref.SoftReference
import java.util.Stack

import kotlin.math.floor
import kotlin.math.min

/**
 * Implements LifecycleEventObserver so that danmu rendering pauses, resumes and is released with
 * whichever lifecycle owner it is registered on.
 */
class LiveDanmuUiCase(private val hostActivity: LiveRoomActivity) : LifecycleEventObserver {

    companion object {
        const val TAG = "LiveDanmuUiCase"

        /**
         * Delay in milliseconds between a free-row notice and the delivery it triggers, so
         * consecutive pushes to the screen are at least this far apart.
         */
        const val DELIVER_DANMU_INTERVAL = 1000L
        /**
         * Cap for each pool until configPoolSize computes a non-zero value from the view height
         * and speed.
         */
        const val DEFAULT_POOL_SIZE = 10
        /**
         * The only message this handler acts on; clearDanmu removes any pending one.
         */
        const val MSG_WHAT_DELIVER_DANMU = 10000
    }

    //弹幕缓存池
    private val giftMessagePool = Stack<LiveChatBean>()
    /**
     * Both pools are stacks, so the latest kept message is shown first; when a pool is trimmed,
     * the entries above poolSize (the ones pushed last) are the ones dropped.
     */
    private val chatMessagePool = Stack<LiveChatBean>()
    /**
     * Upper bound for each pool and for how many messages of each kind a single receiveMessage
     * call collects.
     */
    private var poolSize: Int = DEFAULT_POOL_SIZE
    //当前弹幕可展示的行数
    private var danmuSpaceLine = -1
    //当前弹幕控件的初始高度
    private var mDanmuViewHeight = 0
    //控制礼物弹幕和普通弹幕发送间隔
    private var giftDanmuInterval = 0

    /**
     * Stays null until showDanmuView inflates the layout_danmu stub, so every method that uses it
     * does nothing before that call.
     */
    private var danmuMainView: LiveDanmuMainView? = null
    private var danmuSetting: ImageView? = null
    private var mToggleButton: ToggleButton? = null
    private var danmuSettingView: LiveDanmuSettingView? = null
    private var danmuSendDialog: DanmuSendDialog? = null

    private var tvTestDanmuTip: TextView? = null

    private var sendDanmuLayout: LinearLayout? = null
    private var sendDanmuEntraTipsLandscape: TextView? = null
    private var flLayoutSend: FrameLayout? = null

    /**
     * Set to true once showDanmuView passes the barrage check and to false by hideDanmu; the
     * ON_PAUSE and ON_RESUME handling only touches the view while it is true.
     */
    private var danmuShowAndHide: Boolean = false

    /**
     * Receiver for input-toggle, sent-text and report events; every call site tolerates it being
     * unset.
     */
    var caseCallback: CaseCallback? = null

    /**
     * Schedules deliverDanmu on the main thread; onSpaceLineNotified queues it and clearDanmu
     * cancels it.
     */
    private val uiHandle = UiHandler(this)

    /**
     * Bound to the main looper, so deliverDanmu runs on the UI thread. The host is held through a
     * SoftReference, and if the host has been collected, the queued message is ignored.
     */
    class UiHandler(host: LiveDanmuUiCase) : Handler(Looper.getMainLooper()) {

        private val hostRef: SoftReference<LiveDanmuUiCase>

        init {
            hostRef = SoftReference(host)
        }

        // Handles only MSG_WHAT_DELIVER_DANMU; any other message goes straight to the base
        // handler.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_WHAT_DELIVER_DANMU -> {
                    hostRef.get()?.deliverDanmu()
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Entry point for a batch of IM messages. If barrage is off or the view is missing or not
     * visible, the pools are cleared rather than filled, so nothing stale is shown when it comes
     * back.
     */
    fun receiveMessage(messageList: List<LiveChatBean>) {
        if (!enableDanmuStyle()) {
            //当前不开弹幕,不加入缓存池
            clearDanmu()
            return
        }
        if (danmuMainView == null || danmuMainView?.visibility != View.VISIBLE) {
            clearDanmu()
            return
        }
        // Recomputed on every batch so the cap follows the latest view height and speed setting.
        configPoolSize()
        val giftList = ArrayList<LiveChatBean>()
        val chatList = ArrayList<LiveChatBean>()
        for (i in messageList.indices) {
            val msg = messageList[i]
            // Only type 3 (chat, read through chatMsg) and type 5 (gift) become danmu; every other
            // type is ignored.
            if (msg.type != 3 && msg.type != 5) {
                continue
            }
            // isSelf becomes true when the logged-in uuid matches the sender and is forced to
            // false when there is no uuid. For a different non-empty uuid, the message keeps
            // whatever isSelf it already had.
            val uuid = UserSession.getUuid()
            if (!TextUtils.isEmpty(uuid)) {
                if (uuid == msg.userUuid) {
                    msg.isSelf = true
                }
            } else {
                msg.isSelf = false
            }
            // Your own chat is skipped because the send dialog already shows it locally through
            // addDanmu before sending it; accepting it here would show it twice.
            if (msg.type == 3 && msg.isSelf) {
                continue
            }
            if (msg.type == 3) {
                // Each kind is capped at poolSize per batch. For example, with poolSize 10 and 25
                // chats, only the first 10 are kept.
                if (chatList.size < poolSize) {
                    chatList.add(msg)
                }
            } else if (msg.type == 5) {
                if (giftList.size < poolSize) {
                    giftList.add(msg)
                }
            }
            // Stops scanning early once both lists are full, since nothing further could be added.
            if (chatList.size >= poolSize && giftList.size >= poolSize) {
                break
            }
        }
        if (chatList.isEmpty() && giftList.isEmpty()) {
            return
        }
        //这部分逻辑主要防止消息频率过高,撑爆缓存池
        for (index in chatList.indices) {
            chatMessagePool.push(chatList[index])
        }
        for (index in giftList.indices) {
            giftMessagePool.push(giftList[index])
        }
        //移除多余元素
        if (giftMessagePool.size > poolSize) {
            for (i in giftMessagePool.size - 1 downTo poolSize) {
                giftMessagePool.removeAt(i)
            }
        }
        if (chatMessagePool.size > poolSize) {
            for (i in chatMessagePool.size - 1 downTo poolSize) {
                chatMessagePool.removeAt(i)
            }
        }
        printPoolInfo()
    }

    /**
     * Splits count between the pools and returns [gift, chat]. Gifts start with floor(count/2) and
     * chat takes the rest, then any shortfall shifts to the other side, and both are clamped to
     * their pool sizes. Example: count 5, gift pool 1, chat pool 10 gives a start of 2 and 3;
     * since 3 is more than the gift pool size of 1, chat becomes 4 and gift 1, so the result is
     * [1, 4]. The sum can be below count when both pools are small.
     */
    private fun calculatePopMessageCount(count: Int, giftPoolSize: Int, chatPoolSize: Int): Array<Int> {
        var giftRandomNums = floor(count / 2.0).toInt()
        var chatRandomNums = count - giftRandomNums
        if (chatRandomNums <= giftPoolSize) {
            if (chatRandomNums > chatPoolSize) {
                chatRandomNums = chatPoolSize
                giftRandomNums = count - chatRandomNums
            }
        } else {
            chatRandomNums = count - giftPoolSize
            giftRandomNums = giftPoolSize
        }
        giftRandomNums = min(giftRandomNums, giftPoolSize)
        chatRandomNums = min(chatRandomNums, chatPoolSize)
        return arrayOf(giftRandomNums, chatRandomNums)
    }

    /**
     * Pool size is rowCount × 10 × speedRatio / 2, truncated. For example, 4 rows at speed level 3
     * (ratio 1.5) give 30. A result of zero leaves the previous poolSize unchanged.
     */
    private fun configPoolSize() {
        val availableHeight = mDanmuViewHeight - DanmuConfig.getFallbackRowGap().toInt()
        val percent = 1
        val rowCount = DanmuConfig.computeRowCount(percent, availableHeight)
        // Speed levels 1 to 5 map to ratios 1.0 to 2.0; any other value is treated as 1.5.
        val ratio = when (DanmuConfig.getSpeed(1)) {
            1 -> 1.0f
            2 -> 1.25f
            3 -> 1.5f
            4 -> 1.75f
            5 -> 2.0f
            else -> 1.5f
        }
        val newPoolSize = (rowCount * 10.0 * ratio / 2.0).toInt()
        if (newPoolSize != 0) {
            poolSize = newPoolSize
        }
    }

    /**
     * Builds the sender info for your own danmu, preferring the old nickname and avatar and
     * falling back to the current ones when those are empty.
     */
    private fun getMineMemberInfo(): MemberBaseInfo {
        val memberInfo = MemberBaseInfo()
        memberInfo.headimgurl = UserSession.getOldHeadUrl()
        memberInfo.memberUuid = UserSession.getUuid()
        memberInfo.nickName = UserSession.getOldNickName()
        if (TextUtils.isEmpty(memberInfo.nickName)) {
            memberInfo.nickName = UserSession.getNickName()
        }
        if (TextUtils.isEmpty(memberInfo.headimgurl)) {
            memberInfo.headimgurl = UserSession.getHeadUrl()
        }
        return memberInfo
    }

    /**
     * Delivery needs the view to exist, be visible and report its danmaku engine as prepared.
     */
    private fun danmuViewIsReady(): Boolean {
        val view = this.danmuMainView ?: return false
        return view.visibility == View.VISIBLE && view.isDanmakuPrepared()
    }

    /**
     * Runs one second after a free-row notice and pushes up to danmuSpaceLine messages. A value of
     * 0 or less means no rows are known to be free, so nothing is sent.
     */
    private fun deliverDanmu() {
        if (!danmuViewIsReady()) return
        val line = danmuSpaceLine
        if (line <= 0) return
        val availableHeight = mDanmuViewHeight - DanmuConfig.getFallbackRowGap().toInt()
        val rowCount = DanmuConfig.computeRowCount(1, availableHeight)
        // When the screen already has danmu, more than one row fits, only one row is free and
        // gifts are waiting, the counter goes 0 → 1 → 2. On the third such call it returns without
        // pushing and resets to 0, so one in three pushes is skipped.
        if (danmuMainView?.getCurrentVisibleDanmuCount() != 0 && rowCount > 1 && line == 1 && !giftMessagePool.isEmpty()) {
            //只剩一行可用且有礼物待发时，每三次跳过一次推送
            if (giftDanmuInterval % 3 == 2) {
                giftDanmuInterval = 0
                return
            } else {
                giftDanmuInterval += 1
            }
        }
        val toAddList = popMessage(line)
        if (toAddList.isNotEmpty()) {
            // Resets to 0 after a delivery so nothing more is pushed until the view reports free
            // rows again through onSpaceLineNotified.
            danmuSpaceLine = 0
            danmuMainView?.addDanmuList(toAddList)
        }
    }

    private fun enableDanmuStyle(): Boolean {
        return LiveSessionManager.getInstance().shouldShowBarrage()
    }

    /**
     * Repeats the barrage and visibility checks because the state may have changed during the
     * one-second delay.
     */
    private fun popMessage(count: Int): List<LiveChatBean> {
        if (!enableDanmuStyle()) return emptyList()
        if (danmuMainView == null || danmuMainView?.visibility != View.VISIBLE) return emptyList()
        if (count == 0) return emptyList()
        val toAddList = if (count == 1) popOneMessage() else popBatchMessage(count)
        printPoolInfo()
        return toAddList
    }

    /**
     * Gifts take priority: a chat message is popped only when the gift pool is empty.
     */
    private fun popOneMessage(): List<LiveChatBean> {
        var msg: LiveChatBean? = null
        if (!giftMessagePool.empty()) {
            msg = giftMessagePool.pop()
        } else if (!chatMessagePool.empty()) {
            msg = chatMessagePool.pop()
        }
        return msg?.let { listOf(it) } ?: emptyList()
    }

    /**
     * Pops the counts from calculatePopMessageCount, gifts before chats. Each do-while loop runs
     * only after checking that its pool is non-empty and its count is positive, so pop never sees
     * an empty stack.
     */
    private fun popBatchMessage(count: Int): List<LiveChatBean> {
        val messagePool = ArrayList<LiveChatBean>()
        if (count == 1) return popOneMessage()
        val nums = calculatePopMessageCount(count, giftMessagePool.size, chatMessagePool.size)
        val giftRandomNums = nums[0]
        val chatRandomNums = nums[1]
        if (!giftMessagePool.isEmpty() && giftRandomNums > 0) {
            var popCount = 0
            do {
                val giftMsg = giftMessagePool.pop()
                messagePool.add(giftMsg)
                popCount++
            } while (popCount < giftRandomNums && !giftMessagePool.isEmpty())
        }
        if (chatMessagePool.isEmpty() || chatRandomNums <= 0) return messagePool
        var popCount = 0
        do {
            val chatMsg = chatMessagePool.pop()
            messagePool.add(chatMsg)
            popCount++
        } while (popCount < chatRandomNums && !chatMessagePool.isEmpty())
        return messagePool
    }

    /**
     * Shows the danmu layer. On later calls it only restores visibility from the toggle and
     * resumes; on the first call it inflates the stub and wires all listeners. If barrage is
     * disabled for the session, it hides and clears instead.
     */
    fun showDanmuView(rootView: View) {
        if (!LiveSessionManager.getInstance().shouldShowBarrage()) {
            hideDanmu()
            return
        }

        danmuShowAndHide = true

        if (danmuMainView != null) {
            // The layer is visible only when the toggle exists and is checked.
            danmuMainView?.visibility = if (mToggleButton == null || !mToggleButton!!.isChecked) View.GONE else View.VISIBLE
            danmuMainView?.resumeDanmaku()
            danmuMainView?.setDanmakuAlpha(0.2f)
            updateSendDanmuEntraTipsText()
            return
        }

        // A ViewStub can be inflated only once, which is why this path runs only while
        // danmuMainView is still null.
        val ivViewStub = rootView.findViewById<View>(R.id.layout_danmu) as ViewStub
        danmuMainView = ivViewStub.inflate() as LiveDanmuMainView
        danmuMainView!!.visibility = View.VISIBLE
        danmuMainView?.setDanmuTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                hostActivity.danmuTouchEvent(event)
                return true
            }
        })
        danmuSetting = rootView.findViewById(R.id.danmu_setting_button_fullscreen_landscape)
        mToggleButton = ivViewStub.findViewById(R.id.danmu_toggle_button_fullscreen_landscape)
        sendDanmuLayout = rootView.findViewById(R.id.send_danmu_entra_layout_landscape)
        sendDanmuEntraTipsLandscape = rootView.findViewById(R.id.send_danmu_entra_tips_landscape)
        flLayoutSend = rootView.findViewById(R.id.fl_layout_send)

        danmuSetting = rootView.findViewById(R.id.danmu_setting_button_fullscreen_landscape)
        mToggleButton = rootView.findViewById(R.id.danmu_toggle_button_fullscreen_landscape)
        // Unchecking hides the layer, the settings button and the send entry, and empties both the
        // screen and the pools. Every change is reported along with the session's barrage flag.
        mToggleButton?.setOnCheckedChangeListener { compoundButton, isChecked ->
            danmuMainView?.visibility = if (isChecked) View.VISIBLE else View.GONE
            danmuSetting?.visibility = if (isChecked) View.VISIBLE else View.GONE
            sendDanmuLayout?.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (!isChecked) {
                danmuMainView?.clearDanmus()
                danmuMainView?.clearAnimation()
                clearDanmu()
            }
            LiveReporter.reportDmToggle(if (isChecked) 1 else 0,
                    if (LiveSessionManager.getInstance().isBarrageEnabled) 1 else 0)
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton)
        }
        // Setting the checked state runs the listener above only if it actually changes the state,
        // which includes the report call.
        mToggleButton?.isChecked = LiveSessionManager.getInstance().isBarrageEnabled
        // Applied explicitly because the listener does not run when the checked state is
        // unchanged.
        danmuMainView?.visibility = if (mToggleButton == null || !mToggleButton!!.isChecked) View.GONE else View.VISIBLE

        // 显示弹幕设置
        danmuSetting?.setOnClickListener { v ->
            if (!ClickThrottle.isActionAllowed("input", 800)) {
                // When ClickThrottle refuses the "input" action, the click is only tracked and the
                // settings panel is not opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            showDanmuSettingView(rootView)
            LiveReporter.reportDmSetBtnClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        //显示发送弹幕框
        sendDanmuLayout?.setOnClickListener { v ->
            if (!ClickThrottle.isActionAllowed("input", 1000)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            // Sending needs a logged-in user; otherwise the host's login flow is started instead
            // of opening the dialog.
            if (!UserSession.isLoggedIn()) {
                hostActivity.toLogin()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            showDanmuEditTextDialog(rootView, 0, null)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        danmuMainView?.setOnDanmuViewCallBack(object : LiveDanmuMainView.DanmuViewCallback {

            // -1 means no rows are free. The hasMessages check keeps at most one delivery pending,
            // so repeated notices within the second do not stack.
            override fun onSpaceLineNotified(spaceLine: Int) {
                danmuSpaceLine = spaceLine
                if (danmuSpaceLine != -1 && !uiHandle.hasMessages(MSG_WHAT_DELIVER_DANMU)) {
                    uiHandle.sendEmptyMessageDelayed(MSG_WHAT_DELIVER_DANMU, DELIVER_DANMU_INTERVAL)
                    //两次推屏时间间隔一秒
                }
            }

            override fun onChatSent(newMsg: LiveChatBean?) {
                hostActivity.sendDanmuIMMessage(newMsg, null)
            }

            override fun onDanmuModelAction(action: Int, model: LiveDanmuModel?) {
                showDanmuEditTextDialog(rootView, action, model)
            }

            // Builds a report target from the tapped danmu. It looks for the last type-3 chat with
            // the same content and sender and, if none matches, uses the last message index.
            override fun onDanmuModelSelected(model: LiveDanmuModel?) {
                if (model == null) return
                val userInfo = GetLiveUserInfoModel()
                val profileBean = GetLiveUserInfoModel.MemberProfileBean()
                profileBean.nickName = model.nikeName
                profileBean.uuid = model.memberUuid
                userInfo.memberProfile = profileBean
                val messageDatas = hostActivity.fragmentLiveVideo.messageDatas ?: return
                if (messageDatas.isEmpty()) return
                var chatIndex = hostActivity.fragmentLiveVideo.messageDatas.size - 1
                hostActivity.fragmentLiveVideo.messageDatas.forEachIndexed { index, it ->
                    val chatBean = it as LiveChatBean
                    if (chatBean.type == 3 &&
                            chatBean.chatMsg.content == model.content &&
                            chatBean.chatMsg.memberUuid == model.memberUuid) {
                        chatIndex = index
                    }
                }
                caseCallback?.onDanmuReport(userInfo,
                        hostActivity.fragmentLiveVideo.getReportMsg(chatIndex, model.memberUuid,
                                hostActivity.fragmentLiveVideo.messageDatas))
            }

            // The stored height drives the row count in configPoolSize and deliverDanmu, and it is
            // also passed to the settings panel if that panel exists.
            override fun onHeightChanged(height: Int) {
                mDanmuViewHeight = height
                danmuSettingView?.danmuViewHeigth = height
            }

            override fun showMessage(msg: String) {
                hostActivity.toastShort(msg)
            }

            // Error text from the view is forwarded through onDanmuTextSent; a null message is
            // dropped.
            override fun onErrorMessage(message: String?) {
                message?.let {
                    caseCallback?.onDanmuTextSent(message)
                }
            }
        })
        // Sizes the layer from the shorter screen side, so the result is the same in either
        // orientation.
        val maxSpace = min(DisplayUtils.getWindowWidth(hostActivity),
                DisplayUtils.getWindowHeight(hostActivity))
        danmuMainView?.updateDanmuHeight(maxSpace)
        danmuMainView?.setDanmakuAlpha(0.2f)
        updateSendDanmuEntraTipsText()
    }

    /**
     * Opens the send dialog. It is created and given its listener once, then reused. The chat list
     * is hidden through onDanmuInputToggled(false), and onDismissed brings it back.
     */
    private fun showDanmuEditTextDialog(rootView: View, action: Int, model: LiveDanmuModel?) {
        caseCallback?.onDanmuInputToggled(false)
        if (danmuSendDialog == null) {
            danmuSendDialog = DanmuSendDialog(rootView.context)
            danmuSendDialog?.setOnDanmuSendListener(object :
                    DanmuSendDialog.OnDanmuSendListener {
                override fun onSend(danmuModel: DanmuModel) {
                    // An empty message shows a toast and a logged-out user shows a login toast; in
                    // both cases nothing is sent or added.
                    if (TextUtils.isEmpty(danmuModel.content)) {
                        hostActivity.toastShort(hostActivity.getString(R.string.player_send_danmu_empty_tips))
                    } else if (!UserSession.isLoggedIn()) {
                        hostActivity.toastShort(hostActivity.getString(R.string.player_send_danmu_login_tips))
                    } else {
                        // 弹幕加入列表
                        val newMsg = LiveChatBean()
                        val chatMsgMsgCt = ChatMsgMsgCt()
                        val danmuContent = danmuModel.content
                        chatMsgMsgCt.content = danmuContent
                        chatMsgMsgCt.barrageUuid = danmuModel.barrageUuid.toInt()

                        chatMsgMsgCt.barrageTextColors = danmuModel.colorList
                        newMsg.isSelf = true
                        newMsg.chatMsg = chatMsgMsgCt
                        newMsg.type = 3
                        chatMsgMsgCt.memberBaseInfo = getMineMemberInfo()
                        // Shown on screen right away, before the IM send finishes; receiveMessage
                        // drops your own chat echo to avoid a duplicate.
                        danmuMainView?.addDanmu(newMsg)
                        // 发送弹幕到直播间
                        hostActivity.sendDanmuIMMessage(newMsg, object : ILiveRoomListener.SendMsgCallback {
                            override fun onSuccess() {
                                hostActivity.toastShort("发表成功")
                                LiveReporter.reportDmSend()

                                // Only a successful send calls cancelSend and reports; onError
                                // does nothing.
                                danmuSendDialog?.cancelSend()
                            }

                            override fun onError(code: Int, message: String?) {

                            }

                        })
                    }
                }

                override fun onDismissed() {// the chat list hidden when the dialog opened comes back
                    caseCallback?.onDanmuInputToggled(true)
                }

                // Dismisses the dialog first, then opens the VIP pay view 300 ms later through the
                // host's postUiTask.
                override fun onPayRequest() { // 点击了购买按钮
                    danmuSendDialog?.dismiss()

                    LiveReporter.reportVipBuyBtnClickDetail()
                    (hostActivity as BaseActivity).postUiTask({
                        (hostActivity as LiveRoomActivity).showVipPayView()
                    }, 300)
                }

                override fun onSendLegacy(danmuModel: DanmuModel) {
                }

                override fun onVipPopShown() {//vip的购买入口显示了
                    LiveReporter.reportVipBuyBtnShowDetail()
                }
            })
        }
        danmuSendDialog?.setRoleLayoutType(1)
        danmuSendDialog?.showDialogWithType(action)
        danmuSendDialog?.adjustWindowSize()
        danmuSendDialog?.updateBarrageColor(model)
    }

    /**
     * The settings panel is inflated from its stub and given its listeners only once. Every call
     * then sets orientation 1 and the current danmu height before showing it.
     */
    private fun showDanmuSettingView(rootView: View) {
        if (danmuSettingView == null) {
            val rootview = (rootView.findViewById<View>(R.id.danmu_setting_viewstub) as ViewStub).inflate()

            danmuSettingView = rootview.findViewById(R.id.danmu_setting_view)
            danmuSettingView?.setOnDanmuChangeListener(object : DanmuSettingView.DanmuChangeListener {
                override fun onSpeedChanged(platformType: Int) {
                    // Speed, display area, font size and alpha changes are applied straight to the
                    // live danmu view. Alpha arrives as a percentage and is converted to a 0 to 1
                    // fraction.
                    danmuMainView?.setScrollSpeedFactor(DanmuConfig.computeSpeedFactor(1, platformType))
                }

                override fun onDisplayChanged(platformType: Int) {
                    danmuMainView?.setDanmuHeightPercentage(platformType)
                }

                override fun onFontSizeChanged(percentage: Int) {
                    danmuMainView?.setScaleTextSizeFactor(DanmuConfig.computeScaleFactor(1, percentage))
                }

                override fun onAlphaChanged(percentage: Int) {
                    danmuMainView?.setDanmakuTransparency(percentage / 100f)
                }

                override fun onReset() {
                    danmuMainView?.resetDanmuConfig()
                    danmuSettingView?.updateDisplayArea()
                }
            })
            danmuSettingView?.setDanmuSettingShowListener(object : LiveDanmuSettingView.OnSettingShowListener {
                override fun onSettingVisibilityChanged(isVisible: Boolean) {
                    // While the panel is visible, the host limits view-pager scrolling.
                    hostActivity.limitViewPagerScroll(isVisible)
                }

            })
        }
        danmuSettingView?.videoOrientation = 1
        danmuSettingView?.onHeightChanged(mDanmuViewHeight)
        danmuSettingView?.show()
    }

    private fun testSendGift() {
        val liveChatBean = LiveChatBean()
        val memberBaseInfo = MemberBaseInfo()
        memberBaseInfo.headimgurl = "http://live.example/images/201806/20/pic836.jpg"
        memberBaseInfo.nickName = "测试用户"
        val giftMsgCt = GiftMsgCt()
        giftMsgCt.memberBaseInfo = memberBaseInfo
        giftMsgCt.isShowGiftMsg = 1
        giftMsgCt.num = 99
        giftMsgCt.imgUrl = "http://post.example/image/202006/04/20200604133634696783.png"
        liveChatBean.gift = giftMsgCt
        liveChatBean.type = 5
        danmuMainView?.addDanmu(liveChatBean)
    }

    /**
     * Empties the screen and both pools and cancels any pending delivery, so a cleared state
     * cannot be refilled by a message already queued.
     */
    fun clearDanmu() {
        danmuMainView?.clearDanmus()
        danmuMainView?.mDanmakuContext?.resetRunRightCache()
        giftMessagePool.clear()
        chatMessagePool.clear()
        uiHandle.removeMessages(MSG_WHAT_DELIVER_DANMU)
        printPoolInfo()
    }

    /**
     * Besides hiding, this clears danmuShowAndHide so that lifecycle resume does not restart the
     * view.
     */
    fun hideDanmu() {
        danmuShowAndHide = false
        danmuMainView?.visibility = View.GONE
        danmuMainView?.pauseDanmaku()
        danmuMainView?.hideOperateView()
        clearDanmu()
    }

    /**
     * Returns true, meaning back was consumed, only when the settings panel exists and was visible
     * and has just been hidden.
     */
    fun onBackPressed() =
            if (danmuSettingView != null) {
                if (danmuSettingView?.visibility == View.VISIBLE) {
                    danmuSettingView?.hide()
                    true
                } else {
                    false
                }
            } else {
                false
            }

    /**
     * Pause and resume follow the lifecycle only while the layer is shown; ON_DESTROY releases the
     * view regardless.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (danmuShowAndHide) {
                    danmuMainView?.resumeDanmaku()
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                if (danmuShowAndHide) {
                    danmuMainView?.pauseDanmaku()
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                danmuMainView?.releaseDanmaku()
            }
            else -> {

            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun printPoolInfo() {
    }

    /**
     * Implemented by the owner of this case; see the call sites above for when each method fires.
     */
    interface CaseCallback {
        fun onDanmuInputToggled(isOpened: Boolean)
        fun onDanmuTextSent(text: String)
        fun onDanmuReport(userInfo: GetLiveUserInfoModel, msgList: List<LiveChatBean>?)
    }

    /**
     * Passes the alpha through to the view; does nothing before showDanmuView has inflated it.
     */
    fun animateAlphaDanmakuView(alpha: Float) {
        danmuMainView?.setDanmakuAlpha(alpha)
    }

    /**
     * Sets the send-entry hint, trying each case in order. An unlocked VIP colour that is still
     * new gets a gradient; otherwise an owned colour that is still new gets its start colour;
     * otherwise the default text is shown in translucent white. Both colour cases widen the entry
     * to 370dp instead of 320dp.
     */
    fun updateSendDanmuEntraTipsText() {
        sendDanmuEntraTipsLandscape?.let { textView ->
            val params = flLayoutSend?.layoutParams as? LinearLayout.LayoutParams
            val color = DanmuColorManager.getTopOwnedColor()
            val isColorVause = if (color == null) {
                false
            } else {
                DanmuColorManager.isColorTagNew("Entra-" + color.uuid)
            }

            val isVipColorVause = DanmuColorManager.isColorTagNew("Entra-VIP")

            val vipColor = DanmuColorManager.getVipColor()
            when {
                vipColor != null && isVipColorVause -> {
                    params?.width = DisplayUtils.dpToPx(hostActivity, 370f)
                    textView.text = "已解锁会员${vipColor.name}弹幕，快来试试吧!"
                    ViewStyleUtils.setTextGradientColors(textView, vipColor.colorIntArray)
                }
                color != null && isColorVause -> {
                    params?.width = DisplayUtils.dpToPx(hostActivity, 370f)
                    textView.text = "已解锁${color.name}弹幕，快来试试吧!"
                    // Clears any gradient shader left by the VIP case so the plain text colour
                    // takes effect.
                    textView.paint.shader = null
                    textView.setTextColor(color.startColorInt)
                }
                else -> {
                    params?.width = DisplayUtils.dpToPx(hostActivity, 320f)
                    textView.text = hostActivity.getString(R.string.player_danmu_send_tips)
                    textView.paint.shader = null
                    textView.setTextColor(Color.parseColor("#80FFFFFF"))
                }
            }
        }
    }

}
