/*
 * Shows the youth-mode "mine" page: the user's avatar and name (or a visitor label), plus entries
 * for settings, feedback and leaving youth mode. onCreateView inflates the layout, binds the
 * views, fills them from UserSession and then registers on the event bus, so a ModelChangeEvent
 * can refresh them until onDestroyView unregisters. Clicks go to MddRouter or LoginRouter, and
 * some are logged through LogManager first. Time on the page is measured from createTime and
 * reported each time updateLogPageStay is called, which also restarts the clock.
 */
package com.veldato.maiduidui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common2.EventBusUtil
import app.common2.PreferenceUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.util.UserSession
import app.event.ModelChangeEvent
import app.common.Logger
import app.login.LoginRouter
import app.navigation.MddRouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ad.ui.PageStayListener
import com.veldato.maiduidui.log.LogManager

class FragmentMineChild : BaseFragment(), PageStayListener {
    private var ivAvatar: ImageView? = null

    private var tvName: TextView? = null

    private var tvVisitorName: TextView? = null

    private var settingLayout: View? = null

    private var feedbackLayout: View? = null

    private var tvExit: TextView? = null


    //时长打点相关
    private var createTime = System.currentTimeMillis()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            LayoutInflater
                .from(context)
                .inflate(R.layout.fragment_mine_child_model, container, false)
        initViews(view)
        // Registration comes after initViews, so when onModelChangeEvent runs the view fields have
        // already been looked up; the matching unregister is in onDestroyView.
        EventBusUtil.register(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops later ModelChangeEvent posts from updating views that are no
        // longer shown.
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModelChangeEvent(event: ModelChangeEvent) {
        // Only refreshes when the youth-mode login is active; in any other state the event is
        // ignored.
        if (UserSession.isYouthModeLoggedIn()) {
            initData()
        }
    }

    private fun initData() {
        // If the avatar view was not found, the image load is skipped; otherwise the default logo
        // is used as the placeholder.
        ivAvatar?.let {
            ImageLoader.getInstance()
                .loadUrl(
                    context,
                    it,
                    UserSession.getHeadUrl(),
                    ImageLoaderOption.create().withPlaceholderRes(R.drawable.ic_default_logo))
        }

        //我的-游客
        if (UserSession.isVisitorLogin()) {
            //游客-账号名称
            tvVisitorName?.visibility = View.VISIBLE
            tvVisitorName?.text = UserSession.getNickName()

            //模式设置
            val activateSwitch = PreferenceUtils.getInt("REGISTER_MODE_ENABLE", 0)

            // Only a stored value of 1 shows the "login or register" label; a missing preference
            // reads as 0 and falls through to the plain login label.
            if (activateSwitch == 1) {
                tvName?.setText(R.string.mine_login_or_register)
            } else {
                tvName?.setText(R.string.mine_login_account)
            }
        } else {
            // For a non-visitor the real nickname goes into tvName, and the visitor label is
            // hidden.
            tvName?.text = UserSession.getNickName()
            tvVisitorName?.visibility = View.GONE
        }
    }

    private fun initViews(parent: View) {
        ivAvatar = parent.findViewById(R.id.iv_avatar)
        tvName = parent.findViewById(R.id.tv_name) //用户名称（登录后）
        tvVisitorName = parent.findViewById(R.id.tvVisitorName) //游客用户名称（游客时）

        settingLayout = parent.findViewById(R.id.setting_layout)
        feedbackLayout = parent.findViewById(R.id.feedback_layout)
        tvExit = parent.findViewById(R.id.tv_exit_child_model)

        settingLayout?.setOnClickListener {
            MddRouter.getService().setting()
        }

        feedbackLayout?.setOnClickListener {
            MddRouter.getService().feedback()
        }

        tvExit?.setOnClickListener {
            //关闭青少年按钮点击
            LogManager.addDefaultActionLog(
                context,
                "setting_page",
                "teenager_model_close_click",
                "-1",
                LogFormatter.emptyLogRecord()
            )
            // The close click is logged first, then the router is asked to leave youth mode, with
            // the same page name that was used in the log.
            MddRouter.getService().switchChildMode("setting_page")
        }

        tvName?.setOnClickListener {
            // tvName only acts as a login button for visitors; for a logged-in user a tap does
            // nothing.
            if (UserSession.isVisitorLogin()) {
                //登录按钮点击
                LogManager.addDefaultActionLog(
                    context,
                    "setting_page",
                    "login_btn_click",
                    "-1,-1",
                    LogFormatter.emptyLogRecord()
                )
                LoginRouter.showDefaultLoginDialog(activity)
            }
        }

        // Fills the views once as soon as they are bound, so the first display does not wait for
        // an event.
        initData()
    }

    private fun logPageStay() {
        Logger.e("-->停留时长（秒）打点:", "开始")
        //停留时长（秒）
        // 界面level1：setting_page ，Level2：page_stay
        val pt = ((System.currentTimeMillis() - createTime) / 1000).toInt()
        // Whole seconds are kept: after 75,400 ms the integer division gives pt = 75, which is
        // joined with two -1 values.
        val ext1 = LogFormatter.joinObjects3(pt, -1, -1)
        val ext2 = LogFormatter.emptyLogRecord()
        LogManager.addDefaultActionLog(context, "setting_page", "page_stay", ext1, ext2)
        // Resetting the clock means the next report covers only the time since this one, so no
        // stretch is counted twice.
        createTime = System.currentTimeMillis()
    }

    override fun updateLogPageStay() {
        // Each call from PageStayListener sends one page_stay record and restarts the timer.
        logPageStay()
    }
}
