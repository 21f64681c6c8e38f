/*
 * Sets up the PCDN SDK. load stamps the app version on both model caches, installs
 * PcdnConfigProvider as the host config before PcdnManager.initAll, and then installs
 * PcdnDnsResolver for URL resolution. initPcdnSdk starts the default PCDN separately and is called
 * from PluginRegistry.initPcdnIfEnabled.
 */
package plugins

import android.content.Context
import android.text.TextUtils
import app.common2.DeviceInfo
import app.common2.JsonUtil
import app.common2.PreferenceUtils
import app.rennodor.PcdnHost
import app.rennodor.PcdnManager
import app.rennodor.PcdnUrlProvider
import base.BasePresenter
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.core.modules.pcdn.PcdnModelCache
import com.veldato.maiduidui.libs.repository.model.PcdnModel
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper

class PcdnSdkPlugin : BasePresenter() {

    private val dnsResolver = PcdnDnsResolver()

    private val configProvider = PcdnConfigProvider()

    override fun load() {
        loaded = true
        //cdn sdk 相关
        PcdnModelCache.getDefaultCache().setVersion(DeviceInfo.getVersionName())
        PcdnModelCache.getQiniuCache().setVersion(DeviceInfo.getVersionName())
        PcdnHost.setInstance(configProvider)


        //开启 pcdn
        PcdnManager.initAll(MddApplication.app)
        //自定义解析
        PcdnUrlProvider.setInstance(dnsResolver)
    }

    fun initPcdnSdk() {
        PcdnManager.initDefaultPcdn(MddApplication.app)
    }

    override fun getPluginName(): String {
        return pluginName
    }

    companion object {

        const val pluginName = "PcdnSdkPluginImpl"
    }

    class PcdnConfigProvider : PcdnHost() {
        override fun getContext(): Context {
            return MddApplication.app
        }

        override fun getDeviceId(): String {
            // Falls back to -1 when no Android ID is available.
            return DeviceInfo.getAndroidIdCompat(MddApplication.app) ?: "-1"
        }

        /**
         * Type 0 reads PCDN_BLACKLIST_ANDROID and any other type reads
         * PCDN_BLACKLIST_DOWNLOAD_ANDROID. An empty or unset value gives null; otherwise the
         * stored JSON is parsed into a PcdnModel list.
         */
        override fun getModels(type: Int): List<PcdnModel>? {
            val blacklist: String?
            blacklist = if (0 == type) {
                PreferenceUtils.getString("PCDN_BLACKLIST_ANDROID", "")
            } else {
                PreferenceUtils.getString("PCDN_BLACKLIST_DOWNLOAD_ANDROID", "")
            }
            return if (!TextUtils.isEmpty(blacklist)) {
                JsonUtil.fromJsonList(PcdnModel::class.java, blacklist)
            } else null
        }

        override fun getAppVersion(): String {
            return DeviceInfo.getVersionName()
        }

        fun getAdDomain(): String {
            return PreferenceUtils.getString("AD_PCDN_DOMAIN", "")
        }

    }

    class PcdnDnsResolver : PcdnUrlProvider() {
        override fun getPcdnUrl(url: String?): String? {
            // httpDnsEnabled is set by HttpDnsSdkPlugin.load; while it is false, the resolver
            // returns null for every url.
            return if (HttpDnsHelper.httpDnsEnabled) {
                HttpDnsHelper.getResolvedIp(url)
            } else null
        }
    }

}
