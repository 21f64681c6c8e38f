/*
 * A settings screen where each switch saves its own preference or player setting as soon as it is
 * toggled, and only the cellular auto-play switch also sends its change to the server through the
 * view model. onCreate finds the views and attaches the listeners, then starts observing the view
 * model's update results, and finally calls initSettingData to set the switches from stored
 * values. The listeners are attached before initSettingData sets those stored states. A successful
 * server reply comes back through updateSettingObserver into updateSettingView, which applies the
 * auto-play value to the switch and stores it again.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.view.View

import app.network.HttpDnsResolver
import app.network.Resource
import app.common2.PreferenceUtils

import app.debug.DebugLogger

import app.player2.PlayerManager

import plugins.PluginRegistry

import app.image.placeholder.Toaster

/**
 * 其他设置页面
 */
class OtherSettingActivity : com.veldato.maiduidui.base.BaseActivity() {

    /**
     * Set in onCreate and null before that, which is why the listener calls it with a safe call.
     */
    private var viewModel: com.veldato.maiduidui.viewmodel.SettingViewModel? = null
    private var cellularPlayLayout: android.widget.RelativeLayout? = null
    private var cellularPlayToggle: com.suke.widget.SwitchButton? = null

    private var decodePlayLayout: android.widget.RelativeLayout? = null
    private var decodePlayToggle: com.suke.widget.SwitchButton? = null

    private var mddPlayToggle: com.suke.widget.SwitchButton? = null   // 播放器开关

    private var mddDnsLayout: android.widget.RelativeLayout? = null
    private var mddDnsToggle: com.suke.widget.SwitchButton? = null   // httpDNS开关

    private var playerLogToggle: com.suke.widget.SwitchButton? = null // 播放器日志记录到日志文件
    private var mddFreeTimeCacheToggle: com.suke.widget.SwitchButton? = null // 播放器奖励时段分析数据缓存
    private var shareLogLayout: android.widget.RelativeLayout? = null // 分享日志文件

    private var mddProxySdkToggle: com.suke.widget.SwitchButton? = null   // 播放器缓存sdk开关
    private var toNetTestLayout: android.widget.RelativeLayout? = null // 跳网络测试工具页面

    /**
     * 移动网络下自动播放开关，同时同步到服务端
     */
    private val cellularCheckedChangeListener = com.suke.widget.SwitchButton.OnCheckedChangeListener { _, open ->
        val openParam = if (open) 1 else 0

        // The local value is written before the server request, so the preference follows the
        // switch even if the request never succeeds.
        PreferenceUtils.putInt(
                "VIDEO_AUTO_PLAY",
                openParam
        )

        // The request carries the same key string and 1/0 value that updateSettingView later
        // matches on.
        val param = com.veldato.maiduidui.http.params.SettingParam().apply {
            this.setSettingEnum("VIDEO_AUTO_PLAY")
            this.setIsOpen(openParam)
        }
        viewModel?.updateSetting(param)
    }

    /**
     * 解码开关
     */
    private val decodeCheckedChangeListener = com.suke.widget.SwitchButton.OnCheckedChangeListener { _, open ->
        val openParam = if (open) 1 else 0
        PreferenceUtils.putInt(
                "VIDEO_DECODE_PLAY",
                openParam
        )
    }

    /**
     * 播放器开关
     */
    private val mddPlayerCheckedChangeListener = com.suke.widget.SwitchButton.OnCheckedChangeListener { _, open ->
        PlayerManager.getInstance().destroy()

        // The active player was destroyed just above, before the new type is saved; switched on
        // saves type 2 and switched off saves type 1.
        val mddPlayerType = if (open) {
            2
        } else {
            1
        }

        com.veldato.maiduidui.videoplayer.utils.PlayerConfigManager.getInstance().savePlayerType(mddPlayerType)

    }

    /**
     * dns开关
     */
    private val mddDnsCheckedChangeListener = com.suke.widget.SwitchButton.OnCheckedChangeListener { _, open ->
        com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper.persistSelectModel(open)

        // Only turning DNS on loads the HttpDNS plugin; turning it off just clears the flag.
        if (open) {
            PluginRegistry.loadHttpDnsSdk()
        }
    }

    /**
     *  播放器日志保存到文件开关
     */
    private val playerLogChangeListener = com.suke.widget.SwitchButton.OnCheckedChangeListener { _, open ->
        val openParam = if (open) 1 else 0
        PreferenceUtils.putInt(
                "PLAYER_LOG_SAVE_FILE",
                openParam
        )
    }

    /**
     *  播放器奖励时段分析数据缓存开关
     */
    private val freeTimeCacheChangeListener = com.suke.widget.SwitchButton.OnCheckedChangeListener { _, open ->
        com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager.saveUserChange(open)
    }

    /**
     * 播放器缓存sdk开关
     */
    private val mddProxyCheckedChangeListener = com.suke.widget.SwitchButton.OnCheckedChangeListener { _, open ->
        val openParam = if (open) 1 else 0

        PreferenceUtils.putInt(
                "VIDEO_PROXY_OPEN",
                openParam
        )
    }

    /**
     * 更新设置结果
     */
    private val updateSettingObserver = object : androidx.lifecycle.Observer<Resource<com.veldato.maiduidui.http.model.SettingResultModel?>> {
        override fun onChanged(result: Resource<com.veldato.maiduidui.http.model.SettingResultModel?>?) {
            // A null result is ignored, and so is every status other than SUCCESS, so a loading or
            // failed request leaves the switch as the user set it.
            if (result == null) return

            val status = result.status

            if (status == com.veldato.maiduidui.libs.repository.remote.Status.SUCCESS) {
                // A success without data or without a setting ends here with no UI change.
                val resultModel = result.data ?: return
                val setting = resultModel.getSetting() ?: return
                val settingEnum = setting.getSettingEnum()
                val isOpen = setting.getIsOpen()

                updateSettingView(settingEnum, isOpen)
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.veldato.maiduidui.R.layout.activity_other_setting)
        initCommonTopBarView()
        setTopBarTitle(getString(com.veldato.maiduidui.R.string.settings_other_setting))

        // The auto-play and decode rows are always made visible here, unlike the DNS and net-test
        // rows, which depend on runtime checks.
        cellularPlayLayout = findViewById(com.veldato.maiduidui.R.id.cellular_play_layout)
        cellularPlayLayout?.visibility = android.view.View.VISIBLE
        cellularPlayToggle = findViewById(com.veldato.maiduidui.R.id.cellular_play_toggle)
        cellularPlayToggle?.setOnCheckedChangeListener(cellularCheckedChangeListener)

        decodePlayLayout = findViewById(com.veldato.maiduidui.R.id.decode_play_layout)
        decodePlayLayout?.visibility = android.view.View.VISIBLE
        decodePlayToggle = findViewById(com.veldato.maiduidui.R.id.decode_play_toggle)
        decodePlayToggle?.setOnCheckedChangeListener(decodeCheckedChangeListener)

        mddPlayToggle = findViewById(com.veldato.maiduidui.R.id.mdd_play_toggle)
        mddPlayToggle?.setOnCheckedChangeListener(mddPlayerCheckedChangeListener)

        mddDnsLayout = findViewById(com.veldato.maiduidui.R.id.mdd_dns_layout)
        mddDnsToggle = findViewById(com.veldato.maiduidui.R.id.mdd_dns_toggle)
        mddDnsToggle?.setOnCheckedChangeListener(mddDnsCheckedChangeListener)

        playerLogToggle = findViewById(com.veldato.maiduidui.R.id.player_log_toggle)
        playerLogToggle?.setOnCheckedChangeListener(playerLogChangeListener)
        mddFreeTimeCacheToggle = findViewById(com.veldato.maiduidui.R.id.mdd_free_time_cache_toggle)
        mddFreeTimeCacheToggle?.setOnCheckedChangeListener(freeTimeCacheChangeListener)
        shareLogLayout = findViewById(com.veldato.maiduidui.R.id.share_log_layout)
        shareLogLayout?.setOnClickListener {
            // Only the first entry of the returned list is shared; a null or empty list shows a
            // toast instead.
            val fileList = DebugLogger.getInstance().getLogFiles()
            if (fileList != null && !fileList.isEmpty()) {
                TestActivity.shareFile(context, fileList.get(0).toString())
            } else {
                Toaster.showShortToast(context, "没有相关日志")
            }
        }

        mddProxySdkToggle = findViewById(com.veldato.maiduidui.R.id.mdd_proxy_sdk_toggle)
        mddProxySdkToggle?.setOnCheckedChangeListener(mddProxyCheckedChangeListener)

        toNetTestLayout = findViewById(com.veldato.maiduidui.R.id.to_net_test_layout)
        toNetTestLayout?.setOnClickListener {
            MddNetTestActivity.start(context) }

        // The net-test entry and the divider line below the proxy switch are only shown when
        // shouldUploadLog returns true; otherwise they keep their layout visibility.
        if (com.veldato.maiduidui.util.MddNetLogUploadUtil.shouldUploadLog()) {
            toNetTestLayout?.visibility = android.view.View.VISIBLE
            findViewById<View>(com.veldato.maiduidui.R.id.mdd_proxy_sdk_toggle_line).visibility = View.VISIBLE
        }

        // The share-log row is hidden here whatever the other checks returned.
        shareLogLayout?.visibility = View.GONE

        // The view model is scoped to this activity, and the observer is tied to its lifecycle, so
        // results only arrive while the screen is active.
        viewModel = androidx.lifecycle.ViewModelProviders.of(this).get(com.veldato.maiduidui.viewmodel.SettingViewModel::class.java)
        viewModel?.updateSettingResults()?.observe(this, updateSettingObserver)

        // This runs last, so every switch has been found before its state is set.
        initSettingData()
    }

    private fun initSettingData() {
        //自动非wifi下自动播放
        val autoPlay = PreferenceUtils.getInt("VIDEO_AUTO_PLAY", 0)
        // Only a stored 1 shows as on; a missing key reads as the default 0 and shows off, as does
        // any other value.
        cellularPlayToggle?.setChecked(autoPlay == 1)

        //解码开关
        val decodePlay = PreferenceUtils.getInt("VIDEO_DECODE_PLAY", 0)
        decodePlayToggle?.setChecked(decodePlay == 1)

        // 播放器开关
        mddPlayToggle?.setChecked(!com.veldato.maiduidui.model.AppInfoModel.isUseVodMddPlayer())

        // When the flag is off, the DNS row is hidden and its switch state is left untouched.
        if (HttpDnsResolver.isHttpDnsFlagOn()) {
            // DNS支持功能才显示
            mddDnsToggle?.setChecked(HttpDnsResolver.isHttpDnsAllowed())
            mddDnsLayout?.visibility = View.VISIBLE
        } else {
            mddDnsLayout?.visibility = View.GONE
        }

        // 播放器日志保存到文件
        playerLogToggle?.setChecked(com.veldato.maiduidui.model.AppInfoModel.isSavePlayerLogToFile())

        //播放器缓存开关
        val proxyOpen = PreferenceUtils.getInt("VIDEO_PROXY_OPEN", 0)
        // Same 1-means-on rule as the other integer preferences, with a default of 0 when the key
        // is missing.
        mddProxySdkToggle?.setChecked(proxyOpen == 1)

        // 播放器奖励数据分析开关
        mddFreeTimeCacheToggle?.setChecked(com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager.isEnabled())
    }

    /**
     * 更新界面
     */
    private fun updateSettingView(settingEnum: String, isOpen: Int) {
        // Only the VIDEO_AUTO_PLAY key is handled, and any other key is ignored. For example, a
        // reply with isOpen 0 unchecks the switch and stores 0, overriding the value written
        // locally when the switch was toggled.
        if ("VIDEO_AUTO_PLAY" == settingEnum) {
            cellularPlayToggle?.setChecked(isOpen == 1)
            PreferenceUtils.putInt("VIDEO_AUTO_PLAY", isOpen)
        }
    }

    companion object {
        /**
         * Builds a plain intent with no extras and starts this screen from the given context.
         */
        fun start(context: Context) {
            val intent = Intent(context, OtherSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
