/*
 * Builds the mine page's grid menu and opens whatever an item points to. The menu is filled from
 * server config. The controller registers on EventBus in onCreate and unregisters in onDestroy.
 * While registered, each MinePageConfigEvent replaces the menu and passes it to the listener.
 * requestVipConfig asks for that config, subject to a throttle. buildMenuItems adds four fixed
 * test entries instead.
 */
package app.mine

import android.os.Bundle
import android.text.TextUtils
import app.config13.AppConfigManager
import app.util5.ClickThrottle
import app.common2.EventBusUtil
import app.event2.MinePageConfigEvent
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.ShortDramaActivity
import com.veldato.maiduidui.activity.TestActivity
import com.veldato.maiduidui.activity.WebActivity
import com.veldato.maiduidui.activity.YouzanMallActivity
import com.veldato.maiduidui.adapter.MineGridMenuAdapter.Menu
import com.veldato.maiduidui.fragment.FragmentMineHK
import com.veldato.maiduidui.http.model.UserConfigItemModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import quicklogin.LifecycleListener
import app.navigation.MddRouter
import app.image.placeholder.Toaster

class MineMenuController(private val hostFragment: FragmentMineHK) : LifecycleListener {
    /**
     * May be null; refreshConfig then rebuilds the list without telling anyone.
     */
    private var listener: MenuListener? = null
    /**
     * The same instance is handed to the listener each time and refilled in place, so a holder of
     * the reference sees later rebuilds.
     */
    private val menuItems = ArrayList<Menu>()

    override fun onCreate(bundle: Bundle?) {
        // Must happen before config events are posted, or refreshConfig never sees them.
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    fun setListener(menuListener: MenuListener?) {
        listener = menuListener
    }

    /**
     * Appends without clearing, so a second call duplicates the four entries; the next
     * refreshConfig discards them.
     */
    fun buildMenuItems() {
        menuItems.add(
            Menu().setName("扣得测试")
                .setIcon(R.drawable.icon_grid_menu_about)
                .setOnClick { MddRouter.getService().web("http://portal.example/vodactivity/serviceOpt/#/") }
        )
        menuItems.add(
            Menu().setName("测试入口")
                .setIcon(R.drawable.icon_grid_menu_about)
                .setOnClick { TestActivity.start(hostFragment.activity) }
        )

        menuItems.add(
            Menu().setName("日志下载")
                .setIcon(R.drawable.icon_grid_menu_about)
                .setOnClick { MineMenuController2.showLogServiceDialog(hostFragment.activity) }
        )

        menuItems.add(
            Menu().setName("短剧测试")
                .setIcon(R.drawable.icon_grid_menu_about)
                .setOnClick {
                    // requireContext throws if the fragment is not attached when the item is
                    // clicked, unlike the entries that pass the nullable activity.
                    ShortDramaActivity.newBuilder(hostFragment.requireContext(), "95aa1e66459511efad1508c0eb4e5c42")
                        .start()
                }
        )
    }

    fun requestVipConfig() {
        // Fetches only when the throttle allows the "getVipConfig" key for an 800 ms window.
        if (ClickThrottle.isAllowed("getVipConfig", 800L)) {
            AppConfigManager.getInstance().fetchTraditionalMinePage()
        }
    }

    /**
     * A non-empty mddUrl is navigated through the router. Otherwise the first matching branch
     * wins: redirectType 1 with type 6 opens the mall, redirectType 0 opens a web page,
     * redirectType 1 with type 4 opens the points mall, type 8 opens live push, and anything else
     * shows a toast. For example, redirectType 0 with type 8 opens the web page.
     */
    private fun handleMenuClick(userConfigItemModel: UserConfigItemModel?) {
        if (userConfigItemModel == null) {
            return
        }

        if (TextUtils.isEmpty(userConfigItemModel.mddUrl)) {
            if (userConfigItemModel.redirectType == 1 && userConfigItemModel.type == 6) {
                YouzanMallActivity.start(hostFragment.context, userConfigItemModel.redirectUrl)
            } else if (userConfigItemModel.redirectType == 0) {
                WebActivity.startIntent(hostFragment.context, userConfigItemModel.redirectUrl)
            } else if (userConfigItemModel.redirectType == 1 && userConfigItemModel.type == 4) {
                MddRouter.getService().pointsMall()
            } else if (userConfigItemModel.type == 8) {
                MddRouter.getService().livePush()
            } else {
                Toaster.showShortToast(hostFragment.context, hostFragment.getString(R.string.version_too_low_to_open))
            }
        } else {
            MddRouter.getInstance().createRequest(userConfigItemModel.mddUrl).navigate()
        }
    }

    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshConfig(minePageConfigEvent: MinePageConfigEvent?) {
        // A null event or config leaves the current menu and the listener untouched.
        if (minePageConfigEvent == null || minePageConfigEvent.config == null) {
            return
        }
        menuItems.clear()
        val appOprConfigs = minePageConfigEvent.config.appOprConfigs
        val size = appOprConfigs.size
        for (i in 0 until size) {
            val userConfigItemModel = appOprConfigs[i]
            // Null entries are skipped, so the menu can be shorter than the config list.
            if (userConfigItemModel != null) {
                menuItems.add(
                    Menu().setName(userConfigItemModel.name)
                        .setIconUrl(if (TextUtils.isEmpty(userConfigItemModel.dynamicIconUrl)) userConfigItemModel.iconUrl else userConfigItemModel.dynamicIconUrl)
                        .setLogin(userConfigItemModel.isLogin == 1)
                        .setOnIndexSelected { }
                        .setOnClick { handleMenuClick(userConfigItemModel) }
                )
            }
        }
        // Called even when the rebuilt list is empty.
        listener?.onMenuChanged(menuItems)
    }

    interface MenuListener {
        fun onMenuChanged(list: List<Menu>)
    }
}
