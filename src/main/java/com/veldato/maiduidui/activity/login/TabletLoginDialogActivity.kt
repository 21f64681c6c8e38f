/*
 * Shows a tablet login dialog. On create it reads the launch extras into fields, wires the close
 * button and the backdrop tap, starts a soft keyboard watcher, and then builds a login page
 * fragment from an integer login type and places it in one container. The public switch methods
 * and the EventBus subscriber all act on currentLoginFragment, which tracks the page that was
 * shown last. That field drives close handling, the checks that skip a switch to the same page,
 * and auth code forwarding. finish hides the keyboard, clears the router's queued request and sets
 * a fade transition.
 */
package com.veldato.maiduidui.activity.login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction

import app.navigation.MddRouter

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.fragment.login.TabletLoginDialogBaseFragment
import com.veldato.maiduidui.fragment.login.TabletLoginDialogBindingPhoneFragment
import com.veldato.maiduidui.fragment.login.TabletLoginDialogCodeFragment
import com.veldato.maiduidui.fragment.login.TabletLoginDialogLocalPlatformFragment
import com.veldato.maiduidui.fragment.login.TabletLoginDialogPasswordFragment
import com.veldato.maiduidui.model.ThirdUserInfo

import app.event.KeyValueEvent

import app.login.LoginRouter

import app.util5.DisplayUtils
import app.util5.KeyboardUtil
import app.util5.ScreenUtil
import app.util5.SoftKeyboardWatcher

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 平板登录弹窗Activity
 */
class TabletLoginDialogActivity : BaseActivity() {

    /**
     * The dialog panel that the enter and exit animations move and fade; it is lazy so the lookup
     * happens after setContentView.
     */
    private val clContent: ConstraintLayout by lazy {
        findViewById(R.id.clContent)
    }
    /**
     * The full-screen backdrop faded along with the panel; onCreate sets its click listener
     * through a separate findViewById call, not through this property.
     */
    private val flRoot: FrameLayout by lazy {
        findViewById(R.id.flRoot)
    }
    /**
     * Set only by changeToContentFragment(fragment), before the queued transaction has run; it
     * stays null if no page was ever shown.
     */
    private var currentLoginFragment: TabletLoginDialogBaseFragment? = null

    //========================================================================================================================
    // 传入参数
    //========================================================================================================================
    /**
     * 弹窗标题
     */
    private var title: String = ""

    /**
     * 分类
     */
    private var category: String = ""

    /**
     * 手机号
     */
    private var phoneNumber: String = ""

    /**
     * 默认登录类型，弹窗首次展示时据此选择登录页面
     */
    private var defaultLoginType = 3

    /**
     * 用户昵称
     */
    private var nickName: String = ""

    /**
     * 用户头像地址
     */
    private var avatarUrl: String = ""

    /**
     * Reset on each orientation flip in onConfigurationChanged.
     */
    private var softKeyBoardListener: SoftKeyboardWatcher? = null

    /**
     * 进入动画的起始Y
     */
    private var startTranslationYForEnterAnim: Float = 0F

    /**
     * 是否正在播放退场动画
     */
    private var isPlayingExitAnim = false

    /**
     * 是否开启进场动画
     */
    private var enableStartEnterAnim = true

    /**
     * Captured in onCreate so that onConfigurationChanged reacts only to a real orientation flip
     * and not to other configuration changes.
     */
    private var currentScreenOrientation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * Offset is half the screen height plus half of 442dp; for example a 1600px screen at density
     * 2 gives 800 + 884/2 = 1242px below the resting position.
     */
    private fun calculateStartTranslationYForEnterAnim() {
        val screenHeight = ScreenUtil.getScreenHeight(this)
        startTranslationYForEnterAnim =
            screenHeight / 2F + (DisplayUtils.dp2px(this, 442F) / 2F)
    }

    companion object {

        const val TAG = "TabletLoginDialogActivity"
        /**
         * Nullable strings go into the intent unchanged; initData turns a null back into "". No
         * phone extra is written, so phoneNumber stays "".
         */
        fun startWithUserInfo(
            context: Context,
            title: String?,
            category: String?,
            defaultLoginType: Int,
            nickName: String?,
            avatarUrl: String?
        ) {
            val intent = Intent(context, TabletLoginDialogActivity::class.java)
            intent.putExtra("INTENT_KEY_IN_TITLE", title)
            intent.putExtra("INTENT_KEY_IN_CATEGORY", category)
            intent.putExtra("INTENT_KEY_IN_DEFAULT_TYPE", defaultLoginType)
            intent.putExtra("INTENT_KEY_IN_NICK_NAME", nickName)
            intent.putExtra("INTENT_KEY_IN_AVATAR_URL", avatarUrl)
            // Starting an activity from a non-Activity context without NEW_TASK throws at
            // startActivity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        /**
         * 使用手机号启动登录弹窗。
         *
         * 标题、分类、手机号为 null 或空白时传入空字符串。
         *
         * @param context 启动上下文；若传入的 [context] 不是 [android.app.Activity]，会自动添加 [Intent.FLAG_ACTIVITY_NEW_TASK]。
         * @param defaultLoginType 默认登录方式。
         */
        fun startWithPhone(
            context: Context,
            title: String?,
            category: String?,
            phoneNumber: String?,
            defaultLoginType: Int = 3
        ) {
            val intent = Intent(context, TabletLoginDialogActivity::class.java)
            intent.putExtra("INTENT_KEY_IN_TITLE", if (title.isNullOrBlank()) "" else title)
            intent.putExtra(
                "INTENT_KEY_IN_CATEGORY",
                if (category.isNullOrBlank()) "" else category
            )
            intent.putExtra(
                "INTENT_KEY_IN_PHONE_NUMBER",
                if (phoneNumber.isNullOrBlank()) "" else phoneNumber
            )
            intent.putExtra(
                "INTENT_KEY_IN_DEFAULT_TYPE",
                defaultLoginType
            )
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Order matters: the layout must be set before the lazy views and findViewById calls run, and
     * initData must fill the fields before changeToLoginType copies them into fragment arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tablet_login_dialog)
        currentScreenOrientation = resources.configuration.orientation
        initData()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { v ->
            // 子页面先处理，它不处理再关闭
            val consume = currentLoginFragment?.handleCloseClick() ?: false
            if (!consume) {
                finish()
            }
            // The click is tracked after the action runs, including when finish was called.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // While the keyboard is up, the first tap on the backdrop only hides it, and a second tap
        // closes the dialog. This depends on the watcher keeping isShowingSoftKeyboard accurate.
        findViewById<FrameLayout>(R.id.flRoot).setOnClickListener { v ->
            // 弹出了键盘则先隐藏键盘
            if (isShowingSoftKeyboard) {
                KeyboardUtil.hideKeyboard(this@TabletLoginDialogActivity)
            } else {
                finish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        initSoftKeyboardListener()

        // If LoginRouter rejects the default type, no fragment is added and currentLoginFragment
        // stays null, so the close button simply finishes.
        changeToLoginType(defaultLoginType)
    }

    /**
     * A missing extra becomes "" for strings and 3 for the type; type 3 falls through to the
     * verification code page in changeToContentFragment(loginType).
     */
    private fun initData() {
        title = intent?.getStringExtra("INTENT_KEY_IN_TITLE") ?: ""
        category = intent?.getStringExtra("INTENT_KEY_IN_CATEGORY") ?: ""
        phoneNumber = intent?.getStringExtra("INTENT_KEY_IN_PHONE_NUMBER") ?: ""
        defaultLoginType =
            intent?.getIntExtra("INTENT_KEY_IN_DEFAULT_TYPE", 3)
                ?: 3
        nickName = intent?.getStringExtra("INTENT_KEY_IN_NICK_NAME") ?: ""
        avatarUrl = intent?.getStringExtra("INTENT_KEY_IN_AVATAR_URL") ?: ""
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * overridePendingTransition takes effect here because it runs right after super.finish. The
     * keyboard is hidden and the router's queued request is cleared on every finish path,
     * including the exit animation's end callback.
     */
    override fun finish() {
        super.finish()
        KeyboardUtil.hideKeyboard(this)
        MddRouter.getInstance().clearQueuedRequest()
        overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out)
    }

    /**
     * One-shot: the flag is cleared on the first run. For 300ms the panel slides from
     * startTranslationYForEnterAnim up to 0 while the panel and backdrop fade in. If the offset
     * was never calculated, the field is still 0F and the panel only fades.
     */
    private fun startEnterAnim() {
        if (!enableStartEnterAnim) {
            return
        }
        enableStartEnterAnim = false
        val animList = ArrayList<Animator>()
        val animatorSet = AnimatorSet()
        animatorSet.duration = 300L
        // 整个弹窗内容从底部飞上来
        animList.add(
            ObjectAnimator.ofFloat(
                clContent,
                "translationY",
                startTranslationYForEnterAnim,
                0F
            )
        )
        // 内容弹窗alpha由0-》1
        val animatorOfAlpha = ObjectAnimator.ofFloat(clContent, "alpha", 0F, 1F)
        animList.add(animatorOfAlpha)
        // 最外层的背景色
        val flRootAlphaListAnim = ObjectAnimator.ofFloat(flRoot, "alpha", 0F, 1F)
        animList.add(flRootAlphaListAnim)
        animatorSet.playTogether(animList)
        animatorSet.start()
    }

    /**
     * Reverses the enter animation: the panel slides back down to the same offset while the panel
     * and backdrop fade out together over 300ms.
     */
    private fun startExitAnim() {
        isPlayingExitAnim = true
        val animList = ArrayList<Animator>()
        val animatorSet = AnimatorSet()

        // 弹出的组件动画
        animList.add(
            ObjectAnimator.ofFloat(
                clContent,
                "translationY",
                0F,
                startTranslationYForEnterAnim
            )
        )
        val animation = ObjectAnimator.ofFloat(clContent, "alpha", 1F, 0F)
        // The activity finishes when the panel alpha animator ends; it shares the set's 300ms
        // duration, so it ends together with the other animators.
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                finish()
            }
        })
        animList.add(
            animation
        )
        animList.add(ObjectAnimator.ofFloat(flRoot, "alpha", 1F, 0F))
        animatorSet.duration = 300L
        animatorSet.playTogether(animList)
        animatorSet.start()
    }

    /**
     * 是否正在显示键盘
     */
    private var isShowingSoftKeyboard = false
    /**
     * The callbacks only toggle isShowingSoftKeyboard and ignore the reported height.
     */
    private fun initSoftKeyboardListener() {
        softKeyBoardListener =
            SoftKeyboardWatcher.createWithKeyboard(this, object : SoftKeyboardWatcher.OnSoftKeyBoardChangeListener {

                override fun onKeyboardHidden(keyboardHeight: Int) {
                    isShowingSoftKeyboard = false
                }

                override fun onKeyboardShown(keyboardHeight: Int) {
                    isShowingSoftKeyboard = true
                }
            })
    }

    /**
     * On a flip the keyboard is hidden and the flag is cleared directly instead of waiting for a
     * hidden callback, and the watcher is reset.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newOrientation = newConfig.orientation
        if (newOrientation != currentScreenOrientation) {
            currentScreenOrientation = newOrientation
            KeyboardUtil.hideKeyboard(this)
            isShowingSoftKeyboard = false
            softKeyBoardListener?.reset()
        }
    }

    /**
     * 切换到不同的登录页面
     */
    private fun changeToContentFragment(showingFragment: TabletLoginDialogBaseFragment) {
        // 展示 fragment
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // The first page is added without animation; each later page replaces the old one, which
        // fades out with no enter animation. The check counts every fragment in the manager, not
        // only login pages.
        if (supportFragmentManager.fragments.isEmpty()) {
            transaction.add(R.id.flContentContainer, showingFragment)
        } else {
            transaction.setCustomAnimations(0, R.anim.anim_fade_out_250)
            transaction.replace(R.id.flContentContainer, showingFragment)
        }
        // Allows state loss so that a switch after onSaveInstanceState does not throw. The commit
        // is asynchronous, yet currentLoginFragment is updated at once.
        transaction.commitAllowingStateLoss()
        currentLoginFragment = showingFragment
        // If the fragment has no loginController, it is given no reference to this activity.
        showingFragment.loginController?.activity = this
    }

    /**
     * Type 0 maps to the password page; 1, 2 and 8 map to the third-party page, which receives the
     * type, nickname and avatar; any other value maps to the code page. Only the password and code
     * pages receive the phone number.
     */
    private fun changeToContentFragment(loginType: Int) {
        val fragment = when (loginType) {
            0 -> {
                TabletLoginDialogPasswordFragment().apply {
                    Bundle().apply {
                        putString("INTENT_KEY_IN_TITLE", title)
                        putString("INTENT_KEY_IN_CATEGORY", category)
                        putString("INTENT_KEY_IN_PHONE_NUMBER", phoneNumber)
                    }.let {
                        arguments = it
                    }
                }
            }

            // 第三方登录
            1,
            2,
            8 -> {
                TabletLoginDialogLocalPlatformFragment().apply {
                    Bundle().apply {
                        putString("INTENT_KEY_IN_TITLE", title)
                        putString("INTENT_KEY_IN_CATEGORY", category)
                        putInt("INTENT_KEY_IN_LOGIN_THIRD_PLATFORM", loginType)
                        putString("INTENT_KEY_IN_NICK_NAME", nickName)
                        putString("INTENT_KEY_IN_AVATAR_URL", avatarUrl)
                    }.let {
                        arguments = it
                    }
                }
            }

            else -> {
                TabletLoginDialogCodeFragment().apply {
                    Bundle().apply {
                        putString("INTENT_KEY_IN_TITLE", title)
                        putString("INTENT_KEY_IN_CATEGORY", category)
                        putString("INTENT_KEY_IN_PHONE_NUMBER", phoneNumber)
                    }.let {
                        arguments = it
                    }
                }
            }
        }
        changeToContentFragment(fragment)
    }

    /**
     * 收到抖音授权结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun douYinLoginResult(keyValueEvent: KeyValueEvent) {
        // Every KeyValueEvent this subscriber receives goes to the current page, with a null key
        // passed as "". Nothing happens if no page is showing.
        currentLoginFragment?.notifyFetchDyAuthCode(keyValueEvent.key ?: "")
    }

    /**
     * 切换登录类型。
     *
     * @param loginType 目标登录类型。
     */
    fun changeToLoginType(loginType: Int) {
        // 未配置对应登录方式就返回（例如：不展示/不可用）
        if (!LoginRouter.isLoginTypeSupported(loginType)) {
            return
        }
        // 同样的就不切换
        if (loginType == 0 && currentLoginFragment is TabletLoginDialogPasswordFragment) {
            return
        }
        // Only types 0 and 3 skip the switch when their page is already showing. For example,
        // calling with 1 while the third-party page is showing, or with 4 while the code page is
        // showing, builds and replaces a new fragment.
        if (loginType == 3 && currentLoginFragment is TabletLoginDialogCodeFragment) {
            return
        }
        changeToContentFragment(loginType)
    }

    /**
     * 切换登录方式，并设置目标手机号。
     *
     * @param loginType 目标登录类型。
     * @param targetPhone 目标登录手机号；会覆盖当前 Activity 中保存的手机号。
     */
    fun changeToLoginType(loginType: Int, targetPhone: String) {
        // The number is stored even when the switch below returns early, so only pages built later
        // receive it; the page already showing is not updated.
        phoneNumber = targetPhone
        changeToLoginType(loginType)
    }

    /**
     * 跳转到绑定手机号页面。
     *
     * 若当前已处于绑定手机号页面（[currentLoginFragment] 为 [TabletLoginDialogBindingPhoneFragment]），则直接 return。
     *
     * @param toBindingThirdUserInfo 第三方用户信息，传给绑定手机号页面。
     */
    fun changeToBindingPhone(toBindingThirdUserInfo: ThirdUserInfo) {
        // Unlike changeToLoginType, this switch does not check LoginRouter; it only skips when the
        // binding page is already showing.
        if (currentLoginFragment is TabletLoginDialogBindingPhoneFragment) {
            return
        }
        // The third-party user info is put into the fragment's arguments as a Serializable under
        // its own key.
        TabletLoginDialogBindingPhoneFragment().apply {
            Bundle().apply {
                putSerializable(
                    "INTENT_KEY_IN_THIRD_USER_INFO",
                    toBindingThirdUserInfo
                )
            }.let {
                arguments = it
            }
        }.let {
            changeToContentFragment(it)
        }
    }
}
